/*
 * Connects CompositeMessageContentActivity's four views to its fields and routes both the back and
 * more buttons to onViewClicked. unbind undoes all of this. Every lookup is required, so a missing
 * id throws with the quoted field description. The one-argument constructor binds against the
 * activity's decor view.
 */
package com.milelix.junbanpt.im.conversation.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class CompositeMessageContentActivity_ViewBinding implements Unbinder {
  private CompositeMessageContentActivity target;

  private View view2114;

  private View view208c;

  public CompositeMessageContentActivity_ViewBinding(CompositeMessageContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompositeMessageContentActivity_ViewBinding(final CompositeMessageContentActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Keeps the view so that unbind can detach its listener after the field on the target has been
    // cleared.
    view2114 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    view208c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompositeMessageContentActivity target = this.target;
    // unbind can run only once. Because target is nulled here, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.recyclerView = null;
    target.ivMore = null;

    view2114.setOnClickListener(null);
    view2114 = null;
    view208c.setOnClickListener(null);
    view208c = null;
  }
}
