// Stand-in for MPAndroidChart's LimitLine (the library is not served here): a horizontal marker at a
// value; keeps its value and line colour so the alert/advert lines can be checked.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class LimitLine {
    public enum LimitLabelPosition { RIGHT_TOP, RIGHT_BOTTOM }

    private final float limit;
    private int lineColor;

    public LimitLine(float limit, String label) { this.limit = limit; }

    public float getLimit() { return limit; }
    public void setLineWidth(float width) { }
    public void setLineColor(int color) { lineColor = color; }
    public int getLineColor() { return lineColor; }
    public void setTextColor(int color) { }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) { }
    public void setLabelPosition(LimitLabelPosition position) { }
    public void setTextSize(float size) { }
    public void setTypeface(Typeface typeface) { }
}
