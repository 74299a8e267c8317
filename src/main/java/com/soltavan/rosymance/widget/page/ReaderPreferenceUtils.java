/*
 * Static helpers over SPUtils preferences for reader-side state. They cover a daily cap on the
 * read-back tip, the user's selected book number, a JSON-stored deep-link record and the
 * library-obtained flag. A file-name helper and an in-memory double-tap guard, held in
 * lastClickTime, complete the class.
 */
package com.soltavan.rosymance.widget.page;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.soltavan.rosymance.model.bean.AFDataBean;
import com.soltavan.rosymance.utils.CommonUtils;
import com.soltavan.rosymance.utils.JsonUtils;

import java.text.SimpleDateFormat;

public class ReaderPreferenceUtils {

    /**
     * Shared by all callers and guarded by the class lock in isRepeatedClick. Because it starts at
     * 0, the first check is not treated as repeated.
     */
    private static long lastClickTime = 0;

    /**
     * 是否显示跳回上一页的提示
     * @return 不用每次都显示，一天最多显示三次
     */
    public static boolean shouldShowReadBackTip(){
        // The day key uses the device's default time zone, so the daily count resets at local
        // midnight.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formatDate = simpleDateFormat.format(System.currentTimeMillis());
        String lastShowReadBackTipDate = SPUtils.getInstance().getString("LAST_SHOW_READ_BACK_TIP_DATE","");
        if (TextUtils.equals(formatDate, lastShowReadBackTipDate)){
            //同一天内的提示
            int nums = SPUtils.getInstance().getInt("SHOW_READ_BACK_TIP_NUM", 0);
            // The count keeps rising past 3 on every call that day. The first call of a day takes
            // the else branch and returns true, calls two and three return true, and the fourth
            // stores 4 and returns false.
            nums++;
            SPUtils.getInstance().put("SHOW_READ_BACK_TIP_NUM",nums);
            return nums <= 3;
        }else {
            //不是同一天的提示
            SPUtils.getInstance().put("LAST_SHOW_READ_BACK_TIP_DATE",formatDate);
            SPUtils.getInstance().put("SHOW_READ_BACK_TIP_NUM",1);
            return true;
        }
    }
    public static void setUserSelectBookNo(String bookNo){
        SPUtils.getInstance().put("USER_SELECT_BOOK_NO",bookNo);
    }
    public static String getUserSelectBookNo(){
       return SPUtils.getInstance().getString("USER_SELECT_BOOK_NO","");
    }

    public static void clearOriginDeepLink(String value){
        //参数为空不处理
        if (CommonUtils.isNullOrEmpty(value)){
            return;
        }
        //当前缓存为空时直接清空
        AFDataBean originDeepLinkData = getOriginDeepLinkData();
        // Stored data is removed only when its first value matches. When nothing is stored, the
        // key is still overwritten with an empty string.
        if (originDeepLinkData != null){
            //如果是存的的是同一本小说就清空
            if (TextUtils.equals(originDeepLinkData.getAfValue1(),value)){
                SPUtils.getInstance().put("ORIGIN_DEEP_LINK_DATA","");
            }
        }else {
            SPUtils.getInstance().put("ORIGIN_DEEP_LINK_DATA","");
        }
    }

    public static void setOriginDeepLinkData(AFDataBean afDataBean){
        // A null bean leaves the stored record unchanged.
        if (afDataBean != null){
            SPUtils.getInstance().put("ORIGIN_DEEP_LINK_DATA", JsonUtils.toJson(afDataBean));
        }
    }

    public static AFDataBean getOriginDeepLinkData(){
        String originDeepLinkData = SPUtils.getInstance().getString("ORIGIN_DEEP_LINK_DATA", "");
        // An empty stored string, which is the default, yields null without parsing.
        if (!CommonUtils.isNullOrEmpty(originDeepLinkData)){
            return JsonUtils.fromJson(originDeepLinkData,AFDataBean.class);
        }
        return null;
    }

    @NonNull
    public static String addSuffixBeforeExtension(String textFile) {
        String suffixBeforeExtension = "";
        // Splits on every dot and puts _de before the last part. For example, book.txt becomes
        // book_de.txt, a.b.txt becomes a.b_de.txt, and a name without a dot returns an empty
        // string.
        String[] s = textFile.split("\\.");
        if (s != null){
            try{
                if (s.length == 2) {
                    suffixBeforeExtension = s[0] + "_de." + s[1];
                } else if (s.length > 2){
                    StringBuffer prefix = new StringBuffer();
                    for (int i = 0; i < s.length - 1; i++) {
                        if (i == s.length -2){
                            prefix.append(s[i]);
                        }else {
                            prefix.append(s[i]).append(".");
                        }
                    }
                    suffixBeforeExtension = prefix+"_de." + s[s.length-1];
                }
            }catch (Exception e){
                return suffixBeforeExtension;
            }
        }
        return suffixBeforeExtension;
    }

    public static boolean isRepeatedClick() {
        synchronized (ReaderPreferenceUtils.class) {
            long currentTime = System.currentTimeMillis();
            //屏蔽两次点击时间小于1000毫秒
            if ((currentTime - lastClickTime) >= 1000) {
                lastClickTime = currentTime;
                return false;
            } else {
                lastClickTime = currentTime;
                return true;
            }
        }
    }
    /**
     * 标记用户是否已经成功获取到书城应用。
     *
     * @param obtained                    true:成功获取到 false:未成功获取
     */
    public static void setHasSuccessObtainedLibrary(boolean obtained){

        SPUtils.getInstance().put("HAS_SUCCESS_OBTAINED_LIBRARY",obtained);

    }
    /**
     * 是否已经成功获取到书城应用。
     *
     * @return      boolean                            true:成功获取 false:未成功获取
     */
    public static boolean isHasSuccessObtainedLibrary() {

        // Defaults to false until setHasSuccessObtainedLibrary has stored a value.
        return SPUtils.getInstance().getBoolean("HAS_SUCCESS_OBTAINED_LIBRARY",false);
    }
}
