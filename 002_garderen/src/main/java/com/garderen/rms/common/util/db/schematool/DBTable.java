package com.garderen.rms.common.util.db.schematool;

import com.garderen.dbms.Dbms;
import com.garderen.dbms.SpyStatement;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.sql.bundle.SQLResourceBundle;
import com.garderen.rms.common.sql.db.SimpleDBTypeMapper;
import com.garderen.rms.common.util.db.schematool.parser.COLUMN_Definition_Type;
import com.garderen.rms.common.util.db.schematool.parser.COLUMN_Reference_Type;
import com.garderen.rms.common.util.db.schematool.parser.FKEY;
import com.garderen.rms.common.util.db.schematool.parser.PKEY;
import com.garderen.rms.common.util.db.schematool.parser.TABLE;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.MissingResourceException;
import java.util.TimeZone;

/**
 * Base class for database-specific schema operations: create, drop, truncate, add column and
 * existence checks. Subclasses supply name formatting, length syntax, the logger and the "table
 * not found" error codes.
 */
public abstract class DBTable {
//----------------------------------------------------------------------
//   Constants
//----------------------------------------------------------------------
    // Checking table existence constants
    public static int CR_DONT_CHECK_EXISTS = 0;
    /**
     * CR_* flags drive createTable. With CR_DONT_CHECK_EXISTS no existence query runs and CREATE
     * is always attempted.
     */
    public static int CR_EXISTS_ERROR      = 1;
    public static int CR_EXISTS_OVERWRITE  = 2;
    public static int CR_EXISTS_SKIP       = 3;

    public static int DROP_DONT_CHECK_EXISTS = 0;
    public static int DROP_NOTEXISTS_SKIP    = 1;
    public static int DROP_NOTEXISTS_ERROR   = 2;

    /**
     * Truncate flags share the values 0..2 with the drop flags. truncateTable tests its "don't
     * check" case against DROP_DONT_CHECK_EXISTS, which relies on both being 0.
     */
    public static int
        TRUNCATE_DONT_CHECK_EXISTS = 0,
        TRUNCATE_NOTEXISTS_SKIP    = 1,
        TRUNCATE_NOTEXISTS_ERROR   = 2;

    /**
     * ADD_TABLENOTEXISTS_* and ADD_COLUMNEXISTS_* share the values 0 and 1. addColumn compares its
     * flag only with the ADD_COLUMNEXISTS_* values.
     */
    public static int ADD_TABLENOTEXISTS_ERROR = 0;
    public static int ADD_TABLENOTEXISTS_SKIP  = 1;

    public static int ADD_COLUMNEXISTS_ERROR   = 0;
    public static int ADD_COLUMNEXISTS_SKIP    = 1;

