// Stand-in for the OpenTok SDK's BaseVideoRenderer (the SDK's native layer is not available here):
// only the style keys and values passed to setStyle.
package com.opentok.android;

public abstract class BaseVideoRenderer {
    public static final String STYLE_VIDEO_SCALE = "STYLE_VIDEO_SCALE";
    public static final String STYLE_VIDEO_FILL = "STYLE_VIDEO_FILL";
}
