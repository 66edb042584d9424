// Stand-in for MPAndroidChart's ILineDataSet (the library is not served here): the read side of a
// line data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    String getLabel();
    int getEntryCount();
    Entry getEntryForIndex(int index);
}
