/*
 * Lazily builds one process-wide Retrofit against Constant.baseUrl. It is backed by an OkHttp
 * client with a 15-second read timeout, Gson body conversion and RxJava2 call adaptation.
 */
package app.book.repository;

import com.soltavan.rosymance.utils.Constant;

import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {

    private Retrofit retrofit;
    private static volatile RetrofitClient instance;
    private OkHttpClient okHttpClient;

    private RetrofitClient() {
        // Application interceptors run in the order they were added. HeaderInterceptor rewrites
        // the request first, and ApiErrorValidator sees the response before it returns through
        // HeaderInterceptor.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new ApiErrorValidator())
                .readTimeout(15, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Constant.baseUrl)
                .build();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked fast path see only a fully
     * built instance, and the second null check inside the lock stops two threads from both
     * constructing one.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

}
