/*
 * Fixes ApiResponse's type argument to ApiVideocall. Its toString only defers to the inherited
 * one.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import java.io.Serializable;

public class GetVideocallInfoResponse extends ApiResponse<ApiVideocall> implements Serializable {
    @Override
    public String toString() {
        return super.toString();
    }
}
