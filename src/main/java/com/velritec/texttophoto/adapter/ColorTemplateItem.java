package com.velritec.texttophoto.adapter;

/**
 * A palette swatch: the same cell as ColorDefaultItem, kept as its own type so the tabs can tell
 * palette colours from the transparent "default" entry.
 */
public class ColorTemplateItem extends ColorDefaultItem {
    public ColorTemplateItem(String id) {
        super(id);
    }
}
