package com.garderen.rms.common.util.db.schematool.actions;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.rms.common.util.db.schematool.DBSchemaToolMsg;
import com.garderen.rms.common.util.db.schematool.DBTools;
import com.garderen.rms.common.util.db.schematool.DBTrigger;
import com.garderen.rms.common.util.db.schematool.parser.ACTION;
import com.garderen.rms.common.util.db.schematool.parser.TRIGGER;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;

/**
 *  This class implements a schema action to create a trigger.
 * <br><br>
 * This action is denoted in a SchemaAction template by:
 *<br><br>
 * <code>&lt;action type="createTrigger" name="<i>triggerID</i>" onExists="[skip | overwrite | error]"/&gt;</code>
 * <br><br>
 *
 * where the name attribute (required) specifies the logical trigger ID that is
 * used  to lookup the definition of the trigger in the DBConfig file.
 *  <br><br>
 * The required <CODE>onExists</CODE> attribute is equivalent to the attribute of the same
 * name used in  SchemaActionCreateTable.
 */

class SchemaActionCreateTrigger implements SchemaAction {

    public static final String TRIGGER_EXISTS_ATTR = "onExists";

    /**
     * Parses onExists into a DBTrigger flag and resolves the trigger definition. Both fields are
     * stored only when every check passes.
     */
    public void init(DBSchema dbSchema, ACTION actionDef) throws VgnException {

        String triggerName = null;
        String crFlagString = null;
        int crFlag = DBTrigger.CR_EXISTS_ERROR ;
        TRIGGER dbtmd = null;

        triggerName = actionDef.getName();
        crFlagString = actionDef.getOnExists();

        // A missing onExists fails. Accepted values are "error", "overwrite" and "skip", compared
        // case-sensitively.
        if(crFlagString == null) {
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("68", triggerName); 
            throw new VgnException(userMsg);
        } else if(crFlagString.equals("error")) {
            crFlag = DBTrigger.CR_EXISTS_ERROR ;
        } else if(crFlagString.equals("overwrite")) {
            crFlag = DBTrigger.CR_EXISTS_OVERWRITE ;
        } else if(crFlagString.equals("skip")) {
            crFlag = DBTrigger.CR_EXISTS_SKIP ; 
        } else { 
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("19", triggerName, crFlagString);
            throw new VgnException(userMsg);
        } 

        // This logs the numeric flag, not the onExists text used in the other create actions.
        if (m_cat.isDebugEnabled()) {
            m_cat.debug("Creating trigger " + triggerName + " flag " + crFlag);
        }

        // A trigger ID with no definition in the schema fails at init instead of at exec.
        dbtmd = dbSchema.getTriggerMetaData(triggerName);
        if (dbtmd == null) {
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("20", triggerName); 
            throw new VgnException(userMsg);
        }

        m_dbtmd = dbtmd;
        m_crFlag = crFlag;
    }

	/**
	 * Delegates to the database-specific DBTrigger; unlike table creation, no Dbms is passed.
	 */
	public void exec(Connection conn, DBTools dbTools) 
            throws VgnException {
        DBTrigger dbTrigger = dbTools.getDBTrigger();
        dbTrigger.createTrigger(conn, m_dbtmd, m_crFlag);
    }

    private TRIGGER m_dbtmd = null;
    private int m_crFlag = DBTrigger.CR_EXISTS_ERROR ;
    
    private static final ContextLogger m_cat = ContextLogger.getLogger(SchemaActionCreateTrigger.class.getName());
}
