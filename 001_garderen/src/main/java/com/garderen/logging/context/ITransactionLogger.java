package com.garderen.logging.context;

/**
 * Given to a ContextLogger to take part in transaction logging: the logger calls it just before
 * it writes each entry, so the entry can carry the id of the current transaction.
 */
public interface ITransactionLogger {

    /**
     * Tags the calling thread's log entries with the current transaction, if there is one.
     */
    void setTransactionId();
}
