package com.garderen.rms.common.util.db.schematool;

import com.garderen.rms.common.sql.db.DBType;

/**
 * This class handles items specific to DB2 databases.
 *
 */
public class DBToolsDB2 extends DBTools
{
    /**
     * enumType and TYPE name the same database, once as a DBType and once as a string.
     */
    public static final DBType enumType = DBType.DB2;
    public static final String TYPE = "DB2";
    
    /**
     * Constructor.
     */
    public DBToolsDB2()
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
        // name must not be null. Names are uppercased with no quoting.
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
        DBDataTypeDB2 dataTypes = new DBDataTypeDB2();
        return( dataTypes );
    }
    
    /**
     * This method returns the DBTable object involving this DBTools class.
     * 
     * @return The DBTable object involving this DBTools class.
     */
    public DBTable getDBTable()
    {
        // A new DBTableDB2 is returned on every call, even though this DBToolsDB2 is shared.
        DBTableDB2 dbTable = new DBTableDB2();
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
        DBTriggerDB2 dbTrigger = new DBTriggerDB2();
        return( dbTrigger );
    }
    
}
