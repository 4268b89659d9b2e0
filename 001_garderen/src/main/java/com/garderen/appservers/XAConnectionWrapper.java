/*
 * Decorates an XAConnection so that each JDBC connection it hands out is wrapped in a
 * ConnectionWrapper tagged with the data source name. When TomEESpy is enabled, close is logged
 * with a stack trace. XA resource and listener calls go straight to the wrapped connection.
 */
package com.garderen.appservers;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionEventListener;
import javax.sql.StatementEventListener;
import javax.sql.XAConnection;
import javax.transaction.xa.XAResource;

public class XAConnectionWrapper implements XAConnection {

    private XAConnection conn;

    private String dataSource;

    private String id = null;
    
    public XAConnectionWrapper(String dataSource, XAConnection con) {
        this.dataSource = dataSource;
        this.conn = con;

        // Built once and returned by toString, so it shows the wrapped connection's hash code and
        // class as they were at construction.
        id = getClass().getSimpleName() + " " + conn.hashCode() + " (" + conn.getClass() + " from " + dataSource + ")";
    }
    
    public String toString() {
        return id;
    }

    @Override
    public XAResource getXAResource() throws SQLException {
        return conn.getXAResource();
    }

    @Override
    public Connection getConnection() throws SQLException {
        Connection connection = conn.getConnection();
        return new ConnectionWrapper(dataSource, connection);
    }

    @Override
    public void close() throws SQLException {
        if (TomEESpy.isEnabled()) {
            // The exception is never thrown; it only captures the current stack so the log shows
            // which caller closed the connection.
            TomEESpy.log("close(" + this + ")", new Exception("stacktrace"));
        }
        conn.close();
    }

    @Override
    public void addConnectionEventListener(ConnectionEventListener listener) {
        conn.addConnectionEventListener(listener);
    }

    @Override
    public void removeConnectionEventListener(ConnectionEventListener listener) {
        conn.removeConnectionEventListener(listener);
    }

    @Override
    public void addStatementEventListener(StatementEventListener listener) {
        conn.addStatementEventListener(listener);
    }

    @Override
    public void removeStatementEventListener(StatementEventListener listener) {
        conn.removeStatementEventListener(listener);
    }
}
