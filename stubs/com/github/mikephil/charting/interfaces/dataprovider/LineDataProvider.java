// Stand-in for MPAndroidChart's LineDataProvider (the library is not served here): the chart as a
// fill formatter is handed it.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
