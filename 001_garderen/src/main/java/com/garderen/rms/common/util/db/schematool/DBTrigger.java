package com.garderen.rms.common.util.db.schematool;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.parser.TRIGGER;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This is an abstract class that defines the abstract calls that
 * are used by the various schema tool classes.
 *
 */
public abstract class DBTrigger
{
    //-----------------------------------------------------------------------
    // public methods
    //-----------------------------------------------------------------------

    /**
     * This method attempts to create a trigger in the database.
     * 
     * The TRIGGER class contains what is needed to build the trigger.
     * 
     * The create flag indicates how to handle the case when a trigger
     * with the same name already exists.  See the constants defined in
     * this DBTrigger class.  A CR_DONT_CHECK_EXISTS flag indicates this
     * method should not check to see if a trigger of this name exists
     * before attempting to create it.  A CR_EXISTS_ERROR flag indicates
     * that an error is passed back if a trigger with this name exists.
     * A CR_EXISTS_OVERWRITE flag indicates that an existing trigger with
     * this name is dropped and this trigger is created in its place.
     * A CR_EXISTS_SKIP flag indicates that if a trigger with this name
     * already exists this method just returns with no error.
     * 
     * @param conn A Connection to the database.
     * @param dbtmd A TRIGGER object that can be used to create the trigger.
     * @param crFlag A CR_ constant defined in this class.
     * @throws VgnException
     */
    public void createTrigger(Connection conn, TRIGGER dbtmd, int crFlag)
    throws VgnException
    {
        String crTriggerString = null;
        String triggerName = null;
        // This stays false under CR_DONT_CHECK_EXISTS, so the create is always tried. If the
        // trigger is already there, the database rejects it and that surfaces as message 44.
        boolean bExists = false;
        boolean bCreate = true;
        Statement st = null;
        ContextLogger cat = getLogger();
        
        triggerName = dbtmd.getName();
        if( cat.isDebugEnabled() ) {
            cat.debug( "Creating trigger '" + triggerName + "'.");
        }
        
        // The checks run before any database call, so a bad TRIGGER fails without touching the
        // database. Its IllegalArgumentException is not wrapped in VgnException.
        try {
            // check if all needed fields are available
            checkCanCreateTrigger(dbtmd);
            
            if( crFlag != CR_DONT_CHECK_EXISTS ) {
                bExists = checkTriggerExists(conn, triggerName);
            }
            
            if( bExists ) {
                if( crFlag == CR_EXISTS_ERROR ) {
                    MsgObject userMsg = DBSchemaToolMsg.getMsgObject("42", triggerName );
                    throw( new VgnException(userMsg));
                }
                else if( crFlag == CR_EXISTS_OVERWRITE ) {
                    // The existence is already known here, so the drop skips a second lookup. A
                    // VgnException from the drop passes straight out, because only SQLException is
                    // caught below.
                    dropTrigger(conn, triggerName, DROP_DONT_CHECK_EXISTS);
                }
                else if( crFlag == CR_EXISTS_SKIP ) {
                    // Skip returns quietly, with no error and no change to the existing trigger.
                    bCreate = false;
                }
            }

            // bCreate only turns false on the skip path. Any other flag value falls through to the
            // create.
            if( bCreate ) {
                crTriggerString = makeCreateTriggerString(dbtmd);
                st = conn.createStatement();
                if( cat.isDebugEnabled() ) {
                    cat.debug( "Executing update:\n" + crTriggerString);
                }
                st.executeUpdate( crTriggerString );
            }
        }
        catch( SQLException sqle ) {
            MsgObject userMsg = DBSchemaToolMsg.getMsgObject("44", dbtmd.getName());
            throw(new VgnException(userMsg, sqle));
        }
        finally {
            // A failure to close is swallowed, so it cannot replace an exception already being
            // thrown.
            try {
                if( st != null ) {
                    st.close();
                }
            }
            catch( SQLException sqle ) {
                // ignore so as not to mask other exception
            }
        }
        
        if( cat.isDebugEnabled() ) {
            cat.debug( "Successfully created trigger." );
        }
    }
    
