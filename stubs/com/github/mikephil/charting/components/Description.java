// Stand-in for MPAndroidChart (v3.0.x API shape) com.github.mikephil.charting.components.Description,
// written from the app's call sites: the chart's description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "";

    public Description() {
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
