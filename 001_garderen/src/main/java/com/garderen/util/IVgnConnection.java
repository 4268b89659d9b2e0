package com.garderen.util;

/**
 * This is the general connection interface used for methods that need to obtain a database
 * connection.
 */
public interface IVgnConnection
{
    /**
     * Obtains the database connection to use.
     */
    public Object getConnection() throws VgnException;

}
