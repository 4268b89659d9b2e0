package com.garderen.rms.common.util.db.schematool;

import com.garderen.dbms.Dbms;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.sql.db.DBType;

/**
 * This is an abstract class that defines the abstract calls that
 * are used by the various schema tool classes.
 *
 */
public abstract class DBTools
{
    /**
     * This method converts a name into the form used in SQL for this database.
     * 
     * @param name A database object name.
     * @return The name as used in SQL.
     */
    public abstract String getSQLName(String name);

    /**
     * This method returns a string representing the type of this DBToools subclass.
     * 
     * @return The type of this DBToools subclass.
     */
    public abstract String getType();

    /**
     * This method returns a DBType representing the type of this DBToools subclass.
     * 
     * @return the type of this DBToools subclass.
     */
    public abstract DBType getEnumType();

    /**
     * This method returns the DBDataType object involving this DBTools class.
     * 
     * @return The DBDataType object involving this DBTools class.
     */
    public abstract DBDataType getDBDataType();

    /**
     * This method returns the DBTable object involving this DBTools class.
     * 
     * @return The DBTable object involving this DBTools class.
     */
    public abstract DBTable getDBTable();

    /**
     * This method returns the DBTrigger object involving this DBTools
     * class.
     * 
     * @return The DBTrigger object involving this DBTools class.
     */
    public abstract DBTrigger getDBTrigger();
    
    /**
     * This returns null until DBToolsFactory.getDBTools sets m_dbms on the instance.
     */
    public Dbms getDbms()
    {
    	return m_dbms;
    }

    // Member Variables //////////////////////////////////////////////////
    protected static ContextLogger m_cat = ContextLogger.getLogger( DBTools.class.getName() );
    /**
     * This field is protected so that DBToolsFactory in the same package can assign it after
     * lookup.
     */
    protected Dbms m_dbms = null;
}
