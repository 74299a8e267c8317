/*
 * Builds a key from the app name shifted by itself plus a fixed suffix, then passes the reversed
 * channel string and that key to CipherUtils.decrypt.
 */
package com.soltavan.rosymance.utils;

import com.soltavan.rosymance.App;

 class SecretEncoder {
     public static String encode(String channel) {
         String appName = AppUtils.getAppName(App.instance);
         String secret = shiftChars(appName, appName) + "SECRET_SUFFIX_PLACEHOLDER";
        return CipherUtils.decrypt(reverse2(channel), secret);
    }

    private static  String reverse2(String oldStr) {
        return new StringBuffer(oldStr).reverse().toString();
    }

    private static String shiftChars(String s, String key) {
        StringBuilder plainBuffer = new StringBuilder(20);
        int keyPtr = 0;
        int[] shift = new int[10];
        int klen = key.length();
        int clen;
        int ch;
        // Each key character becomes its offset from 'a'; the shift array has room for ten key
        // characters.
        for(int i = 0; i < klen; ++i) {
            ch = 97;
            shift[i] = key.charAt(i) - ch;
        }

        clen = s.length();
        ch = 122;

        // Non-space characters are advanced by the key offsets in turn, wrapping past 'z' by 26;
        // spaces are copied and do not advance the key. Example: "ab" shifted by itself gives
        // 'a'+0 and 'b'+1, so "ac".
        for(int index = 0; index < clen; ++index) {
            char shiftKey = s.charAt(index);
            int cIndex;
            if (shiftKey == ' ') {
                plainBuffer.append(' ');
            } else {
                cIndex = s.charAt(index) + shift[keyPtr % klen];
                if (cIndex > ch) {
                    cIndex = cIndex - 26;
                }

                plainBuffer.append((char) cIndex);
                ++keyPtr;
            }
        }

        return new String(plainBuffer);
    }
}
