package com.garderen.util;

/**
 * Describes the behavior of an object that uses a
 * Transaction object for logging and reporting its operations.
 */
public interface ITransactional {

    /**
     * Initialize the transaction
     *
     * @param trans Initialized transaction reference. This reference may be null at the time
     * of running <code>start</code> method. If this is the case, the transaction must
     * eventually be initialized prior to running <code>commit</code> or
     * <code>rollback</code> methods.<br>
     * This reference must not be destroyed together with this object or it would not
     * be possible to perform <code>commit</code> or <code>rollback</code> methods.
     */
    public void start(Transaction trans);

    /**
     * Commit the transaction
     *
     * @exception VgnRuntimeException can be thrown. VgnRuntimeExceptions thrown by
     * this method should be considered fatal.
     */
    public void commit();


    /**
     * Uncommit the transaction
     */
    public void rollback();

}
