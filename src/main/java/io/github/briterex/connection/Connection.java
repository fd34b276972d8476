/*
 * Connects to an MDP server over a WebSocket and exchanges three kinds of JSON message. Events
 * carry "event" and "data". RPC requests carry "id", "method" and "params" and are answered with
 * "id" and "result". Error messages carry "error". Incoming events and requests go to the
 * subclass's processEventMessage and processRPCRequest. Each outgoing RPC registers a future under
 * a new id and blocks until the matching result completes it, while a close or error fails every
 * pending future.
 */
package io.github.briterex.connection;

import io.github.briterex.connection.models.UtteranceResponse;
import io.github.briterex.exceptions.MDPEventException;
import io.github.briterex.mdp.MDPHandler;
import io.github.briterex.mdp.MDPProtocol;

import java.net.URI;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An MDP connection; a subclass receives the server's messages as MDPHandler.
 */
public abstract class Connection extends WebSocketClient implements MDPProtocol, MDPHandler {

    /**
     * incrementAndGet makes the first id 1 and gives concurrent callers distinct ids.
     */
    private final AtomicLong lastID = new AtomicLong();
    private final ConcurrentHashMap<Long, CompletableFuture<JSONObject>> waitingCalls = new ConcurrentHashMap<>();

    public Connection(URI serverURI) {
        super(serverURI);
    }

    public void sendReplyEvent(String sessionID, String text, boolean isEnd) throws JSONException {
        sendEvent("replyFromCallee", new JSONObject().put("sessionID", sessionID).put("text", text).put("isEnd", isEnd));
    }

    public UtteranceResponse callUtteranceEvent(String sessionID, String text) throws JSONException {
        return callRPC("utterance", new JSONObject().put("sessionID", sessionID).put("text", text)).fromJson(UtteranceResponse.class);
    }

    public void sendMessage(JSONObject message) {
        send(message.toString());
    }

    public void sendEvent(String eventName, JSONObject data) {
        sendMessage(new JSONObject().put("event", eventName).put("data", data));
    }

    /**
     * Waits for the result, so a handler method must not call it: it would
     * wait on the thread that delivers the result.
     */
    public JSONObject callRPC(String method, JSONObject message) {
        long id = lastID.incrementAndGet();
        CompletableFuture<JSONObject> call = new CompletableFuture<>();
        // The future is registered before the request is sent, so a reply that arrives on the
        // socket thread right after the send still finds it.
        waitingCalls.put(id, call);
        sendMessage(new JSONObject().put("id", id).put("method", method).put("params", message));
        return call.join();
    }

    public void sendError(String errorMessage) {
        sendMessage(new JSONObject().put("error", errorMessage));
    }

    public void onOpen(ServerHandshake handshake) {
        onOpen();
    }

    public void onOpen() {
    }

    public void onError(Exception e) {
        failWaitingCalls(e);
    }

    public void onClose(int code, String reason, boolean remote) {
        failWaitingCalls(new MDPEventException(reason));
    }

    /**
     * Completing exceptionally makes each blocked callRPC join throw a CompletionException
     * wrapping e, and clearing the map drops the failed calls.
     */
    private void failWaitingCalls(Exception e) {
        waitingCalls.values().forEach(call -> call.completeExceptionally(e));
        waitingCalls.clear();
    }

    public void onMessage(String message) {
        JSONObject json = new JSONObject(message);
        if (json.has("event")) {
            processEventMessage(json.getString("event"), json.getJSONObject("data"));
        } else if (json.has("method")) {
            JSONObject result = processRPCRequest(json.getString("method"), json.getJSONObject("params"));
            // The request's id is copied back with get, so its JSON type reaches the reply
            // unchanged.
            sendMessage(new JSONObject().put("id", json.get("id")).put("result", result));
        } else if (json.has("result")) {
            // Removing the entry means a given id is completed only once.
            waitingCalls.remove(json.getLong("id")).complete(json.getJSONObject("result"));
        } else if (!json.has("error")) {
            sendError("Unknown MDP message: " + message);
        }
    }

}