    // Hard coded values that are DB dependent.
    public static int MAX_TABLE_LENGTH = 128;
    /**
     * CHAR, VARCHAR and primary key limits are compared in bytes from stringLengthToByteSize.
     * Non-ASCII characters count as 3 bytes: a 1334-character VARCHAR is 4002 bytes and is
     * rejected, while 1333 (3999) passes. For CHAR the non-ASCII maximum is 84 characters (252
     * bytes), and for a key column it is 341 characters (1023 bytes).
     */
    public static int MAX_COL_LENGTH = 30;
    public static int MAX_CHAR_COL_STR_LEN = 254;
    public static int MAX_VARCHAR_COL_STR_LEN = 4000;
    public static int MAX_PK_COL_LENGTH = 1024;

//----------------------------------------------------------------------
//   Member variables
//----------------------------------------------------------------------
    private SQLResourceBundle m_SQLBundle = null;
    /**
     * Set from dbms just before DDL is built in createTable and addColumn, so subclass code
     * building that DDL sees the current connection's version.
     */
    protected String m_DBVersion = null;

//----------------------------------------------------------------------
//   Public methods
//----------------------------------------------------------------------
    public void createTable(Connection conn, TABLE dbtmd, int crFlag, Dbms dbms) throws VgnException {
        String crTableString = null;
        String tableName = null;
        boolean bExists = false;
        boolean bCreate = true;
        Statement st = null;
        ContextLogger cat = getLogger();

        // The type bundle is chosen by the connection's database type and must be loaded before
        // makeCreateTableString, because makeColumnTypeString reads type spellings from it. It is
        // kept on the instance, so the latest call's connection decides it.
        m_SQLBundle = SQLResourceBundle.getSQLBundle(SimpleDBTypeMapper.getDBType(conn),
            "com.garderen.rms.common.util.db.schematool.ColumnTypes");

        tableName = dbtmd.getName();
        if (cat.isDebugEnabled()) 
            cat.debug("Creating table '" + tableName + "'.");

        // Validation runs before any existence check or drop, so an invalid definition with
        // CR_EXISTS_OVERWRITE leaves the existing table in place.
        checkCanCreateTable(dbtmd);

        if (crFlag != CR_DONT_CHECK_EXISTS)
            bExists = checkTableExists(conn, tableName);
        if (bExists) {
            if (crFlag == CR_EXISTS_ERROR) {
                // error
                MsgObject userMsg = DBSchemaToolMsg.getMsgObject("63", tableName);
                throw new VgnException(userMsg);
            } else if (crFlag == CR_EXISTS_OVERWRITE) {
                // Try to drop the table first
                dropTable(conn, tableName, DROP_DONT_CHECK_EXISTS);
            } else if (crFlag == CR_EXISTS_SKIP ) {
                // Do nothing
                    bCreate = false;
            }
        }
        // On overwrite the drop has already run without a second existence check. If the CREATE
        // below then fails, the old table is gone.
        try {
            if (bCreate) {
                m_DBVersion = dbms.getDatabaseVersion();
                crTableString = makeCreateTableString(dbtmd);
                st = conn.createStatement();

                if (cat.isDebugEnabled()) 
                    cat.debug("Executing update:\n" + crTableString);

                st.executeUpdate(crTableString);
            }
        } catch (SQLException sqle) {
            MsgObject userMsg = DBSchemaToolMsg.getMsgObject("6", tableName);
            throw new VgnException(userMsg, sqle);
        }
        finally {
            // Close failures are ignored so they neither mask the original SQLException nor turn a
            // successful statement into an error.
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException sqle) {
                // ignore
            }
        }
        if (cat.isDebugEnabled()) 
            cat.debug("Successfully created table.");
    }

    public void dropTable(Connection conn, String tableName, int dropFlag) throws VgnException {
        String dropTableString = null;
        boolean bExists = false;
        boolean bDrop   = true;
        Statement st = null;
        ContextLogger cat = getLogger();

        if (cat.isDebugEnabled()) 
            cat.debug("Dropping table '" + tableName + "'.");

        if (dropFlag != DROP_DONT_CHECK_EXISTS)
            bExists = checkTableExists(conn, tableName);
        // With DROP_DONT_CHECK_EXISTS bExists stays false, and since only SKIP and ERROR are
        // tested here, the drop still runs.
        if (!bExists) { // doesn't exist.
            if (dropFlag == DROP_NOTEXISTS_SKIP) {
                bDrop = false;
            } else if (dropFlag == DROP_NOTEXISTS_ERROR) {
                MsgObject userMsg = DBSchemaToolMsg.getMsgObject("60", tableName);
                throw new VgnException(userMsg);
            }
        }

        try {
            if (bDrop) {
                dropTableString = makeDropTableString(tableName);
                st = conn.createStatement();

                if (cat.isDebugEnabled()) 
                    cat.debug("Executing update:\n" + dropTableString);

                st.executeUpdate(dropTableString);
            }
        } catch (SQLException sqle) {
            MsgObject userMsg = DBSchemaToolMsg.getMsgObject("15", tableName);
            throw new VgnException(userMsg, sqle);
        }
        finally {
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException sqle) {
                // ignore
            }
        }

        if (cat.isDebugEnabled()) 
            cat.debug("Successfully dropped table.");
    }

    /**
     * truncates (Removes) a table of all its rows using "DELETE FROM"
     * @param conn database connection
     * @param tableName The name of the table
     * @param existsFlag
     *                  TRUNCATE_DONT_CHECK_EXISTS don't check table existence
     *                  TRUNCATE_NOTEXISTS_SKIP if table doesn't exist  then skip
     *                  TRUNCATE_NOTEXISTS_ERROR if table doesn't exist then return an error 
     * @throws VgnException
     */
     public void truncateTable(Connection conn, String tableName, int existsFlag)
        throws VgnException 
    {
        ContextLogger cat = getLogger();

        if (cat.isDebugEnabled()) 
            cat.debug("Truncating table '" + tableName + "'.");
        boolean bExists = false;
        // DROP_DONT_CHECK_EXISTS and TRUNCATE_DONT_CHECK_EXISTS are both 0, so this skips the
        // existence query for the unchecked flag.
        if (existsFlag != DROP_DONT_CHECK_EXISTS) { 
            bExists = checkTableExists(conn, tableName);
        }
        // With the unchecked flag bExists stays false but neither branch matches, so the DELETE
        // still runs.
        if (!bExists) { // doesn't exist.
            if (existsFlag == TRUNCATE_NOTEXISTS_SKIP) {
                if (cat.isDebugEnabled())
                    cat.debug("Table '"+tableName+"' doesn't exist, skipping truncate.");
                return;

            } else if (existsFlag == TRUNCATE_NOTEXISTS_ERROR) {
                // return an error
                MsgObject userMsg = DBSchemaToolMsg.getMsgObject("61",tableName);
                throw new VgnException(userMsg);
            }
        }
        // truncate the table
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String sql = makeTruncateTableString(tableName);
            if (cat.isDebugEnabled())
                cat.debug("Executing update:\n"+sql);
            // rows is the DELETE update count and is only logged.
            int rows = stmt.executeUpdate(sql);
            if (cat.isDebugEnabled())
                cat.debug("Deleted "+rows+" rows from table '"+tableName+"'");
        }
        catch(SQLException sqle) {
            MsgObject userMsg = DBSchemaToolMsg.getMsgObject("62",tableName);
            throw new VgnException(userMsg,sqle);
        } finally {
            if( stmt != null ) {
                try {
                    stmt.close();
                } catch(SQLException sqle) { }// ignore any error
            }
        }
        if (cat.isDebugEnabled()) 
            cat.debug("Successfully truncated table '"+tableName+"'.");
     }

    /**
     * addColumn adds the given column of the table definition to an existing table.
     * @param conn          Database connection
     * @param dbtmd         Table meta-data
     * @param tableFlag      Existance flag
     * @param colName       Column name
     * @param dbms
     * @throws VgnException
     */
    public void addColumn(Connection conn, TABLE dbtmd, 
        int tableFlag, String colName, Dbms dbms) throws VgnException {

        boolean tableExists = false;
        boolean colExists = false;
        String tableName = dbtmd.getName();
        ContextLogger cat = getLogger();

        // first check if the table exists
        if (cat.isDebugEnabled())
            cat.debug("Checking existance of table '"+tableName+"'.");

        // The table check always runs and always errors on a missing table; tableFlag does not
        // affect it.
        tableExists = checkTableExists(conn, tableName);
        if( !tableExists ) { // the table does't exist - display error message
            MsgObject userMsg = DBSchemaToolMsg.getMsgObject("72",tableName);
            throw new VgnException(userMsg);
        }
        // table exists
        // check if the column exists
        colExists = checkColumnExists(conn,tableName,colName);
        // Because checkColumnExists returns false on any query failure, an unrelated error reads
        // as "column absent" and the add is attempted.
        if( colExists ) {
            // Flags other than ADD_COLUMNEXISTS_SKIP or ADD_COLUMNEXISTS_ERROR fall through, and
            // the add is attempted even though the column exists.
            if(tableFlag == ADD_COLUMNEXISTS_SKIP) {
                MsgObject userMsg = DBSchemaToolMsg.getMsgObject("74",tableName,colName);
                cat.info(userMsg);
                return;
            } else if(tableFlag == ADD_COLUMNEXISTS_ERROR) {
                MsgObject userMsg = DBSchemaToolMsg.getMsgObject("74",tableName,colName);
                throw new VgnException(userMsg);
            }
        }

        // The bundle is loaded after the existence checks but before makeColumnTypeString is
        // called below.
        m_SQLBundle = SQLResourceBundle.getSQLBundle(SimpleDBTypeMapper.getDBType(conn),
            "com.garderen.rms.common.util.db.schematool.ColumnTypes");

        // add the column
        try {
            m_DBVersion = dbms.getDatabaseVersion();

            COLUMN_Definition_Type column = null;
            COLUMN_Definition_Type[] columns = dbtmd.getCOLUMN();
            int nCols = (columns == null) ? 0 : columns.length;

            // Matching here ignores case, while getColumnByName (used for primary key checks) is
            // case-sensitive.
            for(int iCol = 0; iCol < nCols; iCol++) {
                if(colName.equalsIgnoreCase(columns[iCol].getName())) {
                    column = columns[iCol];
                    break;
                }
            }
            // A column missing from the definition reports message "73", the same message used for
            // a database failure below.
            if(column == null) {
                throw new VgnException(DBSchemaToolMsg.getMsgObject("73", tableName+"."+colName));
            }

            String columnName = column.getName();
            String columnDef  = makeColumnTypeString(column);
            boolean columnNullable = column.getNullable();

            Object defaultValueObj = null;
            // A null default text means no default; defaultValueObj then stays null when passed
            // on.
            String defaultValue = column.getDefaultValue();
            if(defaultValue != null) {
                String columnTypeStr = column.getType().toString();
                int columnType = ColumnUtils.getJavaSQLType(columnTypeStr);

                SimpleDateFormat dateParser = null;

                try {
                    switch(columnType) {
                        case Types.BIT:
                            // A BIT default must be integer text: "0" gives FALSE and any other
                            // integer gives TRUE. Text like "true" throws NumberFormatException,
                            // which is not caught here because only ParseException is.
                            defaultValueObj = (Integer.parseInt(defaultValue) != 0)
                                ? Boolean.TRUE : Boolean.FALSE;
                            break;
                        case Types.SMALLINT:
                            // Numeric parse failures throw NumberFormatException and propagate
                            // unwrapped, not as message "76".
                            defaultValueObj = Short.valueOf(defaultValue);
                            break;
                        case Types.INTEGER:
                            defaultValueObj = Integer.valueOf(defaultValue);
                            break;
                        case Types.BIGINT:
                            defaultValueObj = Long.valueOf(defaultValue);
                            break;
                        case Types.FLOAT:
                            defaultValueObj = Float.valueOf(defaultValue);
                            break;
                        case Types.DOUBLE:
                            defaultValueObj = Double.valueOf(defaultValue);
                            break;
                        case Types.NUMERIC:
                            defaultValueObj = new BigDecimal(defaultValue);
                            break;
                        case Types.CHAR:
                        case Types.VARCHAR:
                        case Types.LONGVARCHAR:
                            defaultValueObj = defaultValue;
                            break;
                        case Types.DATE:
                            // Parsed in the JVM default time zone, e.g. "01/31/2000" becomes local
                            // midnight of that day. SimpleDateFormat is lenient by default, so
                            // "13/01/2000" rolls over into January of the next year.
                            dateParser = new SimpleDateFormat("MM/dd/yyyy");
                            dateParser.setTimeZone(Calendar.getInstance().getTimeZone());
                            defaultValueObj = new Date(dateParser.parse(defaultValue).getTime()); 
                            break;
                        case Types.TIME:
                            dateParser = new SimpleDateFormat("HH:mm:ss");
                            dateParser.setTimeZone(Calendar.getInstance().getTimeZone());
                            defaultValueObj = new Time(dateParser.parse(defaultValue).getTime()); 
                            break;
                        case Types.TIMESTAMP:
                            dateParser = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                            dateParser.setTimeZone(Calendar.getInstance().getTimeZone());
                            defaultValueObj = new Timestamp(dateParser.parse(defaultValue).getTime()); 
                            break;
                        default:
                            // Any type not listed above throws IllegalStateException, not
                            // VgnException, and so escapes the SQLException handler.
                            throw new IllegalStateException(DBSchemaToolMsg.getMsgObject("75", columnTypeStr).localize()); 
                    }
                } catch(ParseException pe) {
                    throw new VgnException(DBSchemaToolMsg.getMsgObject("76", tableName, defaultValue, columnName), pe);
                }
            }
            dbms.addColumnDef(conn, tableName, columnName, columnDef, columnNullable, defaultValueObj, null);
        
        } catch(SQLException sqle) {
            throw new VgnException(DBSchemaToolMsg.getMsgObject("73", tableName+"."+colName), sqle);
        }

        if(cat.isDebugEnabled())
            cat.debug("Successfully added column: "+colName+" to table: "+tableName);
    }


    /**
     * checkTableExists checks if the table exists in the database.
     * @param conn database connection
     * @param tableName
     * @return boolean true if the table exists in the database, false otherwise.
     * @throws VgnException
     */
    public boolean checkTableExists(Connection conn, String tableName) throws VgnException {
        // Starts true: a query that runs at all means the table exists, even when it is empty,
        // because COUNT(*) still returns one row. The result is never read.
        boolean bExists = true;;
        Statement stmt = null;
        ResultSet rs = null;
        int errorCode = 0;
        ContextLogger cat = getLogger();

        if (cat.isDebugEnabled()) 
            cat.debug("Checking if '" + tableName + "' exists.");

        try {
            String query = "SELECT COUNT(*) FROM " + formatSQLName(tableName);
            stmt = conn.createStatement();
            if( stmt instanceof SpyStatement ) {
                SpyStatement sstmt = (SpyStatement)stmt;
                rs = sstmt.executeQuery(query,true);
            } else {
                if(cat.isDebugEnabled())
                    cat.debug("checkTableExists() "+query); 
                rs = stmt.executeQuery(query);
            }
        } catch (SQLException sqle) {
            // Only a vendor error code listed by getTableNotExistErrorCode turns bExists false.
            // Any other failure, such as a permission or connection error, is thrown as message
            // "14" rather than read as a missing table.
            errorCode = sqle.getErrorCode();
            int [] tableNotExistCodes = getTableNotExistErrorCode();
            for(int i = 0; i < tableNotExistCodes.length; i++) {
                if (errorCode == tableNotExistCodes[i]) {
                    bExists = false;
                }
            }
            if (bExists) {
                MsgObject userMsg = DBSchemaToolMsg.getMsgObject("14", tableName);
                throw new VgnException(userMsg, sqle);
            }
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle2) {
                    // ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException sqle3) {
                    // ignore
                }
            }
        }
        if (cat.isDebugEnabled()) 
            cat.debug("Table exists: " + bExists);
        return bExists;
    }

    /**
     * checkColumnExists checks if the given column (colName) exists in the given table (tableName).
     * @param conn database connection
     * @param tableName
     * @param colName
     * @return boolean true if the column exists in the given table, false otherwise.
     */
    public boolean checkColumnExists(Connection conn, String tableName, String colName) {
        // Unlike checkTableExists, any SQLException counts as "column missing". colName is put
        // into the query without formatSQLName.
        boolean bExists = true;
        Statement stmt = null;
        ResultSet rs = null;
        ContextLogger cat = getLogger();

        if (cat.isDebugEnabled()) 
            cat.debug("Checking if '" + tableName + "."+ colName+"' exists.");

        try {
            String query = "SELECT COUNT("+colName+") FROM " + formatSQLName(tableName);
            stmt = conn.createStatement();
            if( stmt instanceof SpyStatement ) {
                SpyStatement sstmt = (SpyStatement)stmt;
                rs = sstmt.executeQuery(query,true);
            } else {
                if(cat.isDebugEnabled())
                    cat.debug("checkColumnExists() "+query);
                rs = stmt.executeQuery(query);
            }
        } catch(SQLException sqle) {
            bExists = false;
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqle2) {
                    // ignore
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException sqle3) {
                    // ignore
                }
            }
        }
        if (cat.isDebugEnabled()) 
            cat.debug("Column exists: " + bExists);
        return bExists;
    }

    /**
     * insertData inserts the recordset data into the table.
     * @param conn database connection
     * @param dbmtd table meta-data
     * @param rowData the row data
     * @throws VgnException
     */
    public void insertData(Connection conn, TABLE dbmtd, String rowData[][], TimeZone tz ) throws VgnException {
        // Insertion is delegated to a new DBInsertData on each call.
        DBInsertData dbInserter = new DBInsertData();
        dbInserter.insertData(conn, dbmtd, rowData, tz);
    }

    /**
     * makeCreateTableString generates a create tables string from TableMetaData.
     * @param dbtmd   Database meta-data
     * @return String Create table string
     */
    public String makeCreateTableString(TABLE dbtmd) throws VgnException {
        StringBuffer createStBuf = null;
        String tableName = null;
        int nCols = 0;
        String columnString = null;
        COLUMN_Definition_Type[] columns = null;
        COLUMN_Definition_Type column = null;
        PKEY primaryKey = null;
        String primaryKeyName = null;
        int nPKCols = 0;
        COLUMN_Reference_Type[] PKCols = null;
        FKEY[] foreignKeys = null;
        String foreignKeyString = null;
        int nFKs = 0;

        // Builds e.g. "CREATE TABLE T (A <type> NOT NULL, CONSTRAINT PK PRIMARY KEY (A), FOREIGN
        // KEY (B) REFERENCES U (C))". Columns come first, then the primary key, then the foreign
        // keys.
        createStBuf = new StringBuffer();
        tableName = dbtmd.getName();
        createStBuf.append("CREATE TABLE ");
        createStBuf.append(formatSQLName(tableName));
        createStBuf.append(" (");
        columns = dbtmd.getCOLUMN();
        nCols = (columns == null) ? 0 : columns.length;
        for (int iCol = 0; iCol < nCols; iCol++) {
            column = columns[iCol];
            try {
                columnString = makeColumnString(column);
            } 
            catch (VgnException vex) {
                MsgObject userMsg = DBSchemaToolMsg.getMsgObject("17",column.getName(),tableName);
                throw new VgnException(userMsg);
            }
            // A separator goes before every column except the first; key clauses below always
            // start with ", ".
            if (iCol > 0) {
                createStBuf.append(", ");
            }
            createStBuf.append(columnString);
        }
        primaryKey = dbtmd.getPKEY();
        if (primaryKey != null) {
            createStBuf.append(", ");
            primaryKeyName = primaryKey.getName();
            if (primaryKeyName != null) {
                createStBuf.append("CONSTRAINT ");
                createStBuf.append(primaryKeyName);
                createStBuf.append(" ");
            }
            createStBuf.append("PRIMARY KEY (");
            PKCols = primaryKey.getCOLUMN();
            nPKCols = (PKCols == null) ? 0 : PKCols.length;
            if (nPKCols > 0) {
                createStBuf.append(formatSQLName(PKCols[0].getName()));
            }
            // The first key column is written above without a separator; each later one gets a ",
            // " prefix.
            for (int iPKCol = 1; iPKCol < nPKCols; iPKCol++) {
                createStBuf.append(", ");
                createStBuf.append(formatSQLName(PKCols[iPKCol].getName()));
            }
            createStBuf.append(")");
        }
        foreignKeys = dbtmd.getFKEY();
        nFKs = (foreignKeys == null) ? 0 : foreignKeys.length;
        for (int iFK = 0; iFK < nFKs; iFK++) {
            foreignKeyString = makeForeignKeyString(dbtmd, foreignKeys[iFK]);
            createStBuf.append(", ");
            createStBuf.append(foreignKeyString);
        }
        createStBuf.append(")");
        return createStBuf.toString();
    }

    /**
     * makeDropTableString generates a drop tables string for the given table.
     * @param tableName The name of the table
     * @return String Drop table string
     */
    public String makeDropTableString(String tableName) {
        String dropString = "DROP TABLE " + tableName;
        return dropString;
    }

    /**
     * makeTruncateTableString generates a delete from tables string for the given table.
     * @param tableName The name of the table
     * @return String Delete from table string
     */
    public String makeTruncateTableString(String tableName) {
        // Rows are removed with DELETE, not a TRUNCATE statement, so executeUpdate returns a row
        // count.
        String sql = "DELETE FROM " + tableName;
        return sql;
    }

    /**
     * The vendor error codes that mean "table not found". checkTableExists relies on them to tell
     * a missing table from a failed query.
     */
    public abstract int [] getTableNotExistErrorCode();

