package com.soltavan.rosymance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import launcher.Phone;

/** A whole Discover column, opened by its "More" (J7). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w390dp-h844dp")
public class BookGroupActivityTest {

    /** J7: the column's books in the server's order, on one page; a book without a detail page opens in the reader. */
    @Test
    public void columnListsItsBooksAndOpensOne() {
        Phone phone = Reading.startApp().tab(1).pass(1000);
        phone.tap("book_discover_group_top").pass(1000);

        assertTrue(phone.top() instanceof BookGroupActivity);
        assertEquals("Editor's Picks", phone.text("toolbar_title"));
        ViewGroup rows = (ViewGroup) phone.find("recycler_view");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.item_book_group_book_name)).getText().toString());
        }
        assertEquals(List.of("The Lighthouse Keeper's Daughter", "Moonlit Contract", "Winter Orchard"), titles);
        assertFalse(((SmartRefreshLayout) phone.find("refreshLayout")).autoLoadMore()); // a short page is the last one

        phone.tapText("Moonlit Contract").pass(1000);
        assertTrue(phone.top() instanceof ReadActivity);
    }

    /** J7: a column longer than a page (15) gets its next page when drawn up past its end; the short last page ends it, shows and scrolls. */
    @Test
    public void longColumnPagesThroughItsBooks() {
        Phone phone = Reading.startApp().tab(1).pass(1000);
        ((RecyclerView) phone.find("discover_out_rv")).scrollToPosition(2);
        phone.pass(500).tapText("More to Discover").pass(1000);

        assertEquals("More to Discover", phone.text("toolbar_title"));
        RecyclerView rows = (RecyclerView) phone.find("recycler_view");
        assertEquals(15, rows.getAdapter().getItemCount());
        SmartRefreshLayout refresh = (SmartRefreshLayout) phone.find("refreshLayout");
        rows.scrollToPosition(14);
        phone.pass(300).swipe("recycler_view", 0.5f, 0.8f, 0.3f).pass(1500);
        assertEquals(16, rows.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());
        assertEquals(RefreshState.None, refresh.getState()); // the load has ended
        assertTrue(phone.texts().contains("Wildflower Season"));

        int last = ((LinearLayoutManager) rows.getLayoutManager()).findLastVisibleItemPosition();
        phone.swipe("recycler_view", 0.5f, 0.3f, 0.8f).pass(500);
        assertTrue(((LinearLayoutManager) rows.getLayoutManager()).findLastVisibleItemPosition() < last); // it scrolls again
    }

    /** J7 rule: a column with no books shows the empty view, whose button asks again. */
    @Test
    public void emptyColumnShowsEmptyView() {
        Phone.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookGroupActivity.class)
                .putExtra("group_id", "NO_SUCH_COLUMN").putExtra("group_name", "Gone");
        Phone phone = new Phone().start(intent).pass(1000);

        phone.tap("btn").pass(1000);
        assertTrue(phone.find("btn").isShown());
    }
}
