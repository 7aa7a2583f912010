/*
 * Checks that the errand agreement screen shows the title passed in its intent and fills its three
 * cancellation-fee lines from the deduction setting saved on the backend. The setting is saved
 * before the screen is built, and the text is read only after the screen's asynchronous load.
 */
package com.milelix.junbanpt.module.runerrands;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** Errand service agreement: the cancellation fees come from the server's settings. */
@RunWith(RobolectricTestRunner.class)
public class RunAgreeTest {

    /**
     * The save endpoint is this path plus save.
     */
    private static final String SETTINGS = BaseUtil.INTELLIGENCECENTER + "delivery-center/delivery-cancel-deduction-setting/";

    @Test
    public void agreementShowsTheCancellationFees() throws InterruptedException {
        // This class has no @Before, so the server is started inside the test.
        BackendServer.start();
        Map<String, Object> setting = new HashMap<>();
        setting.put("firstTime", "5");
        setting.put("firstDeductionUserAmount", "2");
        setting.put("secondTime", "30");
        setting.put("secondDeductionUserAmount", "3");
        // Each time and amount pair fills one line: 5 and 2 go into tv_one, 30 and 3 into tv_two,
        // and 10 and 4 into tv_three. The third amount key has no User in its name.
        setting.put("thirdTime", "10");
        setting.put("thirdDeductionAmount", "4");
        call(h -> RetrofitManager.sendPostRequestJson(SETTINGS + "save", setting, ExampleResult.class, h));

        RunAgreeActivity agree = Robolectric.buildActivity(RunAgreeActivity.class,
                new Intent().putExtra("title", "君办跑腿服务用户协议")).setup().get();
        assertEquals("君办跑腿服务用户协议", ((TextView) agree.findViewById(R.id.title)).getText().toString());
        TextView one = agree.findViewById(R.id.tv_one);
        // A text ending in 取消费 marks the filled line, so the wait covers the load.
        waitFor(() -> one.getText().toString().endsWith("取消费"));
        assertEquals("即时单：骑手接单后大于5分钟您取消，您需承担2元取消费", one.getText().toString());
        assertEquals("预约单：距预约取货时间小于30分钟您取消，您需承担3元取消费",
                ((TextView) agree.findViewById(R.id.tv_two)).getText().toString());
        assertEquals("骑手取货后小于10分钟您取消，您需承担4元取消费",
                ((TextView) agree.findViewById(R.id.tv_three)).getText().toString());
    }
}
