// Stand-in for the OpenTok SDK's Subscriber (the SDK's native layer is not available here).
package com.opentok.android;

import android.content.Context;

public class Subscriber extends SubscriberKit {
    public static class Builder {
        private final Context context;

        public Builder(Context context, Stream stream) { this.context = context; }

        public Subscriber build() { return new Subscriber(context); }
    }

    protected Subscriber(Context context) { super(context); }
}
