/*
 * Configures the inherited SQL Server datasource at construction time: when the shared
 * DataSourceProperties settings enable prepared statement pooling, statements are pooled up to the
 * configured maximum and the pool monitor MBean is registered.
 */
package com.garderen.appservers;

import org.apache.openejb.util.LogCategory;
import org.apache.openejb.util.Logger;

/**
 * Extension of <code>SQLServerDataSource</code> which enables prepared statement caching based on
 * existing datasource properties.
 */
public class SQLServerDataSource extends com.garderen.jdbcx.sqlserver.SQLServerDataSource {
	private static final Logger LOGGER = Logger.getInstance(LogCategory.OPENEJB_RESOURCE_JDBC, SQLServerDataSource.class);
	public SQLServerDataSource() {
		
        // When pooling is off, none of these setters run and the superclass defaults stay in
        // effect.
        if (DataSourceProperties.isPoolPreparedStatements()) {
        	LOGGER.info("Enabling statement caching with maximum = " + DataSourceProperties.getMaxOpenPreparedStatements() );
            setMaxPooledStatements(DataSourceProperties.getMaxOpenPreparedStatements());
            setRegisterStatementPoolMonitorMBean( true );
        }
		
	}

}
