package com.garderen.config.upgrade.database;

import com.garderen.as.server.env.Environ;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.upgrade.database.helper.DbUtil;
import com.garderen.config.upgrade.database.helper.ProcessInput;
import com.garderen.config.upgrade.database.helper.Util;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Rebuilds each PWS table in its new layout. Pass one copies every table into a temp table built
 * by the DAO's install method. Pass two drops each original, renames its temp table and recreates
 * indexes. Because of this order, no original is dropped until every copy has succeeded.
 */
public class PwsTablesUpdate extends BaseDBUpdate {
	private static final ContextLogger logger = LoggingManager
		.getContextLogger(PwsTablesUpdate.class);
	/**
	 * Static so that migrateDataIntoTempTables can read it; it is set only on MSSQL.
	 */
	private static String sqlFunction;
	/**
	 * main
	 */
	public static void main(String[] args) throws Exception {

		// Read command line and process input
		ProcessInput processInput = new ProcessInput(args);
		ProgramInput programInput = processInput.getProgramInput();

		// Create instance of this driver
		PwsTablesUpdate driver = new PwsTablesUpdate(programInput);
		driver.execute();
	}

	public PwsTablesUpdate(ProgramInput input) {
		super(input);
	}

	
	/**
	 * upgradePwsTables 
	 * - calls for upgrading PWS table
	 * - create temporary tables of PWS and then copy data from original tables
	 * - delete original tables and rename temporary tables as original
	 * 
	 * @throws Exception
	 */
	public void upgradePwsTables() throws Exception {
		Util.logDebugAndSysOut(logger, "upgrade of pws tables begins");
		Statement stmt = null;		
		
		// PWS DAO classes
		String[] pwsClasses = { 						
				"com.garderen.cms.server.dao.PwsActivityConditionDefDao",						
										"com.garderen.cms.server.dao.PwsActivityDefDao",		
										"com.garderen.cms.server.dao.PwsConnectorDefDao",		
										"com.garderen.cms.server.dao.PwsConnectorInstDao",		
										"com.garderen.cms.server.dao.PwsContainerDefDao",		
										"com.garderen.cms.server.dao.PwsParameterDefDao",		
										"com.garderen.cms.server.dao.PwsPartialTimeConstraintDao",		
										"com.garderen.cms.server.dao.PwsProcessDefDao",		
										"com.garderen.cms.server.dao.PwsProgramInterfaceArgumentDao",		
										"com.garderen.cms.server.dao.PwsProgramInterfaceDao",		
										"com.garderen.cms.server.dao.PwsProgramInterfaceMethodDao",		
										"com.garderen.cms.server.dao.PwsProgramInvocationDao",		
										"com.garderen.cms.server.dao.PwsTaskInstDao",		
										"com.garderen.cms.server.dao.PwsTaskTimerDao",		
										"com.garderen.cms.server.dao.PwsTimeConstraintDao",		
										"com.garderen.cms.server.dao.PwsWfTaskAssignmentDao",		
										"com.garderen.cms.server.dao.PwsWfTaskDao",		
										"com.garderen.cms.server.dao.PwsWfTaskLockDao",		
										"com.garderen.cms.server.dao.PwsDataInstDao",		
										"com.garderen.cms.server.dao.PwsProgramImplRecordDao",		
										"com.garderen.cms.server.dao.PwsTaskInstErrorDao",		
										"com.garderen.cms.server.dao.PwsWfTaskDocumentDao",		
										"com.garderen.cms.server.dao.PwsWfTaskPropertyDao"};		
      

		Environ env = new Environ();
		env.initOther(connWrite);
		env.getDbConnection().forgetDbms();
		// Get the database specific Dbms object.
		Dbms dbms = env.getDbms();

		// In a MsSQL database, when copying data from one table to another,
		// a system function is used to convert binary columns
		// For MSSQL version 2000
		if (dbInfo.isMSSQL()) {
			if (dbms.getDatabaseVersion().toLowerCase().indexOf("2000") >= 0) {
				sqlFunction = "master.dbo.fn_sqlvarbasetostr";
			} else {
				// All other versions of MSSQL Server
				sqlFunction = "sys.fn_sqlvarbasetostr";
			}
		}
		
		String tempSuffix = "T81";
		String originalTable = "";
		String tempTable = "";
		
		if (logger.isDebugEnabled())
			logger.debug("Now the upgrade process will create temporary tables for PWS and copy data into each from the old tables.");
		
		/* for each name of PWS class */
		for (String className : pwsClasses) {
			
			// find out whether its already upgraded 
			originalTable = invoke(className, "getTableName");
			tempTable = "";			
			ResultSet results = null;		
			try {
				stmt = connWrite.createStatement();
				results = stmt.executeQuery("SELECT * FROM " + originalTable);
				ResultSetMetaData resultMetaData = results.getMetaData();
				// A CHAR first column is taken to mean the table already has the new layout. Such
				// tables are not copied again, so a rerun skips them.
				int columnType = resultMetaData.getColumnType(1);		
				if (stmt != null)
					try {
						stmt.close();
					} catch (SQLException e1) {}		
				stmt = null;
				if (columnType == java.sql.Types.CHAR){
						if (logger.isDebugEnabled())
								logger.debug("Skipping the upgrade (copying the data into temporary table) " +
										"of this table): " + originalTable + " as it seems to be already upgraded.");
					continue;
				}
			} finally {
				DbUtil.closeIgnoreFailure(logger, results);
				DbUtil.closeIgnoreFailure(logger, stmt);
			}
			
			// Worked example: a 30-character name keeps its first 25 characters plus "T81", giving
			// 28 characters. A 20-character name becomes 23. The second pass must derive the temp
			// name the same way.
			if (originalTable.length() >= 27) {
				tempTable = originalTable.substring(0, 25) + tempSuffix;
			} else {
				tempTable = originalTable + tempSuffix;
			}
			
			if (logger.isDebugEnabled())
				logger.debug("Creating temporary table: " + tempTable);
			
			// Create table with new structure and temporary name
			// by invoking class's install method ending with T81 as suffix 
			// passing 2 parameters: env and temporary table name
			invoke(className, "install", env, tempTable);
			
			if (logger.isDebugEnabled()) {
				logger.debug("Temporary table: " + tempTable + " created successfully.");
				logger.debug("Copying data from original tables to temp tables has started...");
			 }
			
			//	copy from original table to temporary table
			migrateDataIntoTempTables(originalTable, tempTable); 
			
			if (logger.isDebugEnabled())
				logger.debug("Copying data to temp tables has completed successfully.");
		}
		
		/* 		
		 * After data has copied to temporary tables, 
		 * drop original tables and rename temporary tables as original
		 */
		for (String className : pwsClasses) {
			
			originalTable = invoke(className, "getTableName");
			tempTable = "";		
			if (originalTable.length() >= 27) {
				tempTable = originalTable.substring(0, 25) + tempSuffix;
			} else {
				tempTable = originalTable + tempSuffix;
			}		
			
			// find out whether its already upgraded 
			if (!InstallDao.isInstalled(env, tempTable)) {
				if (logger.isDebugEnabled())
						logger.debug("Skipping the upgrade of this table (Dropping the original table" +
								" and rename of temp table as original): " + originalTable + 
								" as it seems to be already upgraded.");
				continue;
			}
			
			try {							
				if (logger.isDebugEnabled())
					logger.debug("Dropping the table: " +originalTable);
				
				stmt = connWrite.createStatement();
				// Drop original table
				stmt.executeUpdate("DROP TABLE " + originalTable);
				// After dropping insure everything else is closed up.
				if (stmt != null)
					try {
						stmt.close();
					} catch (SQLException e) {}
				stmt = null;
				
				if (logger.isDebugEnabled())
					logger.debug("Renaming the table from: " +tempTable + " to: " + originalTable);
				
				// Rename temporary table to original table
				stmt = connWrite.createStatement();
					// A rename statement is issued only for Oracle, MSSQL and DB2.
					if (dbInfo.isORA()) {
						 stmt.executeUpdate("alter table " + tempTable
				                  + " rename to " + originalTable);
				}
			    else if (dbInfo.isMSSQL()) {
						 stmt.executeUpdate("sp_rename "
				                  + tempTable  + " , " + originalTable);
				}
			    else if(dbInfo.isDB2()) {
						 stmt.executeUpdate("rename table " 
				                  + tempTable + " to " + originalTable);
				}
				
			    if (logger.isDebugEnabled())
					logger.debug("Creating constraints and indexes for: " + originalTable);
			    
				// create indexes and constraints on the original table by invoking the createIndexes method
				invoke(className, "createIndexes", env, originalTable);				
				
			} finally {
				DbUtil.closeIgnoreFailure(logger, stmt);
			}
		}
		
		Util.logDebugAndSysOut(logger, "Upgrading the PWS tables has finished.");		
	}
	
