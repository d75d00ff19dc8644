package com.velritec.texttophoto.models.event;

/**
 * Base class for observer events.
 *
 * @see TemplateSelectedAction
 */
public class ObserverAction {
    /**
     * Has no state; subclasses carry the event data.
     */
    public ObserverAction(){
    }
}
