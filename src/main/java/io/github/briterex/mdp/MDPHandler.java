package io.github.briterex.mdp;

import org.json.JSONObject;

/**
 * An interface for receiving MDP events.
 *
 * processRPCRequest handles an RPC request
 * processEventMessage handles a message in the event system
 */
public interface MDPHandler {

    /**
     * Returns nothing, unlike processRPCRequest, so an event message gets no reply from the
     * handler.
     */
    public void processEventMessage(String eventName, JSONObject message);

    /**
     * The returned JSON is the result of the RPC request.
     */
    public JSONObject processRPCRequest(String method, JSONObject message);
}
