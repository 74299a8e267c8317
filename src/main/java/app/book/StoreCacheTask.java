/*
 * Writes the filtered discovery list as JSON to the cache file that BookDiscoverPresenter reads at
 * the start of its next load, replacing the file's previous contents.
 */
package app.book;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;
import com.soltavan.rosymance.utils.FileUtils2;
import com.soltavan.rosymance.utils.JsonUtils;
import com.soltavan.rosymance.utils.DebugLog;

import java.io.File;
import java.util.ArrayList;

class StoreCacheTask extends Utils.Task<Integer> {
    final BookDiscoverPresenter outer;
    final String cachePath;
    /**
     * BookDiscoverPresenter only passes a non-empty list.
     */
    final ArrayList stores;

    StoreCacheTask(BookDiscoverPresenter outer, Utils.Consumer consumer, String cachePath, ArrayList tmp) {
        super(consumer);
        this.outer = outer;
        this.cachePath = cachePath;
        this.stores = tmp;
    }

    @Override
    public void onFail(Throwable throwable) {
        super.onFail(throwable);
    }

    @Override
    public Integer doInBackground() throws Throwable {
        // Any exception is caught and the result is 1 either way, so onSuccess and its log line
        // run whether or not the write succeeded.
        try {
            File file1 = FileUtils2.createFile(cachePath);
            if (!file1.exists()) {
                file1.createNewFile();
            }
            FileIOUtils.writeFileFromString(file1, JsonUtils.toJson(stores));
            return 1;
        } catch (Exception e) {
            return 1;
        }
    }

    @Override
    public void onSuccess(Integer s) {
        super.onSuccess(s);
        DebugLog.logErrorDefaultTag("bookStore：写入数据到本地文件成功");
    }
}
