/*
 * Turns a parsed createTrigger action into a trigger creation on the database. init maps the
 * onExists value to a DBTrigger code and fetches the trigger metadata of the action's name from
 * the schema. exec obtains the DBTrigger helper from the DBTools it is given and passes it the
 * connection, that metadata and the code. exec depends on the state init stored, so init must
 * succeed first.
 */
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
 * <p/>
 * Provides implementation of the &lt;createTrigger&gt; tag.
 */
class SchemaActionCreateTrigger implements SchemaAction
{
    /**
     * The onExists attribute string.
     */
    public static final String TRIGGER_EXISTS_ATTR = "onExists";

    /**
     * The trigger definition to create.
     */
    private TRIGGER m_dbtmd = null;

    /**
     * What to do if the trigger already exists.
     */
    private int m_crFlag = DBTrigger.CR_EXISTS_ERROR;

    /**
     * The category for tracing.
     */
    private static final ContextLogger m_cat =
        ContextLogger.getLogger(SchemaActionCreateTrigger.class.getName());

    /**
     * Package-private; instances can only be created from within this package.
     */
    SchemaActionCreateTrigger()
    {
        super();
    }

    ///////////////////////////////////////////////////////////////////////
    // Implementation of SchemaAction interface

    public void init(DBSchema schema, ACTION action_def)
        throws VgnException
    {
        String trigger_name = null;
        String crFlag_str = null;
        // Built in locals so the fields change only when every check below passes.
        int crFlag = DBTrigger.CR_EXISTS_ERROR;
        TRIGGER dbtmd = null;

        trigger_name = action_def.getName();

        //
        //  is onExists specified?
        //
        crFlag_str = action_def.getOnExists();
        if (crFlag_str == null)
        {
            MsgObject err_msg = DBSchemaToolMsg.getMsgObject(
                "68",
                trigger_name);
            throw new VgnException(err_msg);
        }

        // Accepts exactly "error", "overwrite" or "skip", compared case-sensitively; anything
        // else, such as an empty string, raises the error carrying the trigger name and the given
        // value.
        if (crFlag_str.equals(EXISTS_ERROR) == true)
        {
            crFlag = DBTrigger.CR_EXISTS_ERROR;
        }
        else if (crFlag_str.equals(EXISTS_OVERWRITE) == true)
        {
            crFlag = DBTrigger.CR_EXISTS_OVERWRITE;
        }
        else if (crFlag_str.equals(EXISTS_SKIP) == true)
        {
            crFlag = DBTrigger.CR_EXISTS_SKIP;
        }
        else
        {
            MsgObject err_msg = DBSchemaToolMsg.getMsgObject(
                "19",
                trigger_name,
                crFlag_str);
            throw new VgnException(err_msg);
        }

        if (m_cat.isDebugEnabled())
        {
            // Logs the mapped numeric DBTrigger code, not the onExists text.
            m_cat.debug("Creating trigger " +
                trigger_name + " flag " + crFlag);
        }

        // An unknown trigger name fails here, in init, before any statement reaches the database.
        dbtmd = schema.getTriggerMetaData(trigger_name);
        if (dbtmd == null)
        {
            MsgObject err_msg = DBSchemaToolMsg.getMsgObject(
                "20",
                trigger_name);
            throw new VgnException(err_msg);
        }

        m_dbtmd = dbtmd;
        m_crFlag = crFlag;
    }

    public void exec(Connection connection, DBTools tools)
        throws VgnException
    {
        // The DBTrigger helper is fetched from tools on every call; failures can only surface as
        // VgnException, the one checked exception exec declares, with no SQLException wrapping
        // done here.
        DBTrigger dbTrigger = tools.getDBTrigger();
        dbTrigger.createTrigger(connection, m_dbtmd, m_crFlag);
    }
}
