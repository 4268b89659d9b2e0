package com.garderen.config.server.agent;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.as.server.persist.dao.ExpiredPublishedItemsDao;
import com.garderen.as.server.persist.dao.PubStatFuncDao;
import com.garderen.as.server.persist.dao.PubStatViewDao;
import com.garderen.cms.server.backup.ExternalFileBackupRegistrar;
import com.garderen.cms.server.backup.SystemExternalFileBackupSpecification;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.cms.server.dao.DAAssociationDao;
import com.garderen.cms.server.dao.DAManifestDao;
import com.garderen.cms.server.dao.DAManifestStateDao;
import com.garderen.cms.server.dao.DATaxonomyCategoryDao;
import com.garderen.cms.server.dao.DATaxonomyDao;
import com.garderen.cms.server.dao.FileBackupDao;
import com.garderen.cms.server.dao.FileBackupPathRegistryDao;
import com.garderen.cms.server.dao.FileBackupPatternRegistryDao;
import com.garderen.cms.server.dao.FileItemDao;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.dao.OperationHistoryDao;
import com.garderen.cms.server.dao.OperationProcessorDao;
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
import com.garderen.dbms.PostgreSQLDbms;
import com.garderen.dbms.SpyPreparedStatement;
import com.garderen.dbms.SybaseDbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.AnalysisGroup;
import com.garderen.rms.common.util.AnalysisUtils;
import com.garderen.rms.common.util.db.DatamartMaintenance;
import com.garderen.rms.common.util.db.DatamartUpgrade;
import com.garderen.rms.common.util.db.ReinitializeDelivery;
import com.garderen.rms.common.util.db.ReinitializeProcess;
import com.garderen.rms.common.util.db.ResetAnalysis;
import com.garderen.rms.common.util.db.SchemaInit;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.util.MsgObject;
import com.garderen.util.VersionInfo;
import com.garderen.util.VgnException;

import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Contains JDBC operations used to create the schema.
 */
public class JDBCOps implements IJDBCOps
{
  private static final ContextLogger cat = LoggingManager
      .getContextLogger(JDBCOps.class);

  /**
   * Name of xml schema file for delivery stage.
   */
  public static final String APPSVCS_SCHEMA = "appsvcs.xml";

  /**
   * Name of xml WMM schema file.
   */
  public static final String WMM_SCHEMA = "wmm.xml";

  /**
   * Name of target in the xml schema file that will create the delivery stage
   * schema.
   */
  public static final String CREATE_APPSVCS = "createAppSvcs";

  /**
   * Name of target in the xml schema file that will create the reference data
   * in delivery schema.
   */
  public static final String CREATE_APPSVCS_DATA = "createAppSvcsData";

  /**
   * Name of target in the xml schema file that will create the reference data
   * in delivery schema.
   */
  public static final String CREATE_APPSVCS_DELIVERY_DATA = "createAppSvcsDeliveryData";

  /**
   * Name of target in the xml schema file that will create the extension module
   * schema to the delivery stage schema.
   */
  public static final String CREATE_EXTMOD = "createExtModuleSchema";

  /**
   * Name of target in the xml schema file that will create the WMM tables
   */
  public static final String CREATE_WMM = "createWMM";

  /**
   * Name of target in the xml schema file that will insert reference data into
   * WMM tables
   */
  public static final String IMPORT_WMM_REFERENCE_DATA = "createWMMData";

  /**
   * Name of target in the xml schema file that will create the image video
   * component tables in the delivery stage.
   */
  public static final String CREATE_MEDIA_COMPONENTS = "createMediaImageVideo";

  public static final String REMOVE_MEDIA_COMPONENTS = "dropMediaImageVideo";

  /**
   * Name of target in the xml schema file that will drop the delivery stage
   * schema.
   */
  public static final String REMOVE_APPSVCS = "removeAppSvcs";

  /**
   * Name of target in the xml schema file that will drop the extension module
   * schema to the delivery stage schema.
   */
  public static final String REMOVE_EXTMOD = "dropExtModuleSchema";

  /**
   * Name of target in the xml schema file that will drop WMM tables
   */
  public static final String REMOVE_WMM = "dropWMM";

  /**
   * Name of target in the xml schema file that will create the social module
   * schema to database schema.
   */
  public static final String CREATE_SOCIAL_SCHEMA = "createSocialModuleSchema";

  /**
   * Name of target in the xml schema file that will remove the social module
   * schema from database schema.
   */
  public static final String REMOVE_SOCIAL_SCHEMA = "dropSocialModuleSchema";

  /**
   * System dependent line separator.
   */
  private static final String CRLF = System.getProperty("line.separator");

  /**
   * Pointer to the schema object.
   */
  private DBSchema m_schema = null;

  /**
   * Select privilege on database objects.
   */
  private static final String SQL_PRIVILEGE_SELECT = "select";

  /**
   * Execute privilege on database objects.
   */
  private static final String SQL_PRIVILEGE_EXECUTE = "execute";

  /**
   * Holds names of database tables that require Vignette split database
   * support.
   */
  private static final String[] SPLIT_DB_TABLES = { "vgnAllInfo",
      "vgnAsChannelFileAssociation", "vgnAsExtObjAttribs", "vgnAsMoMap",
      "vgnAsMoMetaData", "vgnAsObjectType", "vgnAsSite", "vgnCMSObject2",
      "vgnCMSObject", "vgnAssociation", "vgnTaxonomyCategory",
      "vgnDAAssociation", "vgnDATaxonomyCategory", "vgnJob", "vgnJobItemOrder",
      "vgnJobStageVisited", "vgnEndStage", "vgnStageInfo", "vgnStageManifest",
      "vgnSubJob", "vgnAsChannel", "vgnProject", "vgnAsBlobData",
      "vgnReferenceMap", "vgnObjectLabel", "vgnObjectLabelAspect",
      "vgnObjectLabelProperty", "vgnObjectLabelMember",
      "vgnObjectLabelLocalizationInfo" };

  /**
   * Returns a DBSchema object, initialized lazily from the schema files on the
   * classpath.
   * 
   * @throws ConfigException
   */
  private DBSchema getDBSchema() throws ConfigException
  {
    // Both schema files are loaded into one DBSchema, so targets from either file can be run
    // through it. The instance is reused for every later call on this object.
    if (m_schema == null)
    {
      try
      {
        DBSchema schema = new DBSchema();
        schema.initFromClasspath(APPSVCS_SCHEMA);
        schema.initFromClasspath(WMM_SCHEMA);
        m_schema = schema;
      }
      catch (VgnException ex)
      {
        throw new ConfigException(ex);
      }
    }
    return m_schema;
  }

  /**
   * Utility method which, given the JDBCInfo, generates a consistently
   * formatted String; used for logging when JDBC methods called.
   * 
   * @param message
   *          An extra descriptive message to include in the log
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   */
  public static String genJDBCInfoStr(String message, String driverClass,
      String driverURL, Properties driverProps)
  {
    StringBuffer jdbcInfo = new StringBuffer(256);

    jdbcInfo.append(message).append(':').append(CRLF);

    jdbcInfo.append("    Driver Class      : ").append(driverClass)
        .append(CRLF);
    jdbcInfo.append("    Driver URL        : ").append(driverURL)
        .append(CRLF);

    Properties logProps = new Properties();

    if (driverProps != null)
    {
      // Scrub the password from the properties for logging
      Enumeration propNames = driverProps.propertyNames();

      // Only a property named "password", in any case, is masked. Other properties are copied as
      // they are, and a null driverProps logs an empty property set.
      while (propNames.hasMoreElements())
      {
        String propName = (String) propNames.nextElement();
        String propValue = driverProps.getProperty(propName);

        // if password present, mask it before logging for security
        if (propName.equalsIgnoreCase("password") && propValue != null)
        {
          // The mask keeps the password length, so "abc123" is logged as "******".
          int length = propValue.length();
          char[] maskedPassword = new char[length];
          for (int i = 0; i < length; i++)
          {
            maskedPassword[i] = '*';
          }
          logProps.setProperty(propName, new String(maskedPassword));
        }
        else
        {
          logProps.setProperty(propName, propValue);
        }
      }
    }

    jdbcInfo.append("    Driver Properties : ").append(logProps);

    return jdbcInfo.toString();
  }

