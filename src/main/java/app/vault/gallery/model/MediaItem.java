package app.vault.gallery.model;

/**
 * A hidden file shown in a folder's grid.
 */
public class MediaItem {
    public String name;
    public String path;
    public boolean selected;

    public MediaItem(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
