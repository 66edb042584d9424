/*
 * Test helpers that start the app's launcher activity under Robolectric and flatten a view tree
 * into its visible text, each piece followed by " | ".
 */
package com.evbevan.android.apps.szosa.caregivers;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

/** Starts the app the way a device does: the manifest's MAIN/LAUNCHER entry. */
public final class AppRunner {

    /**
     * Only static helpers; the private constructor blocks instances from outside.
     */
    private AppRunner() {
    }

    public static Activity launch() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // With no launcher entry the intent is null, and the next step throws a
        // NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs the activity through create, start, resume and visible, so it is
            // already on screen when returned.
            return Robolectric.buildActivity(launcher, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts that a person sees on the screen, in order. */
    public static String describe(android.view.View view) {
        StringBuilder text = new StringBuilder();
        // isShown() also checks every ancestor, so views under a hidden parent add nothing.
        if (view.isShown() && view instanceof android.widget.TextView) {
            CharSequence shown = ((android.widget.TextView) view).getText();
            // An empty text falls back to the hint, so an unfilled input shows its placeholder.
            text.append(shown.length() > 0 ? shown : ((android.widget.TextView) view).getHint()).append(" | ");
        }
        // Children are visited depth first in index order, which gives the reading order.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                text.append(describe(group.getChildAt(i)));
            }
        }
        return text.toString();
    }
}
