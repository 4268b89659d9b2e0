package com.garderen.config.server.agent;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.mgr.InstallExtModuleActionMgr;
import com.garderen.as.config.mgr.VcaActionMgr;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.AsMoMetaDataDao;
import com.garderen.as.server.persist.dao.ExpiredPublishedItemsDao;
import com.garderen.as.server.persist.dao.PubStatFuncDao;
import com.garderen.as.server.persist.dao.PubStatViewDao;
import com.garderen.cms.server.dao.DAAssociationDao;
import com.garderen.cms.server.dao.DAManifestDao;
import com.garderen.cms.server.dao.DAManifestStateDao;
import com.garderen.cms.server.dao.DATaxonomyCategoryDao;
import com.garderen.cms.server.dao.DATaxonomyDao;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.config.client.agent.IJDBCOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.server.ConfigServerMsg;
import com.garderen.dbms.Db2Dbms;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.DbmsMap;
import com.garderen.dbms.MssqlDbms;
import com.garderen.dbms.OracleDbms;
import com.garderen.dbms.SpyPreparedStatement;
import com.garderen.dbms.SybaseDbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.util.MsgObject;
import com.garderen.util.VersionInfo;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This is the implementation of the JDBC Operations Agent.
 * 
 * @see com.garderen.config.client.agent.IJDBCOps
 */
public class JDBCOps implements IJDBCOps
{
	private static final ContextLogger cat = LoggingManager.getContextLogger(JDBCOps.class);

	/**
	 * Classpath resources loaded by getDBSchema. The target names below must exist in one of these
	 * files.
	 */
	public static final String APPSVCS_SCHEMA = "appsvcs.xml";
	public static final String WMM_SCHEMA = "wmm.xml";

	/**
	 * Target to create the Appsvcs Schema
	 * 
	 */
	public static final String CREATE_APPSVCS = "createAppSvcs";

	/**
	 * Target to create the Appsvcs Data
	 * 
	 */
	public static final String CREATE_APPSVCS_DATA = "createAppSvcsData";

    /**
     * Target to create Appsvcs Delivery Data
     * 
     */
    public static final String CREATE_APPSVCS_DELIVERY_DATA = "createAppSvcsDeliveryData";

	/**
	 * Target to create the extension module schema
	 * 
	 */
	public static final String CREATE_EXTMOD = "createExtModuleSchema";

	/**
	 * Target to create the WMM Schema
	 * 
	 */
	public static final String CREATE_WMM = "createWMM";

	/**
	 * Target to create the WMM Data
	 * 
	 */
	public static final String IMPORT_WMM_REFERENCE_DATA = "createWMMData";

	/**
	 * Target to remove the Appsvcs Schema
	 * 
	 */
	public static final String REMOVE_APPSVCS = "removeAppSvcs";

	/**
	 * Target to remove the extension module schema
	 * 
	 */
	public static final String REMOVE_EXTMOD = "dropExtModuleSchema";

	/**
	 * Target to remove the WMM Schema
	 * 
	 */
	public static final String REMOVE_WMM = "dropWMM";
	
	/**
	 * Target to create the Social Module Schema
	 * 
	 */
	public static final String CREATE_SOCIAL_SCHEMA = "createSocialModuleSchema";

	/**
	 * Target to remove the Social Module Schema
	 * 
	 */
	public static final String REMOVE_SOCIAL_SCHEMA = "dropSocialModuleSchema";
	
    /**
     * Used in messages.
     */
    private static final String CRLF = System.getProperty("line.separator");

	/**
	 * Cached version of the DBSChema.
	 */
	private DBSchema m_schema = null;

	
    /** "select" SQL privilege */
    private static final String SQL_PRIVILEGE_SELECT = "select";
    /** "execute" SQL privilege */
    private static final String SQL_PRIVILEGE_EXECUTE = "execute";

    /** Table names that are split between the Vignette System and Content DBs */
    private static final String[] SPLIT_DB_TABLES = {
        "vgnAllInfo", "vgnAsChannelFileAssociation", "vgnAsExtObjAttribs", "vgnAsMoMap",
        "vgnAsMoMetaData", "vgnAsObjectType", "vgnAsSite", "vgnCMSObject2",
        "vgnCMSObject", "vgnAssociation", "vgnTaxonomyCategory",
        "vgnDAAssociation", "vgnDATaxonomyCategory", "vgnJob", "vgnJobItemOrder",
        "vgnJobStageVisited", "vgnEndStage", "vgnStageInfo", "vgnStageManifest",
        "vgnSubJob", "vgnAsChannel", "vgnProject", "vgnAsBlobData", "vgnReferenceMap"
    };

	

	/**
	 * Helper to get the DBSchema. This method is lazy loaded, i.e., the contents are not loaded
	 * until this method is first called.
	 */
	private DBSchema getDBSchema()
		throws ConfigException
	{
		// The first call loads appsvcs.xml and then wmm.xml into one DBSchema. Later calls on this
		// instance reuse it, so targets from both files resolve through the same object.
		if (m_schema == null)
		{
			try
			{
				m_schema = new DBSchema();

				m_schema.initFromClasspath(APPSVCS_SCHEMA);

				m_schema.initFromClasspath(WMM_SCHEMA);
			}
			catch (VgnException ex)
			{
				throw new ConfigException(ex);
			}
		}

		return m_schema;
	}

	/**
	 * Generate a JDBC info string
	 * 
	 * @param message info about the nature of the log message
	 * @param driverClass Specifies the classname of the JDBC Driver
	 * @param driverURL Specifies the driver-specific URL for the database
	 * @param driverProps Information passed to the driver to obtain the connection
	 * 
	 * @return S string describing the JDBC coordinates
	 */
	public static String genJDBCInfoStr(
		String message,
		String driverClass,
		String driverURL,
		Properties driverProps)
	{
		StringBuffer jdbcInfo = new StringBuffer(256);
		jdbcInfo.append(message).append(':').append(CRLF);
		jdbcInfo.append("    Driver Class      : ").append(driverClass).append(CRLF);
		jdbcInfo.append("    Driver URL        : ").append(driverURL).append(CRLF);

		// copy driver properties so we don't log the password
		Properties logProps = new Properties();
		if (driverProps != null)
		{
			// propertyNames also enumerates defaults chained into a Properties, so the split
			// properties built in manageContentDBResources are logged with their content defaults.
			for (Enumeration propNames = driverProps.propertyNames(); propNames.hasMoreElements();)
			{
				// get the property name and value
				String propName = (String) propNames.nextElement();
				String propValue = driverProps.getProperty(propName);
				// Only a key named "password", in any case, is masked, with one '*' per char, so
				// "secret" logs as "******". Every other key is logged as is.
				if (propName.equalsIgnoreCase("password") && propValue != null) {
					// don't actually log the value of the password, just the length
					// to give the user an indication of whether or not it was
					// specified properly
					int length = propValue.length();
					char[] maskedPassword = new char[length];
					for (int i = 0; i < length; i++) {
						maskedPassword[i] = '*';
					}
					
					logProps.setProperty(propName, new String(maskedPassword));
				} else {
					// set the actual property on the safe properties list
					logProps.setProperty(propName, propValue);
				}
			}
		}

		jdbcInfo.append("    Driver Properties : ").append(logProps);
		return jdbcInfo.toString();
	}

	/**
	 * Initializes the Class and returns the Connection object
	 * 
	 * @param driverClass Specifies the classname of the JDBC Driver
	 * @param driverURL Specifies the driver-specific URL for the database
	 * @param driverProps Information passed to the driver to obtain the connection
	 * 
	 * @return Connection JDBC Connection
	 * 
	 * @throws ConfigException if there is an error.
	 */
	public static final Connection getConnection(
		String driverClass,
		String driverURL,
		Properties driverProps)
		throws ConfigException
	{
		try
		{
			// Loading the class lets the driver register itself with DriverManager. A missing
			// class is caught below as Throwable.
			Class.forName(driverClass);

			Connection conn;

			// without driver properties, connect using the URL only
			if ((driverProps != null) && (driverProps.size() > 0))
			{
				// size counts only entries set directly, not chained defaults.
				conn = DriverManager.getConnection(driverURL, driverProps);
			}
			else
			{
				conn = DriverManager.getConnection(driverURL);
			}

			// turn on auto commit
			conn.setAutoCommit(true);
			DbConnection dbConn = new DbConnection();
			dbConn.connect(conn);
			// Callers get the connection returned by DbConnection, not the raw driver connection.
			// That is why statements from it are checked for SpyPreparedStatement.
			conn = dbConn.getConnection();
			return conn;
		}
		catch (Throwable t)
		{
			// The message carries the coordinates with the password masked. Auto-commit is on for
			// every connection this returns.
			throw new ConfigException(genJDBCInfoStr("Error obtaining DB connection", driverClass, driverURL, driverProps), t);
		}
	}

