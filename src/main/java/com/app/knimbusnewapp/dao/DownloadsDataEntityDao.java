/*
 * Declares the storage operations for downloads records: insert returning a row id, delete one or
 * all, and lookups by user and by id.
 */
package com.app.knimbusnewapp.dao;

import com.app.knimbusnewapp.pojo.DownloadsDataEntity;

import java.util.List;

public interface DownloadsDataEntityDao {

    long insert(DownloadsDataEntity downloadsDataEntity);

    void delete(DownloadsDataEntity downloadsDataEntity);

    void deleteAll();

    List<DownloadsDataEntity> getDownloadsDataEntityWithQuery(String loginId);


    DownloadsDataEntity getDownloadsDataEntityWithId(String id);


}