    /* This method attempts to drop a trigger from the database.
     * 
     * The dropFlag variable indicates whether or not to check
     * for the existence of the trigger before dropping it, and what
     * to do if it does not exist.  DROP_DONT_CHECK_EXISTS drops it
     * without checking.
     */
    public void dropTrigger(Connection conn, String triggerName, int dropFlag)
    throws VgnException
    {
        String dropTriggerString = null;
        // This stays false under DROP_DONT_CHECK_EXISTS. That flag matches neither branch below,
        // so bDrop stays true and the drop always runs.
        boolean bExists = false;
        boolean bDrop = true;
        Statement st = null;
        ContextLogger cat = getLogger();
        
        if( cat.isDebugEnabled() ) {
            cat.debug( "Dropping trigger '" + triggerName + "'.");
        }
        
        try {
            if( dropFlag != DROP_DONT_CHECK_EXISTS ) {
                bExists = checkTriggerExists(conn, triggerName);
            }
            if( ! bExists ) {
                if( dropFlag == DROP_NOTEXISTS_SKIP ) {
                    bDrop = false;
                }
                else if( dropFlag == DROP_NOTEXISTS_ERROR ) {
                    MsgObject userMsg = DBSchemaToolMsg.getMsgObject("43", triggerName );
                    throw( new VgnException(userMsg));
                }
            }
            if( bDrop ) {
                // The drop uses the raw trigger name, while create passes it through
                // formatSQLName, so the two may differ in case or quoting.
                dropTriggerString = makeDropTriggerString(triggerName);
                st = conn.createStatement();
                if( cat.isDebugEnabled() ) {
                    cat.debug( "Executing update:\n" + dropTriggerString);
                }
                st.executeUpdate( dropTriggerString );
            }
        }
        catch( SQLException sqle ) {
            // Only SQL failures become message 45. Message 43 for a missing trigger is thrown
            // earlier and passes through unchanged.
            MsgObject userMsg = DBSchemaToolMsg.getMsgObject("45", triggerName );
            throw(new VgnException(userMsg, sqle));
        }
        finally {
            try {
                if( st != null ) {
                    st.close();
                }
            }
            catch( SQLException sqle ) {
                // ignore so as not to mask other exception
            }
        }
        
        if( cat.isDebugEnabled() ) {
            cat.debug( "Successfully dropped trigger." );
        }
        
    }
    
    /** This method checks to see if the specified trigger exists.
     *  
     * @param conn A Connection to the database.
     * @param triggerName The name of the trigger to check.
     * @return True, if the trigger exists.  False, if not.
     * @throws VgnException
     */
    public boolean checkTriggerExists(Connection conn, String triggerName)
    throws VgnException
    {
        // This starts true and is cleared only when the check query returns no rows, so any row at
        // all means the trigger exists.
        boolean bExists = true;
        Statement st = null;
        ResultSet rs = null;
        ContextLogger cat = getLogger();
        
        if( cat.isDebugEnabled() ) {
            cat.debug( "Checking if '" + triggerName + "' exists.");
        }
        
        try {
            st = conn.createStatement();
            // The check SQL comes from the subclass, which may read the connection to build it.
            rs = st.executeQuery( formatSQLCheck(triggerName, conn) );
            if( ! rs.next() ) {
                bExists = false;
            }
        }
        catch( SQLException sqle ) {
            MsgObject userMsg = DBSchemaToolMsg.getMsgObject("46", triggerName );
            throw(new VgnException(userMsg, sqle));
        }
        finally {
            try {
                // The result set is closed before its statement.
                if( rs != null ) {
                    rs.close();
                }
                if( st != null ) {
                    st.close();
                }
            }
            catch( SQLException sqle ) {
                // ignore so as not to mask other exception
            }
        }
        
        if( cat.isDebugEnabled() ) {
            cat.debug( "Trigger exists: " + bExists);
        }
        
        return( bExists );
    }

    /**
     * This method constructs and returns the SQL needed to create a
     * trigger in the database based on the definition stored in the
     * TRIGGER object.
     * 
     * @param dbtmd A TRIGGER object which defines the trigger to create.
     * @return The SQL needed to create the trigger in the database.
     */
    public String makeCreateTriggerString( TRIGGER dbtmd  )
    throws VgnException
    {
        StringBuffer createStBuf = null;
        String triggerName       = null;
        String type              = null;
        String srcTable          = null;
        String objTable          = null;
        String srcColumn         = null;
        String objColumn         = null;
        
        
        // need to build like:
        //
        // "CREATE TRIGGER <trigger name> <sql>"
        createStBuf = new StringBuffer();
        triggerName = dbtmd.getName();
        createStBuf.append("CREATE TRIGGER ");
        // The pieces are appended with no separators, so formatSQLWhen and formatSQLBody must
        // supply their own leading spaces.
        createStBuf.append( formatSQLName(triggerName) );
        
        type = dbtmd.getType();
        srcTable   = dbtmd.getSourceTable();
        createStBuf.append( formatSQLWhen( type, srcTable) );

        objTable   = dbtmd.getObjectTable();
        srcColumn  = dbtmd.getSourceColumn();
        objColumn  = dbtmd.getObjectColumn();
        // This runs after checkCanCreateTrigger on the create path, so none of these values is
        // null there. Direct callers get no such check.
        createStBuf.append( formatSQLBody(type, objTable, srcColumn, objColumn ) );
        
        return( createStBuf.toString() );
    }

    /**
     * This method constructs and returns the SQL drop the passed in
     * trigger name.
     * 
     * @param triggerName The name of the trigger to create the drop SQL for.
     * @return The SQL to use for this drop.
     */
    public String makeDropTriggerString(String triggerName)
    {
        // The name is used as given, with no formatting or quoting.
        String dropString = "DROP TRIGGER " + triggerName;
        return( dropString );
    }

