/*
 * Binds views of the report screen's layout onto fields of a ReportMainActivity and routes clicks
 * on seven of them to its single onViewClicked handler. The constructor looks up each required
 * view by id under a source view, casts it and stores it on the target. It also keeps its own
 * reference to every clickable view so that unbind can later detach the listeners. unbind may run
 * only once: it nulls the target's fields, removes each listener and drops the stored views so
 * this object no longer holds the activity's view tree.
 */
package com.milelix.junbanpt.im.conversationlist;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class ReportMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private ReportMainActivity target;

  /**
   * Clickable view kept only so unbind can clear its listener. The other view fields below do the
   * same for their own ids.
   */
  private View view7f09081c;

  private View view7f09080a;

  private View view7f090b20;

  private View view7f090b21;

  private View view7f090b22;

  private View view7f090b23;

  private View view7f090b77;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  public ReportMainActivity_ViewBinding(ReportMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportMainActivity_ViewBinding(final ReportMainActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the lookup reports when the id is missing from the layout,
    // naming both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view7f09081c = view;
    // Every clickable view shares one handler on the target, which tells them apart by the view
    // passed in. DebouncingOnClickListener suppresses a second click arriving right after the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title, etText and rvPic are bound without a click listener. They therefore get no stored
    // view and are skipped in the listener cleanup in unbind.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    view7f09080a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName1, "field 'tvName1' and method 'onViewClicked'");
    target.tvName1 = Utils.castView(view, R.id.tvName1, "field 'tvName1'", TextView.class);
    view7f090b20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName2, "field 'tvName2' and method 'onViewClicked'");
    target.tvName2 = Utils.castView(view, R.id.tvName2, "field 'tvName2'", TextView.class);
    view7f090b21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName3, "field 'tvName3' and method 'onViewClicked'");
    target.tvName3 = Utils.castView(view, R.id.tvName3, "field 'tvName3'", TextView.class);
    view7f090b22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName4, "field 'tvName4' and method 'onViewClicked'");
    target.tvName4 = Utils.castView(view, R.id.tvName4, "field 'tvName4'", TextView.class);
    view7f090b23 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onViewClicked'");
    target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
    view7f090b77 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportMainActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call fails here
    // instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvName3 = null;
    target.tvName4 = null;
    target.etText = null;
    target.tvVoiceClick = null;
    target.rvPic = null;

    // The listeners reference the target activity, so removing them breaks that link from views
    // that may outlive it.
    view7f09081c.setOnClickListener(null);
    view7f09081c = null;
    view7f09080a.setOnClickListener(null);
    view7f09080a = null;
    view7f090b20.setOnClickListener(null);
    view7f090b20 = null;
    view7f090b21.setOnClickListener(null);
    view7f090b21 = null;
    view7f090b22.setOnClickListener(null);
    view7f090b22 = null;
    view7f090b23.setOnClickListener(null);
    view7f090b23 = null;
    view7f090b77.setOnClickListener(null);
    view7f090b77 = null;
  }
}
