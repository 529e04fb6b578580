package com.app.knimbusnewapp.interfaces;

import com.app.knimbusnewapp.pojo.NotesDataEntity;

import java.util.List;

/*
 *  Callback interface for database service completion.
 * */
public interface DatabaseListener {

    /**
     * Implementers get the list the service produced; nothing here promises it is non-empty.
     */
    void onDBServiceSuccess(List<NotesDataEntity> dataEntity);
}
