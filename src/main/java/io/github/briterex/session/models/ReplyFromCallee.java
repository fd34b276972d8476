package io.github.briterex.session.models;

/**
 * Represents the mapping of the JSON data corresponding to
 * replyFromCallee event.
 */
public class ReplyFromCallee {

    private String text;

    public ReplyFromCallee() {
    }

    /**
     * Returns null if text was never assigned, since this class has no setter.
     */
    public String getText() {
        return text;
    }

}
