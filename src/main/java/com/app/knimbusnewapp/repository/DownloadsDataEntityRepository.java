/*
 * Runs Room DAO reads, inserts and deletes of download records on AsyncTask background threads and
 * hands the results back through listener callbacks. Each public method builds a fresh task around
 * the shared DAO and executes it. The task's doInBackground calls the DAO, and its onPostExecute,
 * on the main thread, passes the result to a listener set at construction. Fetch results go to the
 * FetchDownloadsDBServiceListener, insert results go to the InsertDBListener, and deletes report
 * nothing. The constructor used decides which callbacks can fire, since a listener that is not
 * given stays null and is skipped.
 */
package com.app.knimbusnewapp.repository;

import android.app.Application;
import android.os.AsyncTask;

import com.app.knimbusnewapp.dao.DownloadsDataEntityDao;
import com.app.knimbusnewapp.interfaces.FetchDownloadsDBServiceListener;
import com.app.knimbusnewapp.interfaces.InsertDBListener;
import com.app.knimbusnewapp.persistence.KnimbusRoomDatabase;
import com.app.knimbusnewapp.pojo.DownloadsDataEntity;

import java.util.List;

public class DownloadsDataEntityRepository {

    private DownloadsDataEntityDao downloadsDataEntityDao;
    private FetchDownloadsDBServiceListener listener;
    private InsertDBListener insertDBListener;

    /**
     * Both listeners stay null here, so inserts and deletes still run but their outcomes are never
     * reported, and fetch results are computed and then dropped.
     */
    public DownloadsDataEntityRepository(Application application){

        KnimbusRoomDatabase db = KnimbusRoomDatabase.getDatabase(application);
        downloadsDataEntityDao = db.downloadsDataEntityDao();

    }


    public DownloadsDataEntityRepository(Application application, FetchDownloadsDBServiceListener listener, InsertDBListener insertDBListener){

        KnimbusRoomDatabase db = KnimbusRoomDatabase.getDatabase(application);
        downloadsDataEntityDao = db.downloadsDataEntityDao();
        this.insertDBListener = insertDBListener;
        this.listener = listener;

    }
    /**
     * Sets only the fetch listener, so insertDBListener stays null and insert completions are not
     * reported.
     */
    public DownloadsDataEntityRepository(Application application, FetchDownloadsDBServiceListener listener){

        KnimbusRoomDatabase db = KnimbusRoomDatabase.getDatabase(application);
        downloadsDataEntityDao = db.downloadsDataEntityDao();
        this.listener = listener;

    }


    /**
     * Returns at once; the row is written later on a background thread, and the Long from the DAO
     * arrives through insertDBListener if one was given.
     */
    public void insert(DownloadsDataEntity downloadsDataEntity){
        new InsertAsyncTask(downloadsDataEntityDao).execute(downloadsDataEntity);
    }

    /**
     * The userId is passed unchanged to getDownloadsDataEntityWithQuery, and the resulting list is
     * delivered to onFetchDownloadsServiceSuccess.
     */
    public void getDownloadsDataEntity(String userId){
        new GetDataAsyncTask(downloadsDataEntityDao).execute(userId);
    }


    /**
     * The single entity the DAO returns for this id is delivered to onFetchDownloadWithID.
     */
    public void getDownloadsDataEntityWithId(String id){
        new GetDataWithIdAsyncTask(downloadsDataEntityDao).execute(id);
    }


    /**
     * Nothing is notified when the delete finishes, because DeleteAsyncTask has no onPostExecute.
     */
    public void deleteDownload(DownloadsDataEntity entity){
        new DeleteAsyncTask(downloadsDataEntityDao).execute(entity);
    }


    // Must run off main thread
    private class GetDataAsyncTask extends AsyncTask<String, Void, List<DownloadsDataEntity>> {

        private DownloadsDataEntityDao mAsyncTaskDao;

        GetDataAsyncTask(DownloadsDataEntityDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected List<DownloadsDataEntity> doInBackground(final String... params) {
            // Only the first argument is read; getDownloadsDataEntity always executes this task
            // with exactly one userId.
            List<DownloadsDataEntity> downloadsDataEntityList = mAsyncTaskDao.getDownloadsDataEntityWithQuery(params[0]);
            return downloadsDataEntityList;
        }

        @Override
        protected void onPostExecute(List<DownloadsDataEntity> downloadsDataEntities) {
            super.onPostExecute(downloadsDataEntities);
            // The class is not static, so it reads the repository's listener field when the task
            // completes; a repository built without a fetch listener silently discards the list.
            if(listener != null)
                listener.onFetchDownloadsServiceSuccess(downloadsDataEntities);
        }
    }


    // Must run off main thread
    private class GetDataWithIdAsyncTask extends AsyncTask<String, Void, DownloadsDataEntity> {

        private DownloadsDataEntityDao mAsyncTaskDao;

        GetDataWithIdAsyncTask(DownloadsDataEntityDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected DownloadsDataEntity doInBackground(final String... params) {
            DownloadsDataEntity downloadsDataEntity = mAsyncTaskDao.getDownloadsDataEntityWithId(params[0]);
            return downloadsDataEntity;
        }

        @Override
        protected void onPostExecute(DownloadsDataEntity downloadsDataEntity) {
            super.onPostExecute(downloadsDataEntity);
            if(listener != null)
                listener.onFetchDownloadWithID(downloadsDataEntity);
        }
    }




    // Must run off main thread
    private class InsertAsyncTask extends AsyncTask<DownloadsDataEntity, Void, Long> {

        private DownloadsDataEntityDao mAsyncTaskDao;

        InsertAsyncTask(DownloadsDataEntityDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Long doInBackground(final DownloadsDataEntity... params) {
            // The Long returned by the DAO's insert is passed unchanged to onPostExecute and then
            // to the insert listener.
            Long id = mAsyncTaskDao.insert(params[0]);
            return id;
        }

        @Override
        protected void onPostExecute(Long s) {
            super.onPostExecute(s);
            // This check is needed because the one- and two-argument constructors leave
            // insertDBListener null.
            if(insertDBListener != null)
                insertDBListener.onInsertCallback(s);
        }
    }


    // Must run off main thread
    private class DeleteAsyncTask extends AsyncTask<DownloadsDataEntity, Void, Void> {

        private DownloadsDataEntityDao mAsyncTaskDao;

        DeleteAsyncTask(DownloadsDataEntityDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final DownloadsDataEntity... params) {
            mAsyncTaskDao.delete(params[0]);
            return null;
        }


    }
}
