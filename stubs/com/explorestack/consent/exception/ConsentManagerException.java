// Stand-in for the consent SDK: a consent failure with its reason.
package com.explorestack.consent.exception;

public class ConsentManagerException extends Exception {
    public ConsentManagerException(String reason) {
        super(reason);
    }

    public String getReason() {
        return getMessage();
    }
}