	/*
     * @see com.garderen.config.client.agent.IJDBCOps#testConnection(java.lang.String, java.lang.String, java.util.Properties, boolean)
     */
	public ConfigStatus testConnection(
		String driverClass,
		String driverURL,
		Properties driverProps, Boolean requireUnicode)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
			cat.debug(genJDBCInfoStr("Testing Database Connection", driverClass, driverURL, driverProps));

		// init the result
		boolean readSucceeded = false;
		boolean binaryCollationOK = true;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		// Arabic character (hex 639)
		String arabicChar = "\u0639";
		// CJK Unified Ideogram character (hex 5f53)
		String cjkUnifiedIdeographsChar = "\u5f53"; 
		// Cyrillic character (hex 41a)
		String cyrillicChar = "\u041a"; 
		// Greek character (hex 3b1)
		String greekChar = "\u03b1"; 
		// Hangul Syllables character (hex c138)
		String hangulSyllablesChar = "\uc138";
		// Hebrew character (hex 5db)
		String hebrewChar = "\u05db";
		// Hiragana character (hex 306f)
		String hiraganaChar = "\u306f";
		// Latin Extended-A character, 'g with circumflex accent' (hex 11d)
		String latinExtendedAChar = "\u011d"; 
		// Latin-1 Supplement character, 'o with acute accent' (hex f3)
		String latin1SupplementChar = "\u00f3";
		
		
		// test string that contains unicode characters
        String[] testCharsUnicode = {
            arabicChar,
        	cjkUnifiedIdeographsChar,
        	cyrillicChar,
        	greekChar,
        	hangulSyllablesChar,
        	hebrewChar,
        	hiraganaChar,
        	latinExtendedAChar,
        	latin1SupplementChar 
        };

        // this string contains ASCII characters
        String[] testCharsAscii = {
            "t", "e", "s","t","c","h","a","r","s"
        };
        

		// conditionally choose the characters to test with based on unicode requirements
		// if a string is specified without unicode, test with a simple ASCII string instead
		String[] testChars = null;
        // A null requireUnicode throws NullPointerException here, before any connection is opened.
        if(requireUnicode.booleanValue()) {
		    testChars = testCharsUnicode;
		} else {
		    testChars = testCharsAscii;
		}
        
		// Every test entry is a single UTF-16 char, so testStr is 9 chars in both modes, matching
		// the 9-char column created below.
		StringBuffer testStrBuf = new StringBuffer(testChars.length);
		for (int i = 0; i < testChars.length; i++)
		{
			testStrBuf.append(testChars[i]);
		}
		String testStr = testStrBuf.toString();
		String tableName = "vgnTestTable999";
		String viewName = "vgnTestView999";
		String fcnName = "vgnTestFcn999";

