// Stand-in for the PRDownloader library (com.downloader): what PRDownloader.download returns; build()
// makes the DownloadRequest.
package com.downloader.request;

public final class DownloadRequestBuilder {
    private final String url, dirPath, fileName, cookie;

    public DownloadRequestBuilder(String url, String dirPath, String fileName, String cookie) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.cookie = cookie;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName, cookie);
    }
}
