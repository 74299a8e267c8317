package app.book.repository;

import android.os.Build;

import com.blankj.utilcode.util.k_2;
import com.soltavan.rosymance.App;
import com.soltavan.rosymance.utils.CommonUtils;
import com.soltavan.rosymance.utils.DeviceIdUtils;
import com.soltavan.rosymance.utils.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Headers go onto a copy of the request. The original request from the chain is left
        // unchanged.
        Request.Builder builder = chain.request().newBuilder();

        // Each value is read when the request is made, so token or locale changes apply to the
        // next call.
        builder.e("deviceid", DeviceIdUtils.getDeviceId());
        builder.e("language", AppUtils.getLocaleCode());
        builder.e("platform", "android");
        builder.e("token", AppUtils.getToken());
        // A new trace id is generated for every request that passes through.
        builder.e("traceid", DeviceIdUtils.generateRandomId());
        builder.e("user-agent", AppUtils.getUserAgent());
        builder.e("ver", AppUtils.getVersionName(App.Companion.getContext()));
        builder.e("Content-Type", "Application/Json;charset=UTF-8");
        builder.e("Accept", "*/*");
        builder.e("apply-global-id", "8620230621");
        // The SDK level is sent as a decimal string, for example "33".
        builder.e("sys-ver", Build.VERSION.SDK_INT + "");
        builder.e("sim-mcc", CommonUtils.getSimOperator2(App.instance));
        builder.e("country-iso", CommonUtils.getSimCountryIso2(App.instance));
        builder.e("sys-lan", k_2.c().getLanguage());
        return chain.proceed(builder.build());
    }
}
