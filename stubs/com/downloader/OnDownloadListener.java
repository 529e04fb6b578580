// Stand-in for the PRDownloader library (com.downloader): the end of a download, called on the main thread.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