    //-----------------------------------------------------------------------
    // abstract methods
    //-----------------------------------------------------------------------

    /**
     * This method formats and returns the passed in name so that it can
     * identify the specific trigger object attached to the specific
     * table.
     * 
     * @param triggerName String representing a specific trigger in the database.
     * @return A SQL friendly trigger object / table name.
     */
    protected abstract String formatSQLName( String triggerName );
    
    /**
     * This method builds the SQL, that is added to the "CREATE TRIGGER"
     * statement, that is based on the trigger type and its target table.
     * 
     * @param type A TRIGGER type.
     * @param srcTable The full object name (including database) of the target table.
     * @return The SQL for the "WHEN" clause of this trigger.
     */
    protected abstract String formatSQLWhen( String type, String srcTable );
    
    /**
     * This method builds the SQL, that is added to the "CREATE TRIGGER"
     * statement, that attaches the clean up logic as to what table
     * and column to update with the deleted item object id.
     * 
     * @param type A TRIGGER type.
     * @param objTable The full object name (including database) of the source table.
     * @param srcColumn The object id field in the table where this trigger is created.
     * @param objColumn The database id field in the table where this trigger is created.
     * @return The SQL for the body of this trigger.
     */
    protected abstract String formatSQLBody(String type, String objTable, String srcColumn, String objColumn );

    /**
     * This method builds the SQL to check to see if the trigger, that is
     * being inspected, appears in the system tables.
     * 
     * @param triggerName The name of the trigger to check for.
     * @param conn A Connection to the database to use when building this check SQL.
     * @return The SQL to check to see if the trigger exists in the database.
     * @throws SQLException
     */
    protected abstract String formatSQLCheck( String triggerName, Connection conn )
    throws SQLException;

    /**
     * Each subclass supplies its own logger, so debug output is tagged with the database-specific
     * class.
     */
    protected abstract ContextLogger getLogger();
  
    //-----------------------------------------------------------------------
    // members
    //-----------------------------------------------------------------------
  
    // the maximum length allowed for a trigger name
    public static int MAX_TRIGGER_NAME_LENGTH = 18;

    
    //-----------------------------------------------------------------------
    // constants
    //-----------------------------------------------------------------------
  
    // just create it, do not check if exists
    public static int CR_DONT_CHECK_EXISTS = 0;

    // throw an error if there is an existing trigger with this name
    public static int CR_EXISTS_ERROR = 1;

    // drop an existing trigger with this name and create it again
    public static int CR_EXISTS_OVERWRITE = 2;

    // an existing trigger with this same name is left as it is
    public static int CR_EXISTS_SKIP = 3;

    // just drop it, do not check if it exists
    public static int DROP_DONT_CHECK_EXISTS = 0;

    // it does not exist then just return, there is nothing to drop
    public static int DROP_NOTEXISTS_SKIP = 1;

    // it does not exist, then send back an error
    public static int DROP_NOTEXISTS_ERROR = 2;
    
    
    //-----------------------------------------------------------------------
    // private methods
    //-----------------------------------------------------------------------

    /**
     * This method determines if the passed in TRIGGER object has all
     * the data needed to be used to build the SQL and actually create
     * the trigger.
     * 
     * @param dbtmd A TRIGGER object.
     * @throws VgnException If the trigger name is too long.
     */
    private void checkCanCreateTrigger( TRIGGER dbtmd )
         throws VgnException
    {
        String name;
        
        name = dbtmd.getName();
        // The null check comes first, because the length test below would fail on a null name.
        if( name == null ) {
            throw( new IllegalArgumentException("Trigger name is null.") );
        }
        // A name of exactly 18 characters passes, and 19 fails with message 47.
        if( name.length() > MAX_TRIGGER_NAME_LENGTH  ) {
            MsgObject userMsg = DBSchemaToolMsg.getMsgObject(
                    "47", name, new Integer(MAX_TRIGGER_NAME_LENGTH) );
            throw( new VgnException( userMsg) );
        }
        name = dbtmd.getType();
        // Missing fields throw the unchecked IllegalArgumentException rather than VgnException, so
        // a catch of VgnException does not see them.
        if( name == null ) {
            throw( new IllegalArgumentException("Trigger type is null.") );
        }
        name = dbtmd.getSourceTable();
        if( name == null ) {
            throw( new IllegalArgumentException("Trigger source table is null.") );
        }
        name = dbtmd.getSourceColumn();
        if( name == null ) {
            throw( new IllegalArgumentException("Trigger source column is null.") );
        }
        name = dbtmd.getObjectTable();
        if( name == null ) {
            throw( new IllegalArgumentException("Trigger object table is null.") );
        }
        name = dbtmd.getObjectColumn();
        if( name == null ) {
            throw( new IllegalArgumentException("Trigger object column is null.") );
        }
  
    }
}
