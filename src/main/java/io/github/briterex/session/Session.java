/*
 * Holds the Connection and session ID that subclasses use, both set after construction through
 * setters.
 */
package io.github.briterex.session;

import io.github.briterex.connection.Connection;

public abstract class Session {

    protected Connection connection;
    protected String sessionID;

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

}
