// Stand-in for the PRDownloader library (com.downloader): download progress, called on the main thread
// (only while the server has said how long the file is).
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
