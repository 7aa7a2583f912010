/*
 * Contract by which a view hands out its RecyclerView through getRvPOI.
 */
package com.milelix.junbanpt.im.third.location.ui.view;

import androidx.recyclerview.widget.RecyclerView;

public interface IMyLocationAtView {
    RecyclerView getRvPOI();
}
