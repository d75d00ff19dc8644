/*
 * Gives RecyclerView items spacing from four fixed insets. In a GridLayoutManager backed by a
 * FlexibleAdapter, header items get no spacing. Once setIgnore has been called, items in the first
 * column lose their left inset and items in the last column lose their right inset. Any other
 * layout gets all four insets. Any exception while computing offsets is printed and swallowed.
 */
package com.velritec.texttophoto.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritec.texttophoto.adapter.AbstractItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IHeader;

public class SpaceItemDecorationNew extends RecyclerView.ItemDecoration{
    private int left;
    private int top;
    private int right;
    private int bottom;

    /**
     * This is set only by setIgnore and is never cleared.
     */
    private boolean ignore = false;

    public SpaceItemDecorationNew(@IntRange(from = 0) int space){
        left = space;
        right = space;
        top = space;
        bottom = space;
    }

    public SpaceItemDecorationNew(@IntRange(from = 0) int left, @IntRange(from = 0) int top, @IntRange(from = 0) int right, @IntRange(from = 0) int bottom){
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public SpaceItemDecorationNew setIgnore(){
        ignore = true;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        try{
            if(parent.getLayoutManager() instanceof GridLayoutManager){
                // A grid with any other adapter type leaves outRect unset here.
                if(parent.getAdapter() instanceof FlexibleAdapter){
                    FlexibleAdapter<AbstractItem> flexibleAdapter = (FlexibleAdapter<AbstractItem>) parent.getAdapter();
                    int pos = parent.getChildLayoutPosition(view);
                    AbstractItem flexItem = flexibleAdapter.getItem(pos);

                    if(flexItem instanceof IHeader){
                        outRect.set(0, 0, 0, 0);
                    }else {
                        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                        int numOfSpan = layoutManager.getSpanCount();
                        // Outer edges of the grid get no horizontal spacing
                        int itemLeft = left;
                        int itemRight = right;
                        if(ignore){
                            // The column is the position modulo the span count, with headers
                            // counted as positions. For example, span 3 and position 5 give 2, the
                            // last column, so only the right inset is dropped. With span 1 every
                            // item loses only its left inset, because the first test always
                            // matches and the else-if is never reached.
                            if(pos % numOfSpan == 0){
                                itemLeft = 0;
                            }else if(pos % numOfSpan == numOfSpan - 1){
                                itemRight = 0;
                            }
                        }
                        outRect.set(itemLeft, top, itemRight, bottom);
                    }
                }
            }else {
                outRect.set(left, top, right, bottom);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
