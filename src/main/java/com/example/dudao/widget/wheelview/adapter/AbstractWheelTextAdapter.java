package com.example.dudao.widget.wheelview.adapter;

/**
 * Items of a WheelView as text; a label set with setLabel follows each item, e.g. "05" + "分".
 */
public abstract class AbstractWheelTextAdapter {
    private String label;

    public abstract int getItemsCount();

    protected abstract String getItemValue(int index);

    public void setLabel(String label) {
        this.label = label;
    }

    public String getItemText(int index) {
        return label == null ? getItemValue(index) : getItemValue(index) + label;
    }
}
