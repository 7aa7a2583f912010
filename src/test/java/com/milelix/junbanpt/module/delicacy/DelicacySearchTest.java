/*
 * Robolectric test of the food search. A term typed and submitted with the keyboard's search
 * action must start the results activity with the term in the "search" extra. It must also be
 * written to the "SearchDelicacyHistory" preference and shown as one history row. The results
 * activity is then built from that same intent, and it shows the term both in its box and in its
 * search label.
 */
package com.milelix.junbanpt.module.delicacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The food prototypes: the delicacy search remembers a term and opens its results page.
 */
@RunWith(RobolectricTestRunner.class)
public class DelicacySearchTest {

    @Test
    public void aSearchedTermIsRememberedAndOpensItsResults() throws InterruptedException {
        SearchDelicacyActivity search = Robolectric.buildActivity(SearchDelicacyActivity.class).setup().get();
        EditText box = search.findViewById(R.id.et);
        box.setText("牛肉面");
        // the search key ignores a press within 500 ms of the app's last tap (any screen's)
        Thread.sleep(600);
        // onEditorAction with IME_ACTION_SEARCH acts like pressing the keyboard's search key on
        // the box.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchDelicacyDetailActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("牛肉面", results.getStringExtra("search"));
        // The check only needs the term somewhere in the stored history string; the string's
        // format is left open.
        assertTrue(SpUtils.getString(RuntimeEnvironment.getApplication(), "SearchDelicacyHistory", "").contains("牛肉面"));
        // A fresh search screen with one submitted term has exactly one history row.
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.rv_history)).getAdapter().getItemCount());

        // Passing the captured intent hands the results activity the same "search" extra the
        // search screen set.
        SearchDelicacyDetailActivity found = Robolectric.buildActivity(SearchDelicacyDetailActivity.class, results).setup().get();
        assertEquals("牛肉面", ((EditText) found.findViewById(R.id.et)).getText().toString());
        assertEquals("牛肉面", ((TextView) found.findViewById(R.id.tvSearch)).getText().toString());
    }
}
