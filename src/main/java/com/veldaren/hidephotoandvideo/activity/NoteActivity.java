/*
 * Shows a text field and a save button. A non-blank note is inserted into the notes table and the
 * screen closes, while a blank one shows a toast and the screen stays open.
 */
package com.veldaren.hidephotoandvideo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.core.gallery.database.DatabaseHelper;

import com.veldaren.hidephotoandvideo.R;

/**
 * Writes a new note into the notes table; an empty note is not saved.
 */
public class NoteActivity extends AppCompatActivity {
    public EditText noteEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        noteEdit = findViewById(R.id.note_edit);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String note = noteEdit.getText().toString();
                // The trim only decides whether the note is empty. "  " is refused, but a kept
                // note is stored untrimmed, spaces included.
                if (note.trim().isEmpty()) {
                    Toast.makeText(NoteActivity.this, getResources().getString(R.string.empty_note_msg), Toast.LENGTH_SHORT).show();
                    return;
                }
                new DatabaseHelper(NoteActivity.this).addNote(note);
                finish();
            }
        });
    }
}
