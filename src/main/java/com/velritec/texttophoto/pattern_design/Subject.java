/*
 * Contract for an object that keeps observers of type T and sends each of them data of type K.
 */
package com.velritec.texttophoto.pattern_design;

public interface Subject<T, K> {
    void registerObserver(T obj);
    void removeObserver(T obj);
    void notifyObservers(K data);
}
