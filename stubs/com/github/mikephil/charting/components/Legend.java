// Stand-in for MPAndroidChart's Legend (the library is not served here): takes its form, which
// nothing here draws.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendForm { LINE }

    public void setForm(LegendForm form) { }
}
