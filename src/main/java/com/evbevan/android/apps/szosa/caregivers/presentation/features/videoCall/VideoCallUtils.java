/*
 * Holds shared video call definitions: the call direction, the OpenTok signal strings as enum
 * constants with a reverse lookup, and a factory for a local Publisher whose listener only logs
 * its lifecycle events.
 */
package com.evbevan.android.apps.szosa.caregivers.presentation.features.videoCall;

import android.content.Context;

import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Stream;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class VideoCallUtils {

	public enum VideoCallType {
		OUTGOING_CALL,
		INCOMING_CALL
	}

	public enum OpentokSignalType {
		CALL_ACCEPTED("callAccepted"),
		CALL_CLOSED("callClosed"),
		CALL_CANCELLED("callCancelled"),
		CALL_TIMEOUT("callTimeout"),
		KEEP_ALIVE("keepAlive"),
		CALLEE_ACCEPTED("calleeAccepted");

		/**
		 * Reverse index from signal string to constant, filled once in the static block after all
		 * constants exist; matching is exact and case-sensitive, so get("keepAlive") returns
		 * KEEP_ALIVE, while get("KeepAlive") or get(null) returns null.
		 */
		private static final Map<String, OpentokSignalType> lookup = new HashMap<>();

		static {
			for (OpentokSignalType s : OpentokSignalType.values()) {
				lookup.put(s.getSignal(), s);
			}
		}

		private String signal;

		OpentokSignalType(String signal) {
			this.signal = signal;
		}

		public static OpentokSignalType get(String signal) {
			return lookup.get(signal);
		}

		public String getSignal() {
			return signal;
		}

	}

	public static Publisher getLocalPublisher(Context context) {
		// Builder defaults are used, and the listener below only logs, so publisher errors never
		// reach the caller.
		Publisher publisher = new Publisher.Builder(context).build();

		publisher.setPublisherListener(new PublisherKit.PublisherListener() {
			@Override
			public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
				Timber.i("PublisherListener - onStreamCreated");
			}

			@Override
			public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
				Timber.i("PublisherListener - onStreamDestroyed");
			}

			@Override
			public void onError(PublisherKit publisherKit, OpentokError opentokError) {
				Timber.i("PublisherListener - onError %s", opentokError.getMessage());
			}
		});

		return publisher;
	}
}
