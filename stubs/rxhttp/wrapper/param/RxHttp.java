// Stands in for RxHttp's request (the generated RxHttp): a GET on the app's server
// (HttpConfig.serverUrl) with query parameters, run through the configured OkHttp client, its JSON
// answer read by Gson into an RxJava Observable.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;
import com.obronor.calculator.loan.HttpConfig;

import java.io.File;
import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;

public class RxHttp {
    private static final Gson GSON = new Gson();
    private static OkHttpClient client;
    private static boolean debug;
    private final HttpUrl.Builder url;

    RxHttp(String path) {
        url = HttpUrl.get(HttpConfig.serverUrl).resolve(path).newBuilder();
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * segmentPrint is ignored in this stub, so a long body is logged in one call and Logcat may
     * cut it, unlike RxHttp, which splits long logs into segments.
     */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    public static RxHttpNoBodyParam get(String path) {
        return new RxHttpNoBodyParam(path);
    }

    public RxHttp add(String key, Object value) {
        url.addQueryParameter(key, value == null ? null : String.valueOf(value));
        return this;
    }

    /** The answer read as that class; the request runs on OkHttp's threads once subscribed. */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.create(emitter -> execute(type, emitter));
    }

    private <T> void execute(final Class<T> type, final ObservableEmitter<T> emitter) {
        final HttpUrl u = url.build();
        final File cache = RxHttpPlugins.cacheFile(u);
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
                    cached = GSON.fromJson(RxHttpPlugins.read(cache), type);
                } catch (RuntimeException ignored) {
                }
                if (cached == null) {
                    emitter.tryOnError(e);
                    return;
                }
                emitter.onNext(cached);
                emitter.onComplete();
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
                        // A status outside 200 to 299 fails here with a plain IOException, unlike
                        // RxHttp, which raises its own HttpStatusCodeException carrying the
                        // status.
                        throw new IOException("HTTP " + response.code());
                    }
                    result = GSON.fromJson(text, type);
                    if (result == null) {
                        throw new IOException("empty answer");
                    }
                    if (cache != null) {
                        RxHttpPlugins.write(cache, text);
                    }
                } catch (Exception e) {
                    emitter.tryOnError(e);
                    return;
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }
}
