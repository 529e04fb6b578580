/*
 * Stores notes records in notes_table through a RoomDatabase, following the same pattern as the
 * downloads store. Prepared insert-or-replace, delete-by-id and delete-all statements are built
 * once, and each write runs in its own transaction. One read by login id maps its rows through a
 * private converter.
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
import com.app.knimbusnewapp.pojo.NotesDataEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotesDataEntityDao_Impl implements NotesDataEntityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNotesDataEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNotesDataEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotesDataEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotesDataEntity = new EntityInsertionAdapter<NotesDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Bind indices 1 to 8 follow this column list, so changing one means changing the other.
        return "INSERT OR REPLACE INTO `notes_table`(`id`,`login_id`,`title`,`subject`,`year`,`semester`,`filepath`,`status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotesDataEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLoginId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLoginId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubject());
        }
        // year is a primitive int, bound as a long with no null check and read back with getInt.
        stmt.bindLong(5, value.getYear());
        if (value.getSemester() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSemester());
        }
        if (value.getFilepath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFilepath());
        }
        final String _tmp;
        // Status is kept as its Gson JSON text and decoded by Converters.fromString on read.
        _tmp = Converters.fromStatus(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
      }
    };
    this.__deletionAdapterOfNotesDataEntity = new EntityDeletionOrUpdateAdapter<NotesDataEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone.
        return "DELETE FROM `notes_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotesDataEntity value) {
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
        final String _query = "DELETE FROM notes_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NotesDataEntity favoriteDataEntity) {
    __db.beginTransaction();
    try {
      // Unlike the downloads insert, no row id is returned.
      __insertionAdapterOfNotesDataEntity.insert(favoriteDataEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NotesDataEntity notesDataEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotesDataEntity.handle(notesDataEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is released after endTransaction in the finally block, so the shared statement
    // can be reused even when the delete throws.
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
  public List<NotesDataEntity> getNotesDataEntityWithQuery(String loginId) {
    // Rows are ordered by id, largest first, by however the id column's stored values compare.
    final String _sql = "SELECT * FROM notes_table WHERE `login_id` = ? ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null loginId binds NULL; login_id = NULL is never true, so an empty list comes back.
    if (loginId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is pre-sized by the row count; no rows gives an empty list, never null.
      final List<NotesDataEntity> _result = new ArrayList<NotesDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotesDataEntity _item;
        _item = __entityCursorConverter_comAppKnimbusnewappPojoNotesDataEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps the current cursor row to a note without moving the cursor. A column missing from the
  // result (index -1) becomes null, or 0 for year.
  private NotesDataEntity __entityCursorConverter_comAppKnimbusnewappPojoNotesDataEntity(
      Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfLoginId = cursor.getColumnIndex("login_id");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfSubject = cursor.getColumnIndex("subject");
    final int _cursorIndexOfYear = cursor.getColumnIndex("year");
    final int _cursorIndexOfSemester = cursor.getColumnIndex("semester");
    final int _cursorIndexOfFilepath = cursor.getColumnIndex("filepath");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    String _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    String _tmpLoginId;
    if (_cursorIndexOfLoginId == -1) {
      _tmpLoginId = null;
    } else {
      _tmpLoginId = cursor.getString(_cursorIndexOfLoginId);
    }
    String _tmpTitle;
    if (_cursorIndexOfTitle == -1) {
      _tmpTitle = null;
    } else {
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    }
    String _tmpSubject;
    if (_cursorIndexOfSubject == -1) {
      _tmpSubject = null;
    } else {
      _tmpSubject = cursor.getString(_cursorIndexOfSubject);
    }
    int _tmpYear;
    if (_cursorIndexOfYear == -1) {
      _tmpYear = 0;
    } else {
      _tmpYear = cursor.getInt(_cursorIndexOfYear);
    }
    String _tmpSemester;
    if (_cursorIndexOfSemester == -1) {
      _tmpSemester = null;
    } else {
      _tmpSemester = cursor.getString(_cursorIndexOfSemester);
    }
    String _tmpFilepath;
    if (_cursorIndexOfFilepath == -1) {
      _tmpFilepath = null;
    } else {
      _tmpFilepath = cursor.getString(_cursorIndexOfFilepath);
    }
    final NotesDataEntity.Status _tmpStatus;
    if (_cursorIndexOfStatus == -1) {
      _tmpStatus = null;
    } else {
      _tmpStatus = Converters.fromString(cursor.getString(_cursorIndexOfStatus));
    }
    // The arguments follow the same order as the column list, unlike the downloads record.
    final NotesDataEntity _entity = new NotesDataEntity(_tmpId,_tmpLoginId,_tmpTitle,_tmpSubject,_tmpYear,_tmpSemester,_tmpFilepath,_tmpStatus);
    return _entity;
  }
}
