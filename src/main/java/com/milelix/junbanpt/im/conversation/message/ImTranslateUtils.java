/*
 * Runs an in-chat translation flow for one piece of text. The constructor schedules getTextType
 * after 800 ms, and that method asks the translation endpoint to translate the text to zh-CHS in
 * order to learn the source language. If the reported source is "中文", getData fetches a language
 * list and shows a three-column picker, and the chosen entry is translated with getTextTrans. Any
 * other source is translated straight to Chinese. A successful result reaches the
 * OnTranslateDialogItemClick listener 2 seconds later, so the listener has to be set before that.
 */
package com.milelix.junbanpt.im.conversation.message;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.bean.ImTextTranslateBean;
import com.milelix.junbanpt.im.conversation.message.adapter.ImLangugeAdapter;
import com.milelix.junbanpt.module.ai.bean.LanguageListBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImTranslateUtils {

    private FragmentActivity activity;
    private List<LanguageListBean.DataBean> beans = new ArrayList<>();
    /**
     * The language picker dialog. It stays null unless the source text was detected as Chinese.
     */
    public  TDialog tDialog;
    /**
     * Empty until getTextType gets a code-1 reply. It is passed back unchanged in every callback.
     */
    private String originLan="";
    private OnTranslateDialogItemClick onTranslateDialogItemClick;

    public void setOnTranslateDialogItemClick(OnTranslateDialogItemClick onTranslateDialogItemClick) {
        this.onTranslateDialogItemClick = onTranslateDialogItemClick;
    }

    public interface OnTranslateDialogItemClick {

        /**
         * Receives the translated text, the display name of the target language, and the detected
         * source language.
         */
        void getLanguge(String transRes, String targetLan, String originLan);
    }
    FragmentManager fragmentManager;
    private String text;

    public ImTranslateUtils(FragmentActivity activity, String text, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.text = text;
        // new Handler() binds to the calling thread's looper, so the constructor must be called on
        // a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getTextType();
            }
        },800);
    }


    /**
     * Requests the list with "/1" appended to the path. On code 1 it replaces the cached list and
     * opens the picker; a failed request shows a retry toast.
     */
    public void getData() {
        RetrofitManager.sendGetRequest(CommonService.getTranLanList+ "/1", LanguageListBean.class, new RetrofitManager.AbstractResultHandler<LanguageListBean>(activity) {
            @Override
            public void onResult(LanguageListBean bean) {
                if (bean.getCode()==1){
                    beans.clear();
                    beans.addAll(bean.getData());
                    showPopLan();

                }
            }

            @Override
            public void onAfterFailure() {
                ToastUtils.showShort(activity, "获取语言失败，请重试！");
            }

            @Override
            public void onBeforeResult() {

            }
        });

    }

    private void showPopLan() {
        tDialog = new TDialog.Builder(fragmentManager)
                .setLayoutRes(R.layout.layout_im_translate_lanlauge)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 1.0f)
                .setCancelableOutside(false)
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.rv);
                        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                        ImLangugeAdapter adapter = new ImLangugeAdapter(R.layout.rv_item_im_translate, beans);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The position indexes beans, the same list the adapter displays,
                                // so the clicked cell and the language sent always match.
                                tDialog.dismiss();
                                getTextTrans(beans.get(position).getCode(),beans.get(position).getLan());
                            }
                        });

                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();

    }


    /**
     * target is the language code sent as targetLange, and targetLan is the display name handed
     * back to the listener.
     */
    private void getTextTrans(String target,String targetLan) {
        Map<String,Object> map = new HashMap<>();
        map.put("content",text);
        map.put("targetLange",target);
        RetrofitManager.sendPostRequestJson(CommonService.translationWord, map, ImTextTranslateBean.class, new RetrofitManager.AbstractResultHandler<ImTextTranslateBean>(activity) {
            @Override
            public void onResult(ImTextTranslateBean bean) {
                if (bean.getCode() == 1) {
                    // The listener is called 2000 ms after a code-1 reply. Other codes produce no
                    // callback and no toast.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onTranslateDialogItemClick.getLanguge(bean.getData().getTransRes(), targetLan, originLan);
                        }
                    }, 2000);
                }
            }

            @Override
            public void onAfterFailure() {
                ToastUtils.showShort(activity, "翻译失败，请重试！");
            }

            @Override
            public void onBeforeResult() {
            }
        });

    }


    // Detects the source language; Chinese text gets a language picker, anything else is translated to Chinese
    private void getTextType() {
        // Detection reuses the translation endpoint with Chinese as the target. Only fromLang is
        // read from the reply.
        Map<String,Object> map = new HashMap<>();
        map.put("content",text);
        map.put("targetLange","zh-CHS");

        RetrofitManager.sendPostRequestJson(CommonService.translationWord, map, ImTextTranslateBean.class, new RetrofitManager.AbstractResultHandler<ImTextTranslateBean>(activity) {
            @Override
            public void onResult(ImTextTranslateBean bean) {
                if (bean.getCode() == 1) {
                    originLan = bean.getData().getFromLang();
                    // This is an exact string match. Any other reported name, even another form of
                    // Chinese, takes the direct-to-Chinese path.
                    if (bean.getData().getFromLang().equals("中文")){
                        getData();
                    }else {
                        ToastUtils.show(activity,"该语言仅支持翻译成中文");
                        // Non-Chinese text skips the picker. The toast explains that such text can
                        // only be translated into Chinese.
                        getTextTrans("zh-CHS","中文");

                    }
                }
            }

            @Override
            public void onAfterFailure() {
                ToastUtils.showShort(activity, "翻译失败，请重试！");
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }



}
