// Stand-in for the OpenTok SDK's PublisherKit (the SDK's native layer is not available here): keeps
// the audio/video flags, not the styles; its view is a plain coloured View, as no camera is used.
package com.opentok.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class PublisherKit {
    private final View view;
    private boolean publishAudio = true, publishVideo = true;
    private PublisherListener listener;
    Stream stream;
    Session session;

    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);
        void onStreamDestroyed(PublisherKit publisher, Stream stream);
        void onError(PublisherKit publisher, OpentokError error);
    }

    protected PublisherKit(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
    }

    public View getView() { return view; }
    public void setPublisherListener(PublisherListener listener) { this.listener = listener; }
    public void setPublishAudio(boolean publishAudio) { this.publishAudio = publishAudio; }
    public boolean getPublishAudio() { return publishAudio; }
    public void setPublishVideo(boolean publishVideo) { this.publishVideo = publishVideo; }
    public boolean getPublishVideo() { return publishVideo; }
    public void setStyle(String key, String value) { }

    /** Unpublishes from its session, if any. */
    public void destroy() {
        if (session != null) session.unpublish(this);
    }

    void streamCreated(Stream s) { if (listener != null) listener.onStreamCreated(this, s); }
    void streamDestroyed(Stream s) { if (listener != null) listener.onStreamDestroyed(this, s); }
    void error(OpentokError e) { if (listener != null) listener.onError(this, e); }
}
