/*
 * Hosts five business tabs as fragments stacked in contentView and switches between them by
 * showing one and hiding the others. A tap on a bottom-bar layer, or a sticky "changeSelect0"
 * MsgEvent, calls BusiHomeVm.changeSelect with an index from 0 to 4. The activity observes
 * selectLivedata, and when the view model reports isChanged it swaps the visible fragment and
 * recolours the tab labels and icons. The view model holds the shared tab state: current index,
 * colours, icon resources, and the label and icon arrays filled in initView.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.conversationlist.ConversationListFragment;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.fragment.BusiCartFragment;
import com.milelix.junbanpt.module.business.fragment.BusiCollectFragment;
import com.milelix.junbanpt.module.business.fragment.BusiHomeFragment;
import com.milelix.junbanpt.module.business.fragment.BusiOrderFragment;
import com.milelix.junbanpt.module.business.vm.BusiHomeVm;
import com.milelix.junbanpt.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessMainActivity extends BaseActivity {
    @BindView(R.id.homeLayer)
    Layer homeLayer;
    @BindView(R.id.cartLayer)
    Layer cartLayer;
    @BindView(R.id.messageLayer)
    Layer messageLayer;
    @BindView(R.id.orderLayer)
    Layer orderLayer;
    @BindView(R.id.collectLayer)
    Layer collectLayer;
    @BindView(R.id.home)
    TextView home;
    @BindView(R.id.cart)
    TextView cart;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.collect)
    TextView collect;
    @BindView(R.id.homeIcon)
    ImageView homeIcon;
    @BindView(R.id.cartIcon)
    ImageView cartIcon;
    @BindView(R.id.messageIcon)
    ImageView messageIcon;
    @BindView(R.id.orderIcon)
    ImageView orderIcon;
    @BindView(R.id.collectIcon)
    ImageView collectIcon;

    private FragmentManager fragmentManager;
    /**
     * The fragment visible now; changeFragment copies it into preFragment before choosing the next
     * one, so it can hide the old tab.
     */
    private Fragment showingFragment;
    private Fragment preFragment;

    /**
     * Created eagerly, but initFragment swaps these for the instances the FragmentManager restored
     * after recreation, so the fields refer to fragments the manager actually holds.
     */
    private BusiHomeFragment homeFragment = new BusiHomeFragment();
    private BusiCartFragment cartFragment = new BusiCartFragment();
    private ConversationListFragment conversationListFragment = new ConversationListFragment();
    private BusiOrderFragment orderFragment = new BusiOrderFragment();
    private BusiCollectFragment collectFragment = new BusiCollectFragment();
    private BusiHomeVm homeVm;

    /**
     * Ensures the delayed cart fetch below runs at most once per activity instance.
     */
    private boolean firstClickCar = false;


    @Override
    public void initView() {
        homeVm = getVmProvider(this).get(BusiHomeVm.class);
        homeVm.selectColor = ContextCompat.getColor(context, R.color.busi_orange);
        homeVm.unselectColor = ContextCompat.getColor(context, R.color.color_3);
        // The array order must match the indices 0 to 4 used by changeSelect and changeFragment,
        // and the per-index icon arrays in the view model.
        homeVm.labels = new TextView[]{home, cart, message, order, collect};
        homeVm.icons = new ImageView[]{homeIcon, cartIcon, messageIcon, orderIcon, collectIcon};

        fragmentManager = getSupportFragmentManager();
        View.OnClickListener onClickListener = view -> {
            switch (view.getId()) {
                case R.id.homeLayer:
                    homeVm.changeSelect(0);
                    break;
                case R.id.cartLayer:
                    homeVm.changeSelect(1);

                    if (!firstClickCar) {
                        firstClickCar = true;
                        // Waits 300 ms on a new thread and then calls getCarData from that thread.
                        // An interrupt during the wait only prints the stack trace, and the fetch
                        // still runs.
                        new Thread(() -> {
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            cartFragment.getCarData();
                        }).start();
                    }

                    break;
                case R.id.messageLayer:
                    // Posted sticky, so a subscriber that registers after this moment still
                    // receives it.
                    EventBus.getDefault().postSticky(new MessageEvent("聊天页面是否显示title", ""));

                    homeVm.changeSelect(2);
                    break;
                case R.id.orderLayer:
                    homeVm.changeSelect(3);
                    break;

                case R.id.collectLayer:
                    homeVm.changeSelect(4);
                    break;
            }
        };

        homeLayer.setOnClickListener(onClickListener);
        cartLayer.setOnClickListener(onClickListener);
        messageLayer.setOnClickListener(onClickListener);
        orderLayer.setOnClickListener(onClickListener);
        collectLayer.setOnClickListener(onClickListener);

        // Fragments are added before the observer below is registered, so changeFragment has
        // attached fragments to show and hide.
        initFragment();

        // Nothing is redrawn when the view model's isChanged flag is false.
        homeVm.selectLivedata.observe(this, integer -> {
            if (homeVm.isChanged) {
                changeFragment();
                changeTab();
            }
        });
    }

    private void initFragment() {

        // Finding a BusiHomeFragment under "busiHome" is taken to mean the activity was recreated
        // with all tabs restored. The other four lookups are then cast without checks, and the
        // else branch is skipped because adding again would stack duplicate fragments in
        // contentView.
        Fragment restoredHome = fragmentManager.findFragmentByTag("busiHome");
        if (restoredHome instanceof BusiHomeFragment) {
            homeFragment = (BusiHomeFragment) restoredHome;
            cartFragment = (BusiCartFragment) fragmentManager.findFragmentByTag("busiCart");
            conversationListFragment = (ConversationListFragment) fragmentManager.findFragmentByTag("busiConversation");
            orderFragment = (BusiOrderFragment) fragmentManager.findFragmentByTag("busiOrder");
            collectFragment = (BusiCollectFragment) fragmentManager.findFragmentByTag("busiCollect");
        } else {
            fragmentManager.beginTransaction().add(R.id.contentView, homeFragment, "busiHome")
                    .add(R.id.contentView, cartFragment, "busiCart")
                    .add(R.id.contentView, conversationListFragment, "busiConversation")
                    .add(R.id.contentView, orderFragment, "busiOrder")
                    .add(R.id.contentView, collectFragment, "busiCollect")
                    .commit();
        }

        // Runs on both paths, so home becomes the only visible tab whether the fragments were just
        // added or restored with their old visibility.
        fragmentManager.beginTransaction().show(homeFragment)
                .hide(cartFragment)
                .hide(conversationListFragment)
                .hide(orderFragment)
                .hide(collectFragment)
                .commit();

        showingFragment = homeFragment;
    }

    /**
     * Maps currentSelect to a fragment; a value outside 0 to 4 leaves showingFragment as it was,
     * and the transaction just re-shows it. For example, moving from 1 to 3 shows orderFragment,
     * hides cartFragment, and then reloads the orders.
     */
    private void changeFragment() {
        preFragment = showingFragment;

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (homeVm.currentSelect == 0)
            showingFragment = homeFragment;
        else if (homeVm.currentSelect == 1)
            showingFragment = cartFragment;
        else if (homeVm.currentSelect == 2)
            showingFragment = conversationListFragment;
        else if (homeVm.currentSelect == 3)
            showingFragment = orderFragment;
        else if (homeVm.currentSelect == 4)
            showingFragment = collectFragment;

        transaction.show(showingFragment);
        // Skipped when the same tab is chosen again, because hiding it would undo the show in the
        // same transaction.
        if (preFragment != null && preFragment != showingFragment)
            transaction.hide(preFragment);
        transaction.commit();

        // Orders are reloaded every time their tab becomes visible, not only the first time.
        if (showingFragment == orderFragment) {
            orderFragment.loadData();
        }
    }

    /**
     * Gives index currentSelect the selected colour and selected icon, and every other index the
     * unselected ones. Labels, icons, selectIconSrcs and unselectIconSrcs must share length and
     * order.
     */
    private void changeTab() {
        for (int i = 0; i < homeVm.labels.length; i++) {
            TextView label = homeVm.labels[i];
            ImageView icon = homeVm.icons[i];

            if (i == homeVm.currentSelect) {
                label.setTextColor(homeVm.selectColor);
                icon.setImageResource(homeVm.selectIconSrcs[i]);
            } else {
                label.setTextColor(homeVm.unselectColor);
                icon.setImageResource(homeVm.unselectIconSrcs[i]);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from another activity, the cart reloads only if its tab is currently shown.
        if (cartFragment != null && cartFragment.isVisible())
            cartFragment.loadData();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain contentView and every id bound to the fields above.
        return R.layout.activity_food_main;
    }

    /**
     * Sticky delivery on the main thread means an event posted before this activity subscribed is
     * still handled, and view-model calls run on the UI thread. "changeSelect0" returns to the
     * home tab, "BusinessPayFinish" closes the activity, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MsgEvent msgEvent) {
        String type = msgEvent.getType();
        switch (type) {
            case "changeSelect0":
                homeVm.changeSelect(0);
                break;
            case "BusinessPayFinish":
                finish();
                break;
        }
    }

    @Override
    public void initLoad() {

    }
}
