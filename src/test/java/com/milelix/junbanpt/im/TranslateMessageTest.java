package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * Translate a chat message (ImTranslateUtils): a Chinese message's language is detected
 * (S.translationWord), the languages offered are listed (S.getTranLanList), and the one picked is what the
 * message is translated into; the translation shows under the message with "from >> to".
 */
@RunWith(RobolectricTestRunner.class)
public class TranslateMessageTest {

    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void aMessageIsTranslatedIntoThePickedLanguage() throws Exception {
        offer("zh-CHT", "繁体中文");
        ConversationActivity chat = ChatMessageTest.chatWith("13504155201", "13504155200", "明早七点物业停水");

        View row = translate(chat, "明早七点物业停水", "繁体中文");
        assertEquals("中文 >> 繁体中文", ((TextView) row.findViewById(R.id.tv_lange)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_translate)).getText().toString().startsWith("明早七点物业停水"));
    }

    @Test
    public void aTranslationWithAPercentSignIsShown() throws Exception {
        offer("zh-CHT", "繁体中文");
        ConversationActivity chat = ChatMessageTest.chatWith("13504155203", "13504155202", "物业费下调10%");

        View row = translate(chat, "物业费下调10%", "繁体中文");
        assertTrue(((TextView) row.findViewById(R.id.tv_translate)).getText().toString().startsWith("物业费下调10%"));
    }

    /**
     * Long-presses the message with the text, taps "翻译" in its menu and picks the language in the list that opens;
     * the message's row once the translation shows under it.
     */
    private static View translate(ConversationActivity chat, String text, String language) throws InterruptedException {
        ImSession.menu(chat, text, "翻译");
        FragmentManager shown = chat.getConversationFragment().getChildFragmentManager();
        ImSession.idleUntil(() -> shown.findFragmentByTag("TDialog") != null);
        View picker = ((DialogFragment) shown.findFragmentByTag("TDialog")).getDialog().getWindow().getDecorView();
        RecyclerView languages = picker.findViewById(R.id.rv);
        AppRun.waitFor(() -> AppRun.row(languages, language) != null);
        AppRun.tap(AppRun.row(languages, language));

        // the translation is shown 2 s after it arrives
        ImSession.idleUntil(() -> ImSession.row(chat, text).findViewById(R.id.translateLayout).getVisibility() == View.VISIBLE);
        return ImSession.row(chat, text);
    }

    /** A language the translation service offers, as its operators keep it. */
    private static void offer(String code, String name) throws InterruptedException {
        BackendServer.start();
        Map<String, Object> language = new HashMap<>();
        language.put("code", code);
        language.put("lan", name);
        BaseRequestResult<Object> saved = AppRun.call(h -> RetrofitManager.sendPostRequestJson(CommonService.TRANSLATE + "language/save",
                language, new TypeToken<BaseRequestResult<Object>>() { }.getType(), h));
        assertEquals(1, saved.code);
    }
}
