/*
 * Extends the DB2 JCC XA data source so it can also serve as a plain DataSource, applying
 * statement-cache settings from the calling thread's DataSourceProperties at construction. Plain
 * connections are taken from a pooled connection and wrapped in a dynamic proxy whose close() also
 * closes that pooled connection. XA connections are wrapped in an XAConnectionProxy that carries a
 * resource manager identifier. That identifier is derived once from the service identifier, so
 * setServiceIdentifier must be called before the first getRMIdentifier call or XA connection
 * request to have any effect.
 */
package com.garderen.appservers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;
import javax.sql.PooledConnection;
import javax.sql.XAConnection;

import org.apache.commons.lang.reflect.FieldUtils;
import org.apache.openejb.util.LogCategory;
import org.apache.openejb.util.Logger;

public class DB2XADataSource extends com.ibm.db2.jcc.DB2XADataSource implements DataSource, XAConnectionProxyFactory
{

    private static final Logger LOGGER = Logger.getInstance(LogCategory.OPENEJB_RESOURCE_JDBC, DB2XADataSource.class);
    /**
     * Computed lazily by getRMIdentifier and then kept; null means it has not been computed yet.
     */
    private Integer rmIdentifier = null;
    private String serviceIdentifier;

    public DB2XADataSource() throws SQLException
    {
        // Both values are read from the constructing thread's DataSourceProperties and unboxed
        // from Integer, so they must have been set on this thread before the data source is
        // created.
        LOGGER.info("Enabling statement caching with maximum = " + DataSourceProperties.getMaxOpenPreparedStatements());
        this.setMaxStatements(DataSourceProperties.getMaxOpenPreparedStatements());
        this.setAllowNextOnExhaustedResultSet(DataSourceProperties.getAllowNextOnExhaustedResultSet());
    }

    @Override
    public boolean isWrapperFor(final Class iface) throws SQLException
    {
        // True when iface is this class or any class or interface it extends or implements, for
        // example DataSource.class.
        return iface.isAssignableFrom(getClass());
    }

    @Override
    public Object unwrap(final Class iface) throws SQLException
    {
        if (iface.isAssignableFrom(getClass()))
        {
            return iface.cast(this);
        }
        throw new SQLException("Cannot unwrap to " + iface.getName());
    }

    /**
     * Retrieves a connection <code>Connection</code> object that is a handle
     * to the database that this <code>DataSource</code> object represents.
     * @return a connection to the database
     * @throws SQLException if a database access error occurs
     */
    @Override
    public Connection getConnection() throws SQLException
    {
        try
        {
            // The user and password fields belong to the DB2 superclass. The password is read
            // reflectively with forced access, and any IllegalAccessException is rethrown as an
            // SQLException.
            return getConnection(this.user, (String) FieldUtils.readField(this, "password", true));
        }
        catch (final IllegalAccessException e)
        {
            throw new SQLException(e);
        }
    }

    /**
     * Retrieves a connection the <code>Connection</code> object that is a
     * handle to the database that this <code>DataSource</code> object
     * represents.
     * @param username - the database user on whose behalf the connection is
     * being made
     * @param password - password to access the data base
     * @return a connection to the database
     * @throws SQLException if a database access error occurs
     */
    @Override
    public Connection getConnection(final String username, final String password) throws SQLException
    {
        final PooledConnection pooled = getPooledConnection(username, password);
        final Connection connection = pooled.getConnection();
        return (Connection) Proxy.newProxyInstance(connection.getClass().getClassLoader(), new Class[]
                {
                    Connection.class
                }, new InvocationHandler()
                {
                    @Override
                    public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable
                    {
                        // Only the no-argument close() is intercepted. The logical connection is
                        // closed first and the pooled connection in the finally block, so the
                        // pooled connection is closed even if the first close throws.
                        if ("close".equals(method.getName()) && method.getParameterTypes().length == 0)
                        {
                            try
                            {
                                connection.close();
                            }
                            finally
                            {
                                pooled.close();
                            }
                            return null;
                        }
                        try
                        {
                            return method.invoke(connection, args);
                        }
                        catch (final InvocationTargetException e)
                        {
                            // Unwrapping the reflection wrapper lets callers see the driver's own
                            // exception, such as an SQLException, rather than an
                            // UndeclaredThrowableException raised by the proxy.
                            throw e.getCause();
                        }
                    }
                });
    }

    @Override
    public XAConnection getXAConnection() throws SQLException
    {
        final XAConnection connection = super.getXAConnection();
        // The proxy is defined in the driver connection's class loader and exposes only the
        // XAConnection interface.
        return (XAConnection) Proxy.newProxyInstance(connection.getClass().getClassLoader(), new Class[]
                {
                    XAConnection.class
                }, new XAConnectionProxy(connection, getRMIdentifier()));

    }

    @Override
    public XAConnection getXAConnection(final String username, final String password) throws SQLException
    {
        final XAConnection connection = super.getXAConnection(username, password);
        return (XAConnection) Proxy.newProxyInstance(connection.getClass().getClassLoader(), new Class[]
                {
                    XAConnection.class
                }, new XAConnectionProxy(connection, getRMIdentifier()));
    }
    
    
    

    @Override
    public void setServiceIdentifier(String serviceIdentifier) {
    	this.serviceIdentifier = serviceIdentifier;
    }

    @Override
    public int getRMIdentifier() {
        // The value is computed on the first call. A non-empty service identifier gives its String
        // hash, for example "ab" gives 97*31+98 = 3105; null or empty gives 0. Later changes to
        // serviceIdentifier do not alter the cached value.
        if(null == rmIdentifier) {
        	if(null != serviceIdentifier && !serviceIdentifier.isEmpty()) {
        		rmIdentifier = new Integer(serviceIdentifier.hashCode());
        	}else {
        		rmIdentifier=0;
        	}
        }
        return rmIdentifier;
    }
    
}
