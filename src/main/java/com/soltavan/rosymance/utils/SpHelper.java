/*
 * Process-wide singleton over one SharedPreferences file with a single Editor reused for every
 * write; each put commits synchronously, so it blocks the calling thread until the write finishes.
 */
package com.soltavan.rosymance.utils;

import android.content.SharedPreferences;

import com.soltavan.rosymance.App;

/**
 * Singleton design pattern SharedPreferences tool class
 * **/
public class SpHelper {

    private  SharedPreferences preferences;

    private static volatile SpHelper instance = null;

    private SharedPreferences.Editor editor;

    private SpHelper() {
        preferences = App.Companion.getContext().getSharedPreferences("RosyMance_pref", 4); // 4 = MODE_MULTI_PROCESS
        editor = preferences.edit();
    }

    public static SpHelper getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, the
        // inner one stops two threads from both constructing, and volatile makes the finished
        // instance visible to other threads.
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper();
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defVal) {
        return preferences.getBoolean(key, defVal);
    }

    public int getInt(String key, int defVal) {
        return preferences.getInt(key, defVal);
    }

    public String getStringOrEmpty(String key) {
        // A missing key yields an empty string.
        return preferences.getString(key, "");
    }

    public String getString(String key, String defValue) {
        if(preferences == null){
            preferences = App.Companion.getContext().getSharedPreferences("RosyMance_pref", 0x0000);
        }
        return preferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
       editor.putBoolean(key, value);
       // The boolean result of commit is ignored; because the editor is shared, a commit also
       // writes any change another caller has put but not yet committed.
       editor.commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}
