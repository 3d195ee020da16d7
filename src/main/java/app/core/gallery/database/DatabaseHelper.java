/*
 * Opens the app's SQLite database at version 1, with two tables. HideList pairs an original path
 * with a hidden path, and notes stores note text under a growing id. Each write asks for the
 * writable database on that call, reads use the readable one, and rows are added or removed one
 * call at a time.
 */
package app.core.gallery.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.core.gallery.model.NoteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * HideList maps each hidden file to the path it came from, so it can be restored; notes holds the
 * notes written in the Notes folder.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Passing a null factory gives the default cursor. With version 1, onCreate runs only when
        // the database file does not exist yet.
        super(context, "hide_database.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE HideList (id INTEGER PRIMARY KEY AUTOINCREMENT, originalPath TEXT, hidePath TEXT)");
        db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY AUTOINCREMENT, note TEXT)");
    }

    /**
     * The version stays at 1, so upgrades do not happen. Raising the version without filling this
     * method in would keep the old tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addHideEntry(String originalPath, String hidePath) {
        ContentValues values = new ContentValues();
        values.put("originalPath", originalPath);
        values.put("hidePath", hidePath);
        getWritableDatabase().insert("HideList", null, values);
    }

    public void removeHideEntry(String hidePath) {
        // Deletes by hidePath, so every row with that hidden path goes; a path with no row deletes
        // nothing.
        getWritableDatabase().delete("HideList", "hidePath = ?", new String[]{hidePath});
    }

    public void addNote(String note) {
        ContentValues values = new ContentValues();
        values.put("note", note);
        getWritableDatabase().insert("notes", null, values);
    }

    /**
     * The notes in the order they were written.
     */
    public List<NoteItem> getNotes() {
        List<NoteItem> notes = new ArrayList<>();
        // Sorted by id ascending, and AUTOINCREMENT ids only grow, which gives write order.
        // Try-with-resources closes the cursor even when a row read throws.
        try (Cursor cursor = getReadableDatabase().query("notes", new String[]{"id", "note"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                // Index 0 is id and index 1 is note, in the order of the projection above.
                notes.add(new NoteItem(cursor.getInt(0), cursor.getString(1)));
            }
        }
        return notes;
    }
}
