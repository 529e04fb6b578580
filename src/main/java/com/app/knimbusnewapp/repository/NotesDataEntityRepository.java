/*
 * Runs note queries, inserts and deletes through the Room NotesDataEntityDao on AsyncTask
 * background threads. Only the query path reports back. Its task is an inner class that reads the
 * repository's DatabaseListener in onPostExecute on the main thread. The insert and delete tasks
 * are static, hold only the DAO and finish without any callback.
 */
package com.app.knimbusnewapp.repository;

import android.app.Application;
import android.os.AsyncTask;

import com.app.knimbusnewapp.dao.NotesDataEntityDao;
import com.app.knimbusnewapp.interfaces.DatabaseListener;
import com.app.knimbusnewapp.persistence.KnimbusRoomDatabase;
import com.app.knimbusnewapp.pojo.NotesDataEntity;

import java.util.List;

public class NotesDataEntityRepository {

    private NotesDataEntityDao notesDataEntityDao;
    private DatabaseListener listener;

    /**
     * The listener may be null; query results are then computed on the background thread but never
     * delivered.
     */
    public NotesDataEntityRepository(Application application,  DatabaseListener notesListener ){

        KnimbusRoomDatabase db = KnimbusRoomDatabase.getDatabase(application);
        notesDataEntityDao = db.notesDataEntityDao();
        this.listener = notesListener;

    }


    public void insert(NotesDataEntity notesDataEntity){
        new InsertAsyncTask(notesDataEntityDao).execute(notesDataEntity);
    }

    /**
     * The query string goes straight to getNotesDataEntityWithQuery, and the list it returns
     * arrives at onDBServiceSuccess.
     */
    public void getNotesDataEntity(String query){
        new GetDataAsyncTask(notesDataEntityDao).execute(query);
    }

    /**
     * Returns immediately; no callback signals when the delete has finished.
     */
    public void deleteNote(NotesDataEntity noteToDelete){
        new DeleteAsyncTask(notesDataEntityDao).execute(noteToDelete);
    }


    // Must run off main thread
    private class GetDataAsyncTask extends AsyncTask<String, Void, List<NotesDataEntity>> {

        private NotesDataEntityDao mAsyncTaskDao;

        GetDataAsyncTask(NotesDataEntityDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected List<NotesDataEntity> doInBackground(final String... params) {
            List<NotesDataEntity> notesList = mAsyncTaskDao.getNotesDataEntityWithQuery(params[0]);
            return notesList;
        }

        @Override
        protected void onPostExecute(List<NotesDataEntity> notesDataEntityList) {
            super.onPostExecute(notesDataEntityList);
            // This guard is needed because the constructor accepts a null listener.
            if(listener != null)
                listener.onDBServiceSuccess(notesDataEntityList);
        }
    }




    // Must run off main thread
    private static class InsertAsyncTask extends AsyncTask<NotesDataEntity, Void, Void> {

        private NotesDataEntityDao mAsyncTaskDao;

        InsertAsyncTask(NotesDataEntityDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final NotesDataEntity... params) {
            // A static task with no onPostExecute, so whatever the DAO insert produces is neither
            // kept nor reported.
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }

    // Must run off main thread
    private static class DeleteAsyncTask extends AsyncTask<NotesDataEntity, Void, Void> {

        private NotesDataEntityDao mAsyncTaskDao;

        DeleteAsyncTask(NotesDataEntityDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final NotesDataEntity... params) {
            mAsyncTaskDao.delete(params[0]);
            return null;
        }
    }
}
