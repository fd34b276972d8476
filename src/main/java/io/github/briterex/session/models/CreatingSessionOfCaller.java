package io.github.briterex.session.models;

/**
 * Represents the mapping of the JSON data corresponding to
 * creatingSession event, only used when the participant is in the role
 * of caller.
 */
public class CreatingSessionOfCaller {

    /**
     * Holds no fields, so no data from the event is kept.
     */
    public CreatingSessionOfCaller() {
    }

}
