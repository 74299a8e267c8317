package com.soltavan.rosymance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.soltavan.rosymance.Reading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import launcher.Phone;
import repository.BookRepository;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w390dp-h844dp-xxhdpi")
public class ProfileActivityTest {

    /** J34: the nickname typed in the profile is saved on the server and shown on the Me tab; the id copies. */
    @Test
    public void newNicknameIsSavedAndShownOnMeTab() {
        Phone phone = Reading.startApp().tab(3).pass(1500);
        phone.tap("book_personal_head");
        assertTrue(phone.top() instanceof ProfileActivity);
        phone.tap("book_personal_id_copy");
        ClipboardManager clipboard = (ClipboardManager) phone.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(BookRepository.getInstance().getUserInfo().getUserNo(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        phone.type("book_personal_nickname_edit", "Rosa").tap("right_text").pass(1000);
        assertEquals("Rosa", BookRepository.getInstance().getUserInfo().getNickName());

        phone.back().pass(1500); // the Me tab refreshes the user from the server on resume
        assertEquals("Rosa", phone.text("book_personal_head_name"));
    }

    /** A recreated profile (a turn of the phone) still shows the user's id. */
    @Test
    public void recreatedProfileKeepsTheId() {
        Phone phone = Reading.startApp().tab(3).pass(1500).tap("book_personal_head");
        phone.stack.peek().recreate();
        phone.pass(500);

        assertEquals(BookRepository.getInstance().getUserInfo().getUserNo(), phone.text("book_personal_id_text"));
    }

    /** An empty nickname is refused before anything is sent. */
    @Test
    public void emptyNicknameIsRefused() {
        Phone phone = Reading.startApp().tab(3).pass(1500);
        String name = phone.text("book_personal_head_name");
        phone.tap("book_personal_head").type("book_personal_nickname_edit", "").tap("right_text");

        assertEquals("Please enter a nickname", phone.toast());
        phone.back().pass(1500);
        assertEquals(name, phone.text("book_personal_head_name"));
    }
}
