/*
 * Inflates from XML as a plain AppCompatTextView through its only constructor and adds no
 * behaviour of its own.
 */
package com.velritec.texttophoto.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewBold extends AppCompatTextView {

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
