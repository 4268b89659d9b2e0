package com.garderen.rms.common.util.db.schematool.actions;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.rms.common.util.db.schematool.DBSchemaToolMsg;
import com.garderen.rms.common.util.db.schematool.DBTools;
import com.garderen.rms.common.util.db.schematool.DBTrigger;
import com.garderen.rms.common.util.db.schematool.parser.ACTION;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;

/**
 * This class contains the logic for the element &lt;dropTrigger&gt;.
 * <p/>
 * m_triggerName: the trigger name to be dropped.
 */
class SchemaActionDropTrigger implements SchemaAction
{
    private String m_triggerName = null;
    private int m_dropFlag = DBTrigger.DROP_NOTEXISTS_SKIP;

    // Trace, log and category variables.
    private static final ContextLogger m_cat =
        ContextLogger.getLogger(SchemaActionDropTrigger.class);

    /**
     * Creates an SchemaActionDropTrigger object.
     */
    SchemaActionDropTrigger()
    {
    }

    ///////////////////////////////////////////////////////////////////////
    // Implementation of SchemaAction interface

    /**
     * Initializes the instance variables based on the DBSchema and
     * ACTION objects.
     *
     * @param schema     - the DBSchema object
     * @param action_def - the parsed ACTION tag
     * @throws VgnException - if the onNotExists flag is missing or invalid.
     */
    public void init(DBSchema schema, ACTION action_def)
        throws VgnException
    {
        String trigger_name = null;
        String dropFlag_str = null;
        int dropFlag = DBTrigger.DROP_NOTEXISTS_SKIP;


        // The trigger name is not looked up in the schema. Existence is only checked against the
        // database at exec time.
        trigger_name = action_def.getName();

        dropFlag_str = action_def.getOnNotExists();
        // onNotExists must be given. A missing value fails with message "69".
        if (dropFlag_str == null)
        {
            MsgObject errMsg = DBSchemaToolMsg.getMsgObject(
                "69",
                trigger_name);
            throw new VgnException(errMsg);
        }

        // must be one of: skip, error
        if (dropFlag_str.equals(NOT_EXISTS_ERROR))
        {
            dropFlag = DBTrigger.DROP_NOTEXISTS_ERROR;
        }
        else if (dropFlag_str.equals(NOT_EXISTS_SKIP))
        {
            dropFlag = DBTrigger.DROP_NOTEXISTS_SKIP;
        }
        else
        {
            MsgObject errMsg = DBSchemaToolMsg.getMsgObject(
                "38",
                dropFlag_str,
                trigger_name);
            throw new VgnException(errMsg);
        }

        m_triggerName = trigger_name;
        m_dropFlag = dropFlag;
    }

    /**
     * Actually drops the trigger.
     *
     * @param connection - JDBC Connection to use
     * @throws VgnException if the trigger cannot be dropped
     */
    public void exec(Connection connection, DBTools tools) throws VgnException
    {
        DBTrigger dbTrigger = tools.getDBTrigger();
        // A missing trigger is skipped or reported by DBTrigger, depending on m_dropFlag.
        dbTrigger.dropTrigger(connection, m_triggerName, m_dropFlag);
    }
}
