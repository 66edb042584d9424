// Stand-in for MPAndroidChart's LineDataSet (the library is not served here): keeps the entries,
// label and fill settings so the lines and range bands can be checked; colours are not kept.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> values;
    private String label;
    private boolean drawFilled;
    private IFillFormatter fillFormatter;

    public LineDataSet(List<Entry> values, String label) { this.values = values; this.label = label; }

    @Override public int getEntryCount() { return values.size(); }
    @Override public Entry getEntryForIndex(int index) { return values.get(index); }
    public void setLabel(String label) { this.label = label; }
    @Override public String getLabel() { return label; }
    public void setColor(int color) { }
    public void setValueTextColor(int color) { }
    public void setCircleColor(int color) { }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setFillFormatter(IFillFormatter formatter) { fillFormatter = formatter; }
    public IFillFormatter getFillFormatter() { return fillFormatter; }
    public void setFillDrawable(Drawable drawable) { }
    public void setFillColor(int color) { }
}
