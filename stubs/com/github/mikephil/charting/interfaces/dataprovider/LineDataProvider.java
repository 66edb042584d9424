// Stand-in for MPAndroidChart's LineDataProvider (the library is not served here): what a fill
// formatter may ask of the chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
