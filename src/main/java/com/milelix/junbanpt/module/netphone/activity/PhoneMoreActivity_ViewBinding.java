/*
 * Connects PhoneMoreActivity's bound fields to views found in its layout and sends clicks on six
 * rows to onViewClicked; title is the only field looked up without a listener. Construction
 * performs the lookups in order and stops with an exception at the first id that is missing or has
 * the wrong type. unbind undoes this once. It clears the activity's seven fields, then removes the
 * listeners through the six private view fields, which keep the views reachable after the
 * activity's fields are nulled.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class PhoneMoreActivity_ViewBinding implements Unbinder {
  private PhoneMoreActivity target;

  private View rlBackView;

  private View rlLookContactView;

  private View rlSetbgView;

  private View rlClearListView;

  private View rlBlackListView;

  private View rlSaveContactView;

  /**
   * Convenience form for activities that searches from the window's decor view, so it must run
   * after the content view is set.
   */
  @UiThread
  public PhoneMoreActivity_ViewBinding(PhoneMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneMoreActivity_ViewBinding(final PhoneMoreActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message if rlBack is not in the layout,
    // which points to the broken binding.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Each listener passes the tapped view through unchanged, since onViewClicked chooses its
    // action from view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title needs no listener, so findRequiredViewAsType does the lookup and the type check in one
    // step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLookContact, "field 'rlLookContact' and method 'onViewClicked'");
    target.rlLookContact = Utils.castView(view, R.id.rlLookContact, "field 'rlLookContact'", RelativeLayout.class);
    rlLookContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSetbg, "field 'rlSetbg' and method 'onViewClicked'");
    target.rlSetbg = Utils.castView(view, R.id.rlSetbg, "field 'rlSetbg'", RelativeLayout.class);
    rlSetbgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClearList, "field 'rlClearList' and method 'onViewClicked'");
    target.rlClearList = Utils.castView(view, R.id.rlClearList, "field 'rlClearList'", RelativeLayout.class);
    rlClearListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBlackList, "field 'rlBlackList' and method 'onViewClicked'");
    target.rlBlackList = Utils.castView(view, R.id.rlBlackList, "field 'rlBlackList'", RelativeLayout.class);
    rlBlackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSaveContact, "field 'rlSaveContact' and method 'onViewClicked'");
    target.rlSaveContact = Utils.castView(view, R.id.rlSaveContact, "field 'rlSaveContact'", RelativeLayout.class);
    rlSaveContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneMoreActivity target = this.target;
    // The first call nulls target, so a second call throws here instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rlLookContact = null;
    target.rlSetbg = null;
    target.rlClearList = null;
    target.rlBlackList = null;
    target.rlSaveContact = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep the
    // anonymous listeners, and through them the activity, reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlLookContactView.setOnClickListener(null);
    rlLookContactView = null;
    rlSetbgView.setOnClickListener(null);
    rlSetbgView = null;
    rlClearListView.setOnClickListener(null);
    rlClearListView = null;
    rlBlackListView.setOnClickListener(null);
    rlBlackListView = null;
    rlSaveContactView.setOnClickListener(null);
    rlSaveContactView = null;
  }
}
