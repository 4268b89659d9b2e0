package com.garderen.rms.common.util.db.schematool;

import com.garderen.rms.common.sql.db.DBType;

/**
 * This class handles items specific to oracle databases.
 *
 */
public class DBToolsOracle extends DBTools
{
    /**
     * enumType and TYPE name the same database, once as a DBType and once as a string.
     */
    public static final DBType enumType = DBType.ORACLE;
    public static final String TYPE = "ORACLE";
    
    /**
     * Constructor.
     */
    public DBToolsOracle()
    {
    }

    /**
     * This method converts a name into the form used in SQL for this database.
     * 
     * @param name A database object name.
     * @return The name as used in SQL.
     */
    public String getSQLName(String name)
    {
        // name must not be null. Names are uppercased here, but they are not quoted as in
        // DBTableOracle.formatSQLName.
        return( name.toUpperCase() );
    }

    /**
     * This method returns a string representing the type of this DBToools subclass.
     * 
     * @return The type of this DBToools subclass.
     */
    public String getType()
    {
        return TYPE;
    }

    /**
     * This method returns a DBType representing the type of this
     * DBToools subclass.
     * 
     * @return the type of this DBToools subclass.
     */
    public DBType getEnumType()
    {
        return enumType;
    }
    
    /**
     * This method returns the DBDataType object involving this DBTools class.
     * 
     * @return The DBDataType object involving this DBTools class.
     */
    public DBDataType getDBDataType()
    {
        // A new object is built on every call, and none is cached.
        DBDataTypeOracle dataTypes = new DBDataTypeOracle();
        return( dataTypes );
    }

    /**
     * This method returns the DBTable object involving this DBTools class.
     * 
     * @return The DBTable object involving this DBTools class.
     */
    public DBTable getDBTable()
    {
        // A new DBTableOracle is returned on every call, so its cached version check runs again
        // for each one.
        DBTableOracle dbTable = new DBTableOracle();
        return( dbTable );
    }
    
    /**
     * This method returns the DBTrigger object involving this DBTools class.
     * 
     * @return The DBTrigger object involving this DBTools class.
     */
    public DBTrigger getDBTrigger()
    {
        // A new trigger helper is built on every call.
        DBTriggerOracle dbTrigger = new DBTriggerOracle();
        return( dbTrigger );
    }
}
