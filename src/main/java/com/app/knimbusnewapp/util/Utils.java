/*
 * Gathers stateless static helpers used across the app: recursive conversion of org.json trees
 * into maps and lists, image and JSON file saving, custom dialogs and alerts, push notifications,
 * Play Store and Google Classroom launches, the logout request, URL checks and custom label
 * lookups. Nothing is held between calls. The shared state is read from outside: MyApplication's
 * app context, customLabelFields and sectionFilters, AppConstant codes and strings, and the
 * WebView CookieManager. The label getters return their input unchanged until
 * MyApplication.customLabelFields is non-null. parseELibCustomLabelFields parses JSON into the
 * CustomLabelFields type that those getters read. Image saving runs decodeUriToBitmap, then
 * saveToSD, then createFile, so every saved image lands in the app's external Pictures folder.
 */
package com.app.knimbusnewapp.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.SimpleSecureClient;
import com.app.knimbusnewapp.activities.SplashScreen;
import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.enums.LoginType;
import com.app.knimbusnewapp.models.CustomLabelFields;
import com.app.knimbusnewapp.models.CustomLabels;
import com.app.knimbusnewapp.models.SectionFilter;
import com.app.knimbusnewapp.service.PreferenceManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and no constructor of its own, and every member is static. Callers use the methods
 * directly. The only precondition is that the MyApplication state some methods read has been set.
 */