	/**
	 * upgradePwsTables() method is called from execute()
	 */
	public void execute() throws Exception {
		
		long start = System.currentTimeMillis();

		Util.setWriteToStdout(programInput.isWriteToStdout());
		Util.logDebugAndSysOut(logger, "Current Datetime: "
				+ Util.currDateTime());

		try {
			initForBasicOps();
			upgradePwsTables();
			DbUtil.commit(logger, connRead);
			DbUtil.commit(logger, connWrite);
		} catch (Exception e) {
			DbUtil.rollback(logger, connRead);
			DbUtil.rollback(logger, connWrite);
			throw e;
		} finally {
			cleanup();
			long duration = System.currentTimeMillis() - start;
			Util.logDebugAndSysOut(logger, "Current Datetime: "
					+ Util.currDateTime());
			Util.logDebugAndSysOut(logger, "Time Elapsed: "
					+ Util.msToString(duration));
		}
	}
	
	/**
	 * Copies all rows of one table into another, converting binary columns to text.
	 * 
	 * @param fromTable table to copy from
	 * @param toTable table to copy into
	 * @throws Exception
	 */
	private void migrateDataIntoTempTables(String fromTable, String toTable) throws Exception {
	
		Statement stmt = null;		
		ResultSet results = null;		
		
		if (logger.isDebugEnabled())
			logger.debug("Copy PWS records from original table: "+fromTable +
					" to the temp table: " +toTable);		
			
		try {			
			stmt = connWrite.createStatement();
			results = stmt.executeQuery("SELECT * FROM " + fromTable);
				
			StringBuffer sb = null;
			ResultSetMetaData resultMetaData = results.getMetaData();
			sb = new StringBuffer(" INSERT INTO ");
			sb.append(toTable).append(" (");
					
			// The column list comes from the source table's metadata, so the temp table must have
			// columns with the same names.
			for(int i=0; i<resultMetaData.getColumnCount(); i++) {
				String columnName = resultMetaData.getColumnName(i+1);
				if (i == 0) {
					sb.append(columnName);
				} else {
					sb.append(",").append(columnName);
				}
			}
			sb.append(") select ");
			for(int i=0; i<resultMetaData.getColumnCount(); i++) {
				String columnName = resultMetaData.getColumnName(i+1);
				int columnType = resultMetaData.getColumnType(i + 1);
				if (i == 0) {
					// Binary columns are copied as lowercase hex text. MSSQL's conversion function
					// prefixes "0x", which REPLACE strips. On Oracle, LONG RAW columns go through
					// to_lob.
					if (columnType == java.sql.Types.BINARY
							|| columnType == java.sql.Types.VARBINARY) {
						if (dbInfo.isORA()) {
							sb.append("LOWER(CAST (").append(columnName).append(" AS CHAR(36)))");
						} else if (dbInfo.isMSSQL()) {
							sb.append("REPLACE (")
							.append(sqlFunction).append("( ")
							.append(columnName).append(" ), '0x', '')");
						} else if (dbInfo.isDB2()) {
							sb.append("LOWER(HEX ( ").append(columnName).append(" ))");
						}
					} 
					else if (dbInfo.isORA() && columnType == java.sql.Types.LONGVARBINARY) { //Long conversion
  		            sb.append("to_lob (" +columnName +" )");}
						else {
							sb.append(columnName); 
						}
					} 
				 else {
						// Same conversions as for the first column, preceded by a comma.
						sb.append(",");
						if (columnType == java.sql.Types.BINARY
								|| columnType == java.sql.Types.VARBINARY) {
							if (dbInfo.isORA()) {
								sb.append("LOWER(CAST (").append(columnName).append(" AS CHAR(36)))");
							} else if (dbInfo.isMSSQL()) {
								sb.append("REPLACE (")
								.append(sqlFunction).append("( ")
								.append(columnName).append(" ), '0x', '')");
							} else if (dbInfo.isDB2()) {
								sb.append("LOWER(HEX ( ").append(columnName).append(" ))");
							}
						} 
						else if (dbInfo.isORA() && columnType == java.sql.Types.LONGVARBINARY) { //Long conversion
	  		            sb.append("to_lob (" +columnName +" )");}
							else {
								sb.append(columnName); 
						} 
				 }							
			} // end of for loop - building sql string for insert - copy
			
			sb.append(" from  " + fromTable);
			if (stmt != null)
				try {
					stmt.close();
				} catch (SQLException e1) {	}				
			stmt = null;
			// All metadata is read before the query statement closes, since closing a Statement
			// also closes its ResultSet.
			stmt = connWrite.createStatement();
			// execute the copy sql
			stmt.executeUpdate(sb.toString());		
			
		} finally {
			DbUtil.closeIgnoreFailure(logger, results);
			DbUtil.closeIgnoreFailure(logger, stmt);
		}
	}

