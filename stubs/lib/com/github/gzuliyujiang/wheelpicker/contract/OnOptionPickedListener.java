// Stand-in for AndroidPicker WheelPicker's option listener (com.github.gzuliyujiang.wheelpicker): not served.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
