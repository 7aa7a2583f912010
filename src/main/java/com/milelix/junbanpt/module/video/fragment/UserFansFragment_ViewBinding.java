package com.milelix.junbanpt.module.video.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanpt.R;

/**
 * Connects the fragment's fields to views with matching ids and routes taps on tv_cancel to the
 * fragment's onClick. unbind clears the fields and removes that listener.
 */
public class UserFansFragment_ViewBinding implements Unbinder {
  private UserFansFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View tvCancelView;

  public UserFansFragment_ViewBinding(final UserFansFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // Looked up as a plain View first, so the same reference can carry the click listener and then
    // be cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before it has re-enabled
    // itself after the previous one, then forwards the view to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
  }

  @Override
  public void unbind() {
    UserFansFragment target = this.target;
    // target is cleared first, so a second unbind call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tv_num = null;
    target.tv_cancel = null;
    target.edt_search = null;

    // Removing the listener stops the view's listener, which holds the fragment, from keeping the
    // fragment reachable after unbind.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
