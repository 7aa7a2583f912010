package com.milelix.junbanpt.module.business.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.ShopRun;
import com.milelix.junbanpt.module.business.bean.HealthDetailBean;
import com.milelix.junbanpt.module.business.health.HealthInfoActivity;
import com.milelix.junbanpt.module.deliciousfood.activity.HealthBornDateActivity;
import com.milelix.junbanpt.module.deliciousfood.activity.HealthSexActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.shawnlin.numberpicker.NumberPicker;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The health record: sex, birth date, height and weight and the conditions are
 * asked step by step, a record without conditions is refused, and the saved record's overview shows
 * the user's age, BMI band and the tips its conditions give; its basic information is edited from
 * there.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordTest {

    @Test
    public void theRecordIsAskedStepByStepAndShownInTheOverview() throws Exception {
        AppRun.signIn("13900000124");
        // the conditions the administrators keep (dictionary disease_type)
        for (String[] d : new String[][] {{"无", "0"}, {"高血压", "1"}, {"糖尿病", "2"}}) {
            AppRun.call(h -> RetrofitManager.sendPostRequestJson(BaseUtil.ADMINBIZ + "dict-data/save",
                    ShopRun.map("dictType", "disease_type", "dictLabel", d[0], "dictValue", d[1]), ExampleResult.class, h));
        }

        HealthMainActivity main = Robolectric.buildActivity(HealthMainActivity.class).setup().get();
        AppRun.tap(main.findViewById(R.id.next));
        HealthSexActivity sex = next(main, HealthSexActivity.class);
        AppRun.tap(sex.findViewById(R.id.llBoy));
        AppRun.tap(sex.findViewById(R.id.tvFinish));

        HealthBornDateActivity born = next(sex, HealthBornDateActivity.class);
        NumberPicker year = born.findViewById(R.id.number_picker_year);
        year.setValue(1960);
        fling(year);
        AppRun.tap(born.findViewById(R.id.tvFinish));

        // the rulers start on 160 cm and 56.3 kg
        HealthSelectHeightActivity height = next(born, HealthSelectHeightActivity.class);
        AppRun.tap(height.findViewById(R.id.next));
        HealthSelectStatusActivity status = next(height, HealthSelectStatusActivity.class);
        RecyclerView conditions = status.findViewById(R.id.recycler);
        AppRun.waitFor(() -> conditions.getAdapter().getItemCount() >= 3);   // other tests may add conditions
        AppRun.tap(status.findViewById(R.id.next));
        assertEquals("请选择您当前的身体健康状况", ShadowToast.getTextOfLatestToast());
        AppRun.tap(ShopRun.row(conditions, "高血压"));
        Thread.sleep(1100);   // the button drops taps closer than a second apart
        AppRun.tap(status.findViewById(R.id.next));
        AppRun.waitFor(status::isFinishing);

        HealthDataActivity overview = next(status, HealthDataActivity.class);
        TextView sugar = overview.findViewById(R.id.sugarTip);
        AppRun.waitFor(() -> sugar.getText().length() > 0);
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1960;
        assertEquals("男  " + age + "岁", ((TextView) overview.findViewById(R.id.desc)).getText().toString());
        assertEquals("正常", ((TextView) overview.findViewById(R.id.weightTip)).getText().toString());   // BMI 22.0
        assertEquals("偏高", ((TextView) overview.findViewById(R.id.pressTip)).getText().toString());
        assertEquals("正常", sugar.getText().toString());

        // the basic information is edited from the overview: a new name reaches the record
        AppRun.tap(overview.findViewById(R.id.topbg));
        HealthInfoActivity info = next(overview, HealthInfoActivity.class);
        TextView shownHeight = info.findViewById(R.id.tv_heigh);
        AppRun.waitFor(() -> "160cm".equals(shownHeight.getText().toString()));
        ((EditText) info.findViewById(R.id.tv_name)).setText("王建国");
        AppRun.tap(info.findViewById(R.id.next));
        AppRun.waitFor(info::isFinishing);
        HealthDataActivity again = next(info, HealthDataActivity.class);
        TextView name = again.findViewById(R.id.name);
        AppRun.waitFor(() -> "王建国".equals(name.getText().toString()));
    }

    @Test
    public void aConditionWhoseCodeHoldsAnothersIsNotTakenForIt() throws Exception {
        AppRun.signIn("13900001251");
        for (String[] d : new String[][] {{"高血压", "1"}, {"高血脂", "10"}}) {
            AppRun.call(h -> RetrofitManager.sendPostRequestJson(BaseUtil.ADMINBIZ + "dict-data/save",
                    ShopRun.map("dictType", "disease_type", "dictLabel", d[0], "dictValue", d[1]), ExampleResult.class, h));
        }
        // the record as its last step saves it: high blood fat only
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(CommonService.saveHealthRecord, ShopRun.map("birthday", "1960-01-01",
                "height", "160", "specialDiseases", "10", "userId", SpUtils.get(RuntimeEnvironment.getApplication(), "userId", ""),
                "userSex", "1", "weight", 56300), ExampleResult.class, h));

        HealthDataActivity overview = Robolectric.buildActivity(HealthDataActivity.class).setup().visible().get();
        TextView press = overview.findViewById(R.id.pressTip);
        AppRun.waitFor(() -> press.getText().length() > 0);
        assertEquals("正常", press.getText().toString());
        // nor is it among the conditions its edit screen shows
        AppRun.tap(overview.findViewById(R.id.topbg));
        TextView other = next(overview, HealthInfoActivity.class).findViewById(R.id.tv_other);
        AppRun.waitFor(() -> other.getText().length() > 0);
        assertEquals("高血脂", other.getText().toString());
    }

    /** The birth-date picker confirmed without turning a wheel keeps the date it opened on. */
    @Test
    public void theBirthDateConfirmedUnchangedStays() throws Exception {
        AppRun.signIn("13900001252");
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(CommonService.saveHealthRecord, ShopRun.map("birthday", "1960-05-17",
                "height", "160", "specialDiseases", "", "userId", SpUtils.get(RuntimeEnvironment.getApplication(), "userId", ""),
                "userSex", "1", "weight", 56300), ExampleResult.class, h));

        HealthInfoActivity info = Robolectric.buildActivity(HealthInfoActivity.class).setup().visible().get();
        TextView born = info.findViewById(R.id.tv_born);
        AppRun.waitFor(() -> "1960-05-17".equals(born.getText().toString()));
        AppRun.tap(born);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.next));
        assertEquals("1960-05-17", born.getText().toString());
    }

    /** The sex wheel turned to 男 and closed without confirming: the record saved stays 女, as shown. */
    @Test
    public void aSexTurnedToButNotConfirmedIsNotSaved() throws Exception {
        AppRun.signIn("13900001255");
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(CommonService.saveHealthRecord, ShopRun.map("birthday", "1960-05-17",
                "height", "160", "specialDiseases", "", "userId", SpUtils.get(RuntimeEnvironment.getApplication(), "userId", ""),
                "userSex", "2", "weight", 56300), ExampleResult.class, h));

        HealthInfoActivity info = Robolectric.buildActivity(HealthInfoActivity.class).setup().visible().get();
        TextView born = info.findViewById(R.id.tv_born);
        AppRun.waitFor(() -> "1960-05-17".equals(born.getText().toString()));
        ((EditText) info.findViewById(R.id.tv_name)).setText("王秀兰");
        AppRun.tap(info.findViewById(R.id.tv_sex));
        View sheet = AppRun.dialogView(info.getSupportFragmentManager());
        WheelView wheel = sheet.findViewById(R.id.wheelView);
        // a tap on the item below the centre turns the wheel to 男
        float y = wheel.getHeight() / 2f + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 36, wheel.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, wheel.getCurrentItem());
        AppRun.tap(sheet.findViewById(R.id.iv_close));
        assertEquals("女", ((TextView) info.findViewById(R.id.tv_sex)).getText().toString());

        AppRun.tap(info.findViewById(R.id.next));
        AppRun.waitFor(info::isFinishing);
        HealthDetailBean saved = AppRun.call(h -> RetrofitManager.sendGetRequest(CommonService.detailHealthRecord, HealthDetailBean.class, h));
        assertEquals(Integer.valueOf(2), saved.getData().getUserSex());
    }

    /** The record does not load (this phone was signed out by a login elsewhere): the birth-date picker opens on today. */
    @Test
    public void theBirthDatePickerOpensOnTodayWhenTheRecordDidNotLoad() throws Exception {
        HealthInfoActivity info = notLoaded("13900001253");
        TextView born = info.findViewById(R.id.tv_born);
        assertEquals("", born.getText().toString());
        AppRun.tap(born);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.next));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), born.getText().toString());
    }

    /** The record does not load: the height and weight rulers open where the record's first rulers start. */
    @Test
    public void theRulersOpenOnTheFirstRecordsValuesWhenTheRecordDidNotLoad() throws Exception {
        HealthInfoActivity info = notLoaded("13900001254");
        AppRun.tap(info.findViewById(R.id.tv_heigh));
        View ruler = AppRun.dialogView(info.getSupportFragmentManager());
        assertEquals("160", ((TextView) ruler.findViewById(R.id.weightvalue)).getText().toString());
        AppRun.tap(ruler.findViewById(R.id.next));
        assertEquals("160cm", ((TextView) info.findViewById(R.id.tv_heigh)).getText().toString());
        AppRun.tap(info.findViewById(R.id.tv_weight));
        View weight = AppRun.dialogView(info.getSupportFragmentManager());
        assertEquals("56.3", ((TextView) weight.findViewById(R.id.weightvalue)).getText().toString());
    }

    /** 29 February picked in a leap year, then an ordinary year: the birth date sent is its last day of February. */
    @Test
    public void aLeapDayMovedToAnOrdinaryYearBecomesThe28th() throws Exception {
        HealthBornDateActivity born = Robolectric.buildActivity(HealthBornDateActivity.class).setup().get();
        NumberPicker year = born.findViewById(R.id.number_picker_year);
        NumberPicker month = born.findViewById(R.id.number_picker_month);
        NumberPicker date = born.findViewById(R.id.number_picker_date);
        year.setValue(2024);
        fling(year);
        month.setValue(2);
        fling(month);
        date.setValue(29);
        fling(date);
        year.setValue(2023);
        fling(year);
        AppRun.tap(born.findViewById(R.id.tvFinish));
        assertEquals("2023-02-28 00:00:00", shadowOf(born).getNextStartedActivity().getStringExtra("born"));
    }

    /**
     * The edit screen of a phone the account's login on another phone signed out: its record load is refused.
     * Screens former tests left open stop listening first, else each of them signs out on the refusal.
     */
    private static HealthInfoActivity notLoaded(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object s : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            Activity screen = s instanceof Activity ? (Activity) s : s instanceof Fragment ? ((Fragment) s).getActivity() : null;
            if (screen != null && screen.getApplication() != app) {
                EventBus.getDefault().unregister(s);
            }
        }
        AppRun.signIn(phone);
        Object device = SpUtils.get(app, "deviceId", "");
        SpUtils.put(app, "deviceId", "another-phone");
        AppRun.register(phone);   // the account logs in on another phone: this phone's token has ended
        SpUtils.put(app, "deviceId", device);
        HealthInfoActivity info = Robolectric.buildActivity(HealthInfoActivity.class).setup().visible().get();
        for (int i = 0; i < 25; i++) {   // the refused load is answered
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return info;
    }

    /** The screen the previous one started, built as the user reaches it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().visible().get();
    }

    /** A fling on the picker ends: its scroll listener hears it come to rest. */
    private static void fling(NumberPicker picker) throws ReflectiveOperationException {
        Field f = NumberPicker.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        ((NumberPicker.OnScrollListener) f.get(picker)).onScrollStateChange(picker, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
