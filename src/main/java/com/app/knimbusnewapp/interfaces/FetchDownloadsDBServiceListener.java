/*
 * Callbacks for downloads database fetches: one delivers a list of download entities, the other a
 * single entity looked up by its ID.
 */
package com.app.knimbusnewapp.interfaces;

import com.app.knimbusnewapp.pojo.DownloadsDataEntity;

import java.util.List;

/*
 *  Callback interface for downloads database service completion.
 * */
public interface FetchDownloadsDBServiceListener {

    void onFetchDownloadsServiceSuccess(List<DownloadsDataEntity> dataEntity);

    void onFetchDownloadWithID(DownloadsDataEntity dataEntity);
}
