package io.github.briterex.mdp;

import org.json.JSONObject;

/**
 * Interface for declaring the methods of an MDP connection
 *
 * sendMessage: sends a pre-formatted message
 * sendEvent: sends a formatted event message
 * callRPC: sends an RPC request and returns its result
 * onOpen: Should be called when the MDP connection is working and ready
 * onClose: Should be called when the MDP is closed for some reason
 */
public interface MDPProtocol {
    /**
     * Sends the message as given, unlike sendEvent, which formats the event itself.
     */
    public void sendMessage(JSONObject message);

    public void sendEvent(String eventName, JSONObject data);

    /**
     * Returns the RPC result as JSON.
     */
    public JSONObject callRPC(String method, JSONObject message);

    public void sendError(String errorMessage);

    public void connect();

    public void close();

    public void onOpen();

    public void onError(Exception e);

    public void onClose(int code, String reason, boolean remote);

    /**
     * Takes the raw string, so the implementer must parse it before passing it on as JSON.
     */
    public void onMessage(String message);
}
