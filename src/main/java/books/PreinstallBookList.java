package books;

import com.soltavan.rosymance.utils.Constant;

import java.io.File;

/**
 * The books shipped with the app: those whose files the preinstall work has put under
 * Constant.rootDir as bookNo/bookNo.json.
 */
public class PreinstallBookList {
    private static final PreinstallBookList instance = new PreinstallBookList();

    public static PreinstallBookList getInstance() {
        return instance;
    }

    public boolean contains(String bookNo) {
        return bookNo != null && new File(Constant.rootDir + bookNo + File.separator + bookNo + ".json").exists();
    }
}
