// Stand-in for the OpenTok SDK's Session: the served SDK lacks its native layer and the video
// service is not rebuilt here. Sessions with the same session id share an in-memory room; connect,
// publish, signals and disconnect call the listeners on the main looper, as the service would.
// Signals reach every connected member, the sender included. No media is carried.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Session {
    private static final Map<String, List<Session>> ROOMS = new HashMap<>();

    private final String sessionId;
    private SessionListener sessionListener;
    private SignalListener signalListener;
    private Connection connection;
    final List<Stream> streams = new ArrayList<>();

    public interface SessionListener {
        void onConnected(Session session);
        void onDisconnected(Session session);
        void onStreamReceived(Session session, Stream stream);
        void onStreamDropped(Session session, Stream stream);
        void onError(Session session, OpentokError error);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public static class Builder {
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) { this.sessionId = sessionId; }

        public Session build() { return new Session(sessionId); }
    }

    protected Session(String sessionId) { this.sessionId = sessionId; }

    /** Test aid: the connected sessions sharing a session id. */
    public static List<Session> members(String sessionId) {
        List<Session> room = ROOMS.get(sessionId);
        return room == null ? new ArrayList<>() : new ArrayList<>(room);
    }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public void setSessionListener(SessionListener listener) { sessionListener = listener; }
    public void setSignalListener(SignalListener listener) { signalListener = listener; }
    public void onPause() { }
    public void onResume() { }

    /** The token is not checked. Streams already in the room are reported after onConnected. */
    public void connect(String token) {
        if (connection != null) return;
        connection = new Connection();
        List<Session> room = ROOMS.get(sessionId);
        if (room == null) ROOMS.put(sessionId, room = new ArrayList<>());
        final List<Stream> existing = new ArrayList<>();
        for (Session other : room) existing.addAll(other.streams);
        room.add(this);
        post(() -> {
            if (connection == null) return;
            if (sessionListener != null) sessionListener.onConnected(this);
            for (Stream s : existing) if (s.live && sessionListener != null) sessionListener.onStreamReceived(this, s);
        });
    }

    public void disconnect() {
        if (connection == null) return;
        for (Stream s : new ArrayList<>(streams)) dropStream(s);
        List<Session> room = ROOMS.get(sessionId);
        if (room != null) room.remove(this);
        connection = null;
        post(() -> { if (sessionListener != null) sessionListener.onDisconnected(this); });
    }

    public void publish(PublisherKit publisher) {
        if (connection == null) {
            post(() -> publisher.error(new OpentokError("Session is not connected")));
            return;
        }
        if (publisher.stream != null) return;
        Stream stream = new Stream(publisher);
        publisher.stream = stream;
        publisher.session = this;
        streams.add(stream);
        post(() -> { if (stream.live) publisher.streamCreated(stream); });
        for (Session other : members(sessionId)) {
            if (other != this) post(() -> {
                if (stream.live && other.connection != null && other.sessionListener != null) other.sessionListener.onStreamReceived(other, stream);
            });
        }
    }

    public void unpublish(PublisherKit publisher) {
        if (publisher.stream != null && streams.contains(publisher.stream)) dropStream(publisher.stream);
    }

    private void dropStream(Stream stream) {
        streams.remove(stream);
        stream.live = false;
        PublisherKit publisher = stream.publisher;
        publisher.stream = null;
        publisher.session = null;
        post(() -> publisher.streamDestroyed(stream));
        for (Session other : members(sessionId)) {
            if (other != this) post(() -> {
                if (other.connection != null && other.sessionListener != null) other.sessionListener.onStreamDropped(other, stream);
            });
        }
    }

    /** Nothing to do: no media is carried and the app sets no subscriber listener. */
    public void subscribe(SubscriberKit subscriber) { }

    /** Reaches each member, the sender too, that is still connected when the signal arrives. */
    public void sendSignal(String type, String data) {
        if (connection == null) return;
        final Connection from = connection;
        for (Session member : members(sessionId)) {
            post(() -> {
                if (member.connection != null && member.signalListener != null) member.signalListener.onSignalReceived(member, type, data, from);
            });
        }
    }
}
