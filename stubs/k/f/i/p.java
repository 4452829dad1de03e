// Stands in for RxHttp's request (RxHttp / Param): a GET on the app's server (HttpConfig.serverUrl)
// with query parameters, run through the configured OkHttp client, its JSON answer read by Gson.
package k.f.i;

import android.util.Log;

import com.google.gson.Gson;
import com.obronor.calculator.loan.HttpConfig;

import java.io.File;
import java.io.IOException;

import h.a.a.g.a;
import k.e_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class p {
    private static final Gson GSON = new Gson();
    private static OkHttpClient client;
    private static boolean debug;
    private final HttpUrl.Builder url;

    p(String path) {
        url = HttpUrl.get(HttpConfig.serverUrl).resolve(path).newBuilder();
    }

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void p(boolean debug, boolean segmentPrint) {
        p.debug = debug;
    }

    public static r n(String path) {
        return new r(path);
    }

    public p d(String key, Object value) {
        url.addQueryParameter(key, value == null ? null : String.valueOf(value));
        return this;
    }

    /** Runs the request on OkHttp's threads and reports to the observer there. */
    public <T> void execute(final Class<T> type, final a<T> observer) {
        final HttpUrl u = url.build();
        final File cache = e_2.cacheFile(u);
        if (client == null) {
            client = new OkHttpClient();
        }
        if (debug) {
            Log.d("RxHttp", "GET " + u);
        }
        client.newCall(new Request.Builder().url(u).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                T cached = null;
                try {
                    cached = GSON.fromJson(e_2.read(cache), type);
                } catch (RuntimeException ignored) {
                }
                if (cached == null) {
                    observer.onError(e);
                    return;
                }
                observer.d(cached);
                observer.onComplete();
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result;
                try (ResponseBody body = response.body()) {
                    String text = body.string();
                    if (debug) {
                        Log.d("RxHttp", u + " -> " + response.code() + " " + text);
                    }
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    result = GSON.fromJson(text, type);
                    if (result == null) {
                        throw new IOException("empty answer");
                    }
                    if (cache != null) {
                        e_2.write(cache, text);
                    }
                } catch (Exception e) {
                    observer.onError(e);
                    return;
                }
                observer.d(result);
                observer.onComplete();
            }
        });
    }
}
