// Stand-in for the OpenTok SDK's SubscriberKit (the SDK's native layer is not available here): shows
// a remote stream as a plain coloured View and keeps its styles.
package com.opentok.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class SubscriberKit {
    private final Stream stream;
    private final View view;
    private final Map<String, String> styles = new HashMap<>();
    private SubscriberListener listener;
    Session session;

    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);
        void onDisconnected(SubscriberKit subscriber);
        void onError(SubscriberKit subscriber, OpentokError error);
    }

    protected SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        view = new View(context);
        view.setBackgroundColor(Color.GRAY);
    }

    public Stream getStream() { return stream; }
    public View getView() { return view; }
    public Session getSession() { return session; }
    public void setSubscriberListener(SubscriberListener listener) { this.listener = listener; }
    public void setStyle(String key, String value) { styles.put(key, value); }
    public String getStyle(String key) { return styles.get(key); }

    void connected() { if (listener != null) listener.onConnected(this); }
    void disconnected() { if (listener != null) listener.onDisconnected(this); }
    void error(OpentokError e) { if (listener != null) listener.onError(this, e); }
}
