package com.obronor.calculator.loan;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

/**
 * Sets up the shared HTTP client, cookie store and response cache; run once with the application
 * before any request.
 */
public class HttpConfig {

    // The app's server. A run points it elsewhere with -Dcalculator.server=<url ending in />; the
    // tests run with that set to a closed loopback port (surefire), and a test that needs a server
    // sets serverUrl to its own.
    public static String serverUrl = System.getProperty("calculator.server", "http://203.0.113.10/");

    public static void initHttp(final Application application) {
        // Cookies are kept under the external cache dir in "RxHttpCookie".
        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient client = new OkHttpClient
                .Builder()
                .cookieJar(new CookieStore(cacheDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        RxHttp.init(client);

        RxHttp.setDebug(true, true);

        //设置全局缓存目录、最大缓存数和缓存模式
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
