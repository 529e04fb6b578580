/*
 * Runs one background file download per start request and reports its progress to the rest of the
 * app through broadcasts. onStartCommand reads the URL, cookie, login, expected size and title
 * from the intent extras, builds a file name, and posts a message to a handler thread, which calls
 * startDownloading. startDownloading sends SHOW_DIALOG, downloads with PRDownloader, and
 * broadcasts UPDATE_PROGRESS while the file arrives. On completion it sends DISMISS_DIALOG and
 * then OPEN_FILE, or it calls retryOrFail, which refreshes cookies and restarts until
 * DOWNLOAD_FAILED. DownloadFileBlocking is a separate AsyncTask path that streams a URL into the
 * same folder and reports through the same actions.
 */
package com.app.knimbusnewapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.webkit.CookieManager;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.ViewExtentionsKt;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

public class DownloadService extends Service {
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private String downloadUrl;
    /**
     * Counts retries made from onError or after an incomplete file. After three retries, the next
     * failure broadcasts DOWNLOAD_FAILED instead of retrying again.
     */
    private int tries = 0;
    /**
     * Expected size in bytes, used to judge whether a completed file is whole; when the extra is
     * absent, Bundle.getLong gives 0, so any file length passes.
     */
    private long fileSize;
    /**
     * True from onCreate until onDestroy, so other code can check whether the service is alive.
     */
    public static boolean serviceState;
    PreferenceManager pm;
    private String loginId, publicationName, fileName;
    private CookieManager cookieMgr = CookieManager.getInstance();
    private String cookieVal;

