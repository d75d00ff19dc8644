package com.velritec.texttophoto.adapter;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * Base of the FlexibleAdapter items: an item is known by its id, and two items with the same id
 * are equal.
 */
public abstract class AbstractItem<VH extends FlexibleViewHolder> extends AbstractFlexibleItem<VH> {
    private String id;

    public AbstractItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AbstractItem && id.equals(((AbstractItem) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
