package com.velritec.texttophoto.models;

/**
 * FontText carrying a tabType; the three-argument constructor leaves tabType at 0.
 */
public class FontTextNew extends FontText {
    public int tabType;

    public FontTextNew(int fontId, String fontName, boolean isAssetFont) {
        super(fontId, fontName,isAssetFont);
    }

    public FontTextNew(int fontId, String fontName, boolean isAssetFont,int type) {
        super(fontId, fontName,isAssetFont);
        tabType=type;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
