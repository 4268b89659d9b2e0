/*
 * Removes a fixed set of capabilities from every access control list stored in the vgnCMSObject
 * and vgnCMSObject2 tables. execute sets up the base-class connections and builds the capability
 * list once. It then scans each table in turn with a forward-only cursor. Any row whose ACL had a
 * listed capability is queued on a per-thread batched update, and each filled batch goes to a
 * ThreadDBWorker on a pool slot. The read, write and per-thread connections are committed together
 * after both tables finish, or rolled back together on any exception.
 */
package com.garderen.config.upgrade.database;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.config.upgrade.database.helper.DbUtil;
import com.garderen.config.upgrade.database.helper.ProcessInput;
import com.garderen.config.upgrade.database.helper.ThreadDBResource;
import com.garderen.config.upgrade.database.helper.Util;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class CmsObjectAclUpdate extends BaseDBUpdate {

	/**
	 * Filled once in execute before either table is scanned; updateAcl reads it for every row, so
	 * it must be set before updateCMSObjectAcls runs.
	 */
	private Capability[] capsToRemove = null;
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(CmsObjectAclUpdate.class);// "com.garderen.config.upgrade.database.CmsObjectAclUpdate"

	public static void main(String[] args) throws Exception {

		// Read command line and process input
		ProcessInput processInput = new ProcessInput(args);
		ProgramInput programInput = processInput.getProgramInput();

		// Instantiate
		CmsObjectAclUpdate driver = new CmsObjectAclUpdate(programInput);

		// Now, all the work is done in this function
		driver.execute();
	}

	public CmsObjectAclUpdate(ProgramInput input)
			throws ValidationException, ApplicationException {
		super(input);
	}

	public void execute() throws Exception {

		long start = System.currentTimeMillis();
		Util.setWriteToStdout(programInput.isWriteToStdout());
		Util.logDebugAndSysOut(logger, "Current Datetime: " + Util.currDateTime());

		if (logger.isDebugEnabled()) {
			logger.debug("maxThreads = " + programInput.getMaxThreads());
			logger.debug("batchSize = " + programInput.getBatchSize());
		}

		try {

			initialize();
			
			// Must follow initialize, because getCapsToRemove queries connRead through typeExists.
			capsToRemove = getCapsToRemove();

			updateCMSObjectAcls("vgnCMSObject");

			// Runs only after the first table's call has joined all its workers, so every thread
			// slot is free again for this table.
			updateCMSObjectAcls("vgnCMSObject2");
			
			// Nothing before this point commits, so an exception in either table reaches the
			// rollbacks below before any of these commits runs.
			DbUtil.commit(logger, connRead);
			DbUtil.commit(logger, connWrite);
			for (int threadId = 0; threadId < programInput.getMaxThreads(); threadId++) {
				if (threadResource[threadId] != null) {
					threadResource[threadId].commit();
				}
			}
		} catch (Exception e) {
			DbUtil.rollback(logger, connRead);
			DbUtil.rollback(logger, connWrite);

			for (int threadId = 0; threadId < programInput.getMaxThreads(); threadId++) {
				if (threadResource[threadId] != null) {
					threadResource[threadId].rollback();
				}
			}

			// Rethrown after rollback; the finally block still closes resources and logs the
			// elapsed time.
			throw e;
		} finally {
			cleanup();
			long duration = System.currentTimeMillis() - start;

			Util.logDebugAndSysOut(logger, "Current Datetime: " + Util.currDateTime());
			Util.logDebugAndSysOut(logger, "Time Elapsed: " + Util.msToString(duration));
			// The flag is only reported here; the commits above ran regardless of it.
			if (workThreadReportedFailure) {
				Util.logDebugAndSysOut(logger, "One or more work threads reported failure.");
			}
		}
	}

	private void updateCMSObjectAcls(String tableName) throws Exception {
		Util.logDebugAndSysOut(logger, "updateCMSObjectAcls begins on " + tableName);
		
		String msg   = null;
		long start   = System.currentTimeMillis();
		// Reads every row unfiltered; deciding which ACLs change happens in Java through
		// updateAcl.
		String sql   = "select id, accessControl from " + tableName;
		Statement stmt = connRead.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
		ResultSet rs = null;
		
		try
		{
			rs = DbUtil.execSQLStatement(logger, stmt, sql);

			long lastCheckPoint = System.currentTimeMillis();

			//  Create a prepared statement for each thread for batch update
			for( int threadId1 = 0; threadId1 < programInput.getMaxThreads(); threadId1++ ) {

				ThreadDBResource conns = threadResource[ threadId1 ];
				// Statements from any earlier table are reset first, because the table name is
				// part of the update SQL prepared below.
				conns.resetPreparedStatements();

				//  A counter is used for the statement id to simplify
				//  maintenance when the code changes.
				int stmtId = 0;
				String updateSql = "update " + tableName + " set " +
					"accessControl" + " = ? where " + "id" + " = ?";
				conns.prepareStatement( 
						stmtId++, 
						updateSql,
						threadId1 == 0 );
			}

			long currTime = System.currentTimeMillis();

			int count     = 0;
			int batchsize = 0;
			// Each pass claims a free thread slot and reads up to batchSize rows into that slot's
			// statement, then starts a worker. The loop ends on the first pass that reads no rows;
			// with batchSize 100 and 250 rows, passes read 100, 100, 50, then 0. batchsize counts
			// rows read, not rows queued, so a worker starts even when no row in its batch needed
			// a change.
			do {
				
				//  The CPU will move ahead and populate a batch of statement
				//  parameters, that way the CPU is not waiting on a thread to
				//  become available for every row in the population loop.
				int threadId1 = getAvailableThreadId();

				ThreadDBResource conns = threadResource[ threadId1 ];

				batchsize = 0;
				//  Loop and populate all the statement parameters for one batch.
				while( 
						batchsize < programInput.getBatchSize() &&
						rs.next()
					)
				{
					
					batchsize++;
					String objId = rs.getString( 1 );
					AccessControlList acl = CMSObjectDao.getACLFromBytes( rs.getBytes( 2 ) );
					// updateAcl edits acl in place, so the bytes bound in addBatchAclUpdate
					// already lack the removed capabilities.
					if(updateAcl(objId, acl)) {
						//  Add the parameters for this acl to the update statement
						int stmtId = 0;
						addBatchAclUpdate( 
								conns.getPreparedStatement( stmtId++ ),
								acl,
								objId);
					}
				}

				//  If no rows were found then do not start another thread
				if( batchsize != 0 ) {

					//  Start thread to handle the batch
					Thread worker = new ThreadDBWorker( 
									threadId1,
									conns,
									this );
					worker.start();

					//  Add number of records in this table to grand total
					count += batchsize;

					// Logs only when the running total is an exact multiple of reportInterval;
					// with batchSize 100 and reportInterval 1000, that is every tenth full batch.
					if( count % reportInterval == 0 ) {

						currTime = System.currentTimeMillis();

						msg = "...Time (#=" + count + "): "
							+ Util.msToString(currTime - lastCheckPoint) + " / "
							+ Util.msToString(currTime - start);
						Util.logDebugAndSysOut(logger, msg);

						lastCheckPoint = currTime;
					}
				} else {

					// No worker was started for this slot, so it is marked available again before
					// the loop exits.
					setThreadAvailability( threadId1, true );
				}

			} while( batchsize != 0 );

			//  Wait for running threads to complete
			joinAllThreads();

			long duration = System.currentTimeMillis() - start;

			Util.logDebugAndSysOut(logger, "updateCMSObjectAcls finished. " +
					"Total: " + count  + ". " +
					"Time elapsed: " + Util.msToString( duration ));
			
		} catch (Throwable e) {
			// Clean up resources and rethrow exception
			for (int threadId = 0; threadId < programInput.getMaxThreads(); threadId++) {
				// On failure, prepared statements and the cursor are closed here, since the normal
				// cleanup after this block is skipped by the rethrow.
				if (threadResource[threadId] != null) {
					threadResource[threadId].closeAllPreparedStatements();
				}
			}

			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}

			throw e;
		} 
		//  Clean up all the PreparedStatement objects
		for( int threadId = 0; threadId < programInput.getMaxThreads(); threadId++ ) {
			
			if( threadResource[ threadId ] != null ) {
				
				threadResource[ threadId ].closeAllPreparedStatements();
			}
		}

		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException ignore) {
			}
		}
		if (stmt != null) {
			try {
				stmt.close();
			} catch (SQLException ignore) {
			}
		}
	}

	/**
	 * For each entry, sets modifyAcl if any granted or revoked capability equals one in
	 * capsToRemove. A flagged entry then has the listed capabilities removed from both its granted
	 * and revoked lists. The object id is logged only at the first modified entry. Returns true if
	 * any entry changed, and false for an ACL with no entries.
	 */
	private boolean updateAcl(String id, AccessControlList acl) {
		boolean aclModified = false;
		AccessControlEntry[] entries = acl.getEntries();
		for(int x = 0; x < entries.length; x++) {
			boolean modifyAcl = false;
			Capability[] grantedCaps = entries[x].getGrantedCapabilities();
			Capability[] revokedCaps = entries[x].getRevokedCapabilities();
			for(int y = 0; y < grantedCaps.length; y++) {
				for(int z = 0; z < capsToRemove.length; z++) {
					if(capsToRemove[z].equals(grantedCaps[y])) {
						modifyAcl = true;
						break;
					}
				}
			}
			for(int y = 0; y < revokedCaps.length; y++) {
				for(int z = 0; z < capsToRemove.length; z++) {
					if(capsToRemove[z].equals(revokedCaps[y])) {
						modifyAcl = true;
						break;
					}
				}
			}
			
			if(modifyAcl) {
				if (!aclModified) {
					Util.logDebugAndSysOut(logger, "Modifying ACL: " + id);
				}
				entries[x].removeRevokedCapabilities(capsToRemove);
				entries[x].removeGrantedCapabilities(capsToRemove);
				aclModified = true;
			}
		}

		return aclModified;
	}
	

	private void addBatchAclUpdate(
/* 1 */			PreparedStatement pStmt,
/* 2 */			AccessControlList acl,
/* 3 */			String objId) throws Exception {

		// Parameter order must match updateSql: accessControl is bound first and id second.
		int pos = 1;
		//  Set the acl bytes, with an explicit BLOB type on DB2
		if( dbInfo.isDB2() ) {
			
			// DB2 receives an explicit BLOB type; other databases leave the SQL type to the
			// driver.
			pStmt.setObject(
					pos++,
					CMSBigBytes.toBLOBBytes(acl),
					Types.BLOB);
		} else {
			
			pStmt.setObject(
					pos++,
					CMSBigBytes.toBLOBBytes(acl));
		}

		pStmt.setString(
				pos++,
				objId );

		pStmt.addBatch();

	}

	/**
	 * Order does not matter, because updateAcl compares capabilities with equals. The CS
	 * capabilities are built directly and the rest come through CapabilityDefinition.
	 */
	public Capability[] getCapsToRemove() throws Exception {
		List capsList = new ArrayList();
		capsList.add(CapabilityDefinition.createInstance("CREATE_DEPLOYMENT_GROUP"));
		capsList.add(CapabilityDefinition.createInstance("CREATE_PACKAGE_FILE"));
		capsList.add(CapabilityDefinition.createInstance("CREATE_PACKAGE_MANIFEST"));
		capsList.add(CapabilityDefinition.createInstance("SEGMENT_DELETE"));
		capsList.add(CapabilityDefinition.createInstance("SEGMENT_READ"));
		capsList.add(CapabilityDefinition.createInstance("SEGMENT_WRITE"));
		capsList.add(CapabilityDefinition.createInstance("CRITERION_DELETE"));
		capsList.add(CapabilityDefinition.createInstance("CRITERION_READ"));
		capsList.add(CapabilityDefinition.createInstance("CRITERION_WRITE"));
		capsList.add(new Capability("CS", "CREATE_PRODUCT_INSTANCE"));
		capsList.add(new Capability("CS", "CREATE_PRODUCTEXT_INSTANCE"));
		capsList.add(new Capability("CS", "MODIFY"));
		capsList.add(new Capability("CS", "READ"));
		capsList.add(new Capability("CS", "MODIFY_ACL"));
		capsList.add(new Capability("CS", "ADMINISTRATOR"));
		
		// Interaction and profile capabilities are removed only when no content type with that
		// name exists.
		if (!typeExists("INTERACTIONS"))
			capsList.add(CapabilityDefinition.createInstance("INTERACTIONS_READ"));
		if (!typeExists("PROFILE")) {
			capsList.add(CapabilityDefinition.createInstance("PROFILE_DELETE"));
			capsList.add(CapabilityDefinition.createInstance("PROFILE_READ"));
			capsList.add(CapabilityDefinition.createInstance("PROFILE_WRITE"));
		}
		return (Capability[])(Capability[])capsList.toArray(new Capability[capsList.size()]);
	}
	
	private boolean typeExists(String typeName) throws Exception {
		// Counts content-type metadata rows whose uppercased name equals typeName, so callers pass
		// uppercase names.
		String SQL_FIND_CT = "select count (*) from vgnAsMoMap a0, vgnAsMoMetaData a1 where (a0.recordId = a1.contentMgmtId and (a1.objectTypeId = 'CONTENTTYPE0000000000000000000000000TYPE' and  UPPER(a1.name) = '" + typeName + "'))";
		Statement stmt = connRead.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
		ResultSet rs = null;
		boolean result = false;
		try {
			rs = DbUtil.execSQLStatement(logger, stmt, SQL_FIND_CT);
			// A count query returns exactly one row, so the result of next is not checked.
			rs.next();
			result = rs.getInt(1) >  0 ? true : false;
		} finally {
			// Closing in finally releases the cursor and statement even when the query throws.
			if(rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
		return result;
	}

}