  /**
   * Utility method which creates a JDBC Connection to the database whose
   * coordinates are the specified JDBCInfo object.
   * 
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   */
  public static final Connection getConnection(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException
  {
    Connection conn;

    try
    {
      // Loading the driver class lets DriverManager find a driver for the URL.
      Class.forName(driverClass);

      // Null or empty properties use the URL-only overload, so any credentials must then be in the
      // URL itself.
      if (driverProps != null && driverProps.size() > 0)
      {
        conn = DriverManager.getConnection(driverURL, driverProps);
      }
      else
      {
        conn = DriverManager.getConnection(driverURL);
      }

      // Autocommit is on, so each DDL and DML statement issued through this connection commits on
      // its own.
      conn.setAutoCommit(true);

      DbConnection dbConn = new DbConnection();
      dbConn.connect(conn);

      // Callers get the connection handed back by DbConnection, not necessarily the driver's own
      // object.
      conn = dbConn.getConnection();
    }
    catch (Throwable t)
    {
      // Any Throwable, including a missing driver class, becomes a ConfigException whose message
      // has the password masked.
      throw new ConfigException(genJDBCInfoStr(
          "Error obtaining DB connection", driverClass, driverURL, driverProps),
          t);
    }
    return conn;
  }

  /**
   * Returns the SQL statement to drop a test function on the specified database
   * type.
   * 
   * @param dbms
   *          Database driver.
   * @param fcnName
   *          Name of entity to drop.
   * @return String Helper function to determine the query needed to drop a
   *         function. Note: PostgreSQL needs the function argument signature.
   */
  private String _getDropTestFuncSql(Dbms dbms, String fcnName)
  {
    if (dbms instanceof PostgreSQLDbms)
    {
      // PostgreSQL identifies a function by name plus argument types, so the drop must name the
      // signature; other dialects drop by name alone.
      return "drop function " + fcnName + " (varchar)";
    }
    else
    {
      return "drop function " + fcnName;
    }
  }

  /**
   * Tests wether a connection can be established to the database whose
   * coordinates are the specified ConfigInfo object and attempts to insert and
   * read data from a database table and function to exercise the collation
   * schemes.
   * 
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   * @return ConfigStatus that starts as OK, and if the database complains about
   *         unicode, it will be an ERROR status.
   */
  @Override
  public ConfigStatus testConnection(String driverClass, String driverURL,
      Properties driverProps, Boolean requireUnicode) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Testing Database Connection", driverClass,
          driverURL, driverProps));
    }

    // Single-element arrays serve as mutable flags that stay effectively final.
    final boolean[] readSucceeded =
    { false };
    final boolean[] binaryCollationOK =
    { true };
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    // The test string is built from characters of several scripts so that
    // the database charset and collation can be verified by a round trip.
    String arabicChar = "\u0639"; // Arabic character ain
    String cjkUnifiedIdeographsChar = "\u5f53"; // Common Han Ideographs
    String cyrillicChar = "\u041a"; // Cyrillic ka
    String greekChar = "\u03b1"; // Greek alpha
    String hangulSyllablesChar = "\uc138"; // Korean syllable se
    String hebrewChar = "\u05db"; // Hebrew character kaf
    String hiraganaChar = "\u306f"; // Hiragana ha
    String latinExtendedAChar = "\u011d"; // Latin extended A g with hat
    String latin1SupplementChar = "\u00f3"; // Latin 1 supplement o with acute

    String[] testCharsUnicode =
    { arabicChar, cjkUnifiedIdeographsChar, cyrillicChar, greekChar,
        hangulSyllablesChar, hebrewChar, hiraganaChar, latinExtendedAChar,
        latin1SupplementChar };
    String[] testCharsAscii =
    { "t", "e", "s", "t", "c", "h", "a", "r", "s" };
    String[] testChars = null;

    if (requireUnicode.booleanValue())
    {
      testChars = testCharsUnicode;
    }
    else
    {
      testChars = testCharsAscii;
    }

    // Both test sets hold 9 one-character strings, so the test value is 9 characters long and the
    // column below is sized to exactly that.
    StringBuffer testStrBuf = new StringBuffer(testChars.length);
    for (int i = 0; i < testChars.length; i++)
    {
      testStrBuf.append(testChars[i]);
    }
    String testStr = testStrBuf.toString();

    final String tableName = "vgnTestTable999";
    String viewName = "vgnTestView999";
    final String fcnName = "vgnTestFcn999";

    try
    {
      conn = getConnection(driverClass, driverURL, driverProps);
      DbConnection dbConn = new DbConnection();
      dbConn.connect(conn);
      // Dialect detection is forced afresh for this connection, and the dialect classes below pick
      // SQL syntax from it.
      dbConn.forgetDbms();
      Dbms dbms = dbConn.getDbms();

      try
      {
        // Drop the test sql artifacts. Order matters. Ignore if not found.
        String[] removeObjectSQLs =
        { _getDropTestFuncSql(dbms, fcnName), "DROP VIEW " + viewName,
            "DROP TABLE " + tableName };
        for (String removeObjectSQL : removeObjectSQLs)
        {
          try
          {
            pstmt = conn.prepareStatement(removeObjectSQL);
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
          catch (SQLException ignore)
          {
            // If the objects do not exist, ignore the exception.
          }
        }

        String columnName = "id";
        String columnDef = dbms.getStringType(testChars.length);

        pstmt = conn.prepareStatement("CREATE TABLE " + tableName + " ("
            + columnName + ' ' + columnDef + ")");
        pstmt.executeUpdate();
        pstmt = closeIgnoreFailure(pstmt);

        try
        {
          pstmt = conn.prepareStatement("CREATE VIEW " + viewName + " ("
              + columnName + ") AS SELECT " + columnName + " FROM " + tableName);
          pstmt.executeUpdate();
          pstmt = closeIgnoreFailure(pstmt);

          try
          {
            // OR REPLACE is added only for PostgreSQL; on the other dialects an old function must
            // already have been removed by the drop loop above.
            String fcnCreate = "CREATE "
                + (dbms instanceof PostgreSQLDbms ? "OR REPLACE " : "")
                + "FUNCTION ";
            // SQL Server parameter names need the "@" prefix, and the same prefixed name is used
            // in the RETURN statement.
            String fcnArgName = (dbms instanceof MssqlDbms ? "@" : "")
                + columnName;
            // On Oracle the parameter and return types drop the length, so a type written "T(9)"
            // becomes "T". The column type must contain "(" here, or substring throws.
            String fcnArgDef = dbms instanceof OracleDbms
                ? columnDef.substring(0, columnDef.indexOf("(")) : columnDef;
            String fcnReturn = "RETURN" + (dbms instanceof OracleDbms ? "" : "S");
            String fcnReturnAs = dbms instanceof PostgreSQLDbms ? " AS $BODY$"
                : "";
            // Oracle opens the body with IS, Db2 needs BEGIN ATOMIC, and PostgreSQL wraps the body
            // in $BODY$ quoting followed by LANGUAGE PLPGSQL.
            String fcnBegin = (dbms instanceof OracleDbms ? "IS " : "")
                + "BEGIN"
                + (dbms instanceof Db2Dbms ? " ATOMIC" : "");
            String fcnEnd = "END"
                + (dbms instanceof OracleDbms ? ";"
                    : dbms instanceof PostgreSQLDbms ? "; $BODY$ LANGUAGE PLPGSQL;"
                        : "");
            // With none of the dialect cases and a string type T, this reads "CREATE FUNCTION
            // vgnTestFcn999 (id T) RETURNS T BEGIN RETURN id; END". The function returns its
            // argument unchanged. The value read back has therefore passed through the table, the
            // view and a function parameter and return.
            pstmt = conn.prepareStatement(fcnCreate + fcnName + " (" + fcnArgName
                + ' ' + fcnArgDef + ") " + fcnReturn + ' ' + fcnArgDef
                + fcnReturnAs + ' ' + fcnBegin + " RETURN " + fcnArgName + "; "
                + fcnEnd);
            pstmt.executeUpdate();
            pstmt = closeIgnoreFailure(pstmt);

            pstmt = conn.prepareStatement("INSERT INTO " + tableName + " ("
                + columnName + ") VALUES (?)");
            pstmt.setString(1, testStr);
            pstmt.executeUpdate();
            pstmt = closeIgnoreFailure(pstmt);

            // The function is called schema-qualified through the connection's default schema, and
            // it reads from the view, not the table.
            pstmt = conn.prepareStatement("SELECT " + dbConn.getDefaultSchema()
                + '.' + fcnName + '(' + columnName + ") FROM " + viewName);

            rs = pstmt.executeQuery();

            if (rs.next())
            {
              String readStr = rs.getString(1);
              // The value is trimmed before comparing, so trailing padding from a fixed-width
              // column type does not fail the check. If no row comes back, readSucceeded stays
              // false.
              readSucceeded[0] = testStr.equals(readStr.trim());
            }

            pstmt = closeIgnoreFailure(pstmt);

            // On Postgres, you must drop the view first before dropping the function.
            if (dbms instanceof PostgreSQLDbms) {
              try {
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
                // Clearing viewName tells the outer finally block that the view is already gone
                // and must not be dropped again.
                viewName = null;
              }
              catch (SQLException ignore) {}
            }

            // If binary collation could not be set, it is still OK when the
            // database offers a binary collation for ORDER BY.
            if (!dbms.setBinaryCollation(conn, tableName, columnName))
            {
              binaryCollationOK[0] = dbms.getOrderByBinaryCollation(columnName) != null;
            }
          }
          finally
          {
            // The function is dropped even when the insert, read or collation step throws; a
            // failed drop is ignored so the original exception propagates.
            try
            {
              pstmt = conn.prepareStatement(_getDropTestFuncSql(dbms, fcnName));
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
            catch (SQLException ignore)
            {
            }
          }
        }
        finally
        {
          if (viewName != null) {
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
            catch (SQLException ignore)
            {
            }
          }
        }
      }
      finally
      {
        // The table is always dropped last, after the function and view that depend on it,
        // whatever happened above.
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
        catch (SQLException ignore)
        {
        }
      }

      // A failed read takes precedence over a failed collation check when choosing the message.
      // Dialects not named below keep only the generic "Please ensure..." prefix.
      if (!readSucceeded[0] || !binaryCollationOK[0])
      {
        String encodingStr = "Please ensure your database was created using the ";

        if (dbms instanceof MssqlDbms)
        {
          encodingStr += "'SQL_Latin1_General_CP1_CS_AS' collation (Dictionary order, case-sensitive, for use with 1252 Character Set).";
        }
        else if (dbms instanceof OracleDbms
            || dbms instanceof PostgreSQLDbms
            || dbms instanceof SybaseDbms)
        {
          encodingStr += "'UTF8' character set.";
        }
        else if (dbms instanceof Db2Dbms)
        {
          encodingStr += "'UTF-8' codeset.";
        }

        String errorStr = null;

        if (!readSucceeded[0])
        {
          if (requireUnicode.booleanValue())
          {
            errorStr = "Database encoding verification failed.\n"
                + " Unable to insert and retrieve the following string: "
                + testStr + ".\n" + encodingStr;
          }
          else
          {
            errorStr = "Database read verification failed.\n"
                + " Unable to insert and retrieve the following string: "
                + testStr + '.';
          }
        }
        else if (!binaryCollationOK[0])
        {
          errorStr = "Database binary collation verification failed.\n"
              + encodingStr
              + "\nAlso, be sure to enter the database coordinates in the proper case (upper/lower)";
        }

        if (cat.isDebugEnabled())
        {
          cat.debug(errorStr);
        }

        return ConfigStatus.createError(ConfigServerMsg.getMsgObject("1",
            errorStr));
      }
      else if (cat.isDebugEnabled())
      {
        cat.debug("Database insert and retrieve test succeeded");
      }
    }
    catch (Exception ex)
    {
      // Any failure, including the CREATE TABLE or CREATE VIEW, is wrapped in a ConfigException;
      // the error and OK returns are reserved for a completed round trip.
      throw new ConfigException(ex);
    }
    finally
    {
      // Objects already closed inside the try were reset to null by closeIgnoreFailure, so closing
      // here touches only what is still open.
      closeIgnoreFailure(rs);
      closeIgnoreFailure(pstmt);
      closeIgnoreFailure(conn);
    }

    return ConfigStatus.getOK();
  }

  /**
   * Installs the taxonomy tables on the delivery database.
   *
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   * @param replace
   *          If true, drop the tables if they exist before creating.
   */
  @Override
  public ConfigStatus installTaxonomyTables(String driverClass,
      String driverURL, Properties driverProps, Boolean replace)
      throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Installing Taxonomy Tables", driverClass,
          driverURL, driverProps));
    }

    Connection conn = getConnection(driverClass, driverURL, driverProps);
    try
    {
      Environ env = new Environ();
      env.initOther(conn);

      env.getDbConnection().forgetDbms();

      // First-time install happens only when all three tables are absent. If any one exists and
      // replace is false, nothing is changed, even when the set is incomplete.
      if (!InstallDao.isInstalled(env, "vgnDATaxonomy")
          && !InstallDao.isInstalled(env, "vgnDATaxonomyCategory")
          && !InstallDao.isInstalled(env, "vgnDAAssociation"))
      {
        DATaxonomyDao.install(env);
        DATaxonomyCategoryDao.install(env);
        DAAssociationDao.install(env);

        if (cat.isDebugEnabled())
        {
          cat.debug("Taxonomy Tables didnt exist, so first time creation successful.");
        }
      }
      else
      {
        if (replace.booleanValue())
        {
          if (cat.isDebugEnabled())
          {
            cat.debug("Taxonomy Tables exist, so drop first.");
          }

          // With replace, all three tables are dropped before any is recreated.
          DATaxonomyDao.uninstall(env);
          DATaxonomyCategoryDao.uninstall(env);
          DAAssociationDao.uninstall(env);
          DATaxonomyDao.install(env);
          DATaxonomyCategoryDao.install(env);
          DAAssociationDao.install(env);

          if (cat.isDebugEnabled())
          {
            cat.debug("Taxonomy Tables recreated successful.");
          }
        }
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
   * Uninstalls the taxonomy tables from the delivery database.
   *
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   */
  @Override
  public ConfigStatus uninstallTaxonomyTables(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Uninstalling Taxonomy Tables", driverClass,
          driverURL, driverProps));
    }

    Connection conn = getConnection(driverClass, driverURL, driverProps);
    try
    {
      Environ env = new Environ();
      env.initOther(conn);
      env.getDbConnection().forgetDbms();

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

  /**
   * Checks whether the taxonomy tables are in the delivery database.
   *
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   */
  @Override
  public ConfigStatus isTaxonomyTablesInstalled(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Checking For Taxonomy Tables", driverClass,
          driverURL, driverProps));
    }

    Connection conn = getConnection(driverClass, driverURL, driverProps);
    try
    {
      Environ env = new Environ();
      env.initOther(conn);
      env.getDbConnection().forgetDbms();

      // Reports an error if any one of the three tables is missing. The message gets the three
      // table names plus the driver URL.
      if (!InstallDao.isInstalled(env, "vgnDATaxonomy")
          || !InstallDao.isInstalled(env, "vgnDATaxonomyCategory")
          || !InstallDao.isInstalled(env, "vgnDAAssociation"))
      {
        return ConfigStatus.createError(ConfigServerMsg.getMsgObject("4",
            new String[]
            { "vgnDATaxonomy", "vgnDATaxonomyCategory", "vgnDAAssociation",
                driverURL }));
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
   * Checks whether the Content Management Server tables are in the database.
   *
   * @param conn
   *          Database connection
   * @return true if the vgnRecord table or view exists
   */
  private static final boolean isVCMInstalled(Connection conn)
  {
    boolean vcmInstalled = true;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try
    {
      // count(*) returns a row whenever the table or view exists. The result is therefore true
      // exactly when the query runs, and any exception, such as a missing object, yields false.
      stmt = conn.prepareStatement("select count(*) from " + "vgnRecord");
      if (stmt instanceof SpyPreparedStatement)
      {
        SpyPreparedStatement spstmt = (SpyPreparedStatement) stmt;
        rs = spstmt.executeQuery(true);
      }
      else
      {
        rs = stmt.executeQuery();
      }

      if (!rs.next())
      {
        vcmInstalled = false;
      }
    }
    catch (Exception ex)
    {
      vcmInstalled = false;
    }
    finally
    {
      closeIgnoreFailure(rs);
      closeIgnoreFailure(stmt);
    }

    return vcmInstalled;
  }

  /**
   * Verifies the database connection information.
   * 
   * @param conn
   *          Database connection
   * @param isMgmtStage
   *          Whether the stage is Management
   * @return ConfigStatus ok
   */
  private static final ConfigStatus verifyDBInfo(Connection conn,
      boolean isMgmtStage)
  {
    // A management stage must already have the vgnRecord table or view, and any other stage must
    // not have it; each case has its own error message.
    if (isMgmtStage)
    {
      if (!isVCMInstalled(conn))
      {
        return ConfigStatus.createError(ConfigServerMsg.getMsgObject("3"));
      }
    }
    else
    {
      if (isVCMInstalled(conn))
      {
        return ConfigStatus.createError(ConfigMsg.getMsgObject("243"));
      }
    }

    return ConfigStatus.getOK();
  }

  /**
   * Verifies the database connection information.
   * 
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   * @param isMgmtStage
   *          Whether the stage is Management
   * @return ConfigStatus ok
   */
  @Override
  public ConfigStatus verifyDBInfo(String driverClass, String driverURL,
      Properties driverProps, Boolean isMgmtStage) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Verifying Database Information", driverClass,
          driverURL, driverProps));
    }

    Connection conn = getConnection(driverClass, driverURL, driverProps);

    try
    {
      // The connection is closed here after the private check, which leaves it open.
      return verifyDBInfo(conn, isMgmtStage.booleanValue());
    }
    finally
    {
      closeIgnoreFailure(conn);
    }
  }

  /**
   * Grants or revokes database object privilege for the specified database user
   * on database objects of the specified type whose names start with "vgn".
   */
  private static final ConfigStatus manageDBObjectPrivilegeForUser(
      Connection systemConn, boolean grantPrivilege, String privilege,
      String objType, String contentDBUser, boolean logAndSkipExecute)
  {
    Statement stmt = null;

    try
    {
      ConfigStatus status = ConfigStatus.getOK();
      DbConnection sysDbConn = new DbConnection();
      sysDbConn.connect(systemConn);
      Dbms dbms = sysDbConn.getDbms();
      // PostgreSQL handling is tested only when the dialect is not Db2, so the two branches below
      // never both apply.
      boolean isDb2Dbms = dbms instanceof Db2Dbms;
      boolean isPostgreSQLDbms = !isDb2Dbms && dbms instanceof PostgreSQLDbms;
      String[] dbObjects = dbms.getObjectNames(systemConn, objType, null,
          "vgn%");
      boolean managePrivilegeSuccessful = false;
      String sqlStr = null;
      StringBuffer skippedStatements = new StringBuffer(128);

      String managePrivilege = grantPrivilege ? "grant " : "revoke ";
      String preposition_on = " on ";
      String preposition_to_from = grantPrivilege ? " to " : " from ";
      String additional_trailing_token = "";

      // PostgreSQL adjustments
      StringBuilder argClause = new StringBuilder();
      String dbSchema = sysDbConn.getDefaultSchema();

      // Db2 and PostgreSQL need "on function" for function privileges, and a Db2 revoke also gets
      // a trailing " restrict".
      if ((isDb2Dbms || isPostgreSQLDbms) && "Function".equals(objType))
      {
        preposition_on = " on function ";

        if (!grantPrivilege && isDb2Dbms)
        {
          additional_trailing_token = " restrict";
        }
      }
      boolean isPostgreSQLFunction = isPostgreSQLDbms && "Function".equals(objType);
      PostgreSQLDbms postgreSQLDbms = isPostgreSQLDbms ? (PostgreSQLDbms) dbms : null;
      stmt = systemConn.createStatement();

      for (int i = 0; i < dbObjects.length; i++)
      {
        if (isPostgreSQLFunction)
        {
          // Build the function parameters clause; PostgreSQL identifies a
          // function by its name and parameter types.
          argClause.setLength(0);
          // PostgreSQL identifies a function by name plus argument types, e.g. "grant execute on
          // function vgnF(a,b) to u". For everything else argClause stays empty and adds nothing.
          argClause.append("(");

          String[] functionArgs = postgreSQLDbms.getFunctionArgTypes(systemConn, dbSchema, dbObjects[i]);
          for (int k = 0; k < functionArgs.length; k++)
          {
            if (k > 0)
            {
              argClause.append(",");
            }
            argClause.append(functionArgs[k]);
          }
          argClause.append(")");
        }
        // E.g. a table grant yields "grant select on vgnAllInfo to u"; a revoke uses " from " in
        // place of " to ".
        sqlStr = managePrivilege + privilege + preposition_on
            + dbObjects[i] + argClause + preposition_to_from + contentDBUser
            + additional_trailing_token;

        // In log-only mode nothing runs and the flag stays false, so every statement is collected.
        // When executing, a failing statement is collected and the loop goes on.
        if (!logAndSkipExecute)
        {
          try
          {
            stmt.executeUpdate(sqlStr);
            managePrivilegeSuccessful = true;
          }
          catch (SQLException e)
          {
            managePrivilegeSuccessful = false;
          }
        }

        if (!managePrivilegeSuccessful)
        {
          skippedStatements.append(sqlStr).append("\n\n");
        }
      }
      int len = skippedStatements.length();
      // Only grants report collected statements as INFO. Skipped or failed revokes leave the
      // status OK.
      if (len > 0 && grantPrivilege)
      {
        StringBuffer infoMessage = new StringBuffer(len + 512);

        infoMessage.append("The following ").append(managePrivilege)
            .append("statement(s)");
        infoMessage.append(logAndSkipExecute ? " were not executed "
            : " failed to execute ");
        infoMessage.append("on your Vignette System database. ");
        infoMessage
            .append("You will need to have your DBA execute the following statement(s) on your Vignette System database:\n\n");
        infoMessage.append(skippedStatements);

        MsgObject mo = ConfigMsg.getMsgObject("149",
            infoMessage.toString());
        status = new ConfigStatus(ConfigStatusCode.INFO, mo);
      }
      return status;
    }
    catch (SQLException e)
    {
      // Failures while listing objects or creating the statement give an error status, not an
      // exception.
      return ConfigStatus.createError(e);
    }
    finally
    {
      closeIgnoreFailure(stmt);
    }
  }

  /**
   * Manages views and functions on MSSQL.
   *
   * @param contentConn
   *          Content database connection.
   * @param systemDBName
   *          System database name.
   * @param systemDBUser
   *          System database user.
   * @param performCleanup
   *          Whether to perform cleanup.
   * @param performInstall
   *          Whether to perform install.
   * @param logAndSkipExecute
   *          Whether to log and skip execution.
   * @return ConfigStatus
   */
  private static final ConfigStatus manageDBViewsAndFunctionsOnMssql(
      Connection contentConn, String systemDBName, String systemDBUser,
      boolean performCleanup, boolean performInstall, boolean logAndSkipExecute)
  {
    Statement stmt = null;
    
    try
    {
      ConfigStatus status = ConfigStatus.getOK();
      StringBuffer skippedStatements = new StringBuffer(128);
      
      if (performCleanup)
      {
        if (!logAndSkipExecute)
        {
          PubStatFuncDao.uninstall(contentConn, false);
        }
        else
        {
          // In log-only mode the DAO returns the SQL text it would run, and it is collected
          // instead of executed.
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
          skippedStatements.append(PubStatFuncDao.install(contentConn, true));
        }
      }
      
      stmt = contentConn.createStatement();
      Environ env = new Environ();
      env.initOther(contentConn);
      
      for (int i = 0; i < SPLIT_DB_TABLES.length; i++)
      {
        // A view is made in the content database for each table, with the same qualified name,
        // over the system database's table. E.g. user "u" and database "sys" give view
        // u.vgnAllInfo over sys.u.vgnAllInfo.
        String qualifiedViewName = systemDBUser + '.' + SPLIT_DB_TABLES[i];
        String qualifiedTableName = systemDBName + '.' + qualifiedViewName;
        String dropStr = "drop view " + qualifiedViewName;
        String createStr = "create view " + qualifiedViewName
            + " as select * from " + qualifiedTableName;
        
        // A view is dropped only when it exists, but it is created whenever installing, so cleanup
        // must come first on a rerun.
        if (performCleanup && InstallDao.isInstalled(env, qualifiedViewName))
        {
          if (!logAndSkipExecute)
          {
            stmt.executeUpdate(dropStr);
          }
          else
          {
            skippedStatements.append(dropStr);
            skippedStatements.append("\n\n");
          }
        }
        if (performInstall)
        {
          if (!logAndSkipExecute)
          {
            stmt.executeUpdate(createStr);
          }
          else
          {
            skippedStatements.append(createStr);
            skippedStatements.append("\n\n");
          }
        }
      }
      
      int len = skippedStatements.length();
      if (len > 0)
      {
        StringBuffer infoMessage = new StringBuffer(len + 512);
        infoMessage.append("The following statement(s) were not executed on your Content database. ");
        infoMessage.append("You will need to have your DBA execute the following statement(s) on your Content database:\n\n");
        infoMessage.append(skippedStatements);
        
        MsgObject mo = ConfigMsg.getMsgObject("149",
            infoMessage.toString());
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
   * Manages resources on the content database. The supplied urls for the system
   * and content database coordinates should define same Vignette database with
   * differences in database name ('DatabaseName') and user name and password.
   *
   * @param driverClass
   *          JDBC driver class name
   * @param contentDriverURL
   *          Content database driver URL
   * @param contentDriverProps
   *          JDBC driver properties (includes user and password)
   * @param systemDriverURL
   *          System database driver URL (different from content database name)
   * @param systemDriverProps
   *          JDBC driver properties (same except for user and password)
   * @param performCleanup
   *          Whether to remove existing resources
   * @param performInstall
   *          Whether to install (grant) or uninstall (revoke) resources
   * @param logAndSkipExecute
   *          Log and skip execution.
   * @param fromVersion
   *          Version upgrading from.
   * @return Configuration status
   */
  private ConfigStatus manageContentDBResources(String driverClass,
      String contentDriverURL, Properties contentDriverProps,
      String systemDriverURL, Properties systemDriverProps,
      boolean performCleanup, boolean performInstall, boolean logAndSkipExecute,
      VersionInfo fromVersion)
      throws ConfigException
  {
    ConfigStatus status = ConfigStatus.getOK();
    Connection contentConn = null;
    Connection systemConn = null;
    // contentDBUser is the grantee; the content connection itself logs in with the system
    // credentials below.
    String contentDBUser = contentDriverProps.getProperty("user");

    String systemDBUser = systemDriverProps.getProperty("user");
    String systemDBPassword = systemDriverProps.getProperty("password");
    // The system database name is read from the property key "databasename" exactly as written,
    // since Properties keys match case-sensitively.
    String systemDBName = systemDriverProps.getProperty("databasename");

    try
    {
      systemConn = getConnection(driverClass, systemDriverURL, systemDriverProps);
      Dbms dbms = DbmsMap.lookupDriver(systemConn);
      boolean isMssqlDbms = dbms instanceof MssqlDbms;
      Properties splitDriverProps = new Properties();
      // All content properties are copied, then user and password are replaced by the system ones.
      // The content database is opened with the content URL but the system credentials.
      Enumeration propNames = contentDriverProps.propertyNames();
      
      while (propNames.hasMoreElements())
      {
        String key = (String) propNames.nextElement();
        String val = contentDriverProps.getProperty(key);
        splitDriverProps.setProperty(key, val);
      }
      splitDriverProps.setProperty("user", systemDBUser);
      splitDriverProps.setProperty("password", systemDBPassword);
      
      if (cat.isDebugEnabled())
      {
        cat.debug(genJDBCInfoStr("Split Content Database Coordinates",
            driverClass, contentDriverURL, contentDriverProps));
      }
      
      contentConn = getConnection(driverClass, contentDriverURL, splitDriverProps);
      
      // Install grants table access first. SQL Server then gets views and functions in the content
      // database, while other dialects get grants on views and functions. Uninstall goes the other
      // way: functions, views, then tables.
      if (performInstall)
      {
        // Grant select privilege on all vgn% tables to content database user
        status = manageDBObjectPrivilegeForUser(systemConn, true,
            SQL_PRIVILEGE_SELECT, "Table", contentDBUser, logAndSkipExecute);
        
        if (isMssqlDbms)
        {
          // On MSSQL, manage the views and functions in the content database
          ConfigStatus moreConfigStatus = manageDBViewsAndFunctionsOnMssql(contentConn,
              systemDBName, systemDBUser, performCleanup, performInstall,
              logAndSkipExecute);
          // Later results are merged into the first status, so INFO text from every step is kept.
          status.mergeStatus(moreConfigStatus);
        }
        if (!isMssqlDbms)
        {
          // Grant select privilege on all vgn% views to content database user
          ConfigStatus moreConfigStatus = manageDBObjectPrivilegeForUser(
              systemConn, true, SQL_PRIVILEGE_SELECT, "View", contentDBUser,
              logAndSkipExecute);
          // Grant execute privilege on all vgn% functions to content database user
          status.mergeStatus(moreConfigStatus);
          moreConfigStatus = manageDBObjectPrivilegeForUser(systemConn, true,
              SQL_PRIVILEGE_EXECUTE, "Function", contentDBUser, logAndSkipExecute);
          status.mergeStatus(moreConfigStatus);
        }
      }
      
      else
      {
        if (isMssqlDbms)
        {
          status = manageDBViewsAndFunctionsOnMssql(contentConn, systemDBName,
              systemDBUser, performCleanup, performInstall, logAndSkipExecute);
        }
        else
        {
          // Revoke execute privilege on vgn% functions from content database user
          status = manageDBObjectPrivilegeForUser(systemConn, false,
              SQL_PRIVILEGE_EXECUTE, "Function", contentDBUser, logAndSkipExecute);
          
          // Revoke select privilege on vgn% views from content database user
          ConfigStatus moreConfigStatus = manageDBObjectPrivilegeForUser(systemConn,
              false, SQL_PRIVILEGE_SELECT, "View", contentDBUser, logAndSkipExecute);
          status.mergeStatus(moreConfigStatus);
        }
        // Revoke select privilege for vgn% tables from content database user
        ConfigStatus moreConfigStatus = manageDBObjectPrivilegeForUser(systemConn,
            false, SQL_PRIVILEGE_SELECT, "Table", contentDBUser, logAndSkipExecute);
        status.mergeStatus(moreConfigStatus);
      }
    }
    catch (SQLException e)
    {
      return ConfigStatus.createError(e);
    }
    finally
    {
      closeIgnoreFailure(contentConn);
      closeIgnoreFailure(systemConn);
    }
    
    return status;
  }

  /**
   * Installs the delivery stage content database resources.
   * 
   * @param driverClass
   *          The JDBC driver class name
   * @param contentDriverURL
   *          Content database driver URL
   * @param contentDriverProps
   *          JDBC driver properties (includes user and password)
   * @param systemDriverURL
   *          System database driver URL (different from content database name)
   * @param systemDriverProps
   *          JDBC driver properties (same except for user and password)
   * @return Configuration status
   */
  @Override
  public ConfigStatus installContentDBResources(String driverClass,
      String contentDriverURL, Properties contentDriverProps,
      String systemDriverURL, Properties systemDriverProps)
      throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug("Installing Content Database Resources");
      cat.debug(genJDBCInfoStr("System Database Coordinates", driverClass,
          systemDriverURL, systemDriverProps));
      cat.debug(genJDBCInfoStr("Content Database Coordinates", driverClass,
          contentDriverURL, contentDriverProps));
    }
    
    // Install runs with cleanup and install both on and executes the statements.
    return manageContentDBResources(driverClass, contentDriverURL,
        contentDriverProps, systemDriverURL, systemDriverProps, true, true,
        false, VersionInfo.getInstance());
  }

  /**
   * Uninstalls the delivery stage content database resources.
   * 
   * @param driverClass
   *          The JDBC driver class name
   * @param contentDriverURL
   *          Content database driver URL
   * @param contentDriverProps
   *          JDBC driver properties (includes user and password)
   * @param systemDriverURL
   *          System database driver URL (different from content database name)
   * @param systemDriverProps
   *          JDBC driver properties (same except for user and password)
   * @return Configuration status
   */
  @Override
  public ConfigStatus uninstallContentDBResources(String driverClass,
      String contentDriverURL, Properties contentDriverProps,
      String systemDriverURL, Properties systemDriverProps)
      throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug("Uninstalling Content Database Resources");
      cat.debug(genJDBCInfoStr("System Database Coordinates", driverClass,
          systemDriverURL, systemDriverProps));
      cat.debug(genJDBCInfoStr("Content Database Coordinates", driverClass,
          contentDriverURL, contentDriverProps));
    }
    
    // Uninstall passes performInstall false, which takes the revoke and drop branch.
    return manageContentDBResources(driverClass, contentDriverURL,
        contentDriverProps, systemDriverURL, systemDriverProps, true, false,
        false, VersionInfo.getInstance());
  }

  /**
   * Upgrades the delivery stage content database resources.
   * 
   * @param driverClass
   *          The JDBC driver class name
   * @param contentDriverURL
   *          Content database driver URL
   * @param contentDriverProps
   *          JDBC driver properties (includes user and password)
   * @param systemDriverURL
   *          System database driver URL (different from content database name)
   * @param systemDriverProps
   *          JDBC driver properties (same except for user and password)
   * @param logAndSkipExecute
   *          Log and skip execution.
   * @param fromVersion
   *          Version upgrading from.
   * @return Configuration status
   */
  @Override
  public ConfigStatus upgradeContentDBResources(String driverClass,
      String contentDriverURL, Properties contentDriverProps,
      String systemDriverURL, Properties systemDriverProps,
      Boolean logAndSkipExecute, VersionInfo fromVersion)
      throws ConfigException
  {
    String from = fromVersion.getFullVersion();
    String to = VersionInfo.getInstance().getFullVersion();
    
    if (cat.isDebugEnabled())
    {
      cat.debug("Upgrading Content Database Resources from " + from + " to "
          + to);
      cat.debug(genJDBCInfoStr("System Database Coordinates", driverClass,
          systemDriverURL, systemDriverProps));
      cat.debug(genJDBCInfoStr("Content Database Coordinates", driverClass,
          contentDriverURL, contentDriverProps));
    }
    
    // Upgrade is install with cleanup, except that statements may only be logged for a DBA to run.
    return manageContentDBResources(driverClass, contentDriverURL,
        contentDriverProps, systemDriverURL, systemDriverProps, true, true,
        logAndSkipExecute.booleanValue(), fromVersion);
  }

  /**
   * Installs the database schema on a given database.
   * 
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   * @param isMgmtStage
   *          Whether stage is management
   * @return ConfigStatus ok
   */
  @Override
  public ConfigStatus installDeliveryTables(String driverClass,
      String driverURL, Properties driverProps, Boolean isMgmtStage)
      throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Installing Delivery Schema", driverClass,
          driverURL, driverProps));
    }
    
    Connection conn = getConnection(driverClass, driverURL, driverProps);
    
    try
    {
      // stop before touching the schema if the database is of the wrong type
      ConfigStatus dbStatus = verifyDBInfo(conn, isMgmtStage.booleanValue());
      if (dbStatus.isError())
      {
        return dbStatus;
      }
      // Dependent views and functions are removed before the schema target drops and recreates the
      // tables, and are reinstalled only after it.
      DBSchema schema = getDBSchema();
      
      // uninstall views
      if (isMgmtStage.booleanValue())
      {
        PubStatFuncDao.uninstall(conn, false);
        PubStatViewDao.uninstall(conn);
        ExpiredPublishedItemsDao.uninstall(conn);
      }
      
      if (!isMgmtStage.booleanValue())
      {
        DAManifestDao.uninstall(conn, true);
        DAManifestStateDao.uninstall(conn, true);
      }
      
      schema.execTarget(conn, REMOVE_APPSVCS);
      schema.execTarget(conn, CREATE_APPSVCS);
      
      //install views
      if (isMgmtStage.booleanValue())
      {
        Environ env = new Environ();
        env.initOther(conn);

        AsChannelDao.installPartialIndex(env);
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
      {
        cat.debug("Successfully created Appsvcs Schema.");
      }
      
      // Add the extension module schema to the delivery stage.
      installExtModuleSchema(driverClass, driverURL, driverProps);
      installWMMSchema(driverClass, driverURL, driverProps);
      
      // Insert reference data into delivery stage.
      schema.execTarget(conn, CREATE_APPSVCS_DATA);
      if (!isMgmtStage.booleanValue())
      {
        schema.execTarget(conn, CREATE_APPSVCS_DELIVERY_DATA);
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
   * Uninstalls the database schema on a given database.
   * 
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   * @return ConfigStatus ok
   */
  @Override
  public ConfigStatus uninstallDeliveryTables(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Uninstalling Delivery Schema", driverClass,
          driverURL, driverProps));
    }
    
    Connection conn = getConnection(driverClass, driverURL, driverProps);
    
    try
    {
      // uninstall views
      PubStatFuncDao.uninstall(conn, false);
      PubStatViewDao.uninstall(conn);
      DAManifestDao.uninstall(conn, true);
      DAManifestStateDao.uninstall(conn, true);
      ExpiredPublishedItemsDao.uninstall(conn);

      uninstallExtModuleSchema(driverClass, driverURL, driverProps);
      getDBSchema().execTarget(conn, REMOVE_APPSVCS);
      getDBSchema().execTarget(conn, REMOVE_WMM);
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
   * Creates the extension module schema in the target database.
   * 
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   * @return ConfigStatus ok
   */
  @Override
  public ConfigStatus installExtModuleSchema(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Creating Extension Module Schema", driverClass,
          driverURL, driverProps));
    }
    
    Connection conn = null;
    
    try
    {
      conn = getConnection(driverClass, driverURL, driverProps);
      DBSchema schema = getDBSchema();
      
      // Create the extension module tables. Return ok if executed successfully
      schema.execTarget(conn, REMOVE_EXTMOD);
      schema.execTarget(conn, CREATE_EXTMOD);
      
      if (cat.isDebugEnabled())
      {
        cat.debug("Successfully created Extension Module Schema.");
      }
      
      return ConfigStatus.getOK();
    }
    catch (Throwable t)
    {
      throw new ConfigException(t);
    }
    finally
    {
      closeIgnoreFailure(conn);
    }
  }

  /**
   * Removes the extension module schema from the target database.
   * 
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   * @return ConfigStatus OK.
   */
  @Override
  public ConfigStatus uninstallExtModuleSchema(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Dropping Extension Module Schema", driverClass,
          driverURL, driverProps));
    }
    
    Connection conn = null;
    
    try
    {
      conn = getConnection(driverClass, driverURL, driverProps);
      getDBSchema().execTarget(conn, REMOVE_EXTMOD);
      
      return ConfigStatus.getOK();
    }
    catch (Throwable t)
    {
      throw new ConfigException(t);
    }
    finally
    {
      closeIgnoreFailure(conn);
    }
  }

  /**
   * Rethrows the exception unless its vendor error code means that the table
   * already exists.
   */
  public static final void handleTableExistsException(SQLException e)
      throws ConfigException
  {
    int errorCode = e.getErrorCode();
    // Only the three listed vendor error codes count as "table already exists" and are swallowed;
    // every other code, including 0, is rethrown wrapped in a ConfigException.
    if (955 != errorCode
        && 2714 != errorCode
        && -601 != errorCode)
    {
      throw new ConfigException(e);
    }
  }

  /**
   * Rethrows the exception unless its vendor error code means that the column
   * already exists.
   */
  public static final void handleColumnExistsException(SQLException e)
      throws ConfigException
  {
    int errorCode = e.getErrorCode();
    // Same rule as handleTableExistsException, with its own three vendor codes standing for
    // "column already exists"; any other code is rethrown.
    if (1430 != errorCode
        && 2705 != errorCode
        && -612 != errorCode)
    {
      throw new ConfigException(e);
    }
  }

  public static final Statement closeIgnoreFailure(Statement stmt)
  {
    // Returns null so callers can write "x = closeIgnoreFailure(x)" and clear the reference in the
    // same step; null input is accepted. The overload is picked by the argument's static type.
    if (stmt != null)
    {
      try
      {
        stmt.close();
      }
      catch (SQLException ignore)
      {
      }
    }
    return null;
  }

  public static final PreparedStatement closeIgnoreFailure(
      PreparedStatement stmt)
  {
    if (stmt != null)
    {
      try
      {
        stmt.close();
      }
      catch (SQLException ignore)
      {
      }
    }
    return null;
  }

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
      }
    }
    return null;
  }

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
      }
    }
    return null;
  }

  public static final DbConnection closeIgnoreFailure(DbConnection dbconn)
  {
    if (dbconn != null)
    {
      // Unlike the JDBC overloads, nothing is caught here; whatever closeConnection throws
      // propagates.
      dbconn.closeConnection();
    }

    return null;
  }

  /**
   * Installs the WMM tables on the delivery database.
   * 
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   * @return an error if the installation did not succeed
   */
  @Override
  public ConfigStatus installWMMSchema(String driverClass, String driverURL,
      Properties driverProps) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Creating WMM Extension Schema", driverClass,
          driverURL, driverProps));
    }
    
    Connection conn = null;
    
    try
    {
      conn = getConnection(driverClass, driverURL, driverProps);
      DBSchema schema = getDBSchema();
      
      // Create the WMM tables. Return ok if executed successfully
      schema.execTarget(conn, REMOVE_WMM);
      schema.execTarget(conn, CREATE_WMM);
      schema.execTarget(conn, IMPORT_WMM_REFERENCE_DATA);
      
      if (cat.isDebugEnabled())
      {
        cat.debug("Successfully created WMM Extension Schema.");
      }
      
      return ConfigStatus.getOK();
    }
    catch (Throwable t)
    {
      throw new ConfigException(t);
    }
    finally
    {
      closeIgnoreFailure(conn);
    }
  }

  /**
   * This method drops and recreates the media component tables in the
   * delivery stage.
   * 
   * @param driverClass
   *          the driver class
   * @param driverURL
   *          the driver url
   * @param driverProps
   *          the driver properties
   * @return a config status with ok if the media tables were created
   * @throws ConfigException
   */
  @Override
  public ConfigStatus installMediaComponentTables(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Creating Media component tables", driverClass,
          driverURL, driverProps));
    }
    
    Connection conn = null;
    
    try
    {
      conn = getConnection(driverClass, driverURL, driverProps);
      DBSchema schema = getDBSchema();
      
      // Create the Media component tables. Return ok if executed successfully
      schema.execTarget(conn, REMOVE_MEDIA_COMPONENTS);
      schema.execTarget(conn, CREATE_MEDIA_COMPONENTS);
      
      if (cat.isDebugEnabled())
      {
        cat.debug("Successfully created Media Component tables");
      }
      
      return ConfigStatus.getOK();
    }
    catch (Throwable t)
    {
      throw new ConfigException(t);
    }
    finally
    {
      closeIgnoreFailure(conn);
    }
  }

  /**
   * Removes the WMM tables from the target database.
   * 
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   * @return an error if the extension schema could not be dropped
   */
  @Override
  public ConfigStatus uninstallWMMSchema(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Dropping WMM Extension Schema", driverClass,
          driverURL, driverProps));
    }
    
    Connection conn = null;
    
    try
    {
      conn = getConnection(driverClass, driverURL, driverProps);
      getDBSchema().execTarget(conn, REMOVE_WMM);
      
      return ConfigStatus.getOK();
    }
    catch (Throwable t)
    {
      throw new ConfigException(t);
    }
    finally
    {
      closeIgnoreFailure(conn);
    }
  }

  /**
   * This method drops the media component tables in the delivery stage if they
   * exist
   * 
   * @param driverClass
   *          the driver class
   * @param driverURL
   *          the driver url
   * @param driverProps
   *          the driver properties
   * @return a config status with ok
   * @throws ConfigException
   */
  @Override
  public ConfigStatus dropMediaComponentTables(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Dropping Media component tables", driverClass,
          driverURL, driverProps));
    }
    
    Connection conn = null;
    
    try
    {
      conn = getConnection(driverClass, driverURL, driverProps);
      getDBSchema().execTarget(conn, REMOVE_MEDIA_COMPONENTS);
      
      return ConfigStatus.getOK();
    }
    catch (Throwable t)
    {
      throw new ConfigException(t);
    }
    finally
    {
      closeIgnoreFailure(conn);
    }
  }

  /**
   * Creates the social module schema in the target database.
   * 
   * @param driverClass
   *          The JDBC driver class name.
   * @param driverURL
   *          The JDBC driver URL.
   * @param driverProps
   *          The JDBC driver property set.
   * @return ConfigStatus ok.
   */
  @Override
  public ConfigStatus installSocialSchema(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Creating Social Schema", driverClass,
          driverURL, driverProps));
    }
    Connection conn = null;
    try
    {
      conn = getConnection(driverClass, driverURL, driverProps);
      DBSchema schema = getDBSchema();

      // Create the social module tables. Return ok if executed successfully
      schema.execTarget(conn, REMOVE_SOCIAL_SCHEMA);
      schema.execTarget(conn, CREATE_SOCIAL_SCHEMA);

      if (cat.isDebugEnabled())
      {
        cat.debug("Successfully created Social Schema.");
      }
      return ConfigStatus.getOK();
    }
    catch (Throwable t)
    {
      throw new ConfigException(t);
    }
    finally
    {
      closeIgnoreFailure(conn);
    }
  }

  /**
   * Removes the social module schema from the target database.
   * 
   * @param driverClass
   *          The JDBC driver class name.
   * @param driverURL
   *          The JDBC driver URL.
   * @param driverProps
   *          The JDBC driver property set.
   * @return ConfigStatus OK.
   */
  @Override
  public ConfigStatus uninstallSocialSchema(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Dropping Social Schema", driverClass,
          driverURL, driverProps));
    }
    Connection conn = null;
    try
    {
      conn = getConnection(driverClass, driverURL, driverProps);
      getDBSchema().execTarget(conn, REMOVE_SOCIAL_SCHEMA);

      if (cat.isDebugEnabled())
      {
        cat.debug("Successfully removed Social Schema.");
      }
      return ConfigStatus.getOK();
    }
    catch (Throwable t)
    {
      throw new ConfigException(t);
    }
    finally
    {
      closeIgnoreFailure(conn);
    }
  }

  /**
   * Installs the cms metadata tables on the delivery database.
   * 
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   */
  @Override
  public ConfigStatus installDeliveryMetadataTables(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Installing Metadata Tables", driverClass,
          driverURL, driverProps));
    }

    Connection conn = getConnection(driverClass, driverURL, driverProps);
    try
    {
      Environ env = new Environ();
      env.initOther(conn);

      env.getDbConnection().forgetDbms();

      // Each table is created only when absent, so a rerun adds just the missing ones and leaves
      // existing tables and data alone.
      if (!InstallDao.isInstalled(env, "vgnCMSObject"))
      {
        CMSObjectDao.installDelivery(env);
      }

      if (!InstallDao.isInstalled(env, "vgnFileItem"))
      {
        FileItemDao.installDelivery(env);
      }

      if (!InstallDao.isInstalled(env, "vgnReferenceMap"))
      {
        ReferenceMapDao.install(env);
      }

      if (!InstallDao.isInstalled(env, "vgnFileBackup"))
      {
        FileBackupDao.install(env);
      }

      if (!InstallDao.isInstalled(env, "vgnFileBackupPathRegistry"))
      {
        FileBackupPathRegistryDao.install(env);
      }

      if (!InstallDao.isInstalled(env, "vgnFileBackupPatternRegistry"))
      {
        FileBackupPatternRegistryDao.install(env);
      }

      if (!InstallDao.isInstalled(env, "vgnOperationHistory"))
      {
        OperationHistoryDao.install(env);
      }

      if (!InstallDao.isInstalled(env, "vgnOperationProcessor"))
      {
        OperationProcessorDao.install(env);
      }
    }
    catch (Throwable t)
    {
      if (conn != null)
      {
        try
        {
          // A rollback failure is ignored so the original cause is the one rethrown.
          conn.rollback();
        }
        catch (SQLException ex)
        {
        }
      }
      throw new ConfigException(t);
    }
    finally
    {
      if (conn != null)
      {
        try
        {
          conn.close();
        }
        catch (SQLException ex)
        {
        }
      }
    }

    return ConfigStatus.getOK();
  }

  /**
   * Uninstalls the delivery database metadata tables.
   *
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   */
  @Override
  public ConfigStatus uninstallDeliveryMetadataTables(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Uninstalling Metadata Tables", driverClass,
          driverURL, driverProps));
    }

    Connection conn = getConnection(driverClass, driverURL, driverProps);
    try
    {
      Environ env = new Environ();
      env.initOther(conn);
      env.getDbConnection().forgetDbms();

      // Tables are removed in the reverse order of their install order in
      // installDeliveryMetadataTables.
      FileItemDao.uninstallDelivery(env);
      CMSObjectDao.uninstallDelivery(env);

      ReferenceMapDao.uninstall(env);

      FileBackupDao.uninstall(env);
      FileBackupPathRegistryDao.uninstall(env);
      FileBackupPatternRegistryDao.uninstall(env);

      OperationHistoryDao.uninstall(env);
      OperationProcessorDao.uninstall(env);
    }
    catch (Throwable t)
    {
      if (conn != null)
      {
        try
        {
          conn.rollback();
        }
        catch (SQLException ex)
        {
        }
      }
      throw new ConfigException(t);
    }
    finally
    {
      if (conn != null)
      {
        try
        {
          conn.close();
        }
        catch (SQLException ex)
        {
        }
      }
    }

    return ConfigStatus.getOK();
  }

  /**
   * Creates Indexes on the delivery database metadata tables
   * 
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   */
  @Override
  public ConfigStatus createIndexOnDeliveryMetadataTables(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Creating Metadata Table Indexes", driverClass,
          driverURL, driverProps));
    }

    Connection conn = getConnection(driverClass, driverURL, driverProps);
    try
    {
      Environ env = new Environ();
      env.initOther(conn);

      env.getDbConnection().forgetDbms();

      // Without vgnCMSObject nothing is done and OK is still returned; the same holds for the drop
      // below.
      if (InstallDao.isInstalled(env, "vgnCMSObject"))
      {
        CMSObjectDao.createIndexes(env);
      }
    }
    catch (Throwable t)
    {
      throw new ConfigException(t);
    }
    finally
    {
      if (conn != null)
      {
        try
        {
          conn.close();
        }
        catch (SQLException ex)
        {
        }
      }
    }

    return ConfigStatus.getOK();
  }

  /**
   * Drop Indexes on the delivery database metadata Tables
   * 
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   */
  @Override
  public ConfigStatus dropIndexOnDeliveryMetadataTables(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr("Dropping Metadata Table Indexes", driverClass,
          driverURL, driverProps));
    }

    Connection conn = getConnection(driverClass, driverURL, driverProps);
    try
    {
      Environ env = new Environ();
      env.initOther(conn);

      env.getDbConnection().forgetDbms();

      if (InstallDao.isInstalled(env, "vgnCMSObject"))
      {
        CMSObjectDao.dropIndexes(env);
      }
    }
    catch (Throwable t)
    {
      if (conn != null)
      {
        try
        {
          conn.rollback();
        }
        catch (SQLException ex)
        {
        }
      }
      throw new ConfigException(t);
    }
    finally
    {
      if (conn != null)
      {
        try
        {
          conn.close();
        }
        catch (SQLException ex)
        {
        }
      }
    }

    return ConfigStatus.getOK();
  }

  /**
   * Registers appropriate external file backup specifications with the File
   * Backup module.
   * 
   * @param driverClass
   *          The JDBC driver class name
   * @param driverURL
   *          The JDBC driver URL
   * @param driverProps
   *          The JDBC driver property set
   */
  @Override
  public ConfigStatus doExternalFileBackupRegistration(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(genJDBCInfoStr(
          "Registering external file backup specifications", driverClass,
          driverURL, driverProps));
    }

    Connection conn = getConnection(driverClass, driverURL, driverProps);
    try
    {
      Environ env = new Environ();
      env.initOther(conn);

      env.getDbConnection().forgetDbms();

      // Only the delivery-stage group names are registered from the specification XML. The reader
      // decodes it with the platform default charset.
      ExternalFileBackupRegistrar
          .registerFileBackupGroupsFromXml(
              env,
              new InputStreamReader(
                  SystemExternalFileBackupSpecification.getSpecificationXml()),
              SystemExternalFileBackupSpecification
                  .getDeliveryStageFileBackupGroupNames());
    }
    catch (Throwable t)
    {
      if (conn != null)
      {
        try
        {
          conn.rollback();
        }
        catch (SQLException ex)
        {
        }
      }
      throw new ConfigException(t);
    }
    finally
    {
      if (conn != null)
      {
        try
        {
          conn.close();
        }
        catch (SQLException ex)
        {
        }
      }
    }

    return ConfigStatus.getOK();
  }

  // ---- Analysis datamart (rms) operations; DatabaseHelper validates the arguments first ----

  /** Creates the analysis datamart schema. */
  public ConfigStatus createDatamart(String driverClass, String driverURL,
      Properties driverProps, String customizationDir, Boolean isProdStage)
      throws ConfigException
  {
    Connection conn = getConnection(driverClass, driverURL, driverProps);
    try
    {
      SchemaInit init = new SchemaInit();
      init.init(conn);
      init.createSchema(isProdStage.booleanValue());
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

  /** Empties the datamart tables of an analysis group: 1 all, 2 delivery, 3 process. */
  public ConfigStatus reinitializeDatamart(String driverClass, String driverURL,
      Properties driverProps, Integer analysisGroup) throws ConfigException
  {
    Connection conn = getConnection(driverClass, driverURL, driverProps);
    try
    {
      int group = analysisGroup.intValue();
      if (group == AnalysisGroup.ALL_VAL || group == AnalysisGroup.DELIVERY_VAL)
      {
        new ReinitializeDelivery(conn).run();
      }
      if (group == AnalysisGroup.ALL_VAL || group == AnalysisGroup.PROCESS_VAL)
      {
        new ReinitializeProcess(conn).run();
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

  /** Removes the results of an analysis from the given start date on. */
  public ConfigStatus resetAnalysis(String driverClass, String driverURL,
      Properties driverProps, Date startDate, String timezoneId,
      String analysisName, String timeGranularity) throws ConfigException
  {
    Connection conn = getConnection(driverClass, driverURL, driverProps);
    try
    {
      new ResetAnalysis().run(conn, startDate, TimeZone.getTimeZone(timezoneId),
          analysisName, timeGranularity);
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

  /** Cleans the intrasession referral dimension data. */
  public ConfigStatus removeIntrasessionReferrals(String driverClass,
      String driverURL, Properties driverProps, String timezoneId,
      String customizationDir) throws ConfigException
  {
    Connection conn = getConnection(driverClass, driverURL, driverProps);
    try
    {
      new DatamartMaintenance().cleanIntrasessionReferrals(conn,
          TimeZone.getTimeZone(timezoneId), customizationDir);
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

  /** Removes delivery atomic data older than the start date. */
  public ConfigStatus removeAtomicData(String driverClass, String driverURL,
      Properties driverProps, Date startDate, String timezoneId,
      Boolean removeAssociatedData, String analysisType, String analysisTime,
      String customizationDir, Boolean buildIndexes) throws ConfigException
  {
    Connection conn = getConnection(driverClass, driverURL, driverProps);
    try
    {
      new DatamartMaintenance().cleanAtomic(conn, TimeZone.getTimeZone(timezoneId),
          startDate, removeAssociatedData.booleanValue(), getAnalysisId(analysisType),
          getTimeId(analysisTime), customizationDir, buildIndexes.booleanValue());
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

  /** Removes process atomic data older than the start date. */
  public ConfigStatus removeAtomicProcessData(String driverClass,
      String driverURL, Properties driverProps, Date startDate,
      String timezoneId, Boolean removeAssociatedData, String analysisType,
      String analysisTime, String customizationDir, Boolean buildIndexes)
      throws ConfigException
  {
    Connection conn = getConnection(driverClass, driverURL, driverProps);
    try
    {
      new DatamartMaintenance().cleanAtomicProcess(conn, TimeZone.getTimeZone(timezoneId),
          startDate, removeAssociatedData.booleanValue(), getAnalysisId(analysisType),
          getTimeId(analysisTime), customizationDir, buildIndexes.booleanValue());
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

  /** Brings the datamart schema up to the current version. */
  public ConfigStatus upgradeDatamart(String driverClass, String driverURL,
      Properties driverProps, String timezoneId, VersionInfo fromVersion)
      throws ConfigException
  {
    Connection conn = getConnection(driverClass, driverURL, driverProps);
    try
    {
      new DatamartUpgrade().upgradeDatamart(conn, TimeZone.getTimeZone(timezoneId));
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

  // "All" selects every analysis (-1, as in DatamartMaintenance)
  private static int getAnalysisId(String analysisType) throws VgnException
  {
    return "All".equalsIgnoreCase(analysisType) ? -1 : AnalysisUtils.getAnalysisId(analysisType);
  }

  // "All" selects every time granularity (-1, as in DatamartMaintenance)
  private static int getTimeId(String analysisTime) throws VgnException
  {
    return "All".equalsIgnoreCase(analysisTime) ? -1 : AnalysisUtils.getTimeId(analysisTime);
  }
}
