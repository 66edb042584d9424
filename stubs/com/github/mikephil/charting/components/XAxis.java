// Stand-in for MPAndroidChart's XAxis (the library is not served here): an AxisBase that also takes
// its label position, which is not kept.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) { }
}
