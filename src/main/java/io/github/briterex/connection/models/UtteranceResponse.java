/*
 * Holds the text returned by the utterance RPC, read through getText.
 */
package io.github.briterex.connection.models;

/**
 * Represents the mapping of the JSON result of the utterance RPC.
 */
public class UtteranceResponse {

    private String text;

    public UtteranceResponse() {
    }

    public String getText() {
        return text;
    }

}
