// Stand-in for Android-PickerView's wheel (com.contrarywind.listener.OnItemSelectedListener): the
// item a WheelView settled on after scrolling.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
