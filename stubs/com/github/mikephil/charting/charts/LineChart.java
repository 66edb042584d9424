// Stand-in for MPAndroidChart's LineChart: the library is not served by the registry here. It keeps
// what it is given (data, description, legend, axes) so the chart rules can be checked; it shows a
// plain placeholder, one solid colour, instead of the chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

public class LineChart extends View implements LineDataProvider {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private LineData data;

    public LineChart(Context context) {
        super(context);
        setBackgroundColor(0xFFE3F2FD);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }

    public void setData(LineData data) { this.data = data; invalidate(); }
    public LineData getData() { return data; }

    /** No animation here: just a redraw. */
    public void animateX(int durationMillis) { invalidate(); }
}
