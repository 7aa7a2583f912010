/*
 * Binds the audio message row's views to fields of AudioMessageContentViewHolder and routes clicks
 * on three of them to its handlers. The constructor lets the parent binding run first, then looks
 * up each view by id. A required lookup throws when the view is missing or has the wrong type,
 * while playStatusIndicator may end up null. The three clickable views are kept in fields here so
 * that unbind can detach their listeners. unbind works once: it clears the holder's fields, then
 * the listeners, then the parent's bindings.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class AudioMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private AudioMessageContentViewHolder target;

  /**
   * Kept only so unbind can remove the click listener. The same holds for the two view fields
   * below.
   */
  private View contentLayoutView;

  private View tvSafeView;

  private View translateLayoutView;

  public AudioMessageContentViewHolder_ViewBinding(AudioMessageContentViewHolder target,
      View source) {
    // The parent binds its inherited fields before this class binds its own.
    super(target, source);

    this.target = target;

    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.audioImageView, "field 'ivAudio'", ImageView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'durationTextView'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler. The description names both so a
    // failure message points at each.
    view = Utils.findRequiredView(source, R.id.audioContentLayout, "field 'contentLayout' and method 'onClick'");
    target.contentLayout = Utils.castView(view, R.id.audioContentLayout, "field 'contentLayout'", RelativeLayout.class);
    contentLayoutView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so onClick is not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Optional view: may be absent from the layout
    target.playStatusIndicator = source.findViewById(R.id.playStatusIndicator);
    target.ll_voice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_safe, "field 'tv_safe' and method 'onClickSafe'");
    target.tv_safe = Utils.castView(view, R.id.tv_safe, "field 'tv_safe'", TextView.class);
    tvSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSafe(p0);
      }
    });
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tvChangeWord = Utils.findRequiredViewAsType(source, R.id.tv_change_word, "field 'tvChangeWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.translateLayout, "field 'translateLayout' and method 'onClickSound'");
    target.translateLayout = Utils.castView(view, R.id.translateLayout, "field 'translateLayout'", LinearLayout.class);
    translateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSound(p0);
      }
    });
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    target.tvLange = Utils.findRequiredViewAsType(source, R.id.tv_lange, "field 'tvLange'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ImageView.class);
    target.loadingWord = Utils.findRequiredViewAsType(source, R.id.loading_word, "field 'loadingWord'", ImageView.class);
    target.wordLayout = Utils.findRequiredViewAsType(source, R.id.wordLayout, "field 'wordLayout'", LinearLayout.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_Voice, "field 'ivVoice'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudioMessageContentViewHolder target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAudio = null;
    target.durationTextView = null;
    target.contentLayout = null;
    target.playStatusIndicator = null;
    target.ll_voice = null;
    target.tv_safe = null;
    target.tv_second = null;
    target.tvChangeWord = null;
    target.translateLayout = null;
    target.tvTranslate = null;
    target.tvLange = null;
    target.loading = null;
    target.loadingWord = null;
    target.wordLayout = null;
    target.ivVoice = null;

    // These fields are always set, because the constructor's required lookups either succeed or
    // throw.
    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;
    tvSafeView.setOnClickListener(null);
    tvSafeView = null;
    translateLayoutView.setOnClickListener(null);
    translateLayoutView = null;

    // The parent is cleared last, after this class's own fields.
    super.unbind();
  }
}
