/*
 * Wires FileRecordActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each view by ID under the given root and stores it in the activity's
 * field. For the four clickable views, it also installs a DebouncingOnClickListener that calls
 * onViewClicked. Those four views are kept here as well, so unbind can remove their listeners
 * after nulling the activity's fields.
 */
package com.milelix.junbanpt.im.conversation.file;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class FileRecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null target marks the bindings as already released.
   */
  private FileRecordActivity target;

  private View clickIvSearchClose;

  private View clickIvVoice;

  private View clickTvCancle;

  private View clickTvVoice;

  @UiThread
  public FileRecordActivity_ViewBinding(FileRecordActivity target) {
    // Uses the window's decor view as the search root, so every bound ID must be found somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileRecordActivity_ViewBinding(final FileRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // Each click view is found once, cast for the field, then stored and given a listener, so the
    // field and the handler refer to the same view object.
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    clickIvSearchClose = view;
    // The debouncing listener ignores further clicks until the previous one has been handled. It
    // then forwards the view to onViewClicked, which switches on the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    clickIvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    clickTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tipTextView, "field 'tipTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    clickTvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileRecordActivity target = this.target;
    // A second unbind call throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.et = null;
    target.ivSearchClose = null;
    target.ivVoice = null;
    target.tvCancle = null;
    target.llSearch = null;
    target.rv = null;
    target.tipTextView = null;
    target.tvVoice = null;
    target.llVoice = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the released activity.
    clickIvSearchClose.setOnClickListener(null);
    clickIvSearchClose = null;
    clickIvVoice.setOnClickListener(null);
    clickIvVoice = null;
    clickTvCancle.setOnClickListener(null);
    clickTvCancle = null;
    clickTvVoice.setOnClickListener(null);
    clickTvVoice = null;
  }
}
