package io.github.briterex.session;

import org.json.JSONException;

/**
 * Represents a callee session; most of the logic is only for handling
 * reply function.
 */
public class CalleeSession extends Session {

    public CalleeSession() {
        super();
    }

    /**
     * Reply to the caller.
     *
     * @param text the reply text
     * @param isEnd whether this reply ends the session
     */
    public void reply(String text, boolean isEnd) throws JSONException {
        // Uses the inherited connection and sessionID, so both must be set before the first reply.
        connection.sendReplyEvent(sessionID, text, isEnd);
    }

}