public class Utils {
    public static void CopyStream(InputStream is, OutputStream os) {
        try {
            // The copy moves at most 1024 bytes per pass. A read may return fewer, and only count
            // bytes are written, so the last short chunk is copied exactly.
            final int buffer_size = 1024;
            byte[] bytes = new byte[buffer_size];
            while (true) {
                // read returns -1 only at end of stream. Any exception ends the copy and is rethrown
                // unchecked, so os may hold a partial copy. Neither stream is closed, so the caller still owns
                // both.
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Sends an implicit broadcast with action SEND_LOGS_TO_LOGGER that carries the log text and
     * this app's package name, for whatever receiver listens for that action. A null context sends
     * nothing and raises no error.
     */
    public static void sendLogsToLogger(Context context, String logInfo) {
        if (context != null) {
            Intent i = new Intent();
            i.setAction("SEND_LOGS_TO_LOGGER");
            i.putExtra("LOG_DATA", logInfo);
            i.putExtra("APP_NAME", context.getPackageName());
            context.sendBroadcast(i);
        }
    }

    /**
     * Returns true on every call and never reads Build.VERSION, so a caller's branch on this
     * result always takes the newer path.
     */
    public static boolean isCurrentVersionLollipopAndAbove() {
        return true;
    }

    /**
     * Creates a uniquely named empty file in a hidden ".temp" folder under the shared external
     * storage root. The folder is created on first use. The result of mkdirs is not checked, so a
     * failure to create it shows up as the IOException from createTempFile.
     */
    public static File createTemporaryFile(String part, String ext) throws Exception {

        File tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");

        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        // createTempFile puts random characters between part and ext. part must be at least three
        // characters or it throws IllegalArgumentException. A null ext becomes ".tmp".
        return File.createTempFile(part, ext, tempDir);
    }


    /**
     * Builds, but does not create, the path timeStamp + ".jpg" in the app's external Pictures
     * folder, making the folder if needed. For timeStamp 12345 the name is "12345.jpg". Reusing a
     * timestamp gives the same path, so the later save overwrites the earlier image.
     */
    public static File createFile(final Context context, long timeStamp) {
        File mediaStorageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        // Create a media file name
        return new File(mediaStorageDir, timeStamp + ".jpg");
    }

    /**
     * A true result means the file existed before the call, not that delete succeeded, because the
     * boolean from delete is not checked. A missing path returns false and deletes nothing.
     */
    public static boolean deleteFile(String copyFileDir) {
        File copyFile = new File(copyFileDir);
        if (copyFile.exists()) {
            copyFile.delete();
            return true;
        }
        return false;
    }


    /**
     * Returns false on every call and never inspects the activity, so any tablet-specific layout
     * branch is never taken.
     */
    public static boolean isTablet(Activity activity) {
        return false;
    }

    /**
     * Returns a dialog that is built but not shown. The caller must call show and later dismiss. A
     * tap outside does not close it, but the back key still can, because setCancelable is not
     * changed.
     */
    public static ProgressDialog progressDialog(Context context) {
        ProgressDialog prog = null;
        prog = new ProgressDialog(context);
        prog.setMessage("Loading..");
        prog.setCanceledOnTouchOutside(false);
        return prog;
    }

    /**
     * Treats as invalid a null, a blank or whitespace-only string, and the literals "{EMPTY}" and
     * "null" in any case. Unlike isPubUrlInvalid it trims first, so "   " counts as invalid here.
     */
    public static boolean isStringInvalid(String stringRes) {
        return null == stringRes || stringRes.trim().isEmpty() || stringRes.equalsIgnoreCase("{EMPTY}") || stringRes == "" || stringRes.equalsIgnoreCase("null");
    }

    /**
     * @param pwd          String prefix of the key, a random number is appended to it
     * @param uName        String not used
     * @param maxbitLength int maximum bit length of the random number
     * @param radix        radix used to write the random number
     * @return String encrypted string
     */
    public static String generateRefKey(String pwd, String uName, int maxbitLength, int radix) {
        SecureRandom random = new SecureRandom();
        // The number is uniform in 0 to 2^maxbitLength - 1. For maxbitLength 8 and radix 16 it is
        // 0..ff, written with one or two digits and no leading zeros.
        BigInteger bigInteger = new BigInteger(maxbitLength, random);
        // BigInteger.toString uses radix 10 when radix is outside 2..36.
        String num = bigInteger.toString(radix);
        // pwd goes first with the random digits appended, so pwd "ab" with number 2a gives "ab2a"
        // before encryption. A null pwd throws NullPointerException at concat.
        String key = pwd.concat(num);
        return SimpleSecureClient.encrypt(key);
    }

    /**
     * Converts a JSONObject into a HashMap, turning each value through fromJson. Nested objects
     * and arrays become maps and lists at any depth, and JSONObject.NULL becomes null. HashMap
     * does not keep the key order of the JSON.
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();

        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);
            // toMap, toList and fromJson call each other, so the recursion depth equals the
            // nesting depth of the JSON.
            map.put(key, fromJson(value));
        }
        return map;
    }

    /**
     * Posts a high-priority notification that opens SplashScreen when tapped. The title and both
     * body forms are passed to SplashScreen as extras. The visible text and its expanded big-text
     * form both use textString. htmlString reaches only the intent extra.
     */
    public static void postNotification(Context context, String title, String textString, String htmlString) {

        // Pending intent that opens SplashScreen when the user taps the notification
        Intent contentIntent = new Intent(context, SplashScreen.class);
        contentIntent.putExtra("title", title);
        contentIntent.putExtra("bodyHtml", htmlString);
        contentIntent.putExtra("bodyText", textString);
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The request code is the current time cast to int, so successive posts normally get
        // different PendingIntents. Because of that, FLAG_UPDATE_CURRENT does not replace the
        // extras of an earlier one. FLAG_IMMUTABLE is required for PendingIntents on Android 12
        // and later.
        PendingIntent contentPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The channel id is the app_name string. It must equal the id that
        // createNotificationChannel registers, or on Android 8 and later the notification is not
        // shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.getResources().getString(R.string.app_name));
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_push)
                .setContentTitle(title)
                .setContentText(textString)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(textString))//Helps to display large text in one or multiple lines
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentIntent(contentPendingIntent)
                .setAutoCancel(true);


        // The channel is created before notify. Creating a channel that already exists does not
        // duplicate it, so calling this on every post is harmless.
        createNotificationChannel();
        // Every post uses id 0, so a new notification replaces the previous one instead of
        // stacking.
        NotificationManagerCompat.from(context).notify(0, notificationBuilder.build());
    }

    /**
     * Registers the high-importance channel on Android 8 and later, using the app context from
     * MyApplication rather than the caller's. On older versions channels do not exist and nothing
     * happens.
     */
    private static void createNotificationChannel() {
        // Check if the Android version is 8.0 (Oreo) or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = MyApplication.getAppContext().getString(R.string.app_name);
            String description = "Knimbus mLibrary Android App";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The app name serves as both channel id and visible channel name, which keeps it in
            // step with the builder in postNotification.
            NotificationChannel channel = new NotificationChannel(name.toString(), name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = MyApplication.getAppContext().getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Returns a raw ArrayList in array order. Each element passes through fromJson, so nested
     * values are converted the same way as in toMap.
     */
    public static List toList(JSONArray array) throws JSONException {
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            list.add(fromJson(value));
        }
        return list;
    }

    /**
     * Maps JSONObject.NULL to null, objects to maps and arrays to lists. Anything else, such as a
     * string, number or boolean, is returned as it is.
     */
    private static Object fromJson(Object json) throws JSONException {
        if (json == JSONObject.NULL) {
            return null;
        } else if (json instanceof JSONObject) {
            return toMap((JSONObject) json);
        } else if (json instanceof JSONArray) {
            return toList((JSONArray) json);
        } else {
            return json;
        }
    }

    /**
     * Returns the MD5 digest of the input as lowercase hex, built from the default-charset bytes.
     * If the digest cannot be computed, the error is printed and the input string itself comes
     * back unchanged.
     */
    public static String getMD5Code(String codeToBeConverted) {
        byte[] uniqueKey = codeToBeConverted.getBytes();
        byte[] hash = null;
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.reset();
            algorithm.update(uniqueKey);
            hash = algorithm.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < hash.length; i++) {
                // Each byte is written without zero padding, so 0xff adds "ff" but 0x0a adds just
                // "a". The result can therefore be shorter than 32 characters.
                hexString.append(Integer.toHexString(0xFF & hash[i]));
            }
            codeToBeConverted = hexString.toString();
        } catch (NoSuchAlgorithmException nsae) {
            System.out.println("Error" + nsae);
        } catch (Exception e) {
            System.out.println("Error exception" + e);
        }
        return codeToBeConverted;

    }

