/*
 * Holds one named target from the schema definition as an ordered list of actions and runs them in
 * that order against a connection. The constructor builds every action up front through
 * SchemaActionFactory, so a bad definition fails before the database is touched, and it records
 * each action's type name for later error messages. exec calls each action's exec in sequence and
 * wraps the first failure with the action type and the target name.
 */
package com.garderen.rms.common.util.db.schematool.actions;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.rms.common.util.db.schematool.DBSchemaToolMsg;
import com.garderen.rms.common.util.db.schematool.DBTools;
import com.garderen.rms.common.util.db.schematool.parser.ACTION;
import com.garderen.rms.common.util.db.schematool.parser.TARGET;
import com.garderen.util.VgnException;

import java.sql.Connection;

//--------------------------------------------------------------------------

public class SchemaTarget
{
    private String          m_name      = null;
    private SchemaAction [] m_actions   = null;
    /**
     * Parallel to m_actions: entry i holds the type name of action i, used because actions
     * themselves carry no name for messages.
     */
    private String []       mActionNames = null; // for error messages

    private DBSchema        m_dbSchema  = null;

    private static final ContextLogger m_cat
                              = ContextLogger.getLogger(SchemaTarget.class);

    //----------------------------------------------------------------------

    public SchemaTarget(DBSchema dbSchema, TARGET targetDef)
	throws VgnException
    {

        SchemaAction [] actions = null;
        ACTION [] actionDefs = null;

	if (dbSchema == null)
	{
	    throw new IllegalArgumentException("dbSchema == null");
	}

	// Schema and name are set before the loop because this target is handed to the factory while
	// it is still being built.
	m_dbSchema = dbSchema;
	m_name = targetDef.getName();

	actionDefs = targetDef.getACTION();
	actions = new SchemaAction [actionDefs.length];
	mActionNames = new String [actionDefs.length];

	for (int i = 0; i < actionDefs.length; i++)
	{
	    try
	    {
		actions[i] =
		    SchemaActionFactory.fromXML(actionDefs[i], this, dbSchema);
	    }
	    catch (Exception x)
	    {
		// Message 49 names the target and the failing action; the actions built before it are
		// dropped along with the unfinished target.
		throw new VgnException(DBSchemaToolMsg.getMsgObject(
		    "49",
						m_name, actionDefs[i].getName()), x);
	    }

	    // for error messages during execution
	    mActionNames[i] = actionDefs[i].getType().toString();
	}

	m_actions = actions;

    } // SchemaTarget()

    //----------------------------------------------------------------------

    public void exec( Connection conn, DBTools dbTools )
	throws VgnException
    {
        int nActions = 0;

	if (m_cat.isDebugEnabled())
	{
	    m_cat.debug( "Executing target '" + m_name + "' -- BEGIN" );
	}

	nActions = m_actions.length;
        // Actions run strictly in definition order and execution stops at the first exception;
        // actions that already ran are not undone here.
        for ( int i = 0; i < nActions; i++ )
        {
	    try
	    {
    	        m_actions[i].exec( conn, dbTools );
	    }
	    catch (Exception x)
	    {
		throw new VgnException( DBSchemaToolMsg.getMsgObject(
		    "18", mActionNames[i],
		        m_name), x);
	    }
        }

	if (m_cat.isDebugEnabled())
	{
	    m_cat.debug( "Executing target '" + m_name + "' -- END" );
	}

    } // exec()

    //----------------------------------------------------------------------

    public String getName()
    {
        return m_name;
    }

    //----------------------------------------------------------------------

    public DBSchema getDBSchema()
    {
        return m_dbSchema;
    }

    //----------------------------------------------------------------------

} // SchemaTarget

//--------------------------------------------------------------------------
