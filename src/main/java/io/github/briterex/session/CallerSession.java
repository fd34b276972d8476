package io.github.briterex.session;

import io.github.briterex.connection.models.UtteranceResponse;

import org.json.JSONException;

/**
 * Represents a caller session; most of the logic is only for handling
 * utter function.
 */
public class CallerSession extends Session {

    public CallerSession() {
        super();
    }

    /**
     * Returns the connection's response for this session's utterance and may throw JSONException.
     */
    public UtteranceResponse utter(String text) throws JSONException {
        return connection.callUtteranceEvent(sessionID, text);
    }

}
