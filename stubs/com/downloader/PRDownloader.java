// Stand-in for the PRDownloader library (com.downloader), which no registry serves: a small working
// downloader. download(url, dir, fileName, cookie) makes a request that, once started, fetches the URL
// over HttpURLConnection on a background thread into dir/fileName, sending the cookie.
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {
    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName, String cookie) {
        return new DownloadRequestBuilder(url, dirPath, fileName, cookie);
    }
}
