/*
 * Adds a form of updateByPrimaryKey that manages its own connection. It takes a connection from
 * DaoUtil, wraps its JDBC connection in an Environ and passes that to the inherited two-argument
 * method.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.cms.server.dao.AsMoMetaDataRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;

import java.sql.SQLException;

/**
 * An extension of {@link com.garderen.cms.server.dao.AsMoMetaDataDao AsMoMetaDataDao}.
 * Methods for {@link AsMoMetaDataRow AsMoMetaDataRows} are defined here.
 */
public class AsMoMetaDataDao 
	extends com.garderen.cms.server.dao.AsMoMetaDataDao {
	
	public static void updateByPrimaryKey( AsMoMetaDataRow pRow ) throws SQLException {
		DbConnection db = null;
		try {
			db = DaoUtil.getDbConnection();
			EnvironBase env = new Environ( db.getConnection() );
			updateByPrimaryKey( env, pRow );
		} finally {
			// The connection is closed even when the update fails, and any close error is
			// swallowed so the update's SQLException reaches the caller.
			try { db.closeConnection(); } catch( Exception e ) {}
		}
	}

}
