/*
 * Keeps decoded bitmaps in one static, synchronized Hashtable shared by the whole process. Entries
 * are keyed either by a resource id turned into a string or by a file path, so repeated requests
 * reuse the same Bitmap until an entry is removed.
 */
package com.app.knimbusnewapp.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Hashtable;

public class ImageCache {
    private static Hashtable<String, Bitmap> images = new Hashtable<String, Bitmap>();

    public static Bitmap getImage(int icon, Resources resources) {

        String key = String.valueOf(icon);

        Bitmap image = images.get(key);

        // Failed decodes return null and are not cached, so the next call tries again.
        if(image == null) {
            image = BitmapFactory.decodeResource(resources, icon);
            if(image != null)
                images.put(key, image);
        }

        return image;
    }

    public static Bitmap getImageBitmap(String key) {

       Bitmap image = images.get(key);

        if(image == null) {
            image = BitmapFactory.decodeFile(key);
            if(image ==null)
                return null;
            images.put(key, image);
        }

        return image;
    }


    public static void deleteImage(String key){
        images.remove(key);
    }

    /**
     * deletes any existing image
     *
     */
    public static void deleteImg(String id) {
        String docId = String.valueOf(id);


        if (images.containsKey(docId)) {

            images.remove(docId);
        }

    }

}
