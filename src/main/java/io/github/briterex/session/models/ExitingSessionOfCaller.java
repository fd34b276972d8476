package io.github.briterex.session.models;

/**
 * Represents the mapping of the JSON data corresponding to
 * exitingSession event, only used when the participant is in the
 * role of caller.
 */
public class ExitingSessionOfCaller {
    /**
     * Stays null until setAccountKey is called, because the no-arg constructor leaves it unset.
     */
    private String accountKey;

    public ExitingSessionOfCaller() {
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getAccountKey() {
        return accountKey;
    }
}
