/*
 * Serializable holder for a single ApiVideocall result, with a getter, a setter and a toString
 * that embeds the result's own string form.
 */
package com.evbevan.android.apps.szosa.caregivers.network.model;

import java.io.Serializable;

public class VideoCallSessionResponse implements Serializable {

	private ApiVideocall result;

	public VideoCallSessionResponse(final ApiVideocall result) {
		this.result = result;
	}

	public ApiVideocall getResult() {
		return result;
	}

	public void setResult(final ApiVideocall result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "VideoCallSessionResponse{" + "result=" + result + '}';
	}
}
