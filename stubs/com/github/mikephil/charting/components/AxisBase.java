// Stand-in for MPAndroidChart's AxisBase (the library is not served here): keeps the axis settings,
// limit lines, bounds and value formatter the app sets, so they can be checked.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase {
    private boolean enabled = true;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private boolean limitLinesBehindData;
    private float axisMinimum, axisMaximum, granularity = 1f;
    private int labelCount = 6;
    private boolean gridDashed;
    private IAxisValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }

    public void addLimitLine(LimitLine line) { limitLines.add(line); }
    public List<LimitLine> getLimitLines() { return limitLines; }
    public void setDrawLimitLinesBehindData(boolean behind) { limitLinesBehindData = behind; }
    public boolean isDrawLimitLinesBehindDataEnabled() { return limitLinesBehindData; }

    public void setAxisMinimum(float min) { axisMinimum = min; }
    public float getAxisMinimum() { return axisMinimum; }
    /** 0 until set, as no data-driven bounds are computed here. */
    public void setAxisMaximum(float max) { axisMaximum = max; }
    public float getAxisMaximum() { return axisMaximum; }

    public void setGranularity(float granularity) { this.granularity = granularity; }
    public float getGranularity() { return granularity; }
    public void setLabelCount(int count) { labelCount = count; }
    public int getLabelCount() { return labelCount; }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { gridDashed = true; }
    public boolean isGridDashedLineEnabled() { return gridDashed; }

    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }
    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }
}
