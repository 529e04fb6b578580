/*
 * Probes a URL on a worker thread to decide whether it serves a PDF, then asks the user before
 * handing the download to DownloadService. Callers call set() and then execute() with the URL.
 * onPreExecute shows a progress dialog, doInBackground connects, reads the whole body and records
 * in checkPDFContentType whether it counts as a PDF, and onPostExecute either shows a confirm
 * dialog or just dismisses the progress. A 404 posts a toast, while other rejected responses open
 * the URL in an external viewer.
 */
package com.app.knimbusnewapp.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.service.DownloadService;

import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.regex.Pattern;

public class DownloadFileAsyncTask extends AsyncTask<String, String, String> {

    Context mContext;
    String cookieVal;
    String textTitle, downloadUrl;
    public AsyncResponse delegate = null;
    WebView webView;
    ProgressDialog pDialog;
    int lenghtOfFile;
    int downloadSize = 0;
    /**
     * Written on the worker thread and read in onPostExecute to choose between the confirm dialog
     * and a plain dismiss.
     */
    boolean checkPDFContentType = false;
    boolean isProxyEnabledOnResourse = false;

    public DownloadFileAsyncTask(Context context) {
        this.mContext = context;
    }

    /**
     * Must run before execute(): doInBackground reads downloadUrl for the Referer check, the
     * extension test and the fallback viewer, while the execute() argument only opens the
     * connection.
     */
    public void set(String downloadUrl, String text, boolean isProxyEnabledOnResourse) {
        this.downloadUrl = downloadUrl;
        textTitle = text;
        this.isProxyEnabledOnResourse = isProxyEnabledOnResourse;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Loading...");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
    }

    @Override
    protected String doInBackground(String... aurl) {
        HttpURLConnection connection = null;
        try {
            // The URL is percent-decoded first, so an encoded form such as https%3A%2F%2F...
            // parses; a malformed result throws into the catch below and shows the invalid-URL
            // toast.
            URL url = new URL(URLDecoder.decode(aurl[0], "UTF-8"));

            // Replaces the process-wide default cookie handler with a new, empty in-memory
            // CookieManager before this connection is opened.
            CookieHandler.setDefault(new CookieManager());
            if (isProxyEnabledOnResourse) {
                connection = (HttpURLConnection) url.openConnection();
            } else {
             connection = (HttpURLConnection) url.openConnection();
            }
            // For URLs matching this host-and-pdf pattern, the page URL itself is sent as Referer.
            boolean apsPdfDownload = Pattern.compile("journals.aps.org.*pdf").matcher(downloadUrl).find();
            if (apsPdfDownload) {
                connection.addRequestProperty("Referer", downloadUrl);
            }
            connection.setDoOutput(false);
            connection.connect();

            // Content length in KiB by integer division; an unknown length of -1 gives 0.
            int size = connection.getContentLength() / 1024;
            // The content type must equal application/pdf exactly, so "application/pdf;
            // charset=binary" fails here and the decision falls back to the URL's extension.
            checkPDFContentType = ((connection.getContentType() != null && connection.getContentType().equals("application/pdf")) || isDownloadableFile());

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK && checkPDFContentType) {
                InputStream is = connection.getInputStream();
                byte[] data = new byte[1024];
                int r = 0;
                // The body is read to the end only to count bytes; nothing is stored, and read
                // returning -1 ends the loop.
                while ((r = is.read(data)) > 0) {
                    downloadSize += r;
                }
                is.close();

                Log.d("Knimbus","Download File doInbackground : "+downloadSize);

            } else {
                // Cleared so onPostExecute skips the dialog even when the extension test had set
                // it.
                checkPDFContentType = false;
                Log.d("Knimbus","response code : "+connection.getResponseCode()+"URL :"+downloadUrl);
                if(connection.getResponseCode()==HttpURLConnection.HTTP_NOT_FOUND){
                    // Toasts need the UI thread, so the message is posted to the main looper from
                    // this worker thread.
                    Handler mainHandler = new Handler(mContext.getMainLooper());

                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            ViewExtentionsKt.showToast(mContext, mContext.getResources().getString(R.string.url_not_valid));
                        }
                    };
                    mainHandler.post(myRunnable);
                }else {
                    // Any other non-OK or non-PDF response hands the URL to an external activity
                    // as a PDF view request.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(downloadUrl), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                }
            }

        } catch (Exception e) {
            Handler mainHandler = new Handler(mContext.getMainLooper());

            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    ViewExtentionsKt.showToast(mContext.getApplicationContext(), mContext.getResources().getString(R.string.url_not_valid));
                }
            };
            mainHandler.post(myRunnable);
            e.printStackTrace();

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return null;

    }

    private boolean isDownloadableFile(){
        String []sa = downloadUrl.split("\\?");
        sa = sa[0].split("\\.");
        if (sa.length > 0 && sa[(sa.length - 1)].trim().equals("pdf")){
            return true;
        }
        return false;

    }

    @Override
    protected void onPostExecute(String unused) {
        try {
            if (checkPDFContentType) {

                Log.d("ANDRO_ASYNC",  " onPost : " + downloadSize);
                if (pDialog != null)
                    pDialog.dismiss();

                final Dialog dialog = new Dialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_layout);

                // Define the draw backgroud color of dialog
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                Button buttonDownload = (Button) dialog.findViewById(R.id.button1);
                Button buttonCancel = (Button) dialog.findViewById(R.id.button2);
                CustomTextView textViewbody = (CustomTextView) dialog.findViewById(R.id.title);
                CustomTextView textViewHeader = (CustomTextView) dialog.findViewById(R.id.header);
                textViewHeader.setText(R.string.header_alert);

                textViewbody.setText("Do you want to download this file ?");

                buttonDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        try {
                            // No cookie is passed, so the service receives a null cookieVal extra.
                            downloadFile(null, downloadUrl, textTitle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            } else {
                // Only the progress dialog closes when the response was rejected or the request
                // failed.
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Packs the URL, proxy flag and title as extras and starts DownloadService; the cookie
     * argument goes in unchanged, null included.
     */
    public void downloadFile(String cookie, String downloadURL, String title) {
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.putExtra("cookieVal", cookie);

        // URLs containing both substrings get "&toPdf=true" appended, e.g.
        // "...displayFulltext?id=1" becomes "...displayFulltext?id=1&toPdf=true".
        if (downloadURL.contains("cambridge")&& downloadURL.contains("displayFulltext")){
            intent.putExtra("downloadUrl", downloadURL+"&toPdf=true");
        }else
            intent.putExtra("downloadUrl", downloadURL);
        intent.putExtra("isProxyEnable", isProxyEnabledOnResourse);

        // Slashes in the title become underscores, so "Part 1/2" is sent as "Part 1_2"; titles
        // that Utils.isStringInvalid rejects skip this step.
        if(!Utils.isStringInvalid(title) && title.contains("/")){
            title = title.replace('/','_');
        }
        Log.d("ANDRO_ASYNC", " title : " + title);
        intent.putExtra("titleText", title);
        mContext.startService(intent);
    }
}
