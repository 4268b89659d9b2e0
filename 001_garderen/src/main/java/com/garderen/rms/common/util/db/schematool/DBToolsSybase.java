package com.garderen.rms.common.util.db.schematool;

import com.garderen.rms.common.sql.db.DBType;

/**
 * This class handles items specific to Sybase databases.
 *
 */
 public class DBToolsSybase extends DBTools
{
    /**
     * enumType and TYPE name the same database, once as a DBType and once as a string.
     */
    public static final DBType enumType = DBType.SYBASE;
    /**
     * This value is mixed case, unlike the other TYPE strings, so exact comparisons must use this
     * spelling.
     */
    public static final String TYPE = "Sybase";
        
    /**
     * Constructor.
     */
    public DBToolsSybase()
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
        DBDataTypeSybase dataTypes = new DBDataTypeSybase();
        return( dataTypes );
    }

    /**
     * This method returns the DBTable object involving this DBTools class.
     * 
     * @return The DBTable object involving this DBTools class.
     */
    public DBTable getDBTable()
    {
        // A new DBTableSybase is returned on every call, even though this DBToolsSybase is shared.
        DBTableSybase dbTable = new DBTableSybase();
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
        DBTriggerSybase dbTrigger = new DBTriggerSybase();
        return( dbTrigger );
    }
}
