/*
 * A helper shared by the collection detail screens and the collection menu. It posts the id as a
 * one-element idList JSON body to the delete endpoint and toasts the outcome. It runs the caller's
 * callback only when the server reports success.
 */
package com.milelix.junbanpt.im.detail;

import android.app.Activity;

import com.milelix.junbanpt.im.bean.SaveSuccessBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Deletes one record from the user's collection, then runs onDeleted.
 */
final class CollectDetailDelete {

    private CollectDetailDelete() {
    }

    static void delete(Activity activity, String id, Runnable onDeleted) {
        Map<String, Object> map = new HashMap<>();
        List<String> ids = new ArrayList<>();
        ids.add(id);
        // The endpoint takes a list, so a single id is wrapped, e.g. {"idList":["42"]}.
        map.put("idList", ids);
        RetrofitManager.sendPostRequestJson(CommonService.deleteByIdList, map, SaveSuccessBean.class, new RetrofitManager.AbstractResultHandler<SaveSuccessBean>(activity) {
            @Override
            public void onResult(SaveSuccessBean bean) {
                // onDeleted runs only on a true reply; a false reply leaves the caller's screen as
                // it is.
                if (bean.isData()) {
                    ToastUtils.show(activity, "删除成功");
                    onDeleted.run();
                } else {
                    ToastUtils.show(activity, "删除失败");
                }
            }

            // Failure adds no handling here, so onDeleted does not run.
            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }
}
