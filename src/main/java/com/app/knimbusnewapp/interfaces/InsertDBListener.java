package com.app.knimbusnewapp.interfaces;

/*
 *  Callback interface for database insert completion.
 * */
public interface InsertDBListener {

    /**
     * Receives the insert's row id, boxed as Long rather than a primitive.
     */
    void onInsertCallback(Long id);
}
