package com.soltavan.rosymance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import launcher.Phone;

/** The recommended books, from a book's details (J12). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w390dp-h844dp")
public class RecommendBooksActivityTest {

    private static Phone recommended() {
        Phone phone = Reading.startApp().tab(1).pass(1000);
        phone.tap("book_discover_item_cover").pass(1000).tap("re_more_recommend").pass(1000);
        assertTrue(phone.top() instanceof RecommendBooksActivity);
        return phone;
    }

    /** J12: the recommended books ranked by readers, ten a page, the next when drawn up past the end; a book without a detail page opens in the reader. */
    @Test
    public void listsRecommendedBooksPageByPageAndOpensOneInReader() {
        Phone phone = recommended();
        assertEquals("You may also like", phone.text("toolbar_title"));
        RecyclerView rows = (RecyclerView) phone.find("rv");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.item_book_group_book_name)).getText().toString());
        }
        assertEquals(List.of("The Lighthouse Keeper's Daughter", "Moonlit Contract", "Winter Orchard"), titles);
        assertEquals(10, rows.getAdapter().getItemCount());
        SmartRefreshLayout refresh = (SmartRefreshLayout) phone.find("refreshLayout");
        rows.scrollToPosition(9);
        phone.pass(300).swipe("rv", 0.5f, 0.8f, 0.3f).pass(1500);
        assertEquals(16, rows.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore()); // a short page is the last one
        assertEquals(RefreshState.None, refresh.getState()); // the load has ended and its books show
        assertTrue(rows.findViewHolderForAdapterPosition(10).itemView.getGlobalVisibleRect(new Rect()));

        rows.scrollToPosition(0);
        phone.pass(300).tapText("Moonlit Contract").pass(1000);
        assertTrue(phone.top() instanceof ReadActivity);
        for (ActivityController<?> screen : phone.stack) {
            if (screen.get() instanceof RecommendBooksActivity) assertTrue(screen.get().isFinishing()); // the list closes itself
        }
    }

    /** J12 rule: a book with a detail page opens its details instead. */
    @Test
    public void bookWithDetailPageOpensDetails() {
        Phone phone = recommended();
        phone.tapText("Winter Orchard").pass(1000);

        assertTrue(phone.top() instanceof BookNewDetailActivity);
        assertEquals("Winter Orchard", phone.text("book_new_detail_tv_title"));
    }
}
