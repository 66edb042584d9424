// Stand-in for MPAndroidChart's ValueFormatter (the library is not served here): subclasses override
// getFormattedValue(float); axis labels go through it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter implements IAxisValueFormatter {
    public String getFormattedValue(float value) { return String.valueOf(value); }

    @Override
    public String getFormattedValue(float value, AxisBase axis) { return getFormattedValue(value); }
}
