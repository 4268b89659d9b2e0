package com.garderen.rms.common.util.db.schematool;

import com.garderen.rms.common.sql.db.DBType;

/**
 * This class handles items specific to MS SQL Server databases.
 *
 */
public class DBToolsMSSQL extends DBTools
{
    /**
     * enumType and TYPE name the same database, once as a DBType and once as a string.
     */
    public static final DBType enumType = DBType.MSSQL;
    public static final String TYPE = "MSSQL";
        
    /**
     * Constructor.
     */
    public DBToolsMSSQL()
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
        // Names are returned unchanged, with no quoting and no change of case.
        return( name );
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
     * This method returns a DBType representing the type of this DBToools subclass.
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
        DBDataTypeMSSQL dataTypes = new DBDataTypeMSSQL();
        return( dataTypes );
    }

    /**
     * This method returns the DBTable object involving this DBTools class.
     * 
     * @return The DBTable object involving this DBTools class.
     */
    public DBTable getDBTable()
    {
        // A new DBTableMSSQL is returned on every call, even though this DBToolsMSSQL is shared.
        DBTableMSSQL dbTable = new DBTableMSSQL();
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
        DBTriggerMSSQL dbTrigger = new DBTriggerMSSQL();
        return( dbTrigger );
    }
    
}
