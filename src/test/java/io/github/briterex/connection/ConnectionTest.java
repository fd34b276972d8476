/*
 * Starts a Node stub MDP server on port 18765, opens a callee and a caller connection to it and
 * checks one session end to end. Events from both connections go into one shared queue in arrival
 * order. The anonymous subclass answers every RPC with its method name followed by the request
 * text.
 */
package io.github.briterex.connection;

import static org.junit.Assert.assertEquals;

import io.github.briterex.session.*;
import io.github.briterex.session.models.*;

import java.net.URI;
import java.util.Scanner;
import java.util.concurrent.*;

import org.json.JSONObject;
import org.junit.Test;

public class ConnectionTest {

    private final BlockingQueue<JSONObject> events = new LinkedBlockingQueue<>();

    private Connection connect(String path) throws Exception {
        Connection connection = new Connection(new URI("ws://localhost:18765" + path)) {
            public void processEventMessage(String eventName, JSONObject message) {
                events.add(new JSONObject().put(eventName, message));
            }
            public JSONObject processRPCRequest(String method, JSONObject message) {
                return new JSONObject().put("text", method + ": " + message.getString("text"));
            }
        };
        // connectBlocking returns after the handshake, so the session can send right away.
        connection.connectBlocking();
        return connection;
    }

    @Test(timeout = 20000)
    public void runsASession() throws Exception {
        Process server = new ProcessBuilder("node", "stubs/mdp-server.js", "18765").start();
        // The hook stops the server process even when the test fails or times out.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        Scanner output = new Scanner(server.getInputStream());
        // Waits for the server's first output line before connecting.
        output.nextLine();
        CalleeSession callee = new CalleeSession();
        callee.setConnection(connect("/callee"));
        CallerSession caller = new CallerSession();
        Connection callerConnection = connect("/caller?accountKey=ann");
        caller.setConnection(callerConnection);
        JSONObject created = events.take().getJSONObject("creatingSession");
        assertEquals("ann", created.fromJson(CreatingSessionOfCallee.class).getAccountKey());
        String sessionID = created.getString("sessionID");
        // The second creatingSession event must carry the same session ID as the first.
        assertEquals(sessionID, events.take().getJSONObject("creatingSession").getString("sessionID"));
        callee.setSessionID(sessionID);
        caller.setSessionID(sessionID);
        // "utterance: hi" is what processRPCRequest builds for method utterance and text hi.
        assertEquals("utterance: hi", caller.utter("hi").getText());
        callee.reply("bye", true);
        assertEquals("bye", events.take().getJSONObject("replyFromCallee").fromJson(ReplyFromCallee.class).getText());
        assertEquals("ann", events.take().getJSONObject("exitingSession").fromJson(ExitingSessionOfCaller.class).getAccountKey());
        // An empty object matches no message kind, so onMessage sends an error, which the stub
        // server prints.
        callerConnection.onMessage("{}");
        assertEquals("Unknown MDP message: {}", output.nextLine());
    }

}
