/*
 * Shows long Snackbars anchored to a view, either plain or with a red background for errors; a
 * null view is ignored.
 */
package com.evbevan.android.apps.szosa.caregivers.util;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {

    public static void showText(View view, String text) {
        if(view != null) {
            // setAction with a null listener leaves no action button showing.
            Snackbar.make(view, text, Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }

    /**
     * message is a string resource id, which Snackbar.make resolves.
     */
    public static void showError(View view, int message) {
        if(view != null) {
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction("Action", null);
            View snackBarView = snackbar.getView();
            // Colouring the Snackbar's own view changes the background of this one instance only.
            snackBarView.setBackgroundColor(Color.RED);
            snackbar.show();
        }
    }

    public static void showError(View view, String message) {
        if(view != null) {
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG).setAction("Action", null);
            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor(Color.RED);
            snackbar.show();
        }
    }

}