    /**
     * Shows the single-button dialog with a listener that only dismisses it, for messages that
     * need no follow-up action.
     */
    public static void makeAlert(Context ctx, String msg, String title, String positive) {
        makeAlert(ctx, msg, title, positive, null, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
    }


    /**
     * Passes through to the full overload with a null negative label, keeping the caller's
     * listener for the button press.
     */
    public static void makeAlert(Context ctx, String msg, String title, String positive, DialogInterface.OnClickListener onClickListner) {
        makeAlert(ctx, msg, title, positive, null, onClickListner);
    }

    public static void makeAlert(Context ctx, String msg, String title, String positive, String negative, DialogInterface.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so it closes only through button1. button1 dismisses and
        // then runs onClickListener when one is given. The view with id title shows msg.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout_single_btn);
        // A transparent window background removes the default dialog frame, so only the background
        // drawn by dialog_layout_single_btn shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button button1 = (Button) dialog.findViewById(R.id.button1);
        button1.setText(positive);
        // The view with id title must be a CustomTextView, or this cast throws ClassCastException.
        TextView txtTitle = (CustomTextView) dialog.findViewById(R.id.title);
        txtTitle.setText(msg);
        button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows a themed AlertDialog with a title and message. The positive button runs the caller's
     * listener, which may be null. A negative button that only dismisses is added when negative is
     * non-null. AlertDialog closes itself after either button is pressed.
     */
    public static void makeDelAlert(Context ctx, String msg, String title, String positive, String negative, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AppDialogTheme);

        builder.setTitle(title).setMessage(msg);
        builder.setPositiveButton(positive, onClickListener);
        if (negative != null) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }

            });
        }

        builder.create().show();
    }


    /**
     * Shows a themed AlertDialog whose one button just dismisses it. The back key and outside taps
     * can also close it, since cancelable is left at its default.
     */
    public static void makeConfirmationAlert(Context ctx, String msg, String title, String positive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AppDialogTheme);

        builder.setTitle(title).setMessage(msg);
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Same as the single-button confirmation, but setCancelable(false) blocks the back key and
     * outside taps. The positive button, with the caller's listener, is then the only way to close
     * the dialog.
     */
    public static void makeConfirmationAlertCancelableFalse(Context ctx, String msg, String title, String positive, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AppDialogTheme);

        builder.setTitle(title).setMessage(msg);
        builder.setPositiveButton(positive, onClickListener);
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Builds browser-like request headers for fetching an article page, including the WebView's
     * cookies for that URL. A Host header is added only for the publisher domains checked below.
     * Any exception is printed, and the headers gathered so far are returned.
     */
    public static Map<String, String> getHeader(String articleURL) {


        Map<String, String> header = new HashMap<>();

        try {
            // CookieManager returns null when no cookie is stored for the URL. HashMap accepts
            // that null, so the Cookie entry then holds null.
            String cookies = CookieManager.getInstance().getCookie(articleURL);
            header.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
            header.put("Accept-Encoding", "gzip, deflate");
            header.put("Accept-Language", "en-US,en;q=0.5");
            header.put("Connection", "keep-alive");
            header.put("Cookie", cookies);
            header.put("Referer", articleURL);
            header.put("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:43.0) Gecko/20100101 Firefox/43.0");

            String[] url = articleURL.split(Pattern.quote("."));
            String host = url[0].replaceFirst("^(http://|http://www\\.|www\\.)", "");

            // Only the first domain that matches in this order sets Host. ebrary also requires
            // "iimshillong" in the URL. A URL matching none of the domains gets no Host entry at
            // all.
            if (articleURL.contains("emeraldinsight.com")) {
                header.put("Host", "https://" + "emeraldinsight.com");
            } else if (articleURL.contains("oxfordjournals.org")) {
                header.put("Host", url[0] + ".oxfordjournals.org");
            } else if (articleURL.contains("sagepub.com")) {
                header.put("Host", host + "." + "sagepub.com");
            } else if (articleURL.contains("tandfonline.com")) {
                header.put("Host", "https://" + "www.tandfonline.com");
            } else if (articleURL.contains("proquest.com")) {
                header.put("Host", "https://" + "search.proquest.com");
            } else if (articleURL.contains("ebrary.com") && articleURL.contains("iimshillong")) {
                header.put("Host", "https://" + "site.ebrary.com/");
            } else if (articleURL.contains("ieee.org")) {
                header.put("Host", "https://ieeexplore.ieee.org");
            } else if (articleURL.contains("cambridge.org")) {
                header.put("Host", "https://journals.cambridge.org");
            } else if (articleURL.contains("ebscohost.com")) {
                // The ebscohost host follows the web.a or web.b marker in the URL and otherwise
                // falls back to the search host.
                if (articleURL.contains("web.a")) {
                    header.put("Host", "https://web.a.ebscohost.com/");
                } else if (articleURL.contains("web.b")) {
                    header.put("Host", "https://web.b.ebscohost.com/");
                } else {
                    header.put("Host", "https://search.ebscohost.com/");
                }
            }
            header.put("Referer", articleURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return header;
    }

    /**
     * Uses the decor view, which belongs to the activity's window, so its token is the window the
     * keyboard is attached to.
     */
    public static void hideSoftKeyboard(Activity activity) {
        hideSoftKeyboard(activity.getWindow().getDecorView());
    }

    /**
     * Hides the soft keyboard for the window that holds view. A null view returns at once.
     */
    public static void hideSoftKeyboard(View view) {
        if (null == view) return;
        IBinder iBinder = view.getWindowToken();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The view takes focus before hiding, which pulls focus away from a text field that could
        // otherwise raise the keyboard again.
        view.requestFocus();
        imm.hideSoftInputFromWindow(iBinder, 0);
    }

    public static String ipToLong(InetAddress ip) {
        byte[] octets = ip.getAddress();
        long result = 0;
        for (byte octet : octets) {
            result <<= 8;
            // Masking with 0xff stops sign extension. The byte for 192 is -64 as a Java byte, and
            // without the mask its high bits would flood result.
            result |= octet & 0xff;
        }
        return String.valueOf(result);
    }


    /**
     * Flattens a document JSON object into a map of plain values, leaving out the "docAttrs" key.
     * String values and arrays of scalars are kept. Nested objects are only logged. Numbers,
     * booleans and JSON null at the top level are dropped with nothing logged.
     */
    public static Map<String, Object> parseDocAttrs(JSONObject jsonObject) {
        Map<String, Object> docAttrsMap = new HashMap<>();
        try {
            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                if (key.equals("docAttrs")) {
                    continue;
                }
                // For an array, only scalar entries go into the list, in order. Nested objects and
                // arrays inside it are logged and left out, so the list can come out empty.
                if (jsonObject.get(key) instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) jsonObject.get(key);
                    int len = jsonArray.length();
                    List<Object> list = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        if (jsonArray.get(i) instanceof JSONObject) {
                            Log.d("Knimbus", "JSONARRAY object ::: " + jsonArray.get(i));

                        } else if (jsonArray.get(i) instanceof JSONArray) {
                            Log.d("Knimbus", "JSONARRAY Array ::: " + jsonArray.get(i));

                        } else {
                            list.add(jsonArray.get(i));
                        }
                    }

                    docAttrsMap.put(key, list);
                } else if (jsonObject.get(key) instanceof JSONObject ||
                        jsonObject.get(key) instanceof String) {
                    // The JSONArray branch cannot be reached here, because the enclosing condition
                    // admits only JSONObject and String values.
                    if (jsonObject.get(key) instanceof JSONObject) {
                        Log.d("Knimbus", "JSONObject ::: " + jsonObject.get(key));
                    } else if (jsonObject.get(key) instanceof JSONArray) {
                        Log.d("Knimbus", "JSONArray ::: " + jsonObject.get(key));
                    } else {
                        docAttrsMap.put(key, jsonObject.get(key));
                    }
                }
            }
        } catch (Exception e) {
            // An exception part way through returns the entries collected up to that point rather
            // than failing.
            e.printStackTrace();
        }
        return docAttrsMap;
    }


    /**
     * Writes the text to path in the default charset and replaces any existing content. An
     * IOException is printed and not passed on, so the caller cannot tell the write failed.
     */
    public static void createAndSaveFile(String path, String mJsonResponse) {

        try {
            FileWriter file = new FileWriter(path);
            file.write(mJsonResponse);
            file.flush();
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a whole file into a JSONObject. A missing file, a read failure or text that is not
     * valid JSON returns null.
     */
    public static JSONObject getDataFromJSON(String path, String filename) {
        JSONObject obj = null;
        try {
            String jsonString = "";
            File myFile = new File(path, filename);
            FileInputStream fIn = new FileInputStream(myFile);
            try {
                FileChannel fc = fIn.getChannel();
                // The file is memory-mapped read-only and decoded with the platform default
                // charset. It must therefore be written in that same charset, as createAndSaveFile
                // does.
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                Charset cs = Charset.defaultCharset();
                CharBuffer cb = cs.decode(bb);
                jsonString = cb.toString();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                fIn.close();
            }

            // If reading failed, jsonString is still empty. new JSONObject("") then throws, the
            // outer catch takes it, and null is returned.
            obj = new JSONObject(jsonString);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Parses AppConstant.pubNamePubIdJSON again on each call, producing a name-to-id map. A parse
     * failure gives a new empty map.
     */
    public static Map<String, String> getPubNamePubIdMap() {
        try {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Gson gson = new Gson();
            Map<String, String> map = gson.fromJson(AppConstant.pubNamePubIdJSON, type);
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HashMap<>();
    }

    public static String getCurrPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * A plain substring test on the package name, so any package containing "credai" anywhere
     * qualifies.
     */
    public static boolean isCredaiApp(Context context) {
        return getCurrPackageName(context).contains("credai");
    }

    /** Whether an entry of ids equals id exactly; a null array holds none. */
    public static boolean containsId(JSONArray ids, String id) {
        for (int k = 0; ids != null && k < ids.length(); k++) {
            if (ids.optString(k).equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** The value of a magicbox link's second query parameter, or null when the link has none. */
    public static String getMagicboxProductId(String url) {
        // For "host/p?a=1&pid=42" this splits into "a=1" and "pid=42" and returns "42". For
        // "host/p?pid=42" there is no second parameter and the result is null. A value that itself
        // contains "=" is cut at that sign.
        String[] query = url.split("\\?");
        if (query.length < 2) return null;
        String[] params = query[1].split("&");
        if (params.length < 2) return null;
        String[] pair = params[1].split("=");
        return pair.length < 2 ? null : pair[1];
    }

    /**
     * Copies a picked gallery image into the app's Pictures folder under timeStamp.jpg and returns
     * the file path.
     */
    public static String saveGalleyNoteAndGetPath(Uri data, Context context, long timeStamp) {
        return decodeUriToBitmap(context, data, timeStamp);
    }

    /**
     * Decodes the content at sendUri into a Bitmap and hands it to saveToSD. Missing content or an
     * unreadable image leaves getBitmap null, and the exception is only printed.
     */
    public static String decodeUriToBitmap(Context mContext, Uri sendUri, long timeStamp) {
        Bitmap getBitmap = null;
        try (InputStream image_stream = mContext.getContentResolver().openInputStream(sendUri)) {
            getBitmap = BitmapFactory.decodeStream(image_stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a null bitmap, saveToSD still opens the output file and compress then throws inside
        // its try. The returned path therefore points to an empty file.
        return saveToSD(getBitmap, mContext, timeStamp);
    }

    /**
     * Creates the file named by timeStamp and writes the bitmap into it as a JPEG. The absolute
     * path is returned even if writing failed, so a caller cannot rely on the file holding an
     * image.
     */
    public static String saveToSD(Bitmap outputImage, Context context, long timeStamp) {
        File outputFile = Utils.createFile(context, timeStamp);
        try (FileOutputStream outStream = new FileOutputStream(outputFile)) {
            // Quality 80 on the 0 to 100 JPEG scale trades some detail for a smaller file.
            outputImage.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
            outStream.flush();
            outStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputFile.getAbsolutePath();
    }

    /**
     * Returns the key of the first entry whose value equals value, with null allowed on either
     * side. For a HashMap, which key counts as first among duplicate values is not defined. No
     * match gives "" rather than null.
     */
    public static String getKeyByValue(Map<String, String> map, String value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (Objects.equals(value, entry.getValue())) {
                return entry.getKey();
            }
        }
        return "";
    }

    public static String embedUserEmailInClassroomUrl(String deepLinkUrl, String userEmail) {
        if (deepLinkUrl.contains("EMAIL")) {
            // Only the first "EMAIL" is replaced. userEmail is URL-encoded first, so the inserted
            // text holds no "$" or "\" that the regex replacement could misread.
            deepLinkUrl = deepLinkUrl.replaceFirst("EMAIL", Uri.encode(userEmail));
        }
        return deepLinkUrl;
    }

    /**
     * Looks up the Teams package by name. NameNotFoundException is the only signal used to mean it
     * is not installed.
     */
    public static boolean isMicrosoftAppInstalled(PackageManager packageManager) {
        try {
            packageManager.getPackageInfo("com.microsoft.teams", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A substring test only, so any URL containing "youtube" anywhere passes. Letter case matters,
     * so "YouTube" does not.
     */
    public static boolean isValidYouTubeUrl(String deepLinkUrl) {
        return deepLinkUrl.contains("youtube");
    }

    /**
     * Shows a non-cancelable dialog that offers to open a Classroom course. button1 opens the
     * Classroom app's Play Store page. button2 opens url with the user's email embedded. The cross
     * image only closes the dialog. Every choice dismisses the dialog first.
     */
    public static void proceedWithClassroomCourse(final Context context, final String url, final String userEmail) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_layout_appeal_classroomapp_download);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button goToPlayStore = (Button) dialog.findViewById(R.id.button1);
        Button openClassroomCoarse = (Button) dialog.findViewById(R.id.button2);
        ImageView crossButton = dialog.findViewById(R.id.button3);

        goToPlayStore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.classroom");
                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(playStoreIntent);
            }
        });

        openClassroomCoarse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The email is filled in at click time, so the dialog keeps the raw url until the
                // user chooses to open it.
                String classroomUrl = embedUserEmailInClassroomUrl(url, userEmail);
                Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(classroomUrl));
                try {
                    context.startActivity(browseIntent);
                } catch (ActivityNotFoundException ex) {
                    // When no app can handle the course link, the user is sent to the Classroom
                    // Play Store page instead.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.classroom");
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(playStoreIntent);
                }
            }
        });

        crossButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens this app's own store page through the market scheme. NEW_TASK and CLEAR_TASK are set
     * so the store starts in a fresh task.
     */
    public static void openPlayStore(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            // If no store app handles market links, the same page opens as a web URL through any
            // browser.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Same as the one-argument version, but for any package name the caller supplies.
     */
    public static void openPlayStore(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    // Calls the /logout api and logs the user out locally when the backend accepts it
    public static void signOutFromDevice(final Context context, final PreferenceManager sharedpreferences, String curOrgId, String curLoginId, String deviceId) {
        // The stored login type supplies the API key sent as loginType. The preference must
        // therefore hold a login type, or lt is null and getApiKey throws.
        LoginType lt = sharedpreferences.getLoginType();

        KnimbusAsyncLoader objAsyncLoader = new KnimbusAsyncLoader(context, new KnimbusAsyncLoader.KnimbusAsyncListener() {
            @Override
            public void onPostExecute(JSONObject jsonObject) throws Exception {
                // A null result does nothing. The failure codes reach onErrorExecute, which hands
                // them on here.
                if (jsonObject != null) {
                    JSONObject response = (JSONObject) jsonObject.get("response");
                    int responseCode = response.getInt("responseCode");
                    String responseMessage = response.getString("responseMessage");
                    // These four codes all count as a completed logout, and the local session is
                    // cleared. Any other code leaves the user logged in and shows an error dialog.
                    if (responseCode == AppConstant.KEY_CODE_100 || responseCode == AppConstant.KEY_CODE_105 || responseCode == AppConstant.KEY_CODE_107 || responseCode == AppConstant.KEY_CODE_108) {
                        sharedpreferences.logoutUser(null);
                    } else {
                        // Builds a non-cancelable error dialog from dialog_layout. button1 is
                        // hidden, and button2 only closes the dialog.
                        final Dialog dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.dialog_layout);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Button button1 = (Button) dialog.findViewById(R.id.button1);
                        Button button2 = (Button) dialog.findViewById(R.id.button2);
                        CustomTextView messageText = (CustomTextView) dialog.findViewById(R.id.title);
                        CustomTextView errorHeader = (CustomTextView) dialog.findViewById(R.id.header);
                        errorHeader.setText(R.string.header_error);
                        // Only code 500 gets a message text. For any other rejected code the
                        // dialog shows the error header with an empty body.
                        messageText.setText(responseCode == AppConstant.KEY_CODE_500 ? AppConstant.CODE_500_SERVER_ERROR : "");
                        button1.setVisibility(View.GONE);
                        button2.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }

            @Override
            public void onErrorExecute(JSONObject jsonObject) throws Exception {
                // The loader passes only the inner "response" object for these codes.
                onPostExecute(new JSONObject().put("response", jsonObject));
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute, JSONObject jsonData) throws Exception {

            }
        }, false);
        // Sends the JSON body from getRequestParam to the "/logout" path. The result arrives later
        // in onPostExecute or onErrorExecute, not when this method returns.
        objAsyncLoader.execute("/logout", getRequestParam(curOrgId, curLoginId, deviceId, lt.getApiKey()));
    }

    /**
     * Serialises orgId, email, deviceId and loginType as one flat JSON object. Key order follows
     * the HashMap and is not fixed.
     */
    private static String getRequestParam(String curOrgId, String curLoginId, String deviceId, String loginType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orgId", curOrgId);
        params.put("email", curLoginId);
        params.put("deviceId", deviceId);
        params.put("loginType", loginType);
        return new Gson().toJson(params);
    }

    /**
     * Returns a query string such as "?timestamp=12345". Because it starts with "?", it suits only
     * a URL that has no query yet.
     */
    public static String getTimestampedQueryParams() {
        return "?timestamp=" + System.currentTimeMillis();
    }

    /**
     * A null timestamp falls back to the current time, so the result matches the no-argument form.
     */
    public static String getTimestampedQueryParams(Long timestamp) {
        if (timestamp == null) timestamp = System.currentTimeMillis();
        return "?timestamp=" + timestamp.toString();
    }

    public static boolean isLocalNetwork(String pubLibUrl) {
        String host = Uri.parse(pubLibUrl).getHost();
        if (host == null) return false;
        return host.matches("10(\\.\\d{1,3}){3}") || host.matches("172\\.(1[6-9]|2\\d|3[01])(\\.\\d{1,3}){2}") || host.matches("192\\.168(\\.\\d{1,3}){2}");
    }

    /**
     * Unlike isStringInvalid, this does not trim, so "  " counts as valid here. It also rejects
     * "{null}" in any case.
     */
    public static boolean isPubUrlInvalid(String pubLibUrl) {
        return pubLibUrl == null || pubLibUrl.isEmpty() || pubLibUrl.equalsIgnoreCase("null") || pubLibUrl.equalsIgnoreCase("{null}") || pubLibUrl.equalsIgnoreCase("{EMPTY}");
    }

    /**
     * Returns null for a string that isStringInvalid rejects and for JSON that Gson cannot parse
     * into CustomLabelFields. Otherwise it returns the parsed object.
     */
    public static CustomLabelFields parseELibCustomLabelFields(String customLabelJsonFields) {
        try {
            Gson gson = new GsonBuilder().create();
            java.lang.reflect.Type listOf = new TypeToken<CustomLabelFields>() {
            }.getType();
            return isStringInvalid(customLabelJsonFields) ? null : gson.fromJson(customLabelJsonFields, listOf);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Swaps a built-in header label for its custom display name. The first entry whose default
     * name matches, ignoring case, wins. Entries with no default name are skipped. With no custom
     * labels or no match, the input comes back.
     */
    public static String getHeaderLabelName(String defaultName) {
        if (MyApplication.customLabelFields != null)
            for (CustomLabels customLabels : MyApplication.customLabelFields.getHeaderNavigationLabels()) {
                if (customLabels.getDefaultName() != null && customLabels.getDefaultName().equalsIgnoreCase(defaultName)) {
                    defaultName = customLabels.getDisplayName();
                    break;
                }
            }
        return defaultName;
    }

    /**
     * Same match as the one-argument form, but with no match it returns realName instead of
     * defaultName.
     */
    public static String getHeaderLabelName(String defaultName, String realName) {
        if (MyApplication.customLabelFields != null)
            for (CustomLabels customLabels : MyApplication.customLabelFields.getHeaderNavigationLabels()) {
                if (customLabels.getDefaultName() != null && customLabels.getDefaultName().equalsIgnoreCase(defaultName)) {
                    return customLabels.getDisplayName();
                }
            }
        return realName;
    }

    /**
     * Reverse lookup from a shown header label to its default name. The match is exact and
     * case-sensitive, and the result is null when nothing matches. A null labelName throws.
     */
    public static String getDefaultNameFromHeaderLabel(String labelName) {
        if (MyApplication.customLabelFields != null)
            for (CustomLabels customLabels : MyApplication.customLabelFields.getHeaderNavigationLabels()) {
                if (labelName.equals(customLabels.getDisplayName())) {
                    return customLabels.getDefaultName();
                }
            }
        return null;
    }

    /**
     * Same lookup as getHeaderLabelName, but over the search box labels. getMatchKey and
     * getTypeKey depend on it.
     */
    public static String getSearchLabelName(String defaultName) {
        if (MyApplication.customLabelFields != null)
            for (CustomLabels customLabels : MyApplication.customLabelFields.getSearchBoxLabels()) {
                if (customLabels.getDefaultName() != null && customLabels.getDefaultName().equalsIgnoreCase(defaultName)) {
                    defaultName = customLabels.getDisplayName();
                    break;
                }
            }
        return defaultName;
    }

    /**
     * Same lookup as getHeaderLabelName, over the filter labels.
     */
    public static String getFilterLabelName(String defaultName) {
        if (MyApplication.customLabelFields != null)
            for (CustomLabels customLabels : MyApplication.customLabelFields.getFilterLabels()) {
                if (customLabels.getDefaultName() != null && customLabels.getDefaultName().equalsIgnoreCase(defaultName)) {
                    defaultName = customLabels.getDisplayName();
                    break;
                }
            }
        return defaultName;
    }

    /**
     * Same lookup as getHeaderLabelName, over the my-library labels.
     */
    public static String getMyLibLabelName(String defaultName) {
        if (MyApplication.customLabelFields != null)
            for (CustomLabels customLabels : MyApplication.customLabelFields.getMyLibraryLabels()) {
                if (customLabels.getDefaultName() != null && customLabels.getDefaultName().equalsIgnoreCase(defaultName)) {
                    defaultName = customLabels.getDisplayName();
                    break;
                }
            }
        return defaultName;
    }

    /**
     * Same lookup as getHeaderLabelName, over the footer navigation labels.
     */
    public static String getFooterNavLibLabelName(String defaultName) {
        if (MyApplication.customLabelFields != null)
            for (CustomLabels customLabels : MyApplication.customLabelFields.getFooterNavigationLabels()) {
                if (customLabels.getDefaultName() != null && customLabels.getDefaultName().equalsIgnoreCase(defaultName)) {
                    defaultName = customLabels.getDisplayName();
                    break;
                }
            }
        return defaultName;
    }

    /**
     * Same lookup as getHeaderLabelName, over the generic labels.
     */
    public static String getGenericLabelName(String defaultName) {
        if (MyApplication.customLabelFields != null)
            for (CustomLabels customLabels : MyApplication.customLabelFields.getGenericLabels()) {
                if (customLabels.getDefaultName() != null && customLabels.getDefaultName().equalsIgnoreCase(defaultName)) {
                    defaultName = customLabels.getDisplayName();
                    break;
                }
            }
        return defaultName;
    }

    /**
     * Turns a search filter's shown name into the search field it queries. The shown name is
     * matched, ignoring case, against the search box display names. That entry's default name then
     * picks the field, and "content" is used whenever no entry matches.
     */
    public static String getSelectedFilter(String filterName) {
        if (MyApplication.customLabelFields != null) {
            for (CustomLabels customLabels : MyApplication.customLabelFields.getSearchBoxLabels()) {
                if (customLabels.getDisplayName() != null && customLabels.getDisplayName().equalsIgnoreCase(filterName)) {
                    if (Utils.isStringInvalid(customLabels.getDefaultName())) {
                        return "content";
                    }
                    // The switch compares case-sensitively, so a default name of "Title" gives
                    // "doc_title" but "title" falls to default and gives "content".
                    switch (customLabels.getDefaultName()) {
                        case "Title":
                            return "doc_title";
                        case "Author":
                            return "author";
                        case "Everything":
                        default:
                            return "content";
                    }
                }
            }
        }
        return "content";
    }

    /**
     * Maps a section field name, ignoring case, to its display name, or returns the input when
     * none matches. MyApplication.sectionFilters must be non-null, since it is iterated directly.
     */
    public static String getSectionFilter(String filterName) {
        for (SectionFilter filter : MyApplication.sectionFilters) {
            if (filterName.equalsIgnoreCase(filter.getFieldName())) {
                return filter.getFieldDisplayName();
            }
        }
        return filterName;
    }

    /**
     * The map is keyed by display names: matchName is first turned into its search label, then
     * looked up. A missing key gives null.
     */
    public static String getMatchKey(Map<String, String> matchOptions, String matchName) {
        return matchOptions.get(Utils.getSearchLabelName(matchName));
    }

    /**
     * Same display-name lookup as getMatchKey, applied to the type map. It returns null when the
     * label is not a key.
     */
    public static String getTypeKey(Map<String, String> typeItems, String type) {
        return typeItems.get(Utils.getSearchLabelName(type));
    }

    // Maps a content source id to its display name
    public static String getContentTypeName(int format) {
        // Looks up the label for a numeric content type, so 12 gives "eBook" and 66 gives
        // "Dataset". The cases are not in numeric order, so check the whole switch before adding
        // an id.
        switch (format) {
            case 14:
                return "Course Material";

            case 15:
                return "Thesis";

            case 17:
                return "Patent";

            case 18:
                return "Video";

            case 19:
                return "Clinical Trial";

            case 20:
                return "Standard";

            case 21:
                return "Statistical Data";

            case 23:
                return "Job";

            case 24:
                return "Web Content";

            case 25:
                return "Dissertation";

            case 26:
                return "Project";

            case 27:
                return "Guide";

            case 10:
                return "Library Holding";

            case 11:
                return "Journal";

            case 12:
                return "eBook";

            case 13:
                return "News";

            case 30:
                return "Other";

            case 40:
                return "Proceeding";

            case 45:
                return "Case Study";

            case 50:
                return "Report";

            case 66:
                return "Dataset";

            case 55:
                return "Database";

            case 60:
                return "Magazine";

            case 65:
                return "Question Paper";

            case 16:
                return "Presentation";

            case 100:
                return "Articles";

            // Any id not listed, including 22 and 0, gives an empty string rather than null.
            default:
                return "";
        }
    }

}
