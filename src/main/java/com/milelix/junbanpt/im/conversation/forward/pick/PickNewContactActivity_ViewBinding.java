/*
 * Binds the views of a PickNewContactActivity layout into the activity's fields through
 * ButterKnife's Utils lookups. It also routes clicks on ivVoice, ivBack and tvMoreTitle to the
 * activity's single onViewClicked method. The constructor does every lookup from one root view and
 * attaches the three debouncing listeners. unbind reverses this by nulling each bound field and
 * detaching those listeners. unbind is allowed to run only once; a second call throws.
 */
package com.milelix.junbanpt.im.conversation.forward.pick;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.util.MaxLimitRecyclerView;
import com.milelix.junbanpt.module.netphone.utils.SideBar;

public class PickNewContactActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null; a null value therefore means the
   * bindings were already cleared.
   */
  private PickNewContactActivity target;

  /**
   * The three clickable views are kept here as well as in the activity, so unbind can still remove
   * their listeners after it has nulled the activity's fields.
   */
  private View ivVoiceView;

  private View ivBackView;

  private View tvMoreTitleView;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole window. The content
   * layout must already be set, because a required view that is not found makes the lookup fail.
   */
  public PickNewContactActivity_ViewBinding(PickNewContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickNewContactActivity_ViewBinding(final PickNewContactActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field description if the id is absent from the
    // layout or the view is not of the requested type.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    View view;
    // The lookup and the cast are separate steps here, so the same View object can be stored, cast
    // into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views call the same handler and pass the clicked view as p0.
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.schoolFriendSidrbar = Utils.findRequiredViewAsType(source, R.id.school_friend_sidrbar, "field 'schoolFriendSidrbar'", SideBar.class);
    target.schoolFriendMember = Utils.findRequiredViewAsType(source, R.id.school_friend_member, "field 'schoolFriendMember'", ListView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.tvSelectName = Utils.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tvSelectName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
    target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
    tvMoreTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.selectRv = Utils.findRequiredViewAsType(source, R.id.selectRv, "field 'selectRv'", MaxLimitRecyclerView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PickNewContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the others, so any later call trips the null check above.
    this.target = null;

    target.et = null;
    target.ivSearchClose = null;
    target.ivVoice = null;
    target.tvNum = null;
    target.ll = null;
    target.schoolFriendSidrbar = null;
    target.schoolFriendMember = null;
    target.frameLayout = null;
    target.tvSelectName = null;
    target.ivBack = null;
    target.tvName = null;
    target.tvMoreTitle = null;
    target.lv = null;
    target.ivMore = null;
    target.ivSearch = null;
    target.selectRv = null;
    target.tvCancle = null;
    target.search = null;
    target.tvVoice = null;
    target.llVoice = null;

    // The saved view references are used here because target.ivVoice and the other fields were
    // nulled just above.
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMoreTitleView.setOnClickListener(null);
    tvMoreTitleView = null;
  }
}
