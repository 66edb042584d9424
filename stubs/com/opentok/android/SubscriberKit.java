// Stand-in for the OpenTok SDK's SubscriberKit (the SDK's native layer is not available here): shows
// a remote stream as a plain coloured View; styles are taken and not kept.
package com.opentok.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class SubscriberKit {
    private final View view;

    protected SubscriberKit(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.GRAY);
    }

    public View getView() { return view; }
    public void setStyle(String key, String value) { }
}
