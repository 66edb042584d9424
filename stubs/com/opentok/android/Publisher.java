// Stand-in for the OpenTok SDK's Publisher (the SDK's native layer is not available here): a
// PublisherKit with a camera index that cycleCamera moves between two cameras.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {
    private int cameraIndex;

    public static class Builder {
        private final Context context;

        public Builder(Context context) { this.context = context; }

        public Publisher build() { return new Publisher(context); }
    }

    protected Publisher(Context context) { super(context); }

    public void cycleCamera() { cameraIndex = (cameraIndex + 1) % 2; }
    public int getCameraId() { return cameraIndex; }
}
