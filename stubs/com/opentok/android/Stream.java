// Stand-in for the OpenTok SDK's Stream (the SDK's native layer is not available here): a published
// stream in the in-memory room.
package com.opentok.android;

public class Stream {
    private final Connection connection;
    private final String streamId;
    final PublisherKit publisher;
    boolean live = true;

    Stream(Connection connection, String streamId, PublisherKit publisher) {
        this.connection = connection;
        this.streamId = streamId;
        this.publisher = publisher;
    }

    public Connection getConnection() { return connection; }
    public String getStreamId() { return streamId; }
}
