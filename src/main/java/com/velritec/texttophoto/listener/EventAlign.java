/*
 * Callback for an align click, with no arguments.
 */
package com.velritec.texttophoto.listener;

public interface EventAlign {
    void onAlignClick();
}
