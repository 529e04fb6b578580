/*
 * Stores downloads records in the downloads_table SQLite table through a RoomDatabase. The
 * constructor builds three prepared statements once: an insert-or-replace, a delete by id, and a
 * delete of every row. Each write method wraps its statement in a transaction that is marked
 * successful only after the statement runs, so a thrown error rolls it back. Both reads bind one
 * argument to a pooled query, map each row with the shared row-to-object method, and release the
 * cursor and query in a finally block.
 */
package com.app.knimbusnewapp.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.knimbusnewapp.converters.Converters;
import com.app.knimbusnewapp.pojo.DownloadsDataEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadsDataEntityDao_Impl implements DownloadsDataEntityDao {
  // Every statement and query runs against this database, and the adapters below are bound to it.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and its binder, reused for each insert.
  private final EntityInsertionAdapter __insertionAdapterOfDownloadsDataEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownloadsDataEntity;

  // Shared DELETE statement; each acquire must be paired with a release so the compiled statement
  // can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DownloadsDataEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadsDataEntity = new EntityInsertionAdapter<DownloadsDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are filled by position in bind below, so this column list and the bind
        // indices 1 to 10 must stay in the same order. OR REPLACE means a row that conflicts on a
        // unique key is removed and this one is written in its place.
        return "INSERT OR REPLACE INTO `downloads_table`(`id`,`userId`,`filename`,`displayTitle`,`publicationName`,`createdOn`,`modifiedOn`,`downloadUrl`,`filepath`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadsDataEntity value) {
        // Each nullable string is bound as NULL rather than passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilename());
        }
        if (value.getDisplayTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayTitle());
        }
        if (value.getPublicationName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPublicationName());
        }
        // The timestamps are primitive longs, so they are bound with no null check.
        stmt.bindLong(6, value.getCreatedOn());
        stmt.bindLong(7, value.getModifiedOn());
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDownloadUrl());
        }
        if (value.getFilepath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFilepath());
        }
        final String _tmp;
        // Status is stored as its Gson JSON text.
        _tmp = Converters.fromDownloadDataEntityStatus(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
      }
    };
    this.__deletionAdapterOfDownloadsDataEntity = new EntityDeletionOrUpdateAdapter<DownloadsDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the record's other fields don't affect which row is removed.
        return "DELETE FROM `downloads_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadsDataEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM downloads_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DownloadsDataEntity downloadsDataEntity) {
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row.
      long _result = __insertionAdapterOfDownloadsDataEntity.insertAndReturnId(downloadsDataEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DownloadsDataEntity note) {
    __db.beginTransaction();
    try {
      // A record whose id matches no row changes nothing.
      __deletionAdapterOfDownloadsDataEntity.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after endTransaction in
    // the finally block. This returns it to the shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DownloadsDataEntity> getDownloadsDataEntityWithQuery(String loginId) {
    // Newest first: rows are ordered by createdOn, largest value first.
    final String _sql = "SELECT * FROM downloads_table WHERE `userId` = ? ORDER BY createdOn DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null loginId binds NULL, and userId = NULL is never true in SQL, so the result is then an
    // empty list.
    if (loginId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized by the row count so it doesn't grow while filling; no rows gives an
      // empty list, not null.
      final List<DownloadsDataEntity> _result = new ArrayList<DownloadsDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadsDataEntity _item;
        _item = __entityCursorConverter_comAppKnimbusnewappPojoDownloadsDataEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DownloadsDataEntity getDownloadsDataEntityWithId(String id) {
    final String _sql = "SELECT * FROM downloads_table WHERE `id` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final DownloadsDataEntity _result;
      // No matching row gives null, so callers must check the result.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comAppKnimbusnewappPojoDownloadsDataEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds one record from the cursor's current row without moving the cursor. getColumnIndex
  // returns -1 for a column missing from the result; such a column becomes null for strings and 0
  // for the timestamps.
  private DownloadsDataEntity __entityCursorConverter_comAppKnimbusnewappPojoDownloadsDataEntity(
      Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfFilename = cursor.getColumnIndex("filename");
    final int _cursorIndexOfDisplayTitle = cursor.getColumnIndex("displayTitle");
    final int _cursorIndexOfPublicationName = cursor.getColumnIndex("publicationName");
    final int _cursorIndexOfCreatedOn = cursor.getColumnIndex("createdOn");
    final int _cursorIndexOfModifiedOn = cursor.getColumnIndex("modifiedOn");
    final int _cursorIndexOfDownloadUrl = cursor.getColumnIndex("downloadUrl");
    final int _cursorIndexOfFilepath = cursor.getColumnIndex("filepath");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    String _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    String _tmpUserId;
    if (_cursorIndexOfUserId == -1) {
      _tmpUserId = null;
    } else {
      _tmpUserId = cursor.getString(_cursorIndexOfUserId);
    }
    String _tmpFilename;
    if (_cursorIndexOfFilename == -1) {
      _tmpFilename = null;
    } else {
      _tmpFilename = cursor.getString(_cursorIndexOfFilename);
    }
    String _tmpDisplayTitle;
    if (_cursorIndexOfDisplayTitle == -1) {
      _tmpDisplayTitle = null;
    } else {
      _tmpDisplayTitle = cursor.getString(_cursorIndexOfDisplayTitle);
    }
    String _tmpPublicationName;
    if (_cursorIndexOfPublicationName == -1) {
      _tmpPublicationName = null;
    } else {
      _tmpPublicationName = cursor.getString(_cursorIndexOfPublicationName);
    }
    long _tmpCreatedOn;
    if (_cursorIndexOfCreatedOn == -1) {
      _tmpCreatedOn = 0L;
    } else {
      _tmpCreatedOn = cursor.getLong(_cursorIndexOfCreatedOn);
    }
    long _tmpModifiedOn;
    if (_cursorIndexOfModifiedOn == -1) {
      _tmpModifiedOn = 0L;
    } else {
      _tmpModifiedOn = cursor.getLong(_cursorIndexOfModifiedOn);
    }
    String _tmpDownloadUrl;
    if (_cursorIndexOfDownloadUrl == -1) {
      _tmpDownloadUrl = null;
    } else {
      _tmpDownloadUrl = cursor.getString(_cursorIndexOfDownloadUrl);
    }
    String _tmpFilepath;
    if (_cursorIndexOfFilepath == -1) {
      _tmpFilepath = null;
    } else {
      _tmpFilepath = cursor.getString(_cursorIndexOfFilepath);
    }
    // A NULL status column gives a null Status through the converter.
    final DownloadsDataEntity.Status _tmpStatus;
    if (_cursorIndexOfStatus == -1) {
      _tmpStatus = null;
    } else {
      _tmpStatus = Converters.fromStringToDownloadDataEntity(cursor.getString(_cursorIndexOfStatus));
    }
    // The constructor order differs from the column order: publicationName goes last, after
    // status.
    final DownloadsDataEntity _entity = new DownloadsDataEntity(_tmpId,_tmpUserId,_tmpFilename,_tmpDisplayTitle,_tmpCreatedOn,_tmpModifiedOn,_tmpDownloadUrl,_tmpFilepath,_tmpStatus,_tmpPublicationName);
    return _entity;
  }
}
