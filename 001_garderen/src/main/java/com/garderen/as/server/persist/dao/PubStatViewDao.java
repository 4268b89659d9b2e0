/*
 * Creates and drops a database view that, for each site in vgnAsSiteStageAssoc, exposes its siteId
 * and stageName from the row or rows at that site's highest ordering. install runs the create
 * statement and lets an SQLException reach the caller. uninstall runs the drop statement and
 * ignores any SQLException. Both close their statement in a finally block.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.dbms.SpyStatement;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/*
 * This class is used to manage the vgnEndStage view, which maps each
 * site to its stage with the highest ordering.
 */

public class PubStatViewDao {

	public static final String TABLE_NAME = "vgnEndStage";

	public static final String COL_SITEID = "siteId";

	public static final String COL_STAGENAME = "stageName";

	/**
	 * Correlated subquery: for a site with rows at orderings 1, 2 and 5, only the stageName from
	 * the ordering-5 row appears. Two rows that share the maximum both appear, and rows whose
	 * ordering is null never match.
	 */
	private static final String SQL_create_vgnEndStage = "create view "
			+ TABLE_NAME + "(" + COL_SITEID + ", " + COL_STAGENAME + ") "
			+ "as select ssa1." + COL_SITEID + ", ssa1." + COL_STAGENAME
			+ " from vgnAsSiteStageAssoc ssa1 where ssa1."
			+ "ordering = (select max(ssa2."
			+ "ordering) from vgnAsSiteStageAssoc"
			+ " ssa2 where ssa2." + COL_SITEID + " = ssa1." 
			+ COL_SITEID + ")";

	private static final String SQL_drop_vgnEndStage = "drop view "
			+ TABLE_NAME;

	private static final ContextLogger logger = LoggingManager
			.getContextLogger(PubStatViewDao.class);

	/**
	 * Install the vgnEndStage view.
	 * 
	 */
	public static void install(Connection conn) throws SQLException {
		Statement stmt = null;

		try {
			stmt = conn.createStatement();

			// The update count from creating the view is only logged, at debug level.
			int retCode = stmt
					.executeUpdate(SQL_create_vgnEndStage);

			if (logger.isDebugEnabled()) {
				logger.debug("Created " + TABLE_NAME + " view. Return code: "
						+ retCode);
			}

		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
					// ignore
				}
			}
		}

	}

	/**
	 * Uninstall the vgnEndStage view.
	 * 
	 */
	public static void uninstall(Connection conn) {
		Statement stmt = null;

		try {
			stmt = conn.createStatement();

			int retCode = 0;

			// Same dispatch as PubStatFuncDao.uninstall: a SpyStatement gets its two-argument
			// executeUpdate with true.
			if (stmt instanceof SpyStatement) {
				SpyStatement sstmt = (SpyStatement) stmt;
				retCode = sstmt.executeUpdate(SQL_drop_vgnEndStage, true);
			} else {
				retCode = stmt.executeUpdate(SQL_drop_vgnEndStage);
			}

			if (logger.isDebugEnabled()) {
				logger.debug("Removed " + TABLE_NAME + " view. Return code: "
						+ retCode);
			}

		} catch (SQLException ignore) {
			// ignore
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
					// ignore
				}
			}
		}
	}
}
