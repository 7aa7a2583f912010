/*
 * Connects a LegalAdviceFragment to its inflated layout. The constructor looks up four ImageViews
 * by id, writes them into the fragment's fields and makes each one forward its clicks to the
 * fragment's onClick. unbind undoes all of this. The constructor needs the layout to exist
 * already, and unbind works only once per instance.
 */
package com.milelix.junbanpt.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class LegalAdviceFragment_ViewBinding implements Unbinder {
  private LegalAdviceFragment target;

  /**
   * These are kept only so that unbind can remove the listeners set on these views.
   */
  private View ivYuanzhu1ClickView;
  private View ivYuanzhu2ClickView;
  private View ivYuanzhu3ClickView;
  private View ivYuanzhu4ClickView;

  public LegalAdviceFragment_ViewBinding(final LegalAdviceFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and the method if source has no view with this id. A
    // layout that lacks any of the four ids therefore breaks at bind time rather than later on a
    // click.
    view = Utils.findRequiredView(source, R.id.ivYuanzhu1, "field 'ivYuanzhu1' and method 'onClick'");
    target.ivYuanzhu1 = Utils.castView(view, R.id.ivYuanzhu1, "field 'ivYuanzhu1'", ImageView.class);
    ivYuanzhu1ClickView = view;
    // The listener captures target, which is why unbind has to remove it. The debouncing base
    // class ignores a repeat click that arrives before the earlier click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYuanzhu2, "field 'ivYuanzhu2' and method 'onClick'");
    target.ivYuanzhu2 = Utils.castView(view, R.id.ivYuanzhu2, "field 'ivYuanzhu2'", ImageView.class);
    ivYuanzhu2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYuanzhu3, "field 'ivYuanzhu3' and method 'onClick'");
    target.ivYuanzhu3 = Utils.castView(view, R.id.ivYuanzhu3, "field 'ivYuanzhu3'", ImageView.class);
    ivYuanzhu3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYuanzhu4, "field 'ivYuanzhu4' and method 'onClick'");
    target.ivYuanzhu4 = Utils.castView(view, R.id.ivYuanzhu4, "field 'ivYuanzhu4'", ImageView.class);
    ivYuanzhu4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LegalAdviceFragment target = this.target;
    // target also serves as the bound flag. It is nulled on the first call, so a second unbind
    // throws here instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivYuanzhu1 = null;
    target.ivYuanzhu2 = null;
    target.ivYuanzhu3 = null;
    target.ivYuanzhu4 = null;

    // Removing each listener drops its hold on the fragment, so a view that outlives the fragment
    // does not keep it in memory.
    ivYuanzhu1ClickView.setOnClickListener(null);
    ivYuanzhu1ClickView = null;
    ivYuanzhu2ClickView.setOnClickListener(null);
    ivYuanzhu2ClickView = null;
    ivYuanzhu3ClickView.setOnClickListener(null);
    ivYuanzhu3ClickView = null;
    ivYuanzhu4ClickView.setOnClickListener(null);
    ivYuanzhu4ClickView = null;
  }
}
