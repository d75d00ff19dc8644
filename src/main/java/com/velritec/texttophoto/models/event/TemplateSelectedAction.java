/*
 * Carries a template choice as an ObserverAction: an image resource id, a color hex string, or
 * both. It also holds a type resource, an update flag and an image path, which are set afterwards.
 * Fields that no constructor sets keep Java defaults of 0, false or null, so a reader must check
 * which of them were filled.
 */
package com.velritec.texttophoto.models.event;

import java.io.Serializable;

public class TemplateSelectedAction extends ObserverAction implements Serializable {
    private int imageResId;
    private String colorHex;
    private int typeRes;
    private boolean update;
    private String imagePath;

    /**
     * Leaves every field at its default until setters fill it.
     */
    public TemplateSelectedAction(){}

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public TemplateSelectedAction(int imageResId) {
        this.imageResId = imageResId;
    }

    public TemplateSelectedAction(String colorHex) {
        this.colorHex = colorHex;
    }

    public TemplateSelectedAction(int imageResId, String colorHex) {
        this.imageResId = imageResId;
        this.colorHex = colorHex;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public int getTypeRes() {
        return typeRes;
    }

    public void setTypeRes(int typeRes) {
        this.typeRes = typeRes;
    }
}
