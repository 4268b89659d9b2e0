package com.garderen.rms.common.util.db.schematool.actions;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.rms.common.util.db.schematool.DBSchemaToolMsg;
import com.garderen.rms.common.util.db.schematool.DBTools;
import com.garderen.rms.common.util.db.schematool.parser.ACTION;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;

/**
 * This class contains the logic for the action &lt;exec&gt;.
 * <p/>
 * It executes another target, defined in the same schema, by name as part
 * of the current target.
 */
public class SchemaActionExecTarget implements SchemaAction
{
    private String m_targetName = null;  // the target to execute.
    private DBSchema m_dbSchema = null;  // DBSchema from which the target object can be retrieved.

    // Category
    private static final ContextLogger m_cat =
        ContextLogger.getLogger(SchemaActionExecTarget.class);

    /**
     * Creates a SchemaActionExecTarget object.
     */
    public SchemaActionExecTarget()
    {
    }

    /**
     * Initializes the action with a schema and definition.
     *
     * @param dbSchema the DBSchema object.
     * @param actionDef the ACTION that defines this action.
     */
    public void init(DBSchema dbSchema, ACTION actionDef) throws VgnException
    {
        // Nothing is validated here. The target is resolved by name only when exec runs, so it may
        // be declared anywhere in the schema.
        m_dbSchema = dbSchema;
        m_targetName = actionDef.getName();
    }

    /**
     * Executes the target by retrieving the target object from the DBSchema,
     * and executing its exec of appropriate parameters.
     *
     * @param connection JDBC Connection to use.
     * @param tools an instance of DBTools that can be used to get other helper
     *             objects, such as DBTable.
     * @throws VgnException if the target cannot be found, or if it causes problems when
     *            it is being executed.
     */
    public void exec(Connection connection, DBTools tools) throws VgnException
    {
        SchemaTarget target = null;

        // The target is looked up on every exec. An unknown name surfaces here with message "39",
        // not during init.
        target = m_dbSchema.getTarget(m_targetName);
        if (target == null)
        {
            MsgObject userMsg = DBSchemaToolMsg.getMsgObject("39", m_targetName);
            throw new VgnException(userMsg);
        }
        // The same connection and tools are passed on, so the nested target runs within this
        // action's connection.
        target.exec(connection, tools);
    }
}
