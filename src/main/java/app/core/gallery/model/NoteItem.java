package app.core.gallery.model;

/**
 * A row of the notes table.
 */
public class NoteItem {
    public int id;
    public String note;
    public boolean selected;

    public NoteItem(int id, String note) {
        this.id = id;
        this.note = note;
    }
}
