/*
 * Connects an AllViewHolder to the views of its row. The constructor looks up each required view
 * in `source` by id, casts it to the holder field's type and stores it there. Eight of those views
 * (image, text, file, share card, video, voice, location and composite) also get a click listener
 * that calls the holder method of the same name. Each clicked view is also kept in a
 * ...ClickTarget field, because `unbind` needs those references to detach the listeners. `unbind`
 * is valid only once after construction: it nulls all thirty holder fields, removes the eight
 * listeners and then refuses to run again.
 */
package com.milelix.junbanpt.im.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

/**
 * Owns the link between one holder and its row views until `unbind` is called; a null `target`
 * means the bindings have been cleared.
 */
public class MyCollectAdapter$AllViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of `unbind`. A later `unbind` finds null here
   * and throws.
   */
  private MyCollectAdapter.AllViewHolder target;

  /**
   * Each ...ClickTarget field keeps the view that received a listener. After `unbind` has nulled
   * the holder's own fields, these are the only references it can use to remove the listeners.
   */
  private View imgClickTarget;

  private View textClickTarget;

  private View fileClickTarget;

  private View shareClickTarget;

  private View videoClickTarget;

  private View voiceClickTarget;

  private View locationClickTarget;

  private View compositeClickTarget;

  /**
   * Every lookup is required. A missing id throws IllegalStateException, and so does a view of the
   * wrong class; the message includes the quoted field/method description. The row layout must
   * therefore contain all thirty ids with matching view classes, or the holder cannot be created.
   */
  public MyCollectAdapter$AllViewHolder_ViewBinding(final MyCollectAdapter.AllViewHolder target, View source) {
    this.target = target;

    View view;
    // A view that fills a field and also takes a click is found once with findRequiredView and
    // then cast. The shared local `view` is reused for each such pair.
    view = Utils.findRequiredView(source, R.id.iv_collect_img, "field 'ivCollectImg' and method 'img'");
    target.ivCollectImg = Utils.castView(view, R.id.iv_collect_img, "field 'ivCollectImg'", ImageView.class);
    imgClickTarget = view;
    // The listener captures the constructor's final `target` parameter, not `this.target`, so it
    // keeps calling the holder until `unbind` removes it. ButterKnife's debouncing listener
    // ignores a second click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.img();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'tvText' and method 'text'");
    target.tvText = Utils.castView(view, R.id.tv_text, "field 'tvText'", TextView.class);
    textClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.text();
      }
    });
    // Views that only display data need no listener, so they are found and cast in one step.
    target.ivCollect5Img = Utils.findRequiredViewAsType(source, R.id.iv_collect5_img, "field 'ivCollect5Img'", ImageView.class);
    target.tvCollect5File = Utils.findRequiredViewAsType(source, R.id.tv_collect5_file, "field 'tvCollect5File'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_file, "field 'llFile' and method 'file'");
    target.llFile = Utils.castView(view, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    fileClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.file();
      }
    });
    target.userCardPortraitImageView = Utils.findRequiredViewAsType(source, R.id.userCardPortraitImageView, "field 'userCardPortraitImageView'", ImageView.class);
    target.userCardNameTextView = Utils.findRequiredViewAsType(source, R.id.userCardNameTextView, "field 'userCardNameTextView'", TextView.class);
    target.userIdTextView = Utils.findRequiredViewAsType(source, R.id.userIdTextView, "field 'userIdTextView'", TextView.class);
    // `dividerLine` is declared as a plain View, so the uncast lookup is enough.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'share'");
    target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    shareClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    target.ivCollect8Img = Utils.findRequiredViewAsType(source, R.id.iv_collect8_img, "field 'ivCollect8Img'", ImageView.class);
    target.flCollect8Bg = Utils.findRequiredViewAsType(source, R.id.fl_collect8_bg, "field 'flCollect8Bg'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'video'");
    target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    videoClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.video();
      }
    });
    target.ivCollect4Img = Utils.findRequiredViewAsType(source, R.id.iv_collect4_img, "field 'ivCollect4Img'", ImageView.class);
    target.tvCollect4Time = Utils.findRequiredViewAsType(source, R.id.tv_collect4_time, "field 'tvCollect4Time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_voice, "field 'llVoice' and method 'voice'");
    target.llVoice = Utils.castView(view, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    voiceClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.voice();
      }
    });
    target.ivCollect6Img = Utils.findRequiredViewAsType(source, R.id.iv_collect6_img, "field 'ivCollect6Img'", ImageView.class);
    target.tvCollect6Address1 = Utils.findRequiredViewAsType(source, R.id.tv_collect6_address1, "field 'tvCollect6Address1'", TextView.class);
    target.tvCollect6Address2 = Utils.findRequiredViewAsType(source, R.id.tv_collect6_address2, "field 'tvCollect6Address2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'location'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    locationClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.location();
      }
    });
    target.ivCollect2Img = Utils.findRequiredViewAsType(source, R.id.iv_collect2_img, "field 'ivCollect2Img'", ImageView.class);
    target.tvCollect2Url = Utils.findRequiredViewAsType(source, R.id.tv_collect2_url, "field 'tvCollect2Url'", TextView.class);
    target.rlLineText = Utils.findRequiredViewAsType(source, R.id.rl_line_text, "field 'rlLineText'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvCollectAuthor = Utils.findRequiredViewAsType(source, R.id.tv_collect_author, "field 'tvCollectAuthor'", TextView.class);
    target.tvCollectDate = Utils.findRequiredViewAsType(source, R.id.tv_collect_date, "field 'tvCollectDate'", TextView.class);
    target.compositeTitleTextView = Utils.findRequiredViewAsType(source, R.id.compositeTitleTextView, "field 'compositeTitleTextView'", TextView.class);
    target.compositeContentTextView = Utils.findRequiredViewAsType(source, R.id.compositeContentTextView, "field 'compositeContentTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.compositeContentLayout, "field 'compositeContentLayout' and method 'composite'");
    target.compositeContentLayout = Utils.castView(view, R.id.compositeContentLayout, "field 'compositeContentLayout'", LinearLayout.class);
    compositeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.composite();
      }
    });
    target.ivCollcet = Utils.findRequiredViewAsType(source, R.id.iv_collcet, "field 'ivCollcet'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before any other work. A repeated call then fails
    // fast on the null check instead of touching the views again.
    MyCollectAdapter.AllViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to this row's views. Code that runs
    // after `unbind` must not read them.
    target.ivCollectImg = null;
    target.tvText = null;
    target.ivCollect5Img = null;
    target.tvCollect5File = null;
    target.llFile = null;
    target.userCardPortraitImageView = null;
    target.userCardNameTextView = null;
    target.userIdTextView = null;
    target.dividerLine = null;
    target.contentLayout = null;
    target.ivCollect8Img = null;
    target.flCollect8Bg = null;
    target.llVideo = null;
    target.ivCollect4Img = null;
    target.tvCollect4Time = null;
    target.llVoice = null;
    target.ivCollect6Img = null;
    target.tvCollect6Address1 = null;
    target.tvCollect6Address2 = null;
    target.llLocation = null;
    target.ivCollect2Img = null;
    target.tvCollect2Url = null;
    target.rlLineText = null;
    target.rl = null;
    target.tvCollectAuthor = null;
    target.tvCollectDate = null;
    target.compositeTitleTextView = null;
    target.compositeContentTextView = null;
    target.compositeContentLayout = null;
    target.ivCollcet = null;

    // Listeners are removed through the saved click targets, because the matching holder fields
    // were already set to null above.
    imgClickTarget.setOnClickListener(null);
    imgClickTarget = null;
    textClickTarget.setOnClickListener(null);
    textClickTarget = null;
    fileClickTarget.setOnClickListener(null);
    fileClickTarget = null;
    shareClickTarget.setOnClickListener(null);
    shareClickTarget = null;
    videoClickTarget.setOnClickListener(null);
    videoClickTarget = null;
    voiceClickTarget.setOnClickListener(null);
    voiceClickTarget = null;
    locationClickTarget.setOnClickListener(null);
    locationClickTarget = null;
    compositeClickTarget.setOnClickListener(null);
    compositeClickTarget = null;
  }
}
