package com.velritec.texttophoto.models;

/**
 * A font: its preview image, its file name under assets, and whether it wears the "new" badge.
 */
public class FontText {
    private int image;
    private String name;
    private boolean isNew;

    public FontText(int image, String name) {
        this(image, name, false);
    }

    public FontText(int image, String name, boolean isNew) {
        this.image = image;
        this.name = name;
        this.isNew = isNew;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public boolean isNew() {
        return isNew;
    }
}
