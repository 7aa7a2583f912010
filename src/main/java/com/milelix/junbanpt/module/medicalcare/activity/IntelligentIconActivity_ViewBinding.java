/*
 * Finds each of the nine @BindView fields of IntelligentIconActivity in the activity window and
 * sends clicks on rlBack, tvVoiceClick and tvFinish to onClick through debounced listeners. unbind
 * sets the fields to null and removes those listeners.
 */
package com.milelix.junbanpt.module.medicalcare.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class IntelligentIconActivity_ViewBinding implements Unbinder {
  private IntelligentIconActivity target;

  private View view7f09081c;

  private View view7f090b77;

  private View view7f090ae2;

  @UiThread
  public IntelligentIconActivity_ViewBinding(IntelligentIconActivity target) {
    // Lookups start at the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligentIconActivity_ViewBinding(final IntelligentIconActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, with a message naming the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    // The clickable views are also kept in their own fields, so unbind can still reach them after
    // the target's fields are set to null.
    view7f09081c = view;
    // The debouncing listener filters out quick repeat taps before doClick calls onClick with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Views with no click handler use findRequiredViewAsType, which finds the view and casts it in
    // one call.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onClick'");
    target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
    view7f090b77 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    view7f090ae2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentIconActivity target = this.target;
    // Calling unbind twice fails here, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rl = null;
    target.etText = null;
    target.tvNum = null;
    target.tvVoiceClick = null;
    target.rvPic = null;
    target.ll1 = null;
    target.tvFinish = null;

    // Each stored clickable view loses its listener, so later taps no longer reach the released
    // activity.
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f090b77.setOnClickListener(null);
    view7f090b77 = null;
    view7f090ae2.setOnClickListener(null);
    view7f090ae2 = null;
  }
}
