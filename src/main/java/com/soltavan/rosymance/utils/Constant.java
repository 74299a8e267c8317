/*
 * Shared app-wide values: the API base URL, the cache root directory and integer codes for where a
 * book came from and its publication status.
 */
package com.soltavan.rosymance.utils;

public class Constant {

    public static String baseUrl = "https://api.reader.example/";

    /**
     * It has no initializer, so it is null until some code assigns it; CacheFileUtils builds
     * chapter paths by appending straight to it.
     */
    public static String rootDir;

    public interface BookSource {
        // 用户添加的
        int USER_ADDED = 1;
        // 推荐的
        int RECOMMEND = 2;

        int PUT_BOOK = 3;
    }

    public interface BookPublishStatus {
        //连载中
        int publishOngoing = 0;
        int publishComDoing = 10;
        // 已完结
        int publishCompleted = 20;
    }

}
