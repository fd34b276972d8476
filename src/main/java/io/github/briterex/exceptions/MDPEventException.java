package io.github.briterex.exceptions;

/**
 * Exception raised for MDP event errors.
 */
public class MDPEventException extends Exception{
    /**
     * Leaves the detail message unset, so getMessage returns null.
     */
    public MDPEventException() {
        super();
    }
    public MDPEventException(String message) {
        super(message);
    }
}
