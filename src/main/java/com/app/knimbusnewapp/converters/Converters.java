/*
 * Turns the Status values of the notes and downloads records into Gson JSON text for a single
 * column, and back again, with one method in each direction per type; each call builds a fresh
 * Gson instance.
 */
package com.app.knimbusnewapp.converters;

import androidx.room.TypeConverter;

import com.app.knimbusnewapp.pojo.DownloadsDataEntity;
import com.app.knimbusnewapp.pojo.NotesDataEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

public class Converters implements Serializable {

    @TypeConverter
    public static NotesDataEntity.Status fromString(String value) {
        // The type token tells Gson the target type; a null stored string gives back null.
        Type listType = new TypeToken<NotesDataEntity.Status>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromStatus(NotesDataEntity.Status status) {
        return new Gson().toJson(status);
    }

    @TypeConverter
    public static DownloadsDataEntity.Status fromStringToDownloadDataEntity(String value) {
        Type listType = new TypeToken<DownloadsDataEntity.Status>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromDownloadDataEntityStatus(DownloadsDataEntity.Status status) {
        return new Gson().toJson(status);
    }

}
