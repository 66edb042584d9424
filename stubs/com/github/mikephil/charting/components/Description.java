// Stand-in for MPAndroidChart's chart Description (the library is not served here): takes whether
// it is shown, as nothing here draws it.
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) { }
}
