// Stands in for RxHttp's global settings (RxHttpPlugins): the response cache directory, mode and
// the query parameters its keys leave out.
package k;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import k.f.b.b;
import okhttp3.HttpUrl;
import okio.ByteString;

public class e_2 {
    private static File cacheDir;
    private static b cacheMode;
    private static List<String> ignoredParams = Arrays.asList();

    public static void h(File dir, long maxSize, b mode) {
        cacheDir = dir;
        cacheMode = mode;
    }

    public static void j(String... params) {
        ignoredParams = Arrays.asList(params);
    }

    /** The cache file of this URL, or null when no cache is set. */
    public static File cacheFile(HttpUrl url) {
        if (cacheDir == null || cacheMode != b.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return null;
        }
        HttpUrl.Builder key = url.newBuilder();
        for (String name : ignoredParams) {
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
