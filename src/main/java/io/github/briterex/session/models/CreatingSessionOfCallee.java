package io.github.briterex.session.models;

/**
 * Represents the mapping of the JSON data corresponding to
 * creatingSession event, only used when the participant is in the
 * role of callee.
 */
public class CreatingSessionOfCallee {

    /**
     * Stays null until setAccountKey is called, because the no-arg constructor leaves it unset.
     */
    private String accountKey;

    public CreatingSessionOfCallee() {
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getAccountKey() {
        return accountKey;
    }

}
