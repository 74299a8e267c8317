/*
 * Tests the settings screen reached from the Me tab. One test writes a known file under
 * Constant.rootDir, checks the size shown, then clears it. The other taps the toolbar title until
 * the device-id dialog appears and checks that Copy puts the id on the clipboard.
 */
package com.soltavan.rosymance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.soltavan.rosymance.Reading;
import com.soltavan.rosymance.utils.Constant;
import com.soltavan.rosymance.utils.DeviceIdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import launcher.Phone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w390dp-h844dp-xxhdpi")
public class PersonalSettingActivityTest {

    /**
     * Switches to tab 3 without waiting, so callers pass time themselves if they need it.
     */
    private static Phone meTab() {
        return Reading.startApp().tab(3);
    }

    /** J37: the size of the app's root folder is shown, and clearing empties it. */
    @Test
    public void cacheSizeIsShownAndCleared() throws IOException {
        Phone phone = meTab();
        // The root folder is wiped first so that the size shown comes only from the file written
        // below.
        deleteTree(new File(Constant.rootDir));
        File cached = new File(Constant.rootDir, "cache_store/store.rm");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 1536 bytes is 1.5 × 1024, which the screen shows as "1.5 KB".
            out.write(new byte[1536]);
        }
        // Settings is opened only after the file exists, so the size it shows includes that file.
        phone.tap("book_personal_settings");
        assertEquals("1.5 KB", phone.text("book_cache_value"));

        phone.tap("book_cache_clear_btn");
        assertEquals("0 KB", phone.text("book_cache_value"));
        assertFalse(cached.exists());
    }

    /** J37: the seventh tap on the title offers the device id, and Copy puts it on the clipboard. */
    @Test
    public void deviceIdIsCopiedAfterSevenTitleTaps() {
        Phone phone = meTab().tap("book_personal_settings");
        for (int i = 0; i < 6; i++) phone.find("toolbar_title").performClick();
        // After six taps, no AlertDialog has been shown yet.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The seventh tap opens the dialog, and pass(100) lets it show before its text is read.
        phone.find("toolbar_title").performClick();
        phone.pass(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(phone.texts().contains(DeviceIdUtils.getDeviceId()));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.pass(100);

        // Copy must have placed the device id as the first item of the primary clip.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(DeviceIdUtils.getDeviceId(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Deletes depth-first, children before their folder, because a folder that is not empty cannot
     * be deleted. listFiles returns null for a plain file or a missing path, which ends the
     * recursion, and deleteIfExists does nothing when the path is already gone.
     */
    private static void deleteTree(File f) throws IOException {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        Files.deleteIfExists(f.toPath());
    }
}
