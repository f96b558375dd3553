// Stand-in for the CacheWebView library's WebViewCache, for builds and tests here.
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A disk cache of what CacheWebViews load over http(s), one file per URL in the directory given to
 * init, trimmed to the disk size by dropping the least recently used files.
 */
public class WebViewCache {
    private static final String TAG = "WebViewCache";

    public enum CacheStrategy {
        /** Serve from the cache whenever the URL is there; fetch and keep it otherwise. */
        FORCE
    }

    private static final WebViewCache INSTANCE = new WebViewCache();
    private File dir;
    private long diskSize;
    private boolean debug;

    static WebViewCache getInstance() {
        return INSTANCE;
    }

    /** memorySize is not used: every answer is read from disk. */
    public WebViewCache init(Context context, String dirPath, long diskSize, long memorySize) {
        dir = new File(dirPath);
        dir.mkdirs();
        this.diskSize = diskSize;
        return this;
    }

    public WebViewCache enableDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** The cached answer for url, fetched into the cache first if missing; null when it cannot be had. */
    WebResourceResponse get(String url) {
        if (dir == null) {
            return null;
        }
        File file = new File(dir, key(url));
        try {
            if (!file.isFile()) {
                fetch(url, file);
                trim();
            } else if (debug) {
                Log.d(TAG, "hit " + url);
            }
            file.setLastModified(System.currentTimeMillis());
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            return new WebResourceResponse(mime == null ? "text/html" : mime, null, new FileInputStream(file));
        } catch (IOException e) {
            if (debug) {
                Log.d(TAG, "miss " + url + ": " + e);
            }
            return null;
        }
    }

    private void fetch(String url, File file) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (c.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + c.getResponseCode());
            }
            File part = new File(file.getPath() + ".part");
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot keep " + file);
            }
        } finally {
            c.disconnect();
        }
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; total > diskSize && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static String key(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