//----------------------------------------------------------------------
//   Private methods
//----------------------------------------------------------------------

    /**
     * makeColumnString
     * @param   column     The column definition
     * @return  String    The column definition string 
     */
    protected String makeColumnString(COLUMN_Definition_Type column) throws VgnException {
        String columnName = null;
        String columnType = null;
        String columnNullable = null;
        String columnString = null;

        columnName = column.getName();
        columnType = makeColumnTypeString(column);
        columnNullable = makeColumnNullableString(column.getNullable());
        // Yields "<name> <type> NULL" or "<name> <type> NOT NULL"; nullability is always stated
        // explicitly.
        columnString = formatSQLName(columnName) + " " + columnType + " " + columnNullable;

        return columnString;
    }

    /**
     * makeColumnNullableString
     * @param   bNullable  Is the column nullable
     * @return  String    The column nullable string 
     */
    protected String makeColumnNullableString(boolean bNullable) {
        String nullableString = null;
        if (bNullable) {
            nullableString = "NULL";
        } 
        else {
            nullableString = "NOT NULL";
        }
        return nullableString;
    }

    /**
     * makeColumnTypeString
     * @param   column     The column definition
     * @return  String    The column type string 
     */
    protected String makeColumnTypeString(COLUMN_Definition_Type column) throws VgnException {
        // m_SQLBundle must already be set; createTable and addColumn load it. A type with no
        // bundle entry raises message "16".
        int columnType = ColumnUtils.getJavaSQLType(column.getType().toString());
        int stringLength = 0;
        String sqlLength = null;
        String typeString = null;
        boolean bIsASCII = false;

        try {
            typeString = m_SQLBundle.getSQL(column.getType().toString());
        } catch(MissingResourceException e) {
            MsgObject userMsg = DBSchemaToolMsg.getMsgObject("16", column.getType().toString());
            throw new VgnException(userMsg, e);
        }

        // Only CHAR and VARCHAR get a "(length)" suffix, with the length text chosen by the
        // subclass. Other types use the bundle string as is.
        if((columnType == Types.CHAR) || (columnType == Types.VARCHAR)) {
            stringLength = column.getStringLength();
            bIsASCII = column.getAsciiString();
            sqlLength = getSQLStringLength(stringLength, bIsASCII);
            typeString += " (" + sqlLength + ")";
        }

        return typeString;
    }

    /**
     * makeForeignKeyString
     * @param   dbtmd    The database table meta data
     * @param   foreignKey    The foreign key
     * @return  String    The foreign key string
     */
    protected String makeForeignKeyString(TABLE dbtmd, FKEY foreignKey) {
        String foreignKeyString = "";
        String foreignKeyName = null;
        String columnName = null;
        String extTableName = null;
        String extColumnName = null;

        foreignKeyName = foreignKey.getName();
        columnName = foreignKey.getColumn();
        extTableName = foreignKey.getExtTable();
        extColumnName = foreignKey.getExtColumn();
        if (foreignKeyName != null) {
          // The constraint name is optional; without it the clause is a bare FOREIGN KEY.
          foreignKeyString = "CONSTRAINT " + formatSQLName(foreignKeyName) + " ";
        }
        foreignKeyString += "FOREIGN KEY (" + formatSQLName(columnName) + ") " +
            "REFERENCES " + formatSQLName(extTableName)
            + " (" + formatSQLName(extColumnName) + ")";

        return foreignKeyString;
    }

    /**
     * checkCanCreateTable Checks to see if the table definition can actually
     * be created.  This routine checks for the following things:
     * 1)  Is the table name too long?
     * 2)  Are the column names too long?
     * 3)  Is there more than one long string column?
     * 4)  Is there a null primary key column?
     * 5)  Is a primary key column too long?
     * 6)  Is the CHAR/VARCHAR too long?
     * 7)  Does the primary key contain columns that don't exist
     * 8)  Are any of the columns null
     * @param dbtmd   Table definition meta-data
     */
    private void checkCanCreateTable(TABLE dbtmd) throws VgnException {
        // Structural nulls raise IllegalArgumentException, while limit and reference violations
        // raise VgnException with messages "7" through "13".
        String tableName = null;
        COLUMN_Definition_Type[] columns = null;
        COLUMN_Definition_Type column = null;
        String colName = null;
        int colType = 0;
        
        PKEY pk = null;
        COLUMN_Reference_Type[] pkCols = null;;
        int stringLength = 0;
        int byteSize = 0;
        boolean bIsASCII = false;

        tableName = dbtmd.getName();
        if (tableName == null) {
            throw new IllegalArgumentException("Table name is null.");
        } else if (tableName.length() > MAX_TABLE_LENGTH) {
            MsgObject userMsg = DBSchemaToolMsg.getMsgObject("7",tableName,String.valueOf(MAX_TABLE_LENGTH));
            throw new VgnException(userMsg);
        }
        columns = dbtmd.getCOLUMN();
        boolean bSeenLongstring = false;
        for (int i = 0; i < columns.length; i++) {
            if (columns[i] == null) {
                throw new IllegalArgumentException("Column (" + i + ") in table '" + tableName + "' is null.");
            }
            colName = columns[i].getName();
            colType = ColumnUtils.getJavaSQLType(columns[i].getType().toString());
            if (colName == null) {
                throw new IllegalArgumentException("The name of column (" + i + ") in table '" + tableName + "' is null.");
            } else if (colName.length() > MAX_COL_LENGTH) {
                String args [] = {colName,tableName,String.valueOf(MAX_COL_LENGTH)};
                MsgObject userMsg = DBSchemaToolMsg.getMsgObject("8",args);
                throw new VgnException(userMsg);
            }
            if (colType == Types.CHAR) {
                stringLength = columns[i].getStringLength();
                bIsASCII = columns[i].getAsciiString();
                // E.g. 100 non-ASCII characters become 300 bytes, which exceeds
                // MAX_CHAR_COL_STR_LEN of 254 and is rejected.
                byteSize = stringLengthToByteSize(stringLength, bIsASCII);

                if (byteSize > MAX_CHAR_COL_STR_LEN) {
                    String args[] = {String.valueOf(byteSize), colName, tableName,
                            String.valueOf(MAX_CHAR_COL_STR_LEN) };
                    MsgObject userMsg = DBSchemaToolMsg.getMsgObject("9",args);
                    throw new VgnException(userMsg);
                }
            }
            if (colType == Types.VARCHAR) {
                stringLength = columns[i].getStringLength();
                bIsASCII = columns[i].getAsciiString();
                byteSize = stringLengthToByteSize(stringLength, bIsASCII);
                if (byteSize > MAX_VARCHAR_COL_STR_LEN) {
                    String args[] = {String.valueOf(byteSize), colName, tableName,
                            String.valueOf(MAX_VARCHAR_COL_STR_LEN)};
                    MsgObject userMsg = DBSchemaToolMsg.getMsgObject("10",args);
                    throw new VgnException(userMsg);
                }
            }
            // At most one LONGVARCHAR column per table; a second one raises message "11".
            if (colType == Types.LONGVARCHAR) {
                if (bSeenLongstring) {
                    MsgObject userMsg = DBSchemaToolMsg.getMsgObject("11",tableName);
                    throw new VgnException(userMsg);
                }
                bSeenLongstring = true;
            }
        }

        pk = dbtmd.getPKEY();
        if (pk != null) {
            pkCols = pk.getCOLUMN();
            if (pkCols == null) {
              throw new IllegalArgumentException("Primary key columns in table '" + tableName + "' are null.");
            }
            for (int i = 0; i < pkCols.length; i++) {
                if (pkCols[i] == null) {
                    throw new IllegalArgumentException("Primary key column (" + i + ") in table '" + tableName + "' is null.");
                }
                // Key column names must match definition names exactly, including case, or message
                // "12" is raised.
                column = getColumnByName(dbtmd, pkCols[i].getName());
                if (column == null) {
                    MsgObject userMsg = DBSchemaToolMsg.getMsgObject("12",pkCols[i].getName(),tableName);
                    throw new VgnException(userMsg);
                }
                // The key byte limit applies whatever the column's type, using whatever
                // getStringLength returns for it.
                stringLength = column.getStringLength();
                bIsASCII = column.getAsciiString();
                byteSize = stringLengthToByteSize(stringLength, bIsASCII);

                if (byteSize > MAX_PK_COL_LENGTH) {
                    String args[] = {String.valueOf(byteSize), pkCols[i].getName(), 
                            tableName, String.valueOf(MAX_PK_COL_LENGTH)};
                    MsgObject userMsg = DBSchemaToolMsg.getMsgObject("13",args);
                    throw new VgnException(userMsg);
                }
            }
        }
    }

    /**
     * getColumnByName searches for the column definition with a column name.
     *
     * @param table    The table container of the column
     * @param name    The name of the column
     * @return  A column definition that matches a given name or null if no
     *          columns match
     */
    private COLUMN_Definition_Type getColumnByName(TABLE table, String name) {
        COLUMN_Definition_Type[] cols = table.getCOLUMN();
        for (int i = 0; i < cols.length; i++) {
            // Names are non-null here because checkCanCreateTable rejects null column names before
            // it looks up key columns.
            if (cols[i].getName().equals(name)) {
                return cols[i];
            }
        }
        return null;
    }

    /**
     * stringLengthToByteSize bases on the string size, return byte size.
     *
     * @param strLen
     * @param bIsASCII
     * @return  int The number of bytes used.
     */
    private int stringLengthToByteSize(int strLen, boolean bIsASCII) {
        int byteSize;
        byteSize = strLen;

        // Non-ASCII strings are sized at 3 bytes per character, e.g. 50 characters become 150
        // bytes; ASCII strings count 1 byte each.
        if (bIsASCII == false) {
            byteSize = byteSize * 3;
        }

        return byteSize;
    }

