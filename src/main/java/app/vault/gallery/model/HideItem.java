package app.vault.gallery.model;

import java.io.Serializable;

/**
 * A photo or video on the device that can be picked for hiding; it travels in the "selectedList"
 * extra.
 */
public class HideItem implements Serializable {
    public String path;
    public boolean selected;

    public HideItem(String path) {
        this.path = path;
    }
}
