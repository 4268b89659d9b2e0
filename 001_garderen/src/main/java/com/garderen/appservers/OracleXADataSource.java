package com.garderen.appservers;

import java.lang.reflect.Proxy;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.XAConnection;

import org.apache.openejb.util.LogCategory;
import org.apache.openejb.util.Logger;

/**
 * Oracle XA datasource whose connections are wrapped in an {@link XAConnectionProxy}
 * carrying a resource manager identifier.
 */
public class OracleXADataSource extends oracle.jdbc.xa.client.OracleXADataSource implements XAConnectionProxyFactory {
    private static final Logger LOGGER = Logger.getInstance(LogCategory.OPENEJB_RESOURCE_JDBC, OracleXADataSource.class );
    
    /**
     * Name of the Oracle implicit statement cache size property.
     */
    public static final String ORACLE_JDBC_IMPLICITSTATEMENTCACHESIZE = "oracle.jdbc.implicitStatementCacheSize";
    /*
     * resource manager identifier handed to every connection proxy.
     * Computed on first use and cached for all later connections.
     * 
     * we just use a hash of the serviceIdentifier, or 0 when no
     * serviceIdentifier is set
     */
    private Integer rmIdentifier = null;
    private String serviceIdentifier;
    public OracleXADataSource() throws SQLException {
        super();
        LOGGER.info( "OracleXADataSource construction" );
    }
    @Override
    public XAConnection getXAConnection() throws SQLException {
        XAConnection connection = super.getXAConnection();
        // The driver connection is wrapped in a dynamic proxy that exposes only XAConnection, so
        // every call passes through XAConnectionProxy with the resource manager identifier. The
        // proxy class is defined in the driver connection's own class loader.
        return (XAConnection) Proxy.newProxyInstance(
                connection.getClass().getClassLoader(),
                new Class[] { XAConnection.class },
                new XAConnectionProxy(connection,getRMIdentifier()));
    }
    @Override
    public XAConnection getXAConnection(Properties properties) throws SQLException {
        XAConnection connection = super.getXAConnection(properties);
        return (XAConnection) Proxy.newProxyInstance(
                connection.getClass().getClassLoader(),
                new Class[] { XAConnection.class },
                new XAConnectionProxy(connection,getRMIdentifier()));
    }
    @Override
    public XAConnection getXAConnection(String user, String password) throws SQLException {
        XAConnection connection = super.getXAConnection(user, password);
        return (XAConnection) Proxy.newProxyInstance(
                connection.getClass().getClassLoader(),
                new Class[] { XAConnection.class },
                new XAConnectionProxy(connection,getRMIdentifier()));
    }
    /* (non-Javadoc)
     * @see com.garderen.appservers.XAConnectionProxyFactory#setServiceIdentifier(java.lang.String)
     */
    @Override
    public void setServiceIdentifier(String serviceIdentifier) {
        // This only has an effect before the first getRMIdentifier call. After that the cached
        // identifier is kept.
        this.serviceIdentifier = serviceIdentifier;
    }
    /* (non-Javadoc)
     * @see com.garderen.appservers.XAConnectionProxyFactory#getRMIdentifier()
     */
    @Override
    public int getRMIdentifier() {
        // The identifier is computed once and then cached. Every connection from this data source
        // gets the same value.
        if( null == rmIdentifier ){
            if( null != serviceIdentifier && !serviceIdentifier.isEmpty() ){
                // Data sources with equal service identifiers get equal identifiers. hashCode can
                // be negative.
                rmIdentifier = new Integer(serviceIdentifier.hashCode());
            } else {
                // A null or empty service identifier gives 0.
                rmIdentifier = 0; 
            }
            
        }
        return rmIdentifier;
    }
}
