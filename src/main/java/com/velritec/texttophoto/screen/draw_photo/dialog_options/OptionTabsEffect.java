/*
 * Shows effect filters in a horizontal list of three groups, A, B and C. Each group is an
 * EffectParentItem that holds a Default entry followed by one EffectItem for each filter path from
 * DataOptionTabs.pathFilters. Every entry carries the bitmap held by this view, which setBitmap
 * must supply before the posted initUI runs. Only taps on EffectItem entries are forwarded to
 * onClickItem.
 */
package com.velritec.texttophoto.screen.draw_photo.dialog_options;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritec.texttophoto.adapter.AbstractItem;
import com.velritec.texttophoto.adapter.EffectItem;
import com.velritec.texttophoto.adapter.EffectParentItem;

public class OptionTabsEffect extends OptionTabsBase {
    /**
     * Preview image given to every EffectItem; it is read only when initUI builds the items, and
     * setBitmap does not rebuild items that already exist.
     */
    private Bitmap bitmap;
    public OptionTabsEffect(Context context, OnClickItem onClickItem, boolean isShowCloseImage, int tabsType) {
        super(context, onClickItem, isShowCloseImage, tabsType);
    }

    @Override
    public void initUI() {
        super.initUI();
        // Clearing first keeps a repeated initUI from adding the three groups twice.
        items.clear();
        EffectParentItem effectParentItem = new EffectParentItem("A");
        effectParentItem.setNameEffect("A");
        EffectItem effectItem = new EffectItem("ADefault");
        effectItem.setName("Default");
        effectItem.setBitmap(bitmap);
        effectParentItem.addSubItem(effectItem);
        for (int i = 0; i < DataOptionTabs.pathFilters("A").size(); i++) {
            // Ids count from 0 while the shown names count from 1, so the first filter of group A
            // has id "A0" and name "A1"; the Default entry's id "ADefault" never clashes with
            // these.
            EffectItem effectSubItem = new EffectItem("A" + i);
            effectSubItem.setName("A" + (i + 1));
            effectSubItem.setBitmap(bitmap);
            effectSubItem.setPathFilter(DataOptionTabs.pathFilters("A").get(i));
            effectParentItem.addSubItem(effectSubItem);
        }

        EffectParentItem effectParentItem2 = new EffectParentItem("B");
        effectParentItem2.setNameEffect("B");
        EffectItem effectItem2 = new EffectItem("BDefault");
        effectItem2.setName("Default");
        effectItem2.setBitmap(bitmap);
        effectParentItem2.addSubItem(effectItem2);
        for (int i = 0; i < DataOptionTabs.pathFilters("B").size(); i++) {
            EffectItem effectSubItem = new EffectItem("B" + i);
            effectSubItem.setName("B" + (i + 1));
            effectSubItem.setBitmap(bitmap);
            effectSubItem.setPathFilter(DataOptionTabs.pathFilters("B").get(i));
            effectParentItem2.addSubItem(effectSubItem);
        }

        EffectParentItem effectParentItem3 = new EffectParentItem("C");
        effectParentItem3.setNameEffect("C");
        EffectItem effectItem3 = new EffectItem("CDefault");
        effectItem3.setName("Default");
        effectItem3.setBitmap(bitmap);
        effectParentItem3.addSubItem(effectItem3);
        for (int i = 0; i < DataOptionTabs.pathFilters("C").size(); i++) {
            EffectItem effectSubItem = new EffectItem("C" + i);
            effectSubItem.setName("C" + (i + 1));
            effectSubItem.setBitmap(bitmap);
            effectSubItem.setPathFilter(DataOptionTabs.pathFilters("C").get(i));
            effectParentItem3.addSubItem(effectSubItem);
        }
        items.add(effectParentItem);
        items.add(effectParentItem2);
        items.add(effectParentItem3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rcvOptionsEffect.setLayoutManager(layoutManager);
        adapter.updateDataSet(items);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public boolean onItemClick(View view, int position) {
        // Reads from the adapter rather than from items, because items holds only the three
        // parents while adapter positions can also land on their sub-items; taps on a parent are
        // dropped.
        Object object = adapter.getItem(position);
        if (object instanceof EffectItem){
            if (onClickItem!= null){
                onClickItem.onClickItem(view,position,(AbstractItem) adapter.getItem(position),tabsType);
            }
        }
        return false;
    }
}
