// Stand-in for the PRDownloader library (com.downloader): one download. start() fetches the URL over
// HttpURLConnection on a background thread (sending the cookie and any user agent set; redirects followed,
// the cookie only while the host stays the same) into dirPath/fileName, creating the folder, and calls the
// listeners on the main thread: progress as the whole percentage grows (when the length is known), then
// complete, or error (non-2xx status or I/O failure; the partial file is deleted).
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each start spawns its own daemon thread, and every listener call arrives as a post to the main
 * looper, so a Robolectric test must idle that looper before it sees progress, completion or
 * error.
 */
public final class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final int MAX_REDIRECTS = 5;

    private final String url, dirPath, fileName, cookie;
    private String userAgent;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName, String cookie) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.cookie = cookie;
    }

    public DownloadRequest setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(OnDownloadListener listener) {
        // Ids here count up from 1 for each process, so starting the same URL and file twice gives
        // two ids, whereas PRDownloader derives the id from the URL, folder and file name.
        int id = NEXT_ID.getAndIncrement();
        Handler main = new Handler(Looper.getMainLooper());
        Thread t = new Thread(() -> run(main, listener), "download-" + id);
        t.setDaemon(true);
        t.start();
        return id;
    }

    private void run(Handler main, OnDownloadListener listener) {
        File file = new File(dirPath, fileName);
        HttpURLConnection c = null;
        try {
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create folder " + dir);
            URL target = new URL(url);
            String host = target.getHost();
            for (int hops = 0; ; hops++) {
                c = (HttpURLConnection) target.openConnection();
                c.setInstanceFollowRedirects(false);
                c.setConnectTimeout(30_000);
                c.setReadTimeout(60_000);
                if (cookie != null && !cookie.isEmpty() && host.equalsIgnoreCase(target.getHost())) {
                    c.setRequestProperty("Cookie", cookie);
                }
                if (userAgent != null) c.setRequestProperty("User-Agent", userAgent);
                int code = c.getResponseCode();
                String location = c.getHeaderField("Location");
                if (code >= 300 && code < 400 && location != null && hops < MAX_REDIRECTS) {
                    c.disconnect();
                    target = new URL(target, location);
                    continue;
                }
                if (code < 200 || code >= 300) {
                    String message = "HTTP " + code + (c.getResponseMessage() != null ? " " + c.getResponseMessage() : "");
                    post(main, listener, message);
                    return;
                }
                break;
            }
            long total = c.getContentLengthLong();
            long done = 0;
            long lastPercent = -1;
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    OnProgressListener progressListener = onProgressListener;
                    if (total > 0 && progressListener != null && done * 100 / total != lastPercent) {
                        lastPercent = done * 100 / total;
                        Progress p = new Progress(done, total);
                        main.post(() -> progressListener.onProgress(p));
                    }
                }
            }
            main.post(listener::onDownloadComplete);
        } catch (IOException | RuntimeException e) {
            file.delete();
            post(main, listener, e.getMessage() != null ? e.getMessage() : e.toString());
        } finally {
            if (c != null) c.disconnect();
        }
    }

    private static void post(Handler main, OnDownloadListener listener, String message) {
        com.downloader.Error error = new com.downloader.Error(message);
        main.post(() -> listener.onError(error));
    }
}