//----------------------------------------------------------------------
//   DB Dependent Methods
//----------------------------------------------------------------------

    /**
     * getBitColumnTypeString
     * @return The Bit column type string
     */
    protected abstract String getBitColumnTypeString();

    /**
     * getTinyintColumnTypeString
     * @return The Tinyint column type string
     */
    protected abstract String getTinyintColumnTypeString();

    /**
     * getSmallintColumnTypeString
     * @return The Smallint column type string
     */
    protected abstract String getSmallintColumnTypeString();

    /**
     * getIntegerColumnTypeString
     * @return The Integer column type string
     */
    protected abstract String getIntegerColumnTypeString();

    /**
     * getBigintColumnTypeString
     * @return The Bigint column type string
     */
    protected abstract String getBigintColumnTypeString();

    /**
     * getNumericColumnTypeString
     * @return The Numeric column type string
     */
    protected abstract String getNumericColumnTypeString();

    /**
     * getFloatColumnTypeString
     * @return The Float column type string
     */
    protected abstract String getFloatColumnTypeString();

    /**
     * getDoubleColumnTypeString
     * @return The Double column type string
     */
    protected abstract String getDoubleColumnTypeString();

    /**
     * getCharColumnTypeString
     * @return The Char column type string
     */
    protected abstract String getCharColumnTypeString();

    /**
     * getVarcharColumnTypeString
     * @return The Varchar column type string
     */
    protected abstract String getVarcharColumnTypeString();

    /**
     * getLongstringColumnTypeString
     * @return The Longstring column type string
     */
    protected abstract String getLongstringColumnTypeString();

    /**
     * getClobColumnTypeString
     * @return The Clob column type string
     */
    protected abstract String getClobColumnTypeString();

    /**
     * getDateColumnTypeString
     * @return The Date column type string
     */
    protected abstract String getDateColumnTypeString();

    /**
     * getTimeColumnTypeString
     * @return The Time column type string
     */
    protected abstract String getTimeColumnTypeString();

    /**
     * getTimestampColumnTypeString
     * @return The Timestamp column type string
     */
    protected abstract String getTimestampColumnTypeString();

    /**
     * formatSQLName
     * Adds quotes if necessary.
     * @param  sqlName a table or column name or string to be added to SQL statement
     * @return String  the modified string..
     */
    protected abstract String formatSQLName(String sqlName);
    
    /**
     * getSQLStringLength makes the length string that goes in parenthesis
     * for char and varchar columns.
     * @param columnLength length of the column
     * @param isASCII
     * @return String  The length of the column as a string.
     */
    protected abstract String getSQLStringLength(int columnLength, boolean isASCII);
    /**
     * getLogger
     * Returns the appropriate category or logger for the Subclass.
     * @return ContextLogger  the appropriate category or logger
     */
    protected abstract ContextLogger getLogger();
}
