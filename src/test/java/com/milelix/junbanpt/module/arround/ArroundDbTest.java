/*
 * Checks the ordering and de-duplication rules of the nearby search, navigation and language
 * histories. Each test writes through a new DbController built on the Robolectric application.
 * Searches are read back newest first and are deleted by name or all at once. A destination
 * inserted again keeps a single entry, at the top. Re-choosing a language lets it outlast one
 * picked in between.
 */
package com.milelix.junbanpt.module.arround;

import static org.junit.Assert.assertEquals;

import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.LanNormalBean;
import com.milelix.junbanpt.module.arround.dao.NaviHistrotyBean;
import com.milelix.junbanpt.module.arround.dao.SearchRound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The nearby search and navigation histories kept on the device through the greenDAO tables of
 * searcharround.db.
 */
@RunWith(RobolectricTestRunner.class)
public class ArroundDbTest {

    @Test
    public void searchesAreListedNewestFirstAndDeletedByName() {
        DbController db = new DbController(RuntimeEnvironment.getApplication());
        // A null id leaves the key for greenDAO to assign on insert.
        db.insert(new SearchRound(null, "火锅"));
        db.insert(new SearchRound(null, "咖啡"));
        db.insert(new SearchRound(null, "加油站"));

        // Reverse order of insertion: 加油站, inserted last, comes first.
        assertEquals(List.of("加油站", "咖啡", "火锅"), names(db.searchAll()));

        db.delete("咖啡");
        assertEquals(List.of("加油站", "火锅"), names(db.searchAll()));

        db.deleteAll();
        assertEquals(0, db.searchAll().size());
    }

    @Test
    public void aDestinationNavigatedToAgainMovesToTheTop() {
        DbController db = new DbController(RuntimeEnvironment.getApplication());
        db.insertNaviHistory(new NaviHistrotyBean(null, "人民广场", "南关区", 43.88, 125.32));
        db.insertNaviHistory(new NaviHistrotyBean(null, "火车站", "宽城区", 43.90, 125.31));
        // This repeats the first destination's name, district and point. The list then holds two
        // entries, not three, with 人民广场 on top and its longitude kept.
        db.insertNaviHistory(new NaviHistrotyBean(null, "人民广场", "南关区", 43.88, 125.32));

        List<NaviHistrotyBean> history = db.searchNaviHistroty();
        assertEquals(2, history.size());
        assertEquals("人民广场", history.get(0).getName());
        assertEquals(125.32, history.get(0).getLontLng(), 1e-9);
        assertEquals("火车站", history.get(1).getName());
    }

    @Test
    public void aLanguageChosenAgainOutlastsAnOlderOne() {
        DbController db = new DbController(RuntimeEnvironment.getApplication());
        db.insertLanNormalBan(new LanNormalBean(null, "英语", "en", false));
        db.insertLanNormalBan(new LanNormalBean(null, "日语", "jp", false));
        db.insertLanNormalBan(new LanNormalBean(null, "英语", "en", false));
        db.insertLanNormalBan(new LanNormalBean(null, "韩语", "kor", false));

        List<String> languages = new ArrayList<>();
        for (LanNormalBean language : db.searchLanNormal()) {
            languages.add(language.getName());
        }
        // Trace: 英语, 日语, 英语 again, then 韩语. The list reads 韩语 then 英语, and 日语 is gone. So the
        // repeat made 英语 newer than 日语, and only two languages remain.
        assertEquals(List.of("韩语", "英语"), languages);
    }

    private static List<String> names(List<SearchRound> rounds) {
        List<String> names = new ArrayList<>();
        for (SearchRound round : rounds) {
            names.add(round.getName());
        }
        return names;
    }
}
