/*
 * Shows a toast with a custom layout, and a non-cancelable alert dialog with a custom layout and
 * one button that closes it.
 */
package com.evbevan.android.apps.szosa.caregivers.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evbevan.android.apps.szosa.caregivers.R;

public class UIHelper {

    public static void showCustomToast(CharSequence message, Context context) {
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        Activity activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is looked up by the custom_toast id in the activity; if it is not found, the
        // result is null and the layout is inflated without a parent.
        View layout = inflater.inflate(R.layout.custom_toast, activity.findViewById(R.id.custom_toast));

        TextView toastText = layout.findViewById(R.id.custom_toast_text);
        toastText.setText(message);

        // A Toast built with new and no duration set shows for the short default.
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.show();
    }

    public static void showCustomAlert(String message, Context context) {

        // Any failure while inflating or showing the dialog is recorded in Crashlytics instead of
        // reaching the caller.
        try {
            View dialogLayout;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflate = LayoutInflater.from(context);

            dialogLayout = inflate.inflate(R.layout.custom_alert_dialog, null);
            final AlertDialog dialog = dialogBuilder.create();

            TextView okButton = dialogLayout.findViewById(R.id.ok_button);
            TextView alertMessage = dialogLayout.findViewById(R.id.alert_message);
            alertMessage.setText(message);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This button is the only way to close the dialog, since setCancelable(false)
                    // below blocks closing by back press or by a touch outside.
                    dialog.cancel();
                }
            });

            dialog.setView(dialogLayout);
            dialog.setCancelable(false);
            dialog.show();

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
