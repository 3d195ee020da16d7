/*
 * Binds the note list to note_item rows and runs a selection mode whose state lives in static
 * fields of HideItemActivity. A long press turns selection mode on, shows the edit bar and toggles
 * the pressed note. While selectedFlag is set, a plain tap toggles as well. toggle flips the
 * note's flag, moves HideItemActivity.selectedCount by one and rewrites the toolbar title, and
 * getSelectedItems later collects the flagged notes.
 */
package app.core.gallery.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.gallery.model.NoteItem;

import com.veldaren.hidephotoandvideo.R;
import com.veldaren.hidephotoandvideo.activity.HideItemActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes of the Notes folder. A long press starts selection mode as in the media grid, and a
 * tap then toggles a note.
 */
public class NoteAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Static, so every NoteAdapter reads the same list, and the adapter built last decides which
     * list that is.
     */
    public static List<NoteItem> noteList;

    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout noteView;
        public TextView noteText;
        public RelativeLayout selectedView;

        public NoteViewHolder(View view) {
            super(view);
            noteView = view.findViewById(R.id.note_view);
            noteText = view.findViewById(R.id.note_text);
            selectedView = view.findViewById(R.id.img_selected);
        }
    }

    public NoteAdapter(Activity hostActivity, List<NoteItem> notes) {
        activity = hostActivity;
        noteList = notes;
    }

    /**
     * Walks the list in order and returns a new list, which is empty when no note is flagged.
     */
    public ArrayList<NoteItem> getSelectedItems() {
        ArrayList<NoteItem> selected = new ArrayList<>();
        for (NoteItem note : noteList) {
            if (note.selected) {
                selected.add(note);
            }
        }
        return selected;
    }

    @Override
    public int getItemCount() {
        return noteList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteViewHolder(LayoutInflater.from(activity).inflate(R.layout.note_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder viewHolder = (NoteViewHolder) holder;
        final NoteItem note = noteList.get(position);
        // Rows are recycled, so the marker is set both ways on every bind; otherwise a reused row
        // would keep an earlier note's marker.
        viewHolder.selectedView.setVisibility(note.selected ? View.VISIBLE : View.GONE);
        viewHolder.noteText.setText(note.note);
        viewHolder.noteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside selection mode a tap does nothing.
                if (HideItemActivity.selectedFlag) {
                    toggle(note);
                }
            }
        });
        viewHolder.noteView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The flags and edit bar are set before toggling so that later plain taps toggle
                // too. Returning true consumes the long press, so no click follows it.
                HideItemActivity.allSelectedFlag = false;
                HideItemActivity.editLayout.setVisibility(View.VISIBLE);
                HideItemActivity.selectedFlag = true;
                toggle(note);
                return true;
            }
        });
    }

    /**
     * Keeps selectedCount and the title in step with the note's flag.
     */
    public void toggle(NoteItem note) {
        note.selected = !note.selected;
        // The count follows the flag. For example, with a count of 2, deselecting a note gives 1
        // and the title "1 selected". The count starts from whatever HideItemActivity holds, so
        // the title is only right if that field matched the flags beforehand.
        HideItemActivity.selectedCount += note.selected ? 1 : -1;
        HideItemActivity.toolbar.setTitle(HideItemActivity.selectedCount + " selected");
        // Redraws every row so the tapped row's marker updates.
        notifyDataSetChanged();
    }
}
