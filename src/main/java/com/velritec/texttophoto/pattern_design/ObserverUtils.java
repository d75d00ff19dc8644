/*
 * Holds a single process-wide list of listeners for template choices. Screens register and remove
 * themselves, and notifyObservers hands each chosen template to every registered observer.
 */
package com.velritec.texttophoto.pattern_design;

import com.velritec.texttophoto.models.event.TemplateSelectedAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The single Subject that screens register with to hear of a chosen template.
 */
public class ObserverUtils implements Subject<ObserverInterface<TemplateSelectedAction>, TemplateSelectedAction> {
    private static ObserverUtils instance;
    private final List<ObserverInterface<TemplateSelectedAction>> observers = new ArrayList<>();

    public static ObserverUtils getInstance() {
        // Created on first use; later calls return the same object, so every screen shares one
        // observer list.
        if (instance == null) {
            instance = new ObserverUtils();
        }
        return instance;
    }

    @Override
    public void registerObserver(ObserverInterface<TemplateSelectedAction> obj) {
        // Duplicates are detected through equals, so an observer registered twice is notified only
        // once.
        if (!observers.contains(obj)) {
            observers.add(obj);
        }
    }

    @Override
    public void removeObserver(ObserverInterface<TemplateSelectedAction> obj) {
        observers.remove(obj);
    }

    @Override
    public void notifyObservers(TemplateSelectedAction data) {
        // Iterating a copy lets an observer register or remove observers inside notifyAction
        // without a ConcurrentModificationException; those changes apply from the next notify.
        for (ObserverInterface<TemplateSelectedAction> observer : new ArrayList<>(observers)) {
            observer.notifyAction(data);
        }
    }
}
