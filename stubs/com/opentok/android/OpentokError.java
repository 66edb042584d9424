// Stand-in for the OpenTok SDK's OpentokError (the SDK's native layer is not available here).
package com.opentok.android;

public class OpentokError {
    private final String message;

    public OpentokError(String message) { this.message = message; }

    public String getMessage() { return message; }
}
