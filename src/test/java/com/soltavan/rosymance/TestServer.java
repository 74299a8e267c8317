package com.soltavan.rosymance;

import app.book.repository.BookApiClient;
import app.book.repository.RetrofitClient;

import com.soltavan.rosymance.model.bean.UserInfoModel;
import com.soltavan.rosymance.utils.Constant;
import com.soltavan.rosymance.utils.UserPrefs;

import java.lang.reflect.Field;

import repository.BookRepository;
import stubserver.BookServer;

/**
 * Starts the stub book server once per test sandbox and points the app's network layer at it.
 * The app's clients are singletons built from Constant.baseUrl: they are rebuilt once here.
 */
public final class TestServer {
    private static BookServer server;

    public static synchronized BookServer start() throws Exception {
        if (server == null) {
            server = BookServer.start(0);
            Constant.baseUrl = server.baseUrl();
            clear(RetrofitClient.class, "instance");
            clear(BookApiClient.class, "instance");
            BookRepository.getInstance().initApi();
        }
        return server;
    }

    /** Registers a new user on the server, as the app does on first start, and keeps its token. */
    public static UserInfoModel register() throws Exception {
        start();
        UserPrefs.setToken(""); // a signed-in device gets its own account back
        UserInfoModel user = BookApiClient.getInstance().userRegister().blockingGet().getData();
        UserPrefs.setToken(user.getToKen());
        UserPrefs.userNo = user.getUserNo();
        return user;
    }

    private static void clear(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }
}
