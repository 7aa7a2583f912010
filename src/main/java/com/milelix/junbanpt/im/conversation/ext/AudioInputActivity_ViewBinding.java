/*
 * Binds the views of an AudioInputActivity layout to the activity's fields and routes ten
 * clickable views to its single onViewClicked handler, then undoes all of it in unbind. The
 * constructor looks up each view under a source view, casts it to the field's type and stores it
 * on the target. For clickable views it also keeps the view in a private field so that unbind can
 * detach the listener later. Construct once and unbind once: unbind clears the target reference
 * first, so a second call throws.
 */
package com.milelix.junbanpt.im.conversation.ext;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lqr.emoji.EmotionLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.widget.InputAwareLayout;
import com.milelix.junbanpt.im.widget.KeyboardHeightFrameLayout;

public class AudioInputActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private AudioInputActivity target;

  /**
   * This and the nine fields below hold the clickable views only so that unbind can remove their
   * listeners; views without a click handler are not kept here.
   */
  private View view7f090433;

  private View view7f0904e3;

  private View view7f09043e;

  private View view7f09043d;

  private View view7f0903a0;

  private View view7f090d5a;

  private View view7f090d2f;

  private View view7f090238;

  private View view7f090e2e;

  private View view7f090d30;

  public AudioInputActivity_ViewBinding(AudioInputActivity target) {
    // Searches the whole window by using the decor view as the root, so the activity's content
    // view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AudioInputActivity_ViewBinding(final AudioInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView fails with an exception carrying this description if the found view is not an
    // ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090433 = view;
    // The debouncing listener drops clicks that arrive before the previous click's dispatch has
    // finished on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same handler, which must tell them apart by the clicked
        // view.
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that get no
    // listener and so need no saved reference.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llTilte = Utils.findRequiredViewAsType(source, R.id.ll_tilte, "field 'llTilte'", LinearLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.keyImageView, "field 'keyImageView' and method 'onViewClicked'");
    target.keyImageView = Utils.castView(view, R.id.keyImageView, "field 'keyImageView'", ImageView.class);
    view7f0904e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f09043e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    // ivClear is bound as a TextView, so the layout element with this id must be a TextView or the
    // cast fails.
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", TextView.class);
    view7f09043d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    view7f0903a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'tvText' and method 'onViewClicked'");
    target.tvText = Utils.castView(view, R.id.tv_text, "field 'tvText'", TextView.class);
    view7f090d5a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view7f090d2f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rlVoice has no click handler, so only the typed field is set.
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.emotionImageView, "field 'emotionImageView' and method 'onViewClicked'");
    target.emotionImageView = Utils.castView(view, R.id.emotionImageView, "field 'emotionImageView'", ImageView.class);
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.voiceImageView, "field 'voiceImageView' and method 'onViewClicked'");
    target.voiceImageView = Utils.castView(view, R.id.voiceImageView, "field 'voiceImageView'", ImageView.class);
    view7f090e2e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send2, "field 'tvSend2' and method 'onViewClicked'");
    target.tvSend2 = Utils.castView(view, R.id.tv_send2, "field 'tvSend2'", TextView.class);
    view7f090d30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llKeybroad = Utils.findRequiredViewAsType(source, R.id.ll_keybroad, "field 'llKeybroad'", LinearLayout.class);
    // The layout must declare these last four views with exactly these classes, including the
    // custom InputAwareLayout and KeyboardHeightFrameLayout, or the casts fail.
    target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotionLayout, "field 'emotionLayout'", EmotionLayout.class);
    target.emotionContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.emotionContainerFrameLayout, "field 'emotionContainerFrameLayout'", KeyboardHeightFrameLayout.class);
    target.rootLinearLayout = Utils.findRequiredViewAsType(source, R.id.rootLinearLayout, "field 'rootLinearLayout'", InputAwareLayout.class);
  }

  @Override
  public void unbind() {
    AudioInputActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released along with the layout while the activity
    // object is still referenced elsewhere.
    target.ivBack = null;
    target.tvName = null;
    target.llTilte = null;
    target.et = null;
    target.keyImageView = null;
    target.ivClose = null;
    target.ivClear = null;
    target.iv = null;
    target.tvText = null;
    target.tvSend = null;
    target.rlVoice = null;
    target.emotionImageView = null;
    target.voiceImageView = null;
    target.tvSend2 = null;
    target.llKeybroad = null;
    target.emotionLayout = null;
    target.emotionContainerFrameLayout = null;
    target.rootLinearLayout = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener.
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
    view7f0904e3.setOnClickListener(null);
    view7f0904e3 = null;
    view7f09043e.setOnClickListener(null);
    view7f09043e = null;
    view7f09043d.setOnClickListener(null);
    view7f09043d = null;
    view7f0903a0.setOnClickListener(null);
    view7f0903a0 = null;
    view7f090d5a.setOnClickListener(null);
    view7f090d5a = null;
    view7f090d2f.setOnClickListener(null);
    view7f090d2f = null;
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
    view7f090e2e.setOnClickListener(null);
    view7f090e2e = null;
    view7f090d30.setOnClickListener(null);
    view7f090d30 = null;
  }
}