    /**
     * Writes into the app's external Downloads directory, in the subfolder named by the
     * downloadsFolder string, under the fileName built in onStartCommand, and sends cookieVal with
     * the request; retryOrFail calls this again with refreshed cookies.
     */
    private void startDownloading() {
        broadcastIntent.setAction("SHOW_DIALOG");
        sendBroadcast(broadcastIntent);
        DownloadRequest request = PRDownloader.download(downloadUrl, this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + getResources().getString(R.string.downloadsFolder), this.fileName, cookieVal).build();

        // Requests to these hosts carry a mobile browser user agent; other URLs keep the library's
        // default.
        if (downloadUrl.contains("sciencedirect") || downloadUrl.contains("scopus")) {
            request.setUserAgent("Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/131.0.0.0 Mobile Safari/537.36");
        }
        request.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(com.downloader.Progress progress) {
                broadcastIntent.setAction("UPDATE_PROGRESS");
                Log.d("mlibrary", progress.toString());
                // The multiply happens before the divide so integer division keeps precision, e.g.
                // 512 of 2048 bytes gives 51200 / 2048 = 25.
                int percent = (int) ((100 * progress.currentBytes) / progress.totalBytes);
                broadcastIntent.putExtra("PROGRESS", percent);
                sendBroadcast(broadcastIntent);
            }
        }).start(new OnDownloadListener() {
                     @Override
                     public void onDownloadComplete() {
                         broadcastIntent.setAction("DISMISS_DIALOG");
                         sendBroadcast(broadcastIntent);
                         File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + getResources().getString(R.string.downloadsFolder), fileName);
                         // A file at least as long as fileSize counts as complete, e.g. 2048 bytes
                         // against an expected 2048.
                         if (file.length() >= fileSize) {
                             DownloadService.this.openFile(fileName);
                         } else {
                             // Incomplete file: download again, within the same three retries as
                             // onError
                             file.delete();
                             retryOrFail();
                         }
                     }

                     @Override
                     public void onError(com.downloader.Error error) {
                         Log.d("mlibrary Err", error.getServerErrorMessage() + " ");
                         retryOrFail();
                     }
                 }
        );
    }

    /**
     * Each retry re-sets the user cookies and reads the cookie string back from CookieManager
     * before starting again. After three retries, DOWNLOAD_FAILED is broadcast instead.
     */
    private void retryOrFail() {
        // tries is never reset, so the limit covers all failures over the service's life, whether
        // from onError or a short file.
        if (tries < 3) {
            tries++;
            cookieMgr.setAcceptCookie(true);
            setUserDetailsInCookies(downloadUrl);
            cookieVal = cookieMgr.getCookie(downloadUrl);
            startDownloading();
        } else {
            broadcastIntent.setAction("DOWNLOAD_FAILED");
            broadcastIntent.putExtra("FAILED_URL", downloadUrl);
            sendBroadcast(broadcastIntent);
        }
    }

    /**
     * One Intent is shared by every broadcast; each sender sets its action just before sending,
     * and extras put earlier stay on later broadcasts.
     */
    Intent broadcastIntent = new Intent();

    @Override
    public void onCreate() {
        serviceState = true;
        pm = new PreferenceManager(this);
        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", 1);
        thread.start();
        // Get the HandlerThread's Looper and use it for our Handler
        mServiceLooper = thread.getLooper();
        // Messages sent to this handler run on the background thread, so startDownloading is
        // called off the main thread.
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Stops the service when the user removes the app's task.
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed brings no intent, so no download to run
        if (intent == null) {
            return START_STICKY;
        }
        // For each start request, send a message to start a job and deliver the start ID
        Bundle extra = intent.getExtras();
        // With no extras, the fields keep whatever values the previous start request left, and a
        // download still starts with them.
        if (extra != null) {
            downloadUrl = extra.getString("downloadUrl");
            cookieVal = extra.getString("cookieVal");
            loginId = extra.getString("loginId");
            fileSize = extra.getLong("fileSize");
            publicationName = extra.getString("publication");
            try {
                if (extra.get("titleText") != null) {
                    fileName = extra.get("titleText").toString();
                    // Each of - + . ^ : comma and space becomes an underscore and a millisecond
                    // timestamp is appended, e.g. "Intro: A.B" becomes "Intro__A_B<millis>"; since
                    // the name then ends in a digit, the extension from getExtension is appended,
                    // giving "Intro__A_B<millis>.pdf".
                    fileName = fileName.replaceAll("[-+.^:, ]", "_");
                    fileName = fileName.concat(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    String extension = getExtension();
                    if (!fileName.toLowerCase().endsWith(extension)) {
                        fileName = fileName.concat(extension);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // startId is passed along only in arg1; handleMessage starts the download without reading
        // it.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);
        return START_STICKY;
    }

    // Handler that receives messages from the thread
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each start request queues one message, so requests run one after another on the
            // handler thread.
            startDownloading();
        }
    }

    // File extension taken from the download URL, ".pdf" by default
    private String getExtension() {
        String downloadStr = downloadUrl.toLowerCase();
        String ext = ".pdf";
        // The first substring that matches wins; ".docx" is tested before ".doc" because ".doc"
        // also matches inside ".docx". A URL with none of these gets ".pdf".
        if (downloadStr.contains(".pdf"))
            ext = ".pdf";
        else if (downloadStr.contains(".docx"))
            ext = ".docx";
        else if (downloadStr.contains(".doc"))
            ext = ".doc";
        else if (downloadStr.contains(".xls"))
            ext = ".xls";
        else if (downloadStr.contains(".xlsx"))
            ext = ".xlsx";
        else if (downloadStr.contains(".ppt"))
            ext = ".ppt";
        else if (downloadStr.contains(".pptx"))
            ext = ".pptx";
        else if (downloadStr.contains(".zip"))
            ext = ".zip";
        else if (downloadStr.contains(".mp4"))
            ext = ".mp4";
        return ext;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }

    @Override
    public void onDestroy() {
        serviceState = false;
        stopSelf();
    }

    /**
     * Sets userId, orgId (from the stored user details) and deviceType cookies for the URL in the
     * shared CookieManager, so the cookie string read back in retryOrFail includes them.
     */
    public void setUserDetailsInCookies(String url) {
        CookieManager mgr = CookieManager.getInstance();
        mgr.setCookie(url, "userId=" + loginId);
        mgr.setCookie(url, "orgId=" + pm.getUserDetailsData().get("orgId"));
        mgr.setCookie(url, "deviceType=Mobile");

    }

    private boolean isValidProquestUrl(String url) {

        // True when the URL contains the media host substring and does not contain "thum";
        // matching ignores case.
        return url.toLowerCase().contains("media.proquest") && !url.toLowerCase().contains("thum");

    }

    private boolean isValidOapenUrl(String url) {
        // Both substrings must be present, ignoring case.
        return url.toLowerCase().contains("oapen") && url.toLowerCase().contains("pdf");
    }

    private boolean isValidKnimbusOpenBooksDownloadUrl(String url) {

        // Unlike the two checks above, this one is case-sensitive.
        return url.contains("library.oapen.org");

    }


    private void openFile(String fileName) {
        broadcastIntent.setAction("OPEN_FILE");
        broadcastIntent.putExtra("FILE_NAME", fileName);
        sendBroadcast(broadcastIntent);
    }

    /**
     * Takes three string arguments, in order: the URL, a base file name and a cookie header value.
     * It streams the response into the downloads folder and then opens the file or reports
     * failure. It stops the service when it finishes.
     */
    class DownloadFileBlocking extends AsyncTask<String, String, String> {

        File root;
        String fileName;
        boolean isError = false, fileExists = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ViewExtentionsKt.showToast(getBaseContext(), "Download Started");
            broadcastIntent.setAction("SHOW_DIALOG");
            sendBroadcast(broadcastIntent);
        }

        @Override
        protected String doInBackground(String... strings) {
            int count = 0;
            String downloadUrl = strings[0];
            fileName = strings[1];
            String cookie = strings[2];
            int lenghtOfFile = 0;
            InputStream input = null;
            FileOutputStream output = null;
            try {
                // The name becomes base + "~" + timestamp + extension, e.g. "Report" turns into
                // "Report~<millis>.pdf"; a null base gives just "<millis>.pdf".
                if (fileName != null)
                    fileName = fileName + "~";
                else
                    fileName = "";

                fileName = fileName.concat(String.valueOf(Calendar.getInstance().getTimeInMillis()));

                // URLs containing ".docx" get ".xls"; every other URL gets ".pdf".
                if (downloadUrl.contains(".docx")) fileName = fileName.concat(".xls");
                else fileName = fileName.concat(".pdf");
                root = new File(DownloadService.this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + getResources().getString(R.string.downloadsFolder));
                // Because the name carries a fresh timestamp, it normally does not exist yet; when
                // it does, no request is made and onPostExecute reports the item as already
                // present.
                if (!new File(root, fileName).exists()) {
                    if (!root.exists())
                        root.mkdir();
                    URL url = new URL(downloadUrl);

                    URLConnection urlConnection = url.openConnection();

                    urlConnection.addRequestProperty("Accept", "application/pdf,text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                    urlConnection.addRequestProperty("Accept-Encoding", "gzip, deflate");
                    urlConnection.addRequestProperty("Accept-Language", "en-US,en;q=0.5");
                    urlConnection.addRequestProperty("Connection", "keep-alive");
                    urlConnection.addRequestProperty("Cookie", cookie);
                    urlConnection.addRequestProperty("Referer", downloadUrl);

                    // URLs with this substring get no User-Agent header; for the rest, the header
                    // depends on the host substrings tested below.
                    if (!downloadUrl.contains("degruyter")) {
                        if (downloadUrl.contains("icevirtual")
                                || downloadUrl.contains("manupatra")
                                || isValidProquestUrl(downloadUrl))
                            urlConnection.addRequestProperty(
                                    "User-Agent",
                                    "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0"
                            );
                        else if (downloadUrl.contains("sciencedirect")) {
                            urlConnection.addRequestProperty(
                                    "User-Agent",
                                    "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Mobile Safari/537.36"
                            );
                        } else
                            urlConnection.addRequestProperty(

                                    "User-Agent",
                                    "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36"
                            );
                    }
                    setUserDetailsInCookies(downloadUrl);
                    urlConnection.setDoOutput(false);
                    urlConnection.connect();
                    lenghtOfFile = urlConnection.getContentLength();
                    input = urlConnection.getInputStream();
                    output = new FileOutputStream(new File(root.getPath(), fileName));
                    byte data[] = new byte[1024];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Percent is computed from bytes so far over the Content-Length, e.g. 3072
                        // of 10240 bytes gives 30, and it goes to onProgressUpdate as text.
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                } else {
                    fileExists = true;
                }
            } catch (Exception e) {
                isError = true;
                Log.e("Error: ", e.getMessage());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            broadcastIntent.setAction("UPDATE_PROGRESS");
            broadcastIntent.putExtra("PROGRESS", Integer.parseInt(values[0]));
            sendBroadcast(broadcastIntent);
        }


        @Override
        protected void onPostExecute(String file_url) {
            broadcastIntent.setAction("DISMISS_DIALOG");
            sendBroadcast(broadcastIntent);
            // On error the partial file is deleted; when the file already exists, or on success,
            // it is opened through an OPEN_FILE broadcast.
            if (isError || fileExists) {

                if (isError) {
                    ViewExtentionsKt.showToast(getApplicationContext(), getResources().getString(R.string.notification_catalog_failed_downloaded));
                    new File(root, fileName).delete();
                }
                if (fileExists) {
                    ViewExtentionsKt.showToast(DownloadService.this.getApplicationContext(), "Item already exists");
                    DownloadService.this.openFile(fileName);
                }
            } else {
                ViewExtentionsKt.showToast(getApplicationContext(), getResources().getString(R.string.notification_catalog_downloaded));
                DownloadService.this.openFile(fileName);
            }
            // Runs after every outcome, so the service stops once this task ends.
            Intent mServiceIntent = new Intent(DownloadService.this.getApplicationContext(), DownloadService.class);
            DownloadService.this.stopService(mServiceIntent);
        }

    }
}
