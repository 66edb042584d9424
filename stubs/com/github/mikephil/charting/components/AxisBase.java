// Stand-in for MPAndroidChart's AxisBase (the library is not served here): keeps the limit lines and
// bounds the app sets, so they can be checked; its other settings are taken and not kept.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase {
    private final List<LimitLine> limitLines = new ArrayList<>();
    private float axisMinimum, axisMaximum;

    public void setEnabled(boolean enabled) { }

    public void addLimitLine(LimitLine line) { limitLines.add(line); }
    public List<LimitLine> getLimitLines() { return limitLines; }
    public void setDrawLimitLinesBehindData(boolean behind) { }

    public void setAxisMinimum(float min) { axisMinimum = min; }
    public float getAxisMinimum() { return axisMinimum; }
    /** 0 until set, as no data-driven bounds are computed here. */
    public void setAxisMaximum(float max) { axisMaximum = max; }
    public float getAxisMaximum() { return axisMaximum; }

    public void setGranularity(float granularity) { }
    public void setLabelCount(int count) { }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { }

    public void setValueFormatter(IAxisValueFormatter formatter) { }
}
