// Stand-in for the OpenTok SDK's Stream (the SDK's native layer is not available here): a published
// stream in the in-memory room.
package com.opentok.android;

public class Stream {
    final PublisherKit publisher;
    boolean live = true;

    Stream(PublisherKit publisher) { this.publisher = publisher; }
}
