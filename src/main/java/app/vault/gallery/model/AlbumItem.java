package app.vault.gallery.model;

import java.util.ArrayList;

/**
 * A folder on the device's storage with the photos and videos in it.
 */
public class AlbumItem {
    public String name;
    public ArrayList<HideItem> items = new ArrayList<>();

    public AlbumItem(String name) {
        this.name = name;
    }
}
