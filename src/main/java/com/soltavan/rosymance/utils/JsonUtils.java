/*
 * Wraps one shared Gson instance so that serialising and parsing do not throw: failures become "",
 * null or a list, and the exception message is logged through DebugLog when it is enabled.
 */
package com.soltavan.rosymance.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class JsonUtils {
    public static Gson gson = new Gson();

    public static String toJson(Object object) {
        String json = "";
        try {
            json = gson.toJson(object);
        } catch (Exception exception) {
            if (DebugLog.enabled) {
                DebugLog.logErrorDefaultTag("Exception：" + exception.getMessage());
            }
        }
        return json;
    }

    public static <T> T fromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        T t = null;
        try {
            // Gson also returns null for the JSON text null, so callers cannot tell that apart
            // from a parse failure.
            t = gson.fromJson(json, type);
        } catch (Exception exception) {
            if (DebugLog.enabled) {
                DebugLog.logErrorDefaultTag("Exception：" + exception.getMessage());
            }
        }
        return t;
    }

    public static <T> ArrayList<T> fromJsonToList(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        ArrayList mList = new ArrayList();
        try {
            // Each element is converted separately; when one fails, the elements parsed before it
            // are still returned, and input that is not an array gives an empty list.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement elem : array) {
                mList.add(gson.fromJson(elem, cls));
            }
            return mList;
        } catch (Exception e) {
            if (DebugLog.enabled) {
                DebugLog.logErrorDefaultTag(e.getMessage());
            }
            return mList;
        }
    }
}
