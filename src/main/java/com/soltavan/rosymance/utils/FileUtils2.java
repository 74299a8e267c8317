/*
 * File-system helpers: recursive delete and size, file and directory creation, picking a cache
 * directory (external when mounted, internal otherwise) and turning byte counts into text.
 */
package com.soltavan.rosymance.utils;

import android.os.Environment;

import com.soltavan.rosymance.App;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileUtils2 {

    /** 递归删除文件的具体实现 **/
    public static synchronized void deleteFile(String pathName) {
        File file = new File(pathName);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // Children are deleted before their directory, since File.delete fails on a non-empty
            // directory; delete results are ignored, so failures pass silently.
            for (File f : files) {
                deleteFile(f.getPath());
            }
        }
        file.delete();
    }

    /** 获取缓存文件路径 **/
    public static String getCacheDirPath() {
        // 优先存入到sdcard
        if (isExternalStorageMounted()) {
            File file = App.Companion.getApplication().getExternalCacheDir();
            // getExternalCacheDir can return null even when storage is mounted, so the internal
            // cache is the fallback.
            if(file != null) {
                return file.getAbsolutePath();
            }
        }
        //默认存储路径
        return App.Companion.getApplication().getCacheDir().getAbsolutePath();
    }

    /** 获取文件尺寸 **/
    public static long getFileSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        // A missing path counts as 0; directories are summed recursively over their entries.
        if (file.isDirectory()) {
            long length = 0;
            File[] files = file.listFiles();
            for (File f : files) {
                length += getFileSize(f);
            }
            return length;
        } else {
            return file.length();
        }
    }

    /** 创建文件 **/
    public static synchronized File createFile(String fileName){
        File file = new File(fileName);
        try{
            if (!file.exists()){
                //确保文件夹存在
                createDir(file.getParent());
                // IOException is swallowed, so the returned File may not exist.
                file.createNewFile();
            }
        }
        catch (IOException e){

        }
        return file;
    }

    /** 获取格式化ByteSize **/
    public static String formatFileSize(long size) {
        if (size <= 0)  return "0 KB";
        final String[] units = new String[]{"B", "KB", "M", "G", "T"};
        // digitGroups picks the unit: 1536 gives a log ratio of about 1.06, so 1 and "1.5 KB"; 500
        // gives 0 and "500 B". Zero or negative sizes give "0 KB".
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.##").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /** 创建文件目录 **/
    public static File createDir(String filePath) {
        // 创建目录
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }


    /** 检查是否安装外存卡 **/
    public static boolean isExternalStorageMounted() {
        // A read-only mount does not count as mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }
}
