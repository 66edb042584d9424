/*
 * Maps a health variable type to its list icon and to the default, maximum and minimum values that
 * bound the measurement pickers. Each method is a switch on the type, with a default arm for types
 * that have no case of their own.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.health;

import com.evbevan.android.apps.szosa.caregivers.R;
import com.evbevan.android.apps.szosa.caregivers.network.model.ApiHealthVariable;

public class HealthUtils {

    public static int getIconForHealthType(ApiHealthVariable.HealthVariableType healthType) {
        // A null type is treated as CUSTOM_QUESTION, so it gets the question icon, as does every
        // type without its own case.
        switch (healthType == null ? ApiHealthVariable.HealthVariableType.CUSTOM_QUESTION : healthType) {
            case WEIGHT:
                return R.mipmap.ic_weight;
            case BLOOD_PRESSURE:
                return R.mipmap.ic_blood_pressure;
            case OXIGEN:
                return R.mipmap.ic_oxygen;
            case HEART_RATE:
                return R.mipmap.ic_heart_rate;
            case GLUCOSE:
                return R.mipmap.ic_glucose;
            case TEMPERATURE:
                return R.mipmap.ic_temperature;
            case STEPS:
                return R.mipmap.ic_steps;
            default:
                return R.mipmap.ic_question;
        }
    }

    public static int getDefaultValueForHealthType(ApiHealthVariable.HealthVariableType healthType) {
        // Unlike the icon lookup, this one does not remap a null type, and switching on null
        // throws NullPointerException; the max and min lookups behave the same way.
        switch (healthType) {
            case WEIGHT:
                return 60;
            case BLOOD_PRESSURE:
                return 80;
            case OXIGEN:
                return 99;
            case HEART_RATE:
                return 75;
            case GLUCOSE:
                return 80;
            case TEMPERATURE:
                return 35;
            case STEPS:
                return 0;
            default:
                return 0;
        }
    }

    public static int getMaxValueForHealthType(ApiHealthVariable.HealthVariableType healthType) {
        // For WEIGHT the fragment multiplies this bound by ten, because that picker counts tenths,
        // so 150 becomes 1500.
        switch (healthType) {
            case WEIGHT:
                return 150;
            case BLOOD_PRESSURE:
                return 240;
            case OXIGEN:
                return 100;
            case HEART_RATE:
                return 180;
            case GLUCOSE:
                return 400;
            case TEMPERATURE:
                return 45;
            case STEPS:
                return 100000;
            default:
                return 0;
        }
    }

    public static int getMinValueForHealthType(ApiHealthVariable.HealthVariableType healthType) {
        // STEPS has no case here and falls to the default 0, which gives steps a picker range of 0
        // to 100000 together with the max lookup.
        switch (healthType) {
            case WEIGHT:
                return 35;
            case BLOOD_PRESSURE:
                return 10;
            case OXIGEN:
                return 80;
            case HEART_RATE:
                return 40;
            case GLUCOSE:
                return 50;
            case TEMPERATURE:
                return 30;
            default:
                return 0;
        }
    }
}
