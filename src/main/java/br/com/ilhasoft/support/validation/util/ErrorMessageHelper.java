/*
 * Picks an error message: the caller's text when it is non-null, otherwise a string resource read
 * from the view's Context, optionally formatted with one int argument.
 */
package br.com.ilhasoft.support.validation.util;

import android.view.View;

import androidx.annotation.StringRes;

public class ErrorMessageHelper {

    public static String getStringOrDefault(View view, String message, @StringRes int resId) {
        if(message == null) {
            return view.getContext().getString(resId);
        }
        return message;
    }

    /**
     * getString(resId, arg) fills the resource's format placeholder with arg, for example a length
     * limit of 6.
     */
    public static String getStringOrDefault(View view, String message, @StringRes int resId, int arg) {
        if(message == null) {
            return view.getContext().getString(resId, arg);
        }
        return message;
    }

    /**
     * The CharSequence overloads turn non-null text into a plain String with toString, so any
     * styling is dropped.
     */
    public static String getStringOrDefault(View view, CharSequence message, @StringRes int resId) {
        if(message != null) {
            return message.toString();
        }
        return view.getContext().getString(resId);
    }

    public static String getStringOrDefault(View view, CharSequence message, @StringRes int resId, int arg) {
        if(message != null) {
            return message.toString();
        }
        return view.getContext().getString(resId, arg);
    }
}
