// Stand-in for MPAndroidChart's YAxis (the library is not served here): the value axis, with only
// what AxisBase keeps.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
