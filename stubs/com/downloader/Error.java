// Stand-in for the PRDownloader library (com.downloader): why a download failed, i.e. the server's
// status line (e.g. "HTTP 404 Not Found") or the connection/file error's message.
package com.downloader;

public final class Error {
    private final String serverErrorMessage;

    public Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    @Override
    public String toString() {
        return "Error{" + serverErrorMessage + "}";
    }
}
