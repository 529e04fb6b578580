package com.app.knimbusnewapp.pojo;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A file downloaded into My Library, one row of downloads_table. The id is the MD5 of the download
 * URL, userId the signed-in loginId, filename and filepath the stored file's name. The schema and
 * the constructor order (publicationName last, after status) are fixed by the checked-in
 * DownloadsDataEntityDao_Impl and KnimbusRoomDatabase_Impl.
 */
@Entity(tableName = "downloads_table")
public class DownloadsDataEntity {

    /** Row state, stored as its JSON text by Converters. */
    public enum Status {
        ACT
    }

    @PrimaryKey
    @NonNull
    private String id;
    @NonNull
    private String userId;
    @NonNull
    private String filename;
    @NonNull
    private String displayTitle;
    private String publicationName;
    private long createdOn;
    private long modifiedOn;
    @NonNull
    private String downloadUrl;
    @NonNull
    private String filepath;
    @NonNull
    private Status status;

    public DownloadsDataEntity(@NonNull String id, @NonNull String userId, @NonNull String filename,
                               @NonNull String displayTitle, long createdOn, long modifiedOn,
                               @NonNull String downloadUrl, @NonNull String filepath,
                               @NonNull Status status, String publicationName) {
        this.id = id;
        this.userId = userId;
        this.filename = filename;
        this.displayTitle = displayTitle;
        this.createdOn = createdOn;
        this.modifiedOn = modifiedOn;
        this.downloadUrl = downloadUrl;
        this.filepath = filepath;
        this.status = status;
        this.publicationName = publicationName;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    @NonNull
    public String getFilename() {
        return filename;
    }

    @NonNull
    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public long getModifiedOn() {
        return modifiedOn;
    }

    @NonNull
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @NonNull
    public String getFilepath() {
        return filepath;
    }

    @NonNull
    public Status getStatus() {
        return status;
    }
}
