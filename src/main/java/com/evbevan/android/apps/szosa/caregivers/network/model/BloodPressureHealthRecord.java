/*
 * Splits blood pressure into a sistolic and a diastolic ApiHealthRecord. The two parts are either
 * given directly, set later, or derived from one combined record.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BloodPressureHealthRecord implements Serializable {

    @SerializedName("sistolic")
    private ApiHealthRecord sistolic;

    @SerializedName("diastolic")
    private ApiHealthRecord diastolic;

    public BloodPressureHealthRecord() {
    }

    public BloodPressureHealthRecord(ApiHealthRecord sistolic, ApiHealthRecord diastolic) {
        this.sistolic = sistolic;
        this.diastolic = diastolic;
    }

    /**
     * Builds both parts through ApiHealthRecord's one-argument constructor, then splits the value
     * on "-": "120-80" gives sistolic "120" and diastolic "80". A value with no "-" throws
     * ArrayIndexOutOfBoundsException at index 1, and a null value throws NullPointerException.
     */
    public BloodPressureHealthRecord(ApiHealthRecord healthRecord) {
        this.sistolic = new ApiHealthRecord(healthRecord);
        this.diastolic = new ApiHealthRecord(healthRecord);
        this.sistolic.setValue(healthRecord.getValue().split("-")[0]);
        this.diastolic.setValue(healthRecord.getValue().split("-")[1]);
    }

    public ApiHealthRecord getSistolic() {
        return sistolic;
    }

    public void setSistolic(ApiHealthRecord sistolic) {
        this.sistolic = sistolic;
    }

    public ApiHealthRecord getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(ApiHealthRecord diastolic) {
        this.diastolic = diastolic;
    }
}
