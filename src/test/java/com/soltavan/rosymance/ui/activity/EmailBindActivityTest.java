package com.soltavan.rosymance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.soltavan.rosymance.Reading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import launcher.Phone;
import repository.BookRepository;
import stubserver.BookServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w390dp-h844dp-xxhdpi")
public class EmailBindActivityTest {

    private Phone emailScreen() {
        Phone phone = Reading.startApp().tab(3).pass(1500);
        phone.tap("re_email");
        assertTrue(phone.top() instanceof EmailBindActivity);
        return phone;
    }

    /** J35: the code is sent, a wrong code is refused, the right one binds and the Me tab shows the email. */
    @Test
    public void rightCodeBindsEmailAndMeTabShowsIt() {
        Phone phone = emailScreen();
        phone.type("email_address", "rosa@mail.test").tap("btn_submit").pass(1000);
        String code = BookServer.lastEmailCode("rosa@mail.test");

        phone.type("email_bind_code_input", code.equals("000000") ? "111111" : "000000").tap("confirm_action").pass(1000);
        assertEquals("The verification code is not correct", phone.toast());
        assertTrue(phone.findOrNull("email_bind_code_input") != null);
        assertEquals(code, BookServer.lastEmailCode("rosa@mail.test")); // still unbound

        phone.type("email_bind_code_input", code).tap("confirm_action").pass(1500);
        assertEquals("Email bound successfully", phone.toast());
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals("rosa@mail.test", phone.text("tv_email"));
        assertEquals("rosa@mail.test", BookRepository.getInstance().getUserInfo().getEmail());
    }

    /** An invalid address is refused on the field before anything is sent. */
    @Test
    public void invalidAddressIsRefusedBeforeSending() {
        Phone phone = emailScreen();
        phone.type("email_address", "rosa@").tap("btn_submit").pass(500);

        assertEquals("Please enter a valid email address", ((EditText) phone.find("email_address")).getError().toString());
        assertNull(BookServer.lastEmailCode("rosa@"));
        assertTrue(phone.findOrNull("email_bind_code_input") == null);
    }

    /** The code dialog, recreated with the screen (a rotation), still binds the address it was opened for. */
    @Test
    public void recreatedCodeDialogBindsTheSameAddress() {
        Phone phone = emailScreen();
        phone.type("email_address", "nell@mail.test").tap("btn_submit");
        phone.passUntil(() -> phone.findOrNull("email_bind_code_input") != null, 3000);
        phone.stack.peek().recreate();
        phone.passUntil(() -> phone.findOrNull("email_bind_code_input") != null, 3000);

        phone.type("email_bind_code_input", BookServer.lastEmailCode("nell@mail.test")).tap("confirm_action").pass(1500);
        assertEquals("Email bound successfully", phone.toast());
        assertEquals("nell@mail.test", BookRepository.getInstance().getUserInfo().getEmail());
    }
}
