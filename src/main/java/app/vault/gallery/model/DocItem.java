package app.vault.gallery.model;

/**
 * A document on the device's storage that can be picked for hiding.
 */
public class DocItem {
    public String name;
    public String path;
    public boolean selected;

    public DocItem(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
