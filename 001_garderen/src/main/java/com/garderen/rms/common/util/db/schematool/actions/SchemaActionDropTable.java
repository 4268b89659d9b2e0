package com.garderen.rms.common.util.db.schematool.actions;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.rms.common.util.db.schematool.DBSchemaToolMsg;
import com.garderen.rms.common.util.db.schematool.DBTable;
import com.garderen.rms.common.util.db.schematool.DBTools;
import com.garderen.rms.common.util.db.schematool.parser.ACTION;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;

/**
 * This class contains the logic for the element &lt;dropTable&gt;.
 * <p/>
 * m_tableName: The table name to be dropped.
 * m_dropFlag: contains what to do if the table does not exist (skip or error)
 */
class SchemaActionDropTable implements SchemaAction
{
    private String m_tableName = null;  // The name of the table to be dropped
    private int m_dropFlag = DBTable.DROP_NOTEXISTS_SKIP;

    // The category for tracing
    private static final ContextLogger m_cat = ContextLogger.getLogger(SchemaActionDropTable.class);

    /**
     * Creates a SchemaActionDropTable object.
     */
    SchemaActionDropTable()
    {
    }

    /**
     * Initializes the instance variables based on the DBSchema and ACTION objects.
     *
     * @param dbSchema the DBSchema object
     * @param actionDef the parsed ACTION tag
     * @throws VgnException if the onNotExists flag is missing or invalid.
     */
    public void init(DBSchema dbSchema, ACTION actionDef) throws VgnException
    {
        String tableName = null;
        String dropFlagString = null;
        int dropFlag = DBTable.DROP_NOTEXISTS_SKIP;

        // Only the name is kept. It is not checked against the schema, so tables absent from the
        // schema can still be dropped.
        tableName = actionDef.getName();

        dropFlagString = actionDef.getOnNotExists();
        // onNotExists must be given. A missing value fails with message "66".
        if (dropFlagString == null)
        {
            MsgObject userMsg =
                DBSchemaToolMsg.getMsgObject("66", tableName);
            throw new VgnException(userMsg);
        }

        // must be one of: skip, error
        if (dropFlagString.equals(NOT_EXISTS_ERROR))
        {
            dropFlag = DBTable.DROP_NOTEXISTS_ERROR;
        }
        else if (dropFlagString.equals(NOT_EXISTS_SKIP))
        {
            dropFlag = DBTable.DROP_NOTEXISTS_SKIP;
        }
        else
        {
            MsgObject userMsg =
                DBSchemaToolMsg.getMsgObject("37", dropFlagString, tableName);
            throw new VgnException(userMsg);
        }

        // Set only after the flag is validated.
        m_tableName = tableName;
        m_dropFlag = dropFlag;
    }

    /**
     * Actually drops the table.
     *
     * @param connection JDBC Connection to use for this action.
     * @param tools an instance of DBTools that can be used to get other helper
     *             objects, such as DBTable.
     * @throws VgnException if the table cannot be dropped
     */
    public void exec(Connection connection, DBTools tools) throws VgnException
    {
        DBTable dbTable = tools.getDBTable();
        // A table that does not exist is either skipped or reported by DBTable, according to
        // m_dropFlag.
        dbTable.dropTable(connection, m_tableName, m_dropFlag);
    }
}
