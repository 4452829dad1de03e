// Stands in for RxHttp's global settings (RxHttpPlugins): the response cache directory, mode and
// the query parameters its keys leave out.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okio.ByteString;
import rxhttp.wrapper.cahce.CacheMode;

public class RxHttpPlugins {
    private static File cacheDir;
    private static CacheMode cacheMode;
    private static List<String> excludeCacheKeys = Arrays.asList();

    /**
     * The maxSize argument is ignored in this stub, so the cache directory grows without bound,
     * unlike RxHttp, which evicts entries once that size is passed.
     */
    public static void setCache(File directory, long maxSize, CacheMode mode) {
        cacheDir = directory;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys = Arrays.asList(keys);
    }

    /** The cache file of this URL, or null when no cache is set. */
    public static File cacheFile(HttpUrl url) {
        if (cacheDir == null || cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return null;
        }
        HttpUrl.Builder key = url.newBuilder();
        for (String name : excludeCacheKeys) {
            key.removeAllQueryParameters(name);
        }
        return new File(cacheDir, ByteString.encodeUtf8(key.build().toString()).md5().hex());
    }

    public static String read(File file) {
        try {
            return file != null && file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static void write(File file, String body) {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }
}
