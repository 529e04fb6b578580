/*
 * Declares the notes storage operations: insert, delete one or all, and a lookup by login id.
 */
package com.app.knimbusnewapp.dao;

import com.app.knimbusnewapp.pojo.NotesDataEntity;

import java.util.List;

public interface NotesDataEntityDao {

    void insert(NotesDataEntity notesDataEntity);

    void delete(NotesDataEntity notesDataEntity);

    void deleteAll();

    List<NotesDataEntity> getNotesDataEntityWithQuery(String loginId);
}