		try
		{
			//Step:  Connect to database
			conn = getConnection(driverClass, driverURL, driverProps);
			// dbms is read only after forgetDbms on this fresh DbConnection. The same
			// forgetDbms-then-use order precedes every Environ use in this class.
			DbConnection dbConn = new DbConnection();
			dbConn.connect(conn);
			dbConn.forgetDbms();
			Dbms dbms = dbConn.getDbms();
			try
			{
				//Step: Try to create the (unique) table
				String columnName = "id";
				String columnDef = dbms.getStringType(testChars.length);
				// Each created object gets its own try/finally, so drops run in reverse order:
				// function, then view, then table. A failed CREATE still reaches the DROP, so a
				// leftover object from an interrupted run is removed and the next run can succeed.
				pstmt = conn.prepareStatement("CREATE TABLE " + tableName + " (" + columnName + ' ' + columnDef + ')');
				pstmt.executeUpdate();
				pstmt = closeIgnoreFailure(pstmt);
				
				try
				{
					//Step: Try to Create a View over the table
					pstmt = conn.prepareStatement(
						"CREATE VIEW " + viewName + " (" + columnName + ") AS SELECT " + columnName + " FROM " + tableName);
					pstmt.executeUpdate();
					pstmt = closeIgnoreFailure(pstmt);
					try
					{

						//Step: Try to create a Function over the view
						String fcnArgName = (dbms instanceof MssqlDbms) ? "@" + columnName : columnName;
						// On Oracle the length suffix is cut from "(" onward. A columnDef without
						// "(" makes indexOf return -1, and substring then throws
						// StringIndexOutOfBoundsException.
						String fcnArgDef = (dbms instanceof OracleDbms) ? columnDef.substring(0, columnDef.indexOf("(")) : columnDef;
						String fcnReturn = "RETURN" + ((dbms instanceof OracleDbms) ? "" : "S");
						String fcnBegin = ((dbms instanceof OracleDbms) ? "IS " : "") + "BEGIN" + ((dbms instanceof Db2Dbms) ? " ATOMIC" : "");
						String fcnEnd = "END" + ((dbms instanceof OracleDbms) ? ";" : "");
						pstmt = conn.prepareStatement(
							"CREATE FUNCTION "
								+ fcnName
								+ " ("
								+ fcnArgName
								+ ' '
								+ fcnArgDef
								+ ") "
								+ fcnReturn
								+ ' '
								+ fcnArgDef
								+ ' '
								+ fcnBegin
								+ " RETURN "
								+ fcnArgName
								+ "; "
								+ fcnEnd
							);
						pstmt.executeUpdate();
						pstmt = closeIgnoreFailure(pstmt);
						//Step: Attempt to insert into the table
						pstmt = conn.prepareStatement("INSERT INTO " + tableName + " (" + columnName + ") VALUES (?)");
						pstmt.setString(1, testStr);
						pstmt.executeUpdate();
						pstmt = closeIgnoreFailure(pstmt);

						//Step: Execute the function to read the results
						pstmt =
							conn.prepareStatement(
								"SELECT " + dbConn.getDefaultSchema() + '.' + fcnName + '(' + columnName + ')' + " FROM " + viewName);
						rs = pstmt.executeQuery();
						if (rs.next())
						{
							String readStr = rs.getString(1);
							// Trailing and leading blanks are ignored in the comparison. A NULL
							// value makes trim throw, and the outer catch turns that into a
							// ConfigException. If there is no row, readSucceeded stays false.
							readSucceeded = testStr.equals(readStr.trim());
						}
						pstmt = closeIgnoreFailure(pstmt);
					
						//Step: set binary collation, if necessary
						if(! dbms.setBinaryCollation(conn, tableName, columnName)) {
						    // binaryCollationOK only becomes false when the column cannot be set
						    // to binary collation and the dbms also offers no ORDER BY
						    // binary-collation clause.
						    binaryCollationOK = 
						        dbms.getOrderByBinaryCollation(columnName) != null;
						}
	
					}
					// Step: Cleanup purposes: try to Drop the function
					finally
					{
						try
						{
							pstmt = conn.prepareStatement("DROP FUNCTION " + fcnName);

							// DB2 in some cases has permission to execute the
							// query and
							// skips the fellow server error
							// SQL0440 - Authorization failure.
							// EXECUTE privilege on object ibmsnap.fcnName not
							// held.
							// SQL0551N The statement failed because the
							// authorization ID does not have the
							// privilege hold necessary to perform the operation.
							// Operation: DROP FUNCTION.
							// Object: ibmsnap.fcnName.
							// SQLSTATE=42501
							if (pstmt instanceof SpyPreparedStatement)
							{
								SpyPreparedStatement spstmt = (SpyPreparedStatement) pstmt;
								spstmt.executeUpdate(true);
							}
							else
							{
								pstmt.executeUpdate();
							}
							pstmt = closeIgnoreFailure(pstmt);
						}
						catch (SQLException e)
						{
							// ignore exception
						}
					}
				}
				// Step: Cleanup purposes: try to Drop the view
				finally
				{
					try
					{
						pstmt = conn.prepareStatement("DROP VIEW " + viewName);
						if (pstmt instanceof SpyPreparedStatement)
						{
							SpyPreparedStatement spstmt = (SpyPreparedStatement) pstmt;
							spstmt.executeUpdate(true);
						}
						else
						{
							pstmt.executeUpdate();
						}
						pstmt = closeIgnoreFailure(pstmt);
					}
					catch (SQLException e)
					{
						// ignore exception
					}
				}

			}
			// Step: Cleanup purposes: try to Drop the table
			finally
			{
				try
				{
					pstmt = conn.prepareStatement("DROP TABLE " + tableName);
					if (pstmt instanceof SpyPreparedStatement)
					{
						SpyPreparedStatement spstmt = (SpyPreparedStatement) pstmt;
						spstmt.executeUpdate(true);
					}
					else
					{
						pstmt.executeUpdate();
					}
					pstmt = closeIgnoreFailure(pstmt);
				}
				catch (SQLException e)
				{
					// ignore exception
				}
			}
			//Step: Test the results of the operation
			if (!readSucceeded || !binaryCollationOK) 
            {

			    String encodingStr = "Please ensure your database was created using the ";

				if (dbms instanceof MssqlDbms) 
                {
					encodingStr +=
						"'SQL_Latin1_General_CP1_CS_AS' collation (Dictionary order, case-sensitive, for use with 1252 Character Set).";
				} 
                else if ( (dbms instanceof OracleDbms) || (dbms instanceof SybaseDbms) ) 
                {
					encodingStr += "'UTF8' character set.";
				} 
                else if (dbms instanceof Db2Dbms) 
                {
					encodingStr += "'UTF-8' codeset.";
				}
                
				String errorStr = null;
				// A read failure is reported in preference to a collation failure. In ASCII mode
				// the message carries no encoding hint.
				if (!readSucceeded)
				{
					if(requireUnicode.booleanValue()) 
                    {
						errorStr =
							"Database encoding verification failed."
								+ "\n Unable to insert and retrieve the following string: "
								+ testStr + ".\n"
								+ encodingStr;
					} 
                    else 
                    {
					    errorStr =
                            "Database read verification failed."
                                + "\n Unable to insert and retrieve the following string: "
                                + testStr + '.'; 
					}
				}
				else if (! binaryCollationOK)
				{
				    errorStr = "Database binary collation verification failed.\n"
				        + encodingStr
				        + "\nAlso, be sure to enter the database coordinates in the proper case (upper/lower)";
				}
				if (cat.isDebugEnabled())
				{
					cat.debug(errorStr);
				}
				// Returning an error status instead of throwing still runs the finally block
				// below, which closes everything.
				return ConfigStatus.createError(ConfigServerMsg.getMsgObject("1", errorStr));
			}
			else
			{
				if (cat.isDebugEnabled())
				{
					cat.debug("Database insert and retrieve test succeeded");
				}
			}
		}
		// Note: use closeIgnoreFailure which catches any exceptions already to
		// avoid throwing exceptions here. IF exceptions are thrown here, they
		// will mask/replace the active exceptions that are residual from a
		// failed operation
		// which will then remain unknown.
		catch (Exception ex)
		{
			// Any Exception, including NullPointerException from the read check, becomes a
			// ConfigException. Errors propagate unchanged.
			throw new ConfigException(ex);
		}
		finally
		{
			// close the result set, statement and connection in all cases.
			closeIgnoreFailure(rs);
			// pstmt is non-null here only when a step threw before closing it, because each step
			// stores the null returned by closeIgnoreFailure.
			closeIgnoreFailure(pstmt);
			closeIgnoreFailure(conn);
		}
		return ConfigStatus.getOK();
	}

	/*
	 * @see com.garderen.config.client.agent.IJDBCOps#installTaxonomyTables(java.lang.String, java.lang.String, java.util.Properties, boolean)
	 */
	public ConfigStatus installTaxonomyTables(
		String driverClass,
		String driverURL,
		Properties driverProps,
		Boolean replace)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
			cat.debug(genJDBCInfoStr("Installing Taxonomy Tables", driverClass, driverURL, driverProps));

		// Step 1: get the connection
		Connection conn = getConnection(driverClass, driverURL, driverProps);
		try
		{
			// Step 2: set up the environment from the connection
			Environ env = new Environ();
			env.initOther(conn);
			env.getDbConnection().forgetDbms();

			// Step 3: drop the tables if they exist and replace is true
			if (InstallDao.isInstalled(env, "vgnDATaxonomy")
				|| InstallDao.isInstalled(env, "vgnDATaxonomyCategory")
				|| InstallDao.isInstalled(env, "vgnDAAssociation"))
			{
				// If any of the three tables exists and replace is false, nothing is changed and
				// OK is returned, even when only some of them exist.
				if (replace.booleanValue())
				{
					if (cat.isDebugEnabled())
						cat.debug("Taxonomy Tables exist, so drop first.");
					// drop the 3 tables associated with Taxonomy tables on the
					// content server
					DATaxonomyDao.uninstall(env);
					// Tables are dropped and created in the same order: taxonomy, category,
					// association.
					DATaxonomyCategoryDao.uninstall(env);
					DAAssociationDao.uninstall(env);

					// recreate the tables
					DATaxonomyDao.install(env);
					DATaxonomyCategoryDao.install(env);
					DAAssociationDao.install(env);
					if (cat.isDebugEnabled())
						cat.debug("Taxonomy Tables recreated successful.");
				}
			}
			else
			{
				// Step 4 : if they don't exist, then create 3 tables associated
				// with Taxonomy tables on the content server
				DATaxonomyDao.install(env);
				DATaxonomyCategoryDao.install(env);
				DAAssociationDao.install(env);
				if (cat.isDebugEnabled())
					cat.debug("Taxonomy Tables didnt exist, so first time creation successful.");
			}
		}
		catch (Throwable t)
		{
			throw new ConfigException(t);
		}
		finally
		{
			// Step 5: close the connection in all cases.
			closeIgnoreFailure(conn);
		}
		return ConfigStatus.getOK();
	}

	/*
	 * @see com.garderen.config.client.agent.IJDBCOps#uninstallTaxonomyTables(java.lang.String, java.lang.String, java.util.Properties)
	 */
	public ConfigStatus uninstallTaxonomyTables(
		String driverClass,
		String driverURL,
		Properties driverProps)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
			cat.debug(genJDBCInfoStr("Uninstalling Taxonomy Tables", driverClass, driverURL, driverProps));

		Connection conn = getConnection(driverClass, driverURL, driverProps);
		try
		{
			Environ env = new Environ();
			env.initOther(conn);
			env.getDbConnection().forgetDbms();

			// drop the 3 tables associated with Taxonomy tables on the content server
			DATaxonomyDao.uninstall(env);
			DATaxonomyCategoryDao.uninstall(env);
			DAAssociationDao.uninstall(env);

		}
		catch (Throwable t)
		{
			throw new ConfigException(t);
		}
		finally
		{
			closeIgnoreFailure(conn);
		}
		return ConfigStatus.getOK();
	}

	/*
	 * @see com.garderen.config.client.agent.IJDBCOps#isTaxonomyTablesInstalled(java.lang.String, java.lang.String, java.util.Properties)
	 */
	public ConfigStatus isTaxonomyTablesInstalled(
		String driverClass,
		String driverURL,
		Properties driverProps)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
			cat.debug(genJDBCInfoStr("Checking For Taxonomy Tables", driverClass, driverURL, driverProps));

		Connection conn = getConnection(driverClass, driverURL, driverProps);
		try
		{
			Environ env = new Environ();
			env.initOther(conn);
			env.getDbConnection().forgetDbms();

			// check that all 3 tables associated with Taxonomy tables exist on the content server
			if (!InstallDao.isInstalled(env, "vgnDATaxonomy")
				|| !InstallDao.isInstalled(env, "vgnDATaxonomyCategory")
				|| !InstallDao.isInstalled(env, "vgnDAAssociation"))
			{
				// Fails when any one table is missing. The message lists all three names plus the
				// URL, whichever is absent.
				return ConfigStatus.createError(
					ConfigServerMsg.getMsgObject(
						"4",
						new String[] { "vgnDATaxonomy", "vgnDATaxonomyCategory", "vgnDAAssociation", driverURL }));
			}
		}
		catch (Throwable t)
		{
			throw new ConfigException(t);
		}
		finally
		{
			closeIgnoreFailure(conn);
		}
		return ConfigStatus.getOK();
	}

	/**
	 * See if Vignette Content Management is installed in the requested database. We make an educated guess
	 * at this by doing a quick DB SELECT to see if there is a VCM table, and, if so, if there are any
	 * records in that table. This is NOT foolproof - a VCM DB might be created but VCM never started up or
	 * run against it. Or it might be created and run against but no records inserted yet. However, this
	 * check is much better than doing nothing, and should work in almost all cases.
	 * 
	 * returns {@code true} if VCM is installed in the DB, {@code false} otherwise.
	 */
	private static final boolean isVCMInstalled(Connection conn)
	{
		PreparedStatement stmt = null;
		ResultSet rs = null;
		boolean vcmInstalled = false;

		try
		{
			// see if we can query any records from the vgnRecord table
			stmt = conn.prepareStatement("select count(*) from vgnRecord");

			if (stmt instanceof SpyPreparedStatement)
			{
				SpyPreparedStatement stmt2 = (SpyPreparedStatement) stmt;
				rs = stmt2.executeQuery(true);
			}
			else
			{
				rs = stmt.executeQuery();
			}

			// COUNT(*) returns exactly one row even when vgnRecord is empty, so any database where
			// the query runs counts as VCM-installed. The count itself is never read.
			if (rs.next())
			{
				// if we get here, we were able to run the query
				// so DB should be installed
				vcmInstalled = true;
			}
			else
			{
				// false for clarity
				vcmInstalled = false;
			}
		}
		catch (Exception eat)
		{
			// if any exception occurs, assume this means that we were
			// NOT able to run the query, or VCM is not installed
			vcmInstalled = false;
		}
		finally
		{
			// Only the statement and result set are closed. The caller keeps ownership of conn.
			closeIgnoreFailure(rs);
			closeIgnoreFailure(stmt);
		}

		return vcmInstalled;
	}

	/**
	 * Verify that the requested connection is a proper DB connection.If {@code isMgmtStage} is TRUE, verify that it
	 * is a VCM database. Otherwise verify that it is NOT a VCM DB.<br/>
	 * 
	 * @param isMgmtStage
	 *            {@code true} to require a VCM database, {@code false} to require a non-VCM database
	 * @param conn
	 *            the connection to use for querying about DB info
	 * @return an error status object if the DB is not the right type of DB, an OK status object otherwise
	 */
	private static final ConfigStatus verifyDBInfo(Connection conn, boolean isMgmtStage)
	{
		if (isMgmtStage)
		{
			// verify that the connection points to the VCM database
			if (!isVCMInstalled(conn))
			{
				return ConfigStatus.createError(ConfigServerMsg.getMsgObject("3"));
			}
		}
		else
		{
			// verify that the connection does NOT point to the VCM database
			if (isVCMInstalled(conn))
			{
				return ConfigStatus.createError(ConfigMsg.getMsgObject("243"));
			}
		}

		// if we get here, it's an OK status
		return ConfigStatus.getOK();
	}

	/*
	 * @see com.garderen.config.client.agent.IJDBCOps#verifyDBInfo(java.lang.String, java.lang.String, java.util.Properties, boolean)
	 */
	public ConfigStatus verifyDBInfo(
		String driverClass,
		String driverURL,
		Properties driverProps,
		Boolean isMgmtStage)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
			cat.debug(genJDBCInfoStr("Verifying Database Information", driverClass, driverURL, driverProps));

		// establish a new connection to perform operation
		Connection conn = getConnection(driverClass, driverURL, driverProps);
		try
		{
			// verify the specified database is of the correct type,
			// that is, a VCM database if we are doing a management stage
			// install, or a non-VCM database if we are doing a delivery
			// stage install
			return verifyDBInfo(conn, isMgmtStage.booleanValue());
		}
		// close the connection in all cases; closeIgnoreFailure swallows close errors
		finally
		{
			closeIgnoreFailure(conn);
		}
	}

	/**
	 * Manage (grant or revoke) permission on database objects of a certain type ('TABLE', 'VIEW', 'FUNCTION')
	 * with a certain name prefix for the database connection {@code systemConn} for the database
	 * principal specified in {@code contentDBUser}.<br/>
	 * 
	 * @param systemConn
	 *            connection to the Vignette System database
	 * @param grantPrivilege
	 *            if true, grant the {@code privilege} to {@code contentDBUser},if false, revoke the
	 *            {@code privilege} from {@code contentDBUser}.
	 * @param privilege
	 *            the database access privilege to manage
	 * @param objType
	 *            the object to manage access privilege on, i.e. 'TABLE', 'VIEW', and 'FUNCTION'
	 * @param contentDBUser
	 *            the user to grant {@code privilege} on {@code objType} to
	 * @param logAndSkipExecute
	 *            if true, do all statement preparation but don't actually execute any of the
	 *            GRANT/REVOKE statements. Instead, output those statements and the database info they would have
	 *            applied to if executed.
	 * @return a ConfigStatus indicating the result of the operation
	 */
	private static final ConfigStatus manageDBObjectPrivilegeForUser(
		Connection systemConn,
		boolean grantPrivilege,
		String privilege,
		String objType,
		String contentDBUser,
		boolean logAndSkipExecute)
	{
		Statement stmt = null;

		try
		{
			ConfigStatus status = ConfigStatus.getOK();

			Dbms dbms = DbmsMap.lookupDriver(systemConn);
			boolean isDb2Dbms = dbms instanceof Db2Dbms;
			// Only objects whose names match the LIKE pattern "vgn%" are touched. If there are
			// none, no statement runs and OK is returned.
			String[] dbObjects = dbms.getObjectNames(systemConn, objType, null, "vgn%");
			boolean managePrivilegeSuccessful = false;
			String sqlStr = null;
			// initial size is the average size of a few identifiers in a row on
			// the VIAS database
			StringBuffer skippedStatements = new StringBuffer(128);
			String managePrivilege = grantPrivilege ? "grant " : "revoke ";
			String preposition_on = " on ";
			String preposition_to_from = grantPrivilege ? " to " : " from ";
			String additional_trailing_token = "";

			// objType is matched case-sensitively against "Function", which is the value
			// manageContentDBResources passes.
			if (isDb2Dbms && "Function".equals(objType))
			{
				// DB2 Table Type of object: FUNCTION
				preposition_on = " on function ";
				if (!grantPrivilege)
				{
					additional_trailing_token = " restrict";
				}
			}

			// Step 1: loop through database objects getting the names,
			// constructing the grant or revoke statement using their names,
			// using the privilege param,
			// then executing it with the open statement for this connection.
			// Failures on individual statements are collected rather than thrown.
			stmt = systemConn.createStatement();
			for (int i = 0; i < dbObjects.length; i++)
			{
				// Builds, for example, "grant select on vgnAsSite to contentUser", or on DB2
				// "revoke execute on function vgnX from contentUser restrict".
				sqlStr =
					managePrivilege
						+ privilege
						+ preposition_on
						+ dbObjects[i]
						+ preposition_to_from
						+ contentDBUser
						+ additional_trailing_token;

				// if we are not just logging, try and grant privileges
				if (!logAndSkipExecute)
				{
					// if the statement fails on any individual object, just
					// save
					// it up so we can put it out as a catch all
					try
					{
						stmt.executeUpdate(sqlStr);
						// The flag is reset on every object. In log-only mode it keeps its initial
						// false, so every generated statement is collected.
						managePrivilegeSuccessful = true;
					}
					// if just one grant fails, save that fact but don't stop
					catch (SQLException e)
					{
						managePrivilegeSuccessful = false;
					}
				}

				// Step 2: if we fail to grant and we've been asked to
				// grant the statement is self-explanatory
				// Step 3: if we've been asked to revoke, any exceptions
				// generated
				// will be eaten and we'll just return an informational message
				// afterwards.
				if (!managePrivilegeSuccessful)
				{
					skippedStatements.append(sqlStr).append("\n\n");
				}
			}

			// Step 3: if anything was added to the SkippedStatements buffer,
			// allocate a new buffer of the right size and construct a new
			// message
			int len = skippedStatements.length();
			// Failed or skipped revokes are collected but never reported. Only grants produce the
			// INFO message, so an uninstall returns OK even when every revoke failed.
			if (len > 0 && grantPrivilege)
			{
				StringBuffer infoMessage = new StringBuffer(len + 512);
				infoMessage.append("The following ").append(managePrivilege).append("statement(s)");
				infoMessage.append(logAndSkipExecute ? " were not executed " : " failed to execute ");
				infoMessage.append("on your Vignette System database. ");
				infoMessage.append(
					"You will need to have your DBA execute the following statement(s) on your Vignette System database:\n\n");
				infoMessage.append(skippedStatements);

				MsgObject mo = ConfigMsg.getMsgObject("149", infoMessage.toString());
				status = new ConfigStatus(ConfigStatusCode.INFO, mo);
			}
			return status;
		}
		catch (SQLException e)
		{
			// Only failures outside the per-object loop land here, such as listing the objects or
			// creating the statement. They are returned as an error status instead of being
			// thrown.
			return ConfigStatus.createError(e);
		}
		finally
		{
			closeIgnoreFailure(stmt);
		}
	}

	/**
	 * Manage Views and Functions on between the Vignette System and Content DB for MS-SQL Server.
	 * 
	 * @param systemDBName
	 *            the Vignette System database name
	 * @param systemDBUser
	 *            the Vignette System database user
	 * @param contentConn
	 *            connection to the Content database
	 * @param logAndSkipExecute
	 *            if true, do all statement preparation but don't actually execute any of the
	 *            create view/pubstatfunc/drop view statements. Instead, output those statements and the
	 *            database info they would have applied to if executed.
	 * @param performCleanup
	 *            flag indication to perform uninstall or not
	 * @param performInstall
	 *            flag indication to perform install or not
	 * @return a ConfigStatus indicating the result of the operation
	 */
	private static final ConfigStatus manageDBViewsAndFunctionsOnMssql(
		Connection contentConn,
		String systemDBName,
		String systemDBUser,
		boolean performCleanup,
		boolean performInstall,
		boolean logAndSkipExecute)
	{
		Statement stmt = null;

		try
		{
			ConfigStatus status = ConfigStatus.getOK();
			// initial size is the average size of a few identifiers in a row on
			// the VIAS database
			StringBuffer skippedStatements = new StringBuffer(128);

			// if we need to do any cleanup, drop the PubStat function
			if (performCleanup)
			{
				if (!logAndSkipExecute)
				{
					// Passing true returns the SQL text instead of executing it. The function is
					// dropped before it is installed again.
					PubStatFuncDao.uninstall(contentConn, false);
				}
				else
				{
					// uninstall function
					skippedStatements.append(PubStatFuncDao.uninstall(contentConn, true));
				}
			}
			
			if (performInstall)
			{
				if (!logAndSkipExecute)
				{
					PubStatFuncDao.install(contentConn, false);
				}
				else
				{
					// install function
					skippedStatements.append(PubStatFuncDao.install(contentConn, true));
				}
			}

			// Environ over the content connection backs the per-view existence checks.
			stmt = contentConn.createStatement();
			Environ env = new Environ();
			env.initOther(contentConn);
			for (int i = 0; i < SPLIT_DB_TABLES.length; i++)
			{
				// For systemDBName "sysdb" and systemDBUser "sysuser" this gives view
				// "sysuser.vgnAsSite" over table "sysdb.sysuser.vgnAsSite", one view per entry in
				// SPLIT_DB_TABLES.
				String qualifiedViewName = systemDBUser + '.' + SPLIT_DB_TABLES[i];
				String qualifiedTableName = systemDBName + '.' + qualifiedViewName;

				// prepare the sql strings
				String dropStr = "drop view " + qualifiedViewName;
				String createStr = "create view " + qualifiedViewName + " as select * from " + qualifiedTableName;

				// if performing a cleanup, drop the view if it exists
				if (performCleanup && InstallDao.isInstalled(env, qualifiedViewName))
				{
					if (!logAndSkipExecute)
					{
						// A failing drop or create throws out of the loop. Views already handled
						// stay as they are, and the SQLException becomes an error status.
						stmt.executeUpdate(dropStr);
					}
					else
					{
						// append the 'drop' statement for this table to the list
						skippedStatements.append(dropStr);
						skippedStatements.append("\n\n");
					}
				}

				if (performInstall)
				{
					// create the view for this table, or log the statement
					if (!logAndSkipExecute)
					{
						stmt.executeUpdate(createStr);
					}
					else
					{
						// append the 'create' statement for this table to the
						// list
						skippedStatements.append(createStr);
						skippedStatements.append("\n\n");
					}
				}
			}

			// if anything was added to the SkippedStatements buffer, allocate
			// a new buffer of the right size and construct a new message
			int len = skippedStatements.length();
			// Statements are only collected in log-only mode, so in execute mode this never adds
			// an INFO message. Unlike the privilege method, it reports for both install and
			// cleanup.
			if (len > 0)
			{
				StringBuffer infoMessage = new StringBuffer(len + 512);
				infoMessage.append("The following statement(s) were not executed on your Content database. ");
				infoMessage.append(
					"You will need to have your DBA execute the following statement(s) on your Content database:\n\n");
				infoMessage.append(skippedStatements);
				MsgObject mo = ConfigMsg.getMsgObject("149", infoMessage.toString());
				status = new ConfigStatus(ConfigStatusCode.INFO, mo);
			}
			return status;
		}
		catch (SQLException e)
		{
			return ConfigStatus.createError(e);
		}
		finally
		{
			closeIgnoreFailure(stmt);
		}
	}

	/**
	 * Manage Content DB resources between the Vignette System and Content DBs.
	 * 
	 * @param driverClass
	 *            the database driver class
	 * @param contentDriverURL
	 *            the content database connection url
	 * @param contentDriverProps
	 *            the content database connection properties
	 * @param systemDriverURL
	 *            the system database connection url
	 * @param systemDriverProps
	 *            the system database connection properties
	 * @param logAndSkipExecute
	 *            if true, do all statement preparation but don't actually execute any of the
	 *            create view/pubstatfunc/drop view statements. Instead, output those statements and the
	 *            database info they would have applied to if executed.
	 * @param performCleanup
	 *            flag indication to perform uninstall or not
	 * @param performInstall
	 *            flag indication to perform install or not
	 * @param fromVersion
	 *            the delivery server version from which the upgrade/install is occuring
	 * @return a ConfigStatus indicating the result of the operation
	 */
	private ConfigStatus manageContentDBResources(
		String driverClass,
		String contentDriverURL,
		Properties contentDriverProps,
		String systemDriverURL,
		Properties systemDriverProps,
		boolean performCleanup,
		boolean performInstall,
		boolean logAndSkipExecute,
		VersionInfo fromVersion)
		throws ConfigException
	{
		ConfigStatus status = ConfigStatus.getOK();

		Connection contentConn = null;
		Connection systemConn = null;

		// All four values come from fixed keys ("user", "password", "databasename"), and a null
		// Properties argument throws NullPointerException here. The database name is only used to
		// build the three-part MSSQL table names.
		String contentDBUser = contentDriverProps.getProperty("user");
		String systemDBUser = systemDriverProps.getProperty("user");
		String systemDBPassword = systemDriverProps.getProperty("password");
		String systemDBName = systemDriverProps.getProperty("databasename");

		try
		{
			// The system connection is opened first. If the content connection then fails, the
			// finally block still closes it.
			systemConn = getConnection(driverClass, systemDriverURL, systemDriverProps);
			Dbms dbms = DbmsMap.lookupDriver(systemConn);
			boolean isMssqlDbms = dbms instanceof MssqlDbms;

			// connect to the content database using the system credentials
			Properties splitDriverProps = new Properties(contentDriverProps);
			splitDriverProps.setProperty("user", systemDBUser);
			splitDriverProps.setProperty("password", systemDBPassword);
			contentConn = getConnection(driverClass, contentDriverURL, splitDriverProps);

			if (performInstall)
			{
				// grant 'select' on the system database tables. On MSSQL Server
				// we additionally create views on the tables in the system DB
				// (and any public functions on the content database)
				status =
					manageDBObjectPrivilegeForUser(
						systemConn,
						true,
						SQL_PRIVILEGE_SELECT,
						"Table",
						contentDBUser,
						logAndSkipExecute);

				// On MSSQL, access goes through views created in the content database. On other
				// databases, SELECT on system views and EXECUTE on system functions is granted
				// instead.
				if (isMssqlDbms)
				{
					ConfigStatus moreConfigStatus =
						manageDBViewsAndFunctionsOnMssql(
							contentConn,
							systemDBName,
							systemDBUser,
							performCleanup,
							performInstall,
							logAndSkipExecute);
					status.mergeStatus(moreConfigStatus);
				}

				// for any database other than MSSQL Server, grant 'select' on the views
				// and 'execute' on the functions
				if (!isMssqlDbms)
				{
					ConfigStatus moreConfigStatus =
						manageDBObjectPrivilegeForUser(
							systemConn,
							true,
							SQL_PRIVILEGE_SELECT,
							"View",
							contentDBUser,
							logAndSkipExecute);
					status.mergeStatus(moreConfigStatus);

					moreConfigStatus =
						manageDBObjectPrivilegeForUser(
							systemConn,
							true,
							SQL_PRIVILEGE_EXECUTE,
							"Function",
							contentDBUser,
							logAndSkipExecute);
					status.mergeStatus(moreConfigStatus);
				}
			}
			else
			{
				// Uninstall mirrors install: MSSQL drops the views and function (cleanup only),
				// while other databases revoke EXECUTE on functions, then SELECT on views. Table
				// SELECT is revoked on every database.
				if (isMssqlDbms)
				{
					// on uninstall, drop views (and any public functions we
					// create on the
					// content database for the system database tables), for
					// master/slave splits
					status =
						manageDBViewsAndFunctionsOnMssql(
							contentConn,
							systemDBName,
							systemDBUser,
							performCleanup,
							performInstall,
							logAndSkipExecute);
				}
				else
				{
					// revoke 'execute' previously granted on
					// functions
					status =
						manageDBObjectPrivilegeForUser(
							systemConn,
							false,
							SQL_PRIVILEGE_EXECUTE,
							"Function",
							contentDBUser,
							logAndSkipExecute);

					// revoke 'select' previously granted on views
					ConfigStatus moreConfigStatus =
						manageDBObjectPrivilegeForUser(
							systemConn,
							false,
							SQL_PRIVILEGE_SELECT,
							"View",
							contentDBUser,
							logAndSkipExecute);
					status.mergeStatus(moreConfigStatus);
				}

				// for all databases, revoke 'select' previously granted
				// on tables
				ConfigStatus moreConfigStatus =
					manageDBObjectPrivilegeForUser(
						systemConn,
						false,
						SQL_PRIVILEGE_SELECT,
						"Table",
						contentDBUser,
						logAndSkipExecute);
				status.mergeStatus(moreConfigStatus);
			}

			return status;
		}
		catch (SQLException e)
		{
			// SQLExceptions become an error status. ConfigException from getConnection propagates.
			return ConfigStatus.createError(e);
		}
		// close the connections in all cases; closeIgnoreFailure swallows close errors
		finally
		{
			closeIgnoreFailure(contentConn);
			closeIgnoreFailure(systemConn);
		}
	}

	/*
	 * @see com.garderen.config.client.agent.IJDBCOps#installContentDBResources(java.lang.String, java.lang.String, java.util.Properties, java.lang.String, java.util.Properties)
	 */
	public ConfigStatus installContentDBResources(
		String driverClass,
		String contentDriverURL,
		Properties contentDriverProps,
		String systemDriverURL,
		Properties systemDriverProps)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
		{
			cat.debug("Installing Content Database Resources");
			cat.debug(genJDBCInfoStr("System Database Coordinates", driverClass, systemDriverURL, systemDriverProps));
			cat.debug(
				genJDBCInfoStr("Content Database Coordinates", driverClass, contentDriverURL, contentDriverProps));
		}

		// With cleanup and install both true, existing MSSQL views and the pubstat function are
		// dropped and recreated, so repeated installs converge.
		return manageContentDBResources(
			driverClass,
			contentDriverURL,
			contentDriverProps,
			systemDriverURL,
			systemDriverProps,
			true,
			true,
			false,
			VersionInfo.getInstance());
	}

	/*
	 * @see com.garderen.config.client.agent.IJDBCOps#uninstallContentDBResources(java.lang.String, java.lang.String, java.util.Properties, java.lang.String, java.util.Properties)
	 */
	public ConfigStatus uninstallContentDBResources(
		String driverClass,
		String contentDriverURL,
		Properties contentDriverProps,
		String systemDriverURL,
		Properties systemDriverProps)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
		{
			cat.debug("Uninstalling Content Database Resources");
			cat.debug(genJDBCInfoStr("System Database Coordinates", driverClass, systemDriverURL, systemDriverProps));
			cat.debug(
				genJDBCInfoStr("Content Database Coordinates", driverClass, contentDriverURL, contentDriverProps));
		}

		// Cleanup only, so MSSQL views are dropped and privileges revoked.
		return manageContentDBResources(
			driverClass,
			contentDriverURL,
			contentDriverProps,
			systemDriverURL,
			systemDriverProps,
			true,
			false,
			false,
			VersionInfo.getInstance());
	}

	/*
	 * @see com.garderen.config.client.agent.IJDBCOps#upgradeContentDBResources(java.lang.String, java.lang.String, java.util.Properties, java.lang.String, java.util.Properties, java.lang.Boolean, com.garderen.util.VersionInfo)
	 */
	public ConfigStatus upgradeContentDBResources(
		String driverClass,
		String contentDriverURL,
		Properties contentDriverProps,
		String systemDriverURL,
		Properties systemDriverProps,
		Boolean logAndSkipExecute,
		VersionInfo fromVersion)
		throws ConfigException
	{
		// Read before the debug check, so a null fromVersion throws NullPointerException even with
		// debug off.
		String from = fromVersion.getFullVersion();
		String to = VersionInfo.getInstance().getFullVersion();
		if (cat.isDebugEnabled())
		{
			cat.debug("Upgrading Content Database Resources from " + from + " to " + to);
			cat.debug(genJDBCInfoStr("System Database Coordinates", driverClass, systemDriverURL, systemDriverProps));
			cat.debug(
				genJDBCInfoStr("Content Database Coordinates", driverClass, contentDriverURL, contentDriverProps));
		}

		// Same as install, but logAndSkipExecute can turn every statement into INFO text. A null
		// Boolean throws NullPointerException.
		return manageContentDBResources(
			driverClass,
			contentDriverURL,
			contentDriverProps,
			systemDriverURL,
			systemDriverProps,
			true,
			true,
			logAndSkipExecute.booleanValue(),
			fromVersion);
	}

	/*
	 * @see com.garderen.config.client.agent.IJDBCOps#installDeliveryTables(java.lang.String, java.lang.String, java.util.Properties)
	 */
	public ConfigStatus installDeliveryTables(
		String driverClass,
		String driverURL,
		Properties driverProps,
		Boolean isMgmtStage)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
			cat.debug(genJDBCInfoStr("Installing Delivery Schema", driverClass, driverURL, driverProps));

		// Opened outside the try, so a connection failure throws its own ConfigException and there
		// is nothing to close.
		Connection conn = getConnection(driverClass, driverURL, driverProps);
		try
		{
			// check the type of the database and stop if it is the wrong one
			if (isMgmtStage.booleanValue() != isVCMInstalled(conn))
			{
				return verifyDBInfo(conn, isMgmtStage.booleanValue());
			}
			DBSchema schema = getDBSchema();

			if (isMgmtStage.booleanValue())
			{
				// Stage-specific objects are dropped before REMOVE_APPSVCS and recreated after
				// CREATE_APPSVCS, so the appsvcs targets always run with them absent. Management
				// stage handles pubstat and expired items; delivery stage handles manifests.
				PubStatFuncDao.uninstall(conn, false);
				PubStatViewDao.uninstall(conn);
				ExpiredPublishedItemsDao.uninstall(conn);
			}
			if (!isMgmtStage.booleanValue())
			{
				DAManifestDao.uninstall(conn);
				DAManifestStateDao.uninstall(conn);
			}

			schema.execTarget(conn, REMOVE_APPSVCS);
			schema.execTarget(conn, CREATE_APPSVCS);

			if (isMgmtStage.booleanValue())
			{
				PubStatFuncDao.install(conn, false);
				PubStatViewDao.install(conn);
				ExpiredPublishedItemsDao.install(conn);
			}

			if (!isMgmtStage.booleanValue())
			{
				DAManifestDao.install(conn);
				DAManifestStateDao.install(conn);
			}

			if (cat.isDebugEnabled())
				cat.debug("Successfully created Appsvcs Schema.");

			// Runs after the schema and stage objects exist and before any data is imported.
			AsMoMetaDataDao.alterColumns(conn);

			if (cat.isDebugEnabled())
				cat.debug("Successfully altered Appsvcs Schema.");

			// Common data is loaded first and delivery-only data last. The management stage never
			// gets the delivery data.
			schema.execTarget(conn, CREATE_APPSVCS_DATA);
			
            // Import default data specific for the pure delivery stage 
            if (!isMgmtStage.booleanValue())
            {
                schema.execTarget(conn, CREATE_APPSVCS_DELIVERY_DATA);
            }
		}
		catch (Throwable t)
		{
			throw new ConfigException(t);
		}
		// close the connection in all cases; closeIgnoreFailure swallows close errors
		finally
		{
			closeIgnoreFailure(conn);
		}
		return ConfigStatus.getOK();
	}

	/*
	 * @see com.garderen.config.client.agent.IJDBCOps#uninstallDeliveryTables(java.lang.String, java.lang.String, java.util.Properties)
	 */
	public ConfigStatus uninstallDeliveryTables(
		String driverClass,
		String driverURL,
		Properties driverProps)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
			cat.debug(genJDBCInfoStr("Uninstalling Delivery Schema", driverClass, driverURL, driverProps));

		Connection conn = getConnection(driverClass, driverURL, driverProps);

		try
		{
			// Both stages' objects are dropped regardless of which stage was installed, followed
			// by the appsvcs and WMM targets.
			PubStatFuncDao.uninstall(conn, false);
			PubStatViewDao.uninstall(conn);
			DAManifestDao.uninstall(conn);
			DAManifestStateDao.uninstall(conn);
			ExpiredPublishedItemsDao.uninstall(conn);
			getDBSchema().execTarget(conn, REMOVE_APPSVCS);
			getDBSchema().execTarget(conn, REMOVE_WMM);
		}
		catch (Throwable t)
		{
			throw new ConfigException(t);
		}
		// close the connection in all cases; closeIgnoreFailure swallows close errors
		finally
		{
			closeIgnoreFailure(conn);
		}
		return ConfigStatus.getOK();
	}

	/*
	 * @see com.garderen.config.client.agent.IJDBCOps#installExtModuleSchema(java.lang.String, java.lang.String, java.util.Properties)
	 */
	public ConfigStatus installExtModuleSchema(
		String driverClass,
		String driverURL,
		Properties driverProps)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
			cat.debug(genJDBCInfoStr("Creating Extension Module Schema", driverClass, driverURL, driverProps));

		Connection conn = null;

		try
		{
			conn = getConnection(driverClass, driverURL, driverProps);
			DBSchema schema = getDBSchema();
			// Remove runs before create, so a reinstall replaces the schema and drops its existing
			// contents. Columns are altered only after creation.
			schema.execTarget(conn, REMOVE_EXTMOD);

			schema.execTarget(conn, CREATE_EXTMOD);

			if (cat.isDebugEnabled())
				cat.debug("Successfully created Extension Module Schema.");

			InstallExtModuleActionMgr.alterColumns(conn);

			if (cat.isDebugEnabled())
				cat.debug("Successfully alter Extension Module Schema with default value.");

		}
		catch (Throwable t)
		{
			throw new ConfigException(t);
		}
		// close the connection in all cases; closeIgnoreFailure swallows close errors
		finally
		{
			closeIgnoreFailure(conn);
		}

		return ConfigStatus.getOK();
	}

	/*
	 * @see com.garderen.config.client.agent.IJDBCOps#uninstallExtModuleSchema(java.lang.String, java.lang.String, java.util.Properties)
	 */
	public ConfigStatus uninstallExtModuleSchema(
		String driverClass,
		String driverURL,
		Properties driverProps)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
			cat.debug(genJDBCInfoStr("Dropping Extension Module Schema", driverClass, driverURL, driverProps));

		Connection conn = null;

		try
		{
			conn = getConnection(driverClass, driverURL, driverProps);
			getDBSchema().execTarget(conn, REMOVE_EXTMOD);
		}
		catch (Throwable t)
		{
			throw new ConfigException(t);
		}
		// close the connection in all cases; closeIgnoreFailure swallows close errors
		finally
		{
			closeIgnoreFailure(conn);
		}

		return ConfigStatus.getOK();
	}

	/**
	 * Helper method to check whether the SQLException indicates Table already exists
	 */
	public static final void handleTableExistsException(SQLException e) throws ConfigException
	{
		int errorCode = e.getErrorCode();
		/*
		 * TODO Ideally we should obtain this from the driver. This is the
		 * error code for duplicate object. ORACLE ERROR-CODE - 955. SYBASE CODE - 2714. DB2 ERROR - -601
		 */
		boolean tableExists = ((955 == errorCode) || (2714 == errorCode) || (-601 == errorCode));

		if (!tableExists)
		{
			throw new ConfigException(e);
		}
	}

	/**
	 * Helper method to check whether the SQLException indicates Column already exists
	 */
	public static final void handleColumnExistsException(SQLException e) throws ConfigException
	{
		int errorCode = e.getErrorCode();
		/*
		 * TODO Ideally we should obtain this from the driver. This is the
		 * error code for duplicate object. ORACLE ERROR-CODE - 1430. SYBASE CODE - 2705. DB2 ERROR - -612
		 */
		boolean columnExists = ((1430 == errorCode) || (2705 == errorCode) || (-612 == errorCode));

		if (!columnExists)
		{
			throw new ConfigException(e);
		}
	}

	/**
	 * Close the given {@code stmt} {@link java.sql.Statement} ignoring any failures.
	 * 
	 * @param stmt
	 *            the {@link java.sql.Statement} to close
	 * 
	 * @return {@code NULL}
	 */
	public static final Statement closeIgnoreFailure(Statement stmt)
	{
		if (stmt != null)
		{
			try
			{
				stmt.close();
			}
			catch (SQLException ignore)
			{
				/* ignore close failures */
			}
		}
		// Always returns null, so callers can write x = closeIgnoreFailure(x) to close and clear
		// in one step. Only SQLException is swallowed.
		return null;
	}

	/**
	 * Close the given {@code pstmt} {@link java.sql.PreparedStatement} ignoring any failures.
	 * 
	 * @param pstmt
	 *            the {@link java.sql.PreparedStatement} to close
	 * 
	 * @return {@code NULL}
	 */
	public static final PreparedStatement closeIgnoreFailure(PreparedStatement pstmt)
	{
		if (pstmt != null)
		{
			try
			{
				pstmt.close();
			}
			catch (SQLException ignore)
			{
				/* ignore close failures */
			}
		}
		return null;
	}

	/**
	 * Close the given {@code rs} {@link java.sql.ResultSet} ignoring any failures.
	 * 
	 * @param rs
	 *            the {@link java.sql.ResultSet} to close
	 * 
	 * @return {@code NULL}
	 */
	public static final ResultSet closeIgnoreFailure(ResultSet rs)
	{
		if (rs != null)
		{
			try
			{
				rs.close();
			}
			catch (SQLException ignore)
			{
				/* ignore close failures */
			}
		}
		return null;
	}

	/**
	 * Close the given {@code conn} {@link java.sql.Connection} ignoring any failures.
	 * 
	 * @param conn
	 *            the {@link java.sql.Connection} to close
	 * 
	 * @return {@code NULL}
	 */
	public static final Connection closeIgnoreFailure(Connection conn)
	{
		if (conn != null)
		{
			try
			{
				conn.close();
			}
			catch (SQLException ignore)
			{
				/* ignore close failures */
			}
		}
		return null;
	}

	/**
	 * Close the given {@code dbconn} {@link com.garderen.dbms.DbConnection}.
	 * 
	 * @param dbconn
	 *            the {@link com.garderen.dbms.DbConnection} to close
	 * 
	 * @return {@code NULL}
	 */
	public static final DbConnection closeIgnoreFailure(DbConnection dbconn)
	{
		if (dbconn != null)
		{
			// Nothing is caught here, so any unchecked exception from closeConnection propagates.
			dbconn.closeConnection();
		}
		return null;
	}

	/*
     * @see com.garderen.config.client.agent.IJDBCOps#installWMMSchema(java.lang.String, java.lang.String, java.util.Properties)
     */
	public ConfigStatus installWMMSchema(
		String driverClass,
		String driverURL,
		Properties driverProps)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
			cat.debug(genJDBCInfoStr("Creating WMM Extension Schema", driverClass, driverURL, driverProps));

		Connection conn = null;

		try
		{
			conn = getConnection(driverClass, driverURL, driverProps);
			DBSchema schema = getDBSchema();
			// Order matters: drop, create, then import reference data into the new tables.
			schema.execTarget(conn, REMOVE_WMM);

			schema.execTarget(conn, CREATE_WMM);
			schema.execTarget(conn, IMPORT_WMM_REFERENCE_DATA);

			if (cat.isDebugEnabled())
				cat.debug("Successfully created WMM Extension Schema.");

		}
		catch (Throwable t)
		{
			throw new ConfigException(t);
		}
		// close the connection in all cases; closeIgnoreFailure swallows close errors
		finally
		{
			closeIgnoreFailure(conn);
		}

		return ConfigStatus.getOK();
	}

	/*
     * @see com.garderen.config.client.agent.IJDBCOps#uninstallWMMSchema(java.lang.String, java.lang.String, java.util.Properties)
     */
	public ConfigStatus uninstallWMMSchema(
		String driverClass,
		String driverURL,
		Properties driverProps)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
			cat.debug(genJDBCInfoStr("Dropping WMM Extension Schema", driverClass, driverURL, driverProps));

		Connection conn = null;

		try
		{
			conn = getConnection(driverClass, driverURL, driverProps);
			getDBSchema().execTarget(conn, REMOVE_WMM);
		}
		catch (Throwable t)
		{
			throw new ConfigException(t);
		}
		// close the connection in all cases; closeIgnoreFailure swallows close errors
		finally
		{
			closeIgnoreFailure(conn);
		}

		return ConfigStatus.getOK();
	}
	
    /*
     * @see com.garderen.config.client.agent.IJDBCOps#installSocialSchema(java.lang.String, java.lang.String, java.util.Properties)
     */
	public ConfigStatus installSocialSchema(
		String driverClass,
		String driverURL,
		Properties driverProps)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
			cat.debug(genJDBCInfoStr("Creating Social Schema", driverClass, driverURL, driverProps));

		Connection conn = null;

		try
		{
			conn = getConnection(driverClass, driverURL, driverProps);
			DBSchema schema = getDBSchema();
			// Drop, create, then alter columns on the new schema.
			schema.execTarget(conn, REMOVE_SOCIAL_SCHEMA);

			schema.execTarget(conn, CREATE_SOCIAL_SCHEMA);

			if (cat.isDebugEnabled())
				cat.debug("Successfully created Social Schema.");

			VcaActionMgr.alterColumns(conn);

			if (cat.isDebugEnabled())
				cat.debug("Successfully alter Social Module Schema with default value.");

		}
		catch (Throwable t)
		{
			throw new ConfigException(t);
		}
		// close the connection in all cases; closeIgnoreFailure swallows close errors
		finally
		{
			closeIgnoreFailure(conn);
		}

		return ConfigStatus.getOK();
	}
	
    /*
     * @see com.garderen.config.client.agent.IJDBCOps#uninstallSocialSchema(java.lang.String, java.lang.String, java.util.Properties)
     */
	public ConfigStatus uninstallSocialSchema(
		String driverClass,
		String driverURL,
		Properties driverProps)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
			cat.debug(genJDBCInfoStr("Dropping Social Schema", driverClass, driverURL, driverProps));

		Connection conn = null;

		try
		{
			conn = getConnection(driverClass, driverURL, driverProps);
			getDBSchema().execTarget(conn, REMOVE_SOCIAL_SCHEMA);
			if (cat.isDebugEnabled())
				cat.debug("Successfully removed Social Schema.");
		}
		catch (Throwable t)
		{
			throw new ConfigException(t);
		}
		// close the connection in all cases; closeIgnoreFailure swallows close errors
		finally
		{
			closeIgnoreFailure(conn);
		}

		return ConfigStatus.getOK();
	}
	
    /* @see com.garderen.config.client.agent.IJDBCOps#installDeliveryMetadataTables(java.lang.String, java.lang.String, java.util.Properties)
	 */
    public ConfigStatus installDeliveryMetadataTables(
			String driverClass,
			String driverURL,
			Properties driverProps)
			throws ConfigException
	{
        // Unlike the other methods, this logs without an isDebugEnabled guard, so the info string
        // is built on every call.
        cat.debug(genJDBCInfoStr("Installing Metadata Tables",
            driverClass, driverURL, driverProps));
        
        Connection conn = getConnection(driverClass, driverURL, driverProps);
        try 
        {
            Environ env = new Environ();
            env.initOther(conn);
            env.getDbConnection().forgetDbms();
            // Installs only when absent, so repeated calls are harmless.
            if(!InstallDao.isInstalled(env, "vgnReferenceMap")) {
                ReferenceMapDao.install(env);
            }
        }
        catch (Throwable t)
        {
            if (conn != null)
            {
                try
                {
                    // The connection is in auto-commit mode, where JDBC allows rollback and commit
                    // to throw. Those SQLExceptions are ignored.
                    conn.rollback();
                }
                catch (SQLException ignore)
                {
                }
            }
            throw new ConfigException(t);
        }
        finally
        {
            // Note: close the connection in all cases after committing      
            if (conn != null)
            {
                try
                {
                    conn.commit();
                }
                catch (SQLException ignore)
                {
                }
                closeIgnoreFailure(conn);
            }
        }
		return ConfigStatus.getOK();
	}
    
    /*
     * @see com.garderen.config.client.agent.IJDBCOps#uninstallDeliveryMetadataTables(java.lang.String, java.lang.String, java.util.Properties)
     */
    public ConfigStatus uninstallDeliveryMetadataTables(
            String driverClass,
            String driverURL,
            Properties driverProps)
            throws ConfigException
    {
        cat.debug(genJDBCInfoStr("Uninstalling Metadata Tables",
            driverClass, driverURL, driverProps));
        
        Connection conn = getConnection(driverClass, driverURL, driverProps);
        try 
        {
            Environ env = new Environ();
            env.initOther(conn);
            env.getDbConnection().forgetDbms();
            ReferenceMapDao.uninstall(env);
        }
        catch (Throwable t)
        {
            if (conn != null)
            {
                try
                {
                    conn.rollback();
                }
                catch (SQLException ignore)
                {
                }
            }
            throw new ConfigException(t);
        }
        finally
        {
            // Note: close the connection in all cases after committing      
            if (conn != null)
            {
                try
                {
                    conn.commit();
                }
                catch (SQLException ignore)
                {
                }
                closeIgnoreFailure(conn);
            }
        }
        return ConfigStatus.getOK();
    }
    
    /*
     * @see com.garderen.config.client.agent.IJDBCOps#createIndexOnDeliveryMetadataTables(java.lang.String, java.lang.String, java.util.Properties)
     */
    public ConfigStatus createIndexOnDeliveryMetadataTables(
            String driverClass,
            String driverURL,
            Properties driverProps)
            throws ConfigException
    {
        cat.debug(genJDBCInfoStr("Creating Metadata Table Indexes",
            driverClass, driverURL, driverProps));
        
        Connection conn = getConnection(driverClass, driverURL, driverProps);
        try 
        {
            Environ env = new Environ();
            env.initOther(conn);
            env.getDbConnection().forgetDbms();
        }
        catch (Throwable t)
        {
            if (conn != null)
            {
                try
                {
                    conn.rollback();
                }
                catch (SQLException ignore)
                {
                }
            }
            throw new ConfigException(t);
        }
        finally
        {
            // Note: close the connection in all cases after committing      
            if (conn != null)
            {
                try
                {
                    conn.commit();
                }
                catch (SQLException ignore)
                {
                }
                closeIgnoreFailure(conn);
            }
        }
        return ConfigStatus.getOK();
    }
    
    /* @see com.garderen.config.client.agent.IJDBCOps#dropIndexOnDeliveryMetadataTables(java.lang.String, java.lang.String, java.util.Properties)
     */
    public ConfigStatus dropIndexOnDeliveryMetadataTables(
            String driverClass,
            String driverURL,
            Properties driverProps)
            throws ConfigException
    {
        cat.debug(genJDBCInfoStr("Dropping Metadata Table Indexes",
            driverClass, driverURL, driverProps));
        
        Connection conn = getConnection(driverClass, driverURL, driverProps);
        try 
        {
            Environ env = new Environ();
            env.initOther(conn);
            env.getDbConnection().forgetDbms();
        }
        catch (Throwable t)
        {
            if (conn != null)
            {
                try
                {
                    conn.rollback();
                }
                catch (SQLException ignore)
                {
                }
            }
            throw new ConfigException(t);
        }
        finally
        {
            // Note: close the connection in all cases after committing      
            if (conn != null)
            {
                try
                {
                    conn.commit();
                }
                catch (SQLException ignore)
                {
                }
                closeIgnoreFailure(conn);
            }
        }
        return ConfigStatus.getOK();
    }
}
