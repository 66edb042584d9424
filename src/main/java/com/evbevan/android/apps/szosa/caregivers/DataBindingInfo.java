/*
 * An empty class: it declares no fields, methods or supertype beyond Object.
 */
package com.evbevan.android.apps.szosa.caregivers;

public class DataBindingInfo {
}
