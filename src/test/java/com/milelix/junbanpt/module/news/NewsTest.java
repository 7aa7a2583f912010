/*
 * Drives the news screens against BackendServer. It covers NewsMainActivity's category pager and
 * an article in NewsActivity. It covers NewsSearchActivity with its hot list and saved history,
 * results in NewsSearchDetailsActivity, and playback of the audio attached to an article's
 * paragraphs. setUp stores a hot-news article plus two articles in categories named after the
 * running test method, so each test finds its own rows even though the backend keeps earlier
 * tests' data. The news helper posts articles through RetrofitManager and views reads one back for
 * its view count. visibleList and shown find the list of the pager page whose fragment is
 * user-visible and has a view.
 */
package com.milelix.junbanpt.module.news;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.news.activity.NewsActivity;
import com.milelix.junbanpt.module.news.activity.NewsMainActivity;
import com.milelix.junbanpt.module.news.activity.NewsSearchActivity;
import com.milelix.junbanpt.module.news.activity.NewsSearchDetailsActivity;
import com.milelix.junbanpt.module.news.fragment.NewsFragment;
import com.milelix.junbanpt.module.news.fragment.NewsSearchDetailsFragment;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.backend.BackendServer;

/**
 * News: read by category, read an article, search with history and hot
 * searches. The news centre's articles are server content: the test stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Provides the running method's name, used to make category names and audio addresses distinct
     * per test.
     */
    @Rule
    public TestName test = new TestName();
    /** This test's own category of sports news (the stand-in keeps what other tests stored). */
    private String sports;
    /**
     * Id of the sports article; the category, article and search tests open it.
     */
    private String match;
    /**
     * Id of an article in a second per-test category; the search test gives it a view and expects
     * it at the top of the hot list.
     */
    private String other;

    @Before
    public void setUp() throws InterruptedException {
        // The backend must be up before setUp stores the articles.
        BackendServer.start();
        // the classification the pages open on ("redian", the hot news) comes first
        news("redian", "热点", "今日热点");
        // The category name is a fixed prefix plus the method name, and its type code is "code-"
        // plus that name, so two test methods never share a category.
        sports = "球赛-" + test.getMethodName();
        match = news("code-" + sports, sports, "社区篮球决赛今晚开打");
        other = news("code-" + test.getMethodName(), "数码-" + test.getMethodName(), "新款折叠屏手机发布");
    }

    @Test
    public void aCategoryListsItsNewsAndOpensOne() throws InterruptedException {
        NewsMainActivity home = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        // -1 means no tab matched; the assertion below needs an index above 0, since the hot-news
        // category is first.
        int ball = -1;
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // contentEquals compares the page title as a CharSequence; if titles repeat, the last
            // matching index is kept.
            if (sports.contentEquals(pager.getAdapter().getPageTitle(i))) ball = i;
        }
        assertTrue("a tab for the category", ball > 0);
        pager.setCurrentItem(ball);
        // Setting the page does not make its fragment visible at once; visibleList idles the
        // looper in small steps until it is.
        RecyclerView list = visibleList(home.getSupportFragmentManager(), NewsFragment.class);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A measure and layout pass by hand gives the RecyclerView children; without it,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("社区篮球决赛今晚开打", ((TextView) row.findViewById(R.id.tvTitle1)).getText().toString());
        AppRun.tap(row);
        // Tapping the row is expected to start NewsActivity with the article id in the "id" extra.
        Intent read = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(match, read.getStringExtra("id"));
        // the view was counted
        waitFor(() -> views(match) == 1);
    }

    @Test
    public void anArticleShowsItsTextAndByline() throws InterruptedException {
        NewsActivity article = Robolectric.buildActivity(NewsActivity.class, new Intent().putExtra("id", match)).setup().get();
        TextView title = article.findViewById(R.id.tvTitle);
        waitFor(() -> "社区篮球决赛今晚开打".contentEquals(title.getText()));
        assertEquals("社区报", ((TextView) article.findViewById(R.id.tvLaiyuan)).getText().toString());
        RecyclerView paragraphs = article.findViewById(R.id.rv);
        // Two rows, one for each paragraph the news helper stores.
        assertEquals(2, paragraphs.getAdapter().getItemCount());
    }

    @Test
    public void aSearchFindsTheNewsAndIsRemembered() throws InterruptedException {
        // Records a view on the other article before the search screen loads its hot list.
        call(h -> RetrofitManager.sendPostRequestJson(Constant.ADDVIEWSANDHISTORY, map("newsId", other), ExampleResult.class, h));
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        RecyclerView hot = search.findViewById(R.id.rv_recomend);
        // The hot list fills after setup, so it is polled until it has any rows.
        waitFor(() -> hot.getAdapter().getItemCount() > 0);
        // the most viewed news heads the hot searches
        hot.measure(0, 0);
        hot.layout(0, 0, 720, 1280);
        AppRun.tap(hot.findViewHolderForAdapterPosition(0).itemView);
        // A tapped hot row opens the article with its id.
        assertEquals(other, shadowOf(search).getNextStartedActivity().getStringExtra("id"));

        EditText box = search.findViewById(R.id.et);
        box.setText("篮球");
        // the search key ignores a press within 500 ms of the app's last tap (any screen's)
        Thread.sleep(600);
        // Sending IME_ACTION_SEARCH to the box acts like the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(NewsSearchDetailsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("篮球", results.getStringExtra("search"));
        // The query is kept in shared preferences under the key "NewsSearchActivity", which holds
        // the search history.
        assertTrue(SpUtils.getString(RuntimeEnvironment.getApplication(), "NewsSearchActivity", "").contains("篮球"));

        // The results screen is built from the intent the search started, so it gets the "search"
        // extra.
        NewsSearchDetailsActivity found = Robolectric.buildActivity(NewsSearchDetailsActivity.class, results).setup().get();
        ViewPager pager = found.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        TabLayout tabs = found.findViewById(R.id.tablayout);
        // The sports tab is chosen through the TabLayout, and the pager follows it.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (sports.contentEquals(pager.getAdapter().getPageTitle(i))) tabs.getTabAt(i).select();
        }
        RecyclerView list = visibleList(found.getSupportFragmentManager(), NewsSearchDetailsFragment.class);
        // Exactly one hit is expected, since this test's sports category has a single article
        // containing the keyword.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void anEnglishReadingTheServiceRefusesEndsItsWait() throws InterruptedException {
        NewsActivity article = Robolectric.buildActivity(NewsActivity.class, new Intent().putExtra("id", match)).setup().get();
        TextView title = article.findViewById(R.id.tvTitle);
        waitFor(() -> "社区篮球决赛今晚开打".contentEquals(title.getText()));
        AppRun.tap(article.findViewById(R.id.tvRightNameImg));
        AppRun.tap(article.findViewById(R.id.llEnglish));
        // isShow() reports the wait shown once the English option is chosen; the poll below checks
        // that it ends.
        assertTrue(article.isShow());
        // the stand-in has no translation engine and refuses English: the wait ends with its message
        waitFor(() -> !article.isShow());
        assertEquals("暂无翻译服务，无法翻译", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchKeepsAnAmpersandInItsKeyword() throws InterruptedException {
        // Only one of these titles contains the full keyword, so a count of exactly 1 shows the
        // ampersand reached the search intact.
        news("code-" + sports, sports, "R&B之夜");
        news("code-" + sports, sports, "Rock之夜");
        NewsSearchActivity search = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et);
        box.setText("R&B");
        // The same pause as in the other search test, so the search key press is not ignored.
        Thread.sleep(600);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        NewsSearchDetailsActivity found = Robolectric.buildActivity(NewsSearchDetailsActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        ViewPager pager = found.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        TabLayout tabs = found.findViewById(R.id.tablayout);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (sports.contentEquals(pager.getAdapter().getPageTitle(i))) tabs.getTabAt(i).select();
        }
        RecyclerView list = visibleList(found.getSupportFragmentManager(), NewsSearchDetailsFragment.class);
        // Waits for the result list to load, then requires exactly the one matching article.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void playingAgainAfterAPauseInTheSecondClipPlaysTheListFromItsFirstClip() throws InterruptedException {
        // Per-test audio addresses keep this test's ShadowMediaPlayer registrations apart from
        // other tests'.
        String first = "https://audio.example/" + test.getMethodName() + "-1.mp3";
        String second = "https://audio.example/" + test.getMethodName() + "-2.mp3";
        // MediaInfo(1000, 0) makes the first clip 1000 ms long with no preparation delay, so the
        // 2-second idle runs past its end; the second clip lasts 60000 ms and is still playing
        // when paused.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created, so the newest one can be checked after replay.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The two audio addresses go to the article's two paragraphs, one each.
        String read = news("code-" + sports, sports, "两段播报", first, second);
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class, new Intent().putExtra("id", read)).setup();
        TextView title = controller.get().findViewById(R.id.tvTitle);
        waitFor(() -> "两段播报".contentEquals(title.getText()));
        AppRun.tap(controller.get().findViewById(R.id.tvRightNameImg));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the first clip ends, the second plays
        AppRun.tap(controller.get().findViewById(R.id.llPlay));   // pause
        AppRun.tap(controller.get().findViewById(R.id.llPlay));   // play again, from the first clip
        // Replay is expected to set up a player again; the newest player is checked for the first
        // clip's source.
        MediaPlayer playing = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(first), shadowOf(playing).getDataSource());
        assertTrue(playing.isPlaying());
        controller.destroy();
    }

    /** Stores an article of the category, its two paragraphs read from the audio given; returns its id. */
    private static String news(String type, String typeName, String title, String... audio) throws InterruptedException {
        // Builds the article body; the first paragraph repeats the title and the second is fixed
        // text.
        Map<String, Object> n = new HashMap<>();
        n.put("type", type);
        n.put("typeName", typeName);
        n.put("title", title);
        n.put("author", "小君");
        n.put("source", "社区报");
        n.put("pubtime", "2024-05-01 08:00:00");
        n.put("videoNewsFlag", 1);
        n.put("imgUrl", new ArrayList<>());
        n.put("videoInfos", new ArrayList<>());
        // Arrays.asList gives a fixed-size list of two mutable maps, so audio can be added to
        // each; a third audio argument would throw an index exception.
        List<Map<String, Object>> paragraphs = Arrays.asList(map("type", "1", "content", title), map("type", "1", "content", "欢迎到场观看。"));
        // Audio i goes to paragraph i; paragraphs without a matching audio argument get no
        // audioUrl.
        for (int i = 0; i < audio.length; i++) paragraphs.get(i).put("audioUrl", audio[i]);
        n.put("contentInfoList", paragraphs);
        // The save endpoint is the query endpoint's URL with "queryNewsInfo" replaced by "save".
        ExampleResult saved = call(h -> RetrofitManager.sendPostRequestJson(
                Constant.QUERYNEWSINFO.replace("queryNewsInfo", "save"), n, ExampleResult.class, h));
        return String.valueOf(((Map<?, ?>) saved.getData()).get("id"));
    }

    /**
     * Fetches the article and reads its views field; the InterruptedException is rethrown
     * unchecked so views can be called from a waitFor lambda.
     */
    private static int views(String id) {
        ExampleResult one;
        try {
            one = call(h -> RetrofitManager.sendGetRequest(Constant.QUERYNEWSINFO + "?id=" + id, ExampleResult.class, h));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Object views = ((Map<?, ?>) one.getData()).get("views");
        // A missing views field counts as 0; casting to Number takes both integer and decimal JSON
        // numbers.
        return views == null ? 0 : ((Number) views).intValue();
    }

    private static Map<String, Object> map(String... keysAndValues) {
        Map<String, Object> m = new HashMap<>();
        // Pairs each argument with the next one as key and value; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) m.put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** The list of the page the user sees, once the pager has made it. */
    private static RecyclerView visibleList(FragmentManager manager, Class<?> type) throws InterruptedException {
        // Polls until a matching fragment is shown, then looks it up again to get its list.
        waitFor(() -> shown(manager, type) != null);
        return shown(manager, type).getView().findViewById(R.id.rv);
    }

    private static Fragment shown(FragmentManager manager, Class<?> type) {
        // let the pager lay out the pages it was given (layout passes run on the next frame)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        List<Fragment> fragments = manager.getFragments();
        for (Fragment f : fragments) {
            // The first fragment of the given type that is user-visible and already has a view is
            // returned; null if none qualifies yet.
            if (type.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) return f;
        }
        return null;
    }
}
