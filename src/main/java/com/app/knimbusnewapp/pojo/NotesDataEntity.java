package com.app.knimbusnewapp.pojo;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A photo note kept on the device, one row of notes_table. year is -1 when the note has none. The
 * schema (loginId in the login_id column) and the constructor order are fixed by the checked-in
 * NotesDataEntityDao_Impl and KnimbusRoomDatabase_Impl.
 */
@Entity(tableName = "notes_table")
public class NotesDataEntity {

    /** Row state, stored as its JSON text by Converters. */
    public enum Status {
        ACT
    }

    @PrimaryKey
    @NonNull
    private String id;
    @NonNull
    @ColumnInfo(name = "login_id")
    private String loginId;
    @NonNull
    private String title;
    private String subject;
    private int year;
    private String semester;
    private String filepath;
    private Status status;

    public NotesDataEntity(@NonNull String id, @NonNull String loginId, @NonNull String title, String subject,
                           int year, String semester, String filepath, Status status) {
        this.id = id;
        this.loginId = loginId;
        this.title = title;
        this.subject = subject;
        this.year = year;
        this.semester = semester;
        this.filepath = filepath;
        this.status = status;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getLoginId() {
        return loginId;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public String getSubject() {
        return subject;
    }

    public int getYear() {
        return year;
    }

    public String getSemester() {
        return semester;
    }

    public String getFilepath() {
        return filepath;
    }

    public Status getStatus() {
        return status;
    }
}
