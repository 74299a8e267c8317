/*
 * OkHttp interceptor that copies each outgoing request and stamps it with device, locale, token,
 * version, platform and SIM headers before passing it down the chain.
 */
package app.book.repository;

import android.os.Build;

import com.blankj.utilcode.util.LanguageUtils;
import com.soltavan.rosymance.App;
import com.soltavan.rosymance.utils.CommonUtils;
import com.soltavan.rosymance.utils.DeviceIdUtils;
import com.soltavan.rosymance.utils.AppUtils;
import com.soltavan.rosymance.utils.UserPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The builder copies the original request; header() replaces any existing value with the
        // same name, so these override headers set by the caller.
        Request.Builder builder = chain.request().newBuilder();

        // OkHttp rejects null header values, so every getter used below must return a non-null
        // string or the call fails here.
        builder.header("deviceid", DeviceIdUtils.getDeviceId());
        builder.header("language", AppUtils.getLocaleCode());
        builder.header("platform", "android");
        builder.header("token", UserPrefs.getToken());
        builder.header("traceid", DeviceIdUtils.generateRandomId());
        builder.header("user-agent", AppUtils.getUserAgent());
        builder.header("ver", AppUtils.getVersionName(App.Companion.getContext()));
        builder.header("Content-Type", "Application/Json;charset=UTF-8");
        builder.header("Accept", "*/*");
        builder.header("apply-global-id", "8620230621");
        // Concatenation turns the SDK level into a string; for example, 33 becomes "33".
        builder.header("sys-ver", Build.VERSION.SDK_INT + "");
        builder.header("sim-mcc", CommonUtils.getSimOperator2(App.instance));
        builder.header("country-iso", CommonUtils.getSimCountryIso2(App.instance));
        builder.header("sys-lan", LanguageUtils.getSystemLanguage().getLanguage());
        // Only the rebuilt copy is sent on; later interceptors and the network see these headers.
        return chain.proceed(builder.build());
    }
}
