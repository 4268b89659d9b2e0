/*
 * Serializable receiver of JDBC query results: it reports a maximum row count, consumes a
 * ResultSet, and has a separate method that takes an Exception.
 */
package com.garderen.cms.client.common;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract interface IQueryResult
        extends Serializable
{
    public abstract int getMaxRows();

    public abstract void consume(ResultSet rs)
            throws SQLException;

    public abstract void consumeException(Exception ex);
}
