// Stand-in for the consent SDK: the user's consent status.
package com.explorestack.consent;

public class Consent {
    public enum Status { UNKNOWN, PERSONALIZED }

    public enum ShouldShow { TRUE, FALSE }

    private final Status status;

    public Consent(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
