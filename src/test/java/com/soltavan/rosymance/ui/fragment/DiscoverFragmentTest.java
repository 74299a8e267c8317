package com.soltavan.rosymance.ui.fragment;

import static org.junit.Assert.assertTrue;

import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.ui.activity.BookNewDetailActivity;
import com.soltavan.rosymance.ui.activity.ReadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import launcher.Phone;

/** The Discover tab: the server's columns and their books (J6). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    /** J6: the columns with their books; a plain book opens in the reader. */
    @Test
    public void showsColumnsAndOpensBook() {
        Phone phone = Reading.startApp().tab(1).pass(1000);

        List<String> texts = phone.texts();
        assertTrue(texts.containsAll(List.of("Editor's Picks", "Hot This Week", "Moonlit Contract", "Winter Orchard")));
        phone.tapText("Moonlit Contract").pass(500);
        assertTrue(phone.top() instanceof ReadActivity);
    }

    /** J6 rule: a book with a detail page (type 3, detail status 1) opens that page instead. */
    @Test
    public void bookWithDetailPageOpensIt() {
        Phone phone = Reading.startApp().tab(1).pass(1000);

        phone.tapText("Winter Orchard").pass(500);
        assertTrue(phone.top() instanceof BookNewDetailActivity);
    }
}
