/*
 * Connects VideoPersonActivity to its layout. It fills the activity's view fields from the source
 * view and routes clicks on the edit button, the two tab containers and the back icon to the
 * activity's single onClick, which branches on the view id. The four clickable views are held
 * privately so unbind can remove their listeners. unbind then nulls every field and fails if it is
 * called a second time.
 */
package com.milelix.junbanpt.module.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoPersonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private VideoPersonActivity target;

  private View tvEditView;

  private View rlMineView;

  private View rlLikeView;

  private View ivBackView;

  @UiThread
  public VideoPersonActivity_ViewBinding(VideoPersonActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPersonActivity_ViewBinding(final VideoPersonActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_header_icon = Utils.findRequiredViewAsType(source, R.id.iv_header_icon, "field 'iv_header_icon'", CircleImageView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_guanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the stored
    // instance is the one that gets the listener. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so a fast double tap on this button gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine, "field 'rl_mine' and method 'onClick'");
    target.rl_mine = Utils.castView(view, R.id.rl_mine, "field 'rl_mine'", RelativeLayout.class);
    rlMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    target.iv_mine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'iv_mine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_like, "field 'rl_like' and method 'onClick'");
    target.rl_like = Utils.castView(view, R.id.rl_like, "field 'rl_like'", RelativeLayout.class);
    rlLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // The back icon is bound only for clicks, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call is stopped by the check above instead of
    // reaching a null listener view.
    this.target = null;

    target.tv_name = null;
    target.iv_header_icon = null;
    target.tv_description = null;
    target.tv_zan = null;
    target.tv_fans = null;
    target.tv_guanzhu = null;
    target.tv_edit = null;
    target.rl_mine = null;
    target.tv_mine = null;
    target.iv_mine = null;
    target.rl_like = null;
    target.tv_like = null;
    target.iv_like = null;
    target.view_pager = null;

    // Removing the listeners drops their references to the activity from views that may outlive
    // it.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    rlMineView.setOnClickListener(null);
    rlMineView = null;
    rlLikeView.setOnClickListener(null);
    rlLikeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
