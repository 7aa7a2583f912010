/*
 * Binds InterventionActivity's eight view fields by id under a root view and sends clicks on
 * rlBack, tv1, tv2, tvVoiceClick and tvFinish to the activity's onClick(View). Each clickable view
 * is kept in its own field so that unbind() can remove its listener. unbind() clears the
 * activity's fields and those references, and throws if called a second time.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class InterventionActivity_ViewBinding implements Unbinder {
  private InterventionActivity target;

  private View rlBackView;

  private View tvVoiceClickView;

  private View tvFinishView;

  private View tv1View;

  private View tv2View;

  public InterventionActivity_ViewBinding(InterventionActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public InterventionActivity_ViewBinding(final InterventionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description if the id is missing. The view
    // is then cast to the field type and kept for unbind().
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick. doClick passes
    // the view along so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onClick'");
    target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
    tvVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterventionActivity target = this.target;
    // target is set to null before anything else, so this check catches any repeated unbind()
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.tv1 = null;
    target.tv2 = null;
    target.etText = null;
    target.tvNum = null;
    target.tvVoiceClick = null;
    target.tvFinish = null;

    // Removing the listeners drops the anonymous listener classes, which still reference the
    // activity through the target they captured.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvVoiceClickView.setOnClickListener(null);
    tvVoiceClickView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
  }
}
