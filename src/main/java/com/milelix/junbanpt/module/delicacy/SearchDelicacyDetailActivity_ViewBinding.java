/*
 * Binds SearchDelicacyDetailActivity's views by id and sends clicks on the back, voice, clear and
 * header views to its one onViewClicked method, which tells them apart by view id. The
 * one-argument constructor searches the activity's decor view; the two-argument one searches any
 * given root view. unbind clears each field and click listener once, and a second call throws.
 */
package com.milelix.junbanpt.module.delicacy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class SearchDelicacyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SearchDelicacyDetailActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View ivBackView;

  private View ivVoiceView;

  private View ivSearchCloseView;

  private View tvSearchView;

  public SearchDelicacyDetailActivity_ViewBinding(SearchDelicacyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchDelicacyDetailActivity_ViewBinding(final SearchDelicacyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, with the field and method named
    // in the message, so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    ivSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
  }

  @Override
  public void unbind() {
    SearchDelicacyDetailActivity target = this.target;
    // Binding is single-use: after this check passes, target is cleared so a later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.et = null;
    target.ivVoice = null;
    target.ll = null;
    target.ivSearchClose = null;
    target.tvResult = null;
    target.tvSearch = null;
    target.schoolFriendMember = null;

    // Listeners are removed through the stored views because the activity fields were nulled
    // above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
