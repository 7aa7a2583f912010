/*
 * Connects a conversation screen to its extensions. bind loads the extensions allowed for the
 * conversation, fills the pager and indicator, and calls each extension's onBind with its list
 * index. A tap runs the extension's @ExtContextMenuItem methods by reflection: directly when there
 * is one, through a popup menu when there are several. That index is packed into request codes by
 * startActivityForResult and recovered by onActivityResult, so bind must come first and the list
 * must not change in between.
 */
package com.milelix.junbanpt.im.conversation.ext.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.ExtContextMenuItem;
import com.milelix.junbanpt.im.conversation.util.PopFileDialog;
import com.milelix.junbanpt.im.viewmodel.MessageViewModel;
import com.milelix.junbanpt.im.widget.ViewPagerFixed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

//管理conversation的扩展view，事件
public class ConversationExtension {
    /**
     * Bit 15 marks codes built here; the largest possible code, (255 << 7 | 32768) + 127, is
     * 65535, so every code fits in 16 bits.
     */
    public static final int REQUEST_CODE_MIN = 32768;
    private Fragment fragment;
    private Context context;
    private Conversation conversation;
    private List<ConversationExt> exts;

    /**
     * canHideOnScroll reads this flag, disableHideOnScroll clears it and reset sets it back.
     */
    private boolean hideOnScroll = true;
    private FrameLayout containerLayout;
    private ViewPagerFixed extViewPager;
    private CircleIndicator indicator;

    public ConversationExtension(Fragment fragment, FrameLayout containerLayout, ViewPagerFixed extViewPager, CircleIndicator indicator) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        this.containerLayout = containerLayout;
        this.extViewPager = extViewPager;
        this.indicator = indicator;
    }

    private void onConversationExtClick(ConversationExt ext) {
        List<ExtMenuItemWrapper> extMenuItems = new ArrayList<>();
        //利用反射，查找方法级注解
        Method[] methods = ext.getClass().getDeclaredMethods();
        for (Method method : methods) {
            boolean present = method.isAnnotationPresent(ExtContextMenuItem.class);
            if (present) {
                ExtContextMenuItem annotation = method.getAnnotation(ExtContextMenuItem.class);
                ExtMenuItemWrapper extMenuItem = new ExtMenuItemWrapper(annotation, method);
                extMenuItems.add(extMenuItem);
            }
        }
        if (extMenuItems.size() > 0) {
            if (extMenuItems.size() == 1) {
                try {
                    // The single method is called with the container layout and the conversation.
                    // Reflection errors and exceptions thrown inside it are printed and dropped.
                    extMenuItems.get(0).method.invoke(ext, containerLayout, conversation);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } else {
                // Titles are collected in the same order as extMenuItems, so the popup's item
                // index picks the matching method.
                List<String> s = new ArrayList<>(extMenuItems.size());
                for (ExtMenuItemWrapper wrapper:extMenuItems){
                    s.add(ext.contextMenuTitle(context,wrapper.extContextMenuItem.tag()));
                    Log.e("ext", "ext=======" + ext.contextMenuTitle(context,wrapper.extContextMenuItem.tag()));
                }
                // The inflated layout serves only as the anchor view for showing the popup.
                View op = LayoutInflater.from(fragment.getContext()).inflate(R.layout.conversation_activity, null);
                PopFileDialog popDialog = new PopFileDialog(fragment.getActivity(), s,fragment.getActivity().getIntent().getStringExtra("phone"));
                popDialog.showAtLocation(op, Gravity.BOTTOM, 0, 0);
                popDialog.setOnItemClickListener(new PopFileDialog.OnPopDialogItemClickListener() {
                    @Override
                    public void onItemClick(int id) {
                        try {
                            extMenuItems.get(id).method.invoke(ext,containerLayout,conversation);
                            // The popup closes only when the call succeeds; on a reflection error
                            // it stays open.
                            popDialog.dissmiss();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    public void bind(MessageViewModel messageViewModel, Conversation conversation) {
        this.conversation = conversation;
        setupExtViewPager(extViewPager, indicator);
        // The index passed is the extension's position in this filtered list, which
        // startActivityForResult later expects as extIndex.
        for (int i = 0; i < exts.size(); i++) {
            ConversationExt ext = exts.get(i);
            ext.onBind(fragment, messageViewModel, conversation,this, i);
        }
    }

    public void onDestroy() {
        for (int i = 0; i < exts.size(); i++) {
            ConversationExt ext = exts.get(i);
            ext.onDestroy();
        }
    }

    private void setupExtViewPager(ViewPagerFixed viewPager, CircleIndicator indicator) {
        exts = ConversationExtManager.getInstance().getConversationExts(conversation);
        // With nothing to show, no adapter is set and the indicator is left as it was. exts stays
        // empty, so onActivityResult returns false.
        if (exts.isEmpty()) {
            return;
        }
        // The click listener maps the index it receives straight into exts.
        viewPager.setAdapter(new ConversationExtPagerAdapter(exts, index -> onConversationExtClick(exts.get(index))));
        // 超过一页（8个）时显示页码指示器
        if (exts.size() > 8) {
            indicator.setViewPager(viewPager);
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    public void reset() {
        // The predecrement stops at index 1, so child 0 stays: with 3 children, indices 2 and 1
        // are removed.
        for (int i = containerLayout.getChildCount(); --i > 0; ) {
            containerLayout.removeViewAt(i);
        }
        hideOnScroll = true;
    }

    public boolean canHideOnScroll() {
        return hideOnScroll;
    }

    public void disableHideOnScroll() {
        this.hideOnScroll = false;
    }

    // 请求码编码：低7位为扩展下标，其上为原始请求码
    public void startActivityForResult(Intent intent, int requestCode, int extIndex) {
        // For example, requestCode 1 with extIndex 3 gives (128 | 32768) + 3 = 32899. The round
        // trip holds only for requestCode below 256 and extIndex below 128.
        fragment.startActivityForResult(intent, (requestCode << 7 | REQUEST_CODE_MIN) + extIndex);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (exts == null || exts.isEmpty()) {
            return false;
        }
        // Decoding 32899: 32899 & 0x7f = 3 picks the extension, and (32899 >> 7) & 0xff = 257 &
        // 0xff = 1 restores the request code, with the mask dropping the bit-15 marker.
        int i = requestCode & 0x7f;
        ConversationExt ext = exts.get(i);
        if (ext == null) {
            return false;
        }
        int originRequestCode = (requestCode >> 7) & 0xff;
        ext.onActivityResult(originRequestCode, resultCode, data);
        return true;
    }

    /**
     * Keeps each annotated method together with its annotation, so the tag and the method to
     * invoke stay paired.
     */
    private static class ExtMenuItemWrapper {
        ExtContextMenuItem extContextMenuItem;
        Method method;

        ExtMenuItemWrapper(ExtContextMenuItem extContextMenuItem, Method method) {
            this.extContextMenuItem = extContextMenuItem;
            this.method = method;
        }
    }
}
