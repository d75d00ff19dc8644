/*
 * Contract for a callback that receives one value of type T each time it is notified.
 */
package com.velritec.texttophoto.pattern_design;

public interface ObserverInterface<T> {
    void notifyAction(T data);
}
