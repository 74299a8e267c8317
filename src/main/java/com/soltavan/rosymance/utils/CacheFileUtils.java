/*
 * Maps a book number and a chapter number to a chapter cache file under Constant.rootDir, either
 * creating that file and its directories or only checking whether it exists.
 */
package com.soltavan.rosymance.utils;

import java.io.File;
import java.io.IOException;

public class CacheFileUtils {

    /**
     * 获取章节缓存文件
     *
     * @param bookNo    书籍ID
     * @param chapterNo 章节ID
     * @return 返回本地文件对象
     */
    public static File getCacheFile(String bookNo, String chapterNo) {
        // rootDir is joined directly to bookNo, so it must already end with a separator: rootDir
        // "/data/cache/", book "12" and chapter "7" give /data/cache/12/7.rm.
        File cacheFile=FileUtils2.createFile( Constant.rootDir + bookNo + File.separator + chapterNo + ".rm");
        try {
            if (!cacheFile.exists()) {
                // rootDir is created before the book directory so both levels exist before
                // createNewFile. An IOException is swallowed, and the File is returned whether or
                // not it now exists.
                FileUtils2.createDir(cacheFile.getParentFile().getParent());
                FileUtils2.createDir(cacheFile.getParent());
                cacheFile.createNewFile();
            }
        } catch (IOException e) {
        }
        return cacheFile;
    }

    public static boolean cacheFileExists(String bookNo, String chapterNo) {
        // Uses the same path rule as getCacheFile but creates nothing.
        File cacheFile = new File(Constant.rootDir + bookNo + File.separator + chapterNo + ".rm");
        return cacheFile.exists();
    }

}
