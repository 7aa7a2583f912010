// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.CustomListener): lets the app wire
// up its own picker layout once inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