	/**
	 * Creates an instance of the named class and invokes the named public method on it
	 * @param className class to instantiate
	 * @param methodName method to invoke
	 * @param methodArgs arguments, whose runtime classes select the method
	 * @return the method's result as a String
	 * @throws Exception
	 */
	private static String invoke(String className, String methodName, Object... methodArgs) throws Exception {
		// Takes argument types from the arguments' runtime classes, so the target must declare
		// exactly those classes, here Environ and String, not supertypes. A null argument, a
		// failed lookup or a non-String result all end up wrapped in an Exception that names the
		// method. A void method returns null.
		try {
			// Calculate argument types
			Class[] cArray = null;
			if (methodArgs != null) {
				cArray = new Class[methodArgs.length];
				for(int i=0; i<methodArgs.length; i++){
					cArray[i] = methodArgs[i].getClass();
				}
			}else {
				cArray = new Class[0];
			}
		
			Class clazz = Class.forName(className);
			// Needs a public no-argument constructor; each call uses a fresh instance.
			Object inst =  clazz.newInstance();
			Method method = clazz.getMethod(methodName, cArray );
			method.setAccessible(true);
			Object result = method.invoke(inst,methodArgs);		
			return (String) result;
		}catch  (Exception e){
			throw new Exception("Unable to execute "+methodName, e);
		}
	}	
}
