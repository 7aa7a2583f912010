/*
 * Binds a SingleConversationInfoFragment's widgets and click handlers from an inflated layout
 * root, and releases them again. The constructor looks up each required view by id, stores six of
 * them in the fragment's fields and gives nine of them a debouncing click listener that calls the
 * matching fragment method. Those nine views are also kept in private fields so that unbind can
 * detach their listeners. Construct once, then call unbind exactly once.
 */
package com.milelix.junbanpt.im.conversation;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.widget.OptionItemView;

public class SingleConversationInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that as its guard against a
   * second call.
   */
  private SingleConversationInfoFragment target;

  /**
   * Held here rather than read back from the fragment because several of these views have no
   * fragment field, and unbind needs every one to clear its listener.
   */
  private View addPersonView;
  private View checkPersonView;
  private View ivBackView;
  private View reportView;
  private View clearMessagesView;
  private View setBgView;
  private View addBlacklistView;
  private View searchMessageView;
  private View fileRecordView;

  public SingleConversationInfoFragment_ViewBinding(SingleConversationInfoFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.memberReclerView = Utils.findRequiredViewAsType(source, R.id.memberRecyclerView, "field 'memberReclerView'", RecyclerView.class);
    target.stickTopSwitchButton = Utils.findRequiredViewAsType(source, R.id.stickTopSwitchButton, "field 'stickTopSwitchButton'", SwitchButton.class);
    target.silentSwitchButton = Utils.findRequiredViewAsType(source, R.id.silentSwitchButton, "field 'silentSwitchButton'", SwitchButton.class);
    // Reused for each lookup below; the view's reference is copied into its own field before the
    // next lookup overwrites it.
    View view;
    // The description names both a field and a method because this view is stored on the fragment
    // and also drives a click handler.
    view = Utils.findRequiredView(source, R.id.addPersonOptionItemView, "field 'addPersonOptionItemView' and method 'addPerson'");
    target.addPersonOptionItemView = Utils.castView(view, R.id.addPersonOptionItemView, "field 'addPersonOptionItemView'", OptionItemView.class);
    addPersonView = view;
    // The listener calls through the constructor's target parameter, so it keeps a reference to
    // the fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPerson();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkPersonOptionItemView, "field 'checkPersonOptionItemView' and method 'checkPerson'");
    target.checkPersonOptionItemView = Utils.castView(view, R.id.checkPersonOptionItemView, "field 'checkPersonOptionItemView'", OptionItemView.class);
    checkPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPerson();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // From here on the views are bound only for clicks; no fragment field receives them, so the
    // private field is their only reference here.
    view = Utils.findRequiredView(source, R.id.report, "method 'report'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearMessagesOptionItemView, "method 'clearMessage'");
    clearMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.setBgOptionItemView, "method 'setBackgroud'");
    setBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBackgroud();
      }
    });
    view = Utils.findRequiredView(source, R.id.addBlacklistOptionItemView, "method 'addBlacklist'");
    addBlacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBlacklist();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchMessageOptionItemView, "method 'searchGroupMessage'");
    searchMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchGroupMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.fileRecordOptionItemView, "method 'fileRecord'");
    fileRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fileRecord();
      }
    });
  }

  @Override
  public void unbind() {
    SingleConversationInfoFragment target = this.target;
    // A second unbind, or one after the fields were cleared, fails here instead of dereferencing
    // null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six fields the constructor assigned are cleared; the fragment's other fields are
    // untouched.
    target.memberReclerView = null;
    target.stickTopSwitchButton = null;
    target.silentSwitchButton = null;
    target.addPersonOptionItemView = null;
    target.checkPersonOptionItemView = null;
    target.ivBack = null;

    // Each listener is detached before its reference is dropped, so the view no longer holds a
    // callback into the fragment.
    addPersonView.setOnClickListener(null);
    addPersonView = null;
    checkPersonView.setOnClickListener(null);
    checkPersonView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    clearMessagesView.setOnClickListener(null);
    clearMessagesView = null;
    setBgView.setOnClickListener(null);
    setBgView = null;
    addBlacklistView.setOnClickListener(null);
    addBlacklistView = null;
    searchMessageView.setOnClickListener(null);
    searchMessageView = null;
    fileRecordView.setOnClickListener(null);
    fileRecordView = null;
  }
}
