/*
 * Robolectric tests of utility rules. They cover per-book auto-unlock flags in UserPrefs, a
 * CipherUtils round trip from an encrypted file to a decrypted one in a temporary folder, and
 * JsonUtils on valid, malformed and empty input.
 */
package com.soltavan.rosymance.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soltavan.rosymance.model.bean.TagNewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so the cipher files
     * never outlive a test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void autoUnlockIsKeptPerBook() {
        // The flag is kept per book number: setting it for b1 leaves b2 at its default of false.
        assertFalse(UserPrefs.isBookAutoUnlocked("b1"));
        UserPrefs.setBookAutoUnlock("b1", true);
        assertTrue(UserPrefs.isBookAutoUnlocked("b1"));
        assertFalse(UserPrefs.isBookAutoUnlocked("b2"));
    }

    @Test
    public void decryptFileReadsWhatCreateCipherEncrypted() throws Exception {
        // The same key string is used both to encrypt and to decrypt.
        String key = "0123456789abcdef0123456789abcdef";
        File src = folder.newFile("c.rm");
        try (FileOutputStream out = new FileOutputStream(src)) {
            // The whole ciphertext from doFinal is written in one go, so the source file holds
            // nothing else.
            out.write(CipherUtils.createCipher(key, Cipher.ENCRYPT_MODE).doFinal("Once upon a time".getBytes(StandardCharsets.UTF_8)));
        }
        File dst = new File(folder.getRoot(), "c_de.rm");
        // decryptFile returns true on success and writes the plain text to the destination path.
        assertTrue(CipherUtils.decryptFile(src.getPath(), dst.getPath(), key));
        assertEquals("Once upon a time", new String(Files.readAllBytes(dst.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void jsonRoundTripAndBadInput() {
        TagNewModel tag = new TagNewModel("t1", "b1", 0, 1, 1, "Romance");
        String json = JsonUtils.toJson(tag);
        assertEquals("Romance", JsonUtils.fromJson(json, TagNewModel.class).getTagName());
        // Malformed JSON yields null, not an exception.
        assertNull(JsonUtils.fromJson("{broken", TagNewModel.class));
        List<TagNewModel> list = JsonUtils.fromJsonToList("[" + json + "," + json + "]", TagNewModel.class);
        assertEquals(2, list.size());
        // An empty string yields an empty list, not null.
        assertTrue(JsonUtils.fromJsonToList("", TagNewModel.class).isEmpty());
    }
}
