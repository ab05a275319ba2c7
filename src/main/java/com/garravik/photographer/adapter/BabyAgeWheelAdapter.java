/*
 * Supplies a picker wheel with five fixed baby-age labels, built once in the constructor and read
 * by index.
 */
package com.garravik.photographer.adapter;

import com.garravik.photographer.view.timepacker.PickerDataSource;

public class BabyAgeWheelAdapter implements PickerDataSource {
    String[] labels = null;

    public BabyAgeWheelAdapter() {
        super();
        this.labels = createLabels();
    }

    @Override
    public int getItemCount() {
        // Hard-coded to the five entries createLabels returns; getMaxItemCount repeats it, so both
        // must change with the array.
        return 5;
    }

    @Override
    public int getMaxItemCount() {
        return 5;
    }

    @Override
    public String getItemText(int index) {
        return labels[index];
    }

    public String[] createLabels() {
        String[] labels = { "新生儿", "满月", "百天", "周岁", "玩儿拍" };
        return labels;
    }
}
