// Stand-in for the OpenTok SDK's Connection (the SDK's native layer is not available here): one
// member's link to a session.
package com.opentok.android;

public class Connection {
    private final String connectionId;
    private final String data;

    Connection(String connectionId, String data) { this.connectionId = connectionId; this.data = data; }

    public String getConnectionId() { return connectionId; }
    public String getData() { return data; }
}
