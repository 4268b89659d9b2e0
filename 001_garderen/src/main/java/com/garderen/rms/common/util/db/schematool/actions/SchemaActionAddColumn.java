package com.garderen.rms.common.util.db.schematool.actions;

import com.garderen.dbms.Dbms;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.rms.common.util.db.schematool.DBSchemaToolMsg;
import com.garderen.rms.common.util.db.schematool.DBTable;
import com.garderen.rms.common.util.db.schematool.DBTools;
import com.garderen.rms.common.util.db.schematool.parser.ACTION;
import com.garderen.rms.common.util.db.schematool.parser.TABLE;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;

/**
 * This class implements the functionality for the <addColumn name=... /> tag.
 * <p/>
 * m_colName: contains that name of the column only.
 * m_columnFlag: contains what to do if the column already exists (skip or error)
 * m_dbtmd: The TABLE parser object.
 */
public class SchemaActionAddColumn implements SchemaAction
{
    /**
     * The start tag value for the element.
     */
    public static final String ADD_COLUMN = "addColumn";

    /**
     * Used when init never completes. Otherwise init always replaces it, because any other outcome
     * throws.
     */
    private int m_columnFlag = DBTable.ADD_COLUMNEXISTS_SKIP;

    // Private variables
    private TABLE m_dbtmd = null;
    private String m_colName = null;  // just the column name

    // Trace, log and category variables.
    private static final ContextLogger m_cat =
        ContextLogger.getLogger(SchemaActionAddColumn.class);

    /**
     * Creates an SchemaActionAddColumn object.
     */
    public SchemaActionAddColumn()
    {
    }

    /**
     * Initializes the SchemaAction by binding it to a schema and connecting it to a name.
     *
     * @param dbSchema  the DBSchema that contains this action.
     * @param actionDef the parsed action definition.
     * @throws VgnException if a problem occurs in finding the column to be added.
     */
    public void init(DBSchema dbSchema, ACTION actionDef) throws VgnException
    {
        String tableName = null;
        String columnFlagString = null;

        tableName = actionDef.getName();
        m_colName = actionDef.getColName();

        // get the columnFlag for this column.
        columnFlagString = actionDef.getOnExists();
        // onExists is required. When it is absent, init fails with message "70" and the action is
        // never built.
        if (columnFlagString == null)
        {
            MsgObject userMsg =
                DBSchemaToolMsg.getMsgObject("70",
                tableName);
            throw new VgnException(userMsg);
        }
        // Only "error" and "skip" are accepted here. "overwrite" is valid for the create actions
        // but lands in the rejection branch below.
        if (columnFlagString.equals(EXISTS_ERROR))
        {
            m_columnFlag = DBTable.ADD_COLUMNEXISTS_ERROR;
        }
        else if (columnFlagString.equals(EXISTS_SKIP))
        {
            m_columnFlag = DBTable.ADD_COLUMNEXISTS_SKIP;
        }
        else
        {
            MsgObject userMsg =
                DBSchemaToolMsg.getMsgObject("71",
                tableName,
                columnFlagString);
            throw new VgnException(userMsg);
        }
        
        // The flag is validated before the table lookup, so a bad flag is reported even when the
        // table name is also unknown.
        if (m_cat.isDebugEnabled())
        {
            m_cat.debug("Adding column :"+ m_colName+" to table: "+tableName + " - flag: " + columnFlagString);
        }
        // The table must be defined in the schema. Its metadata, not just the name, is handed to
        // DBTable when the column is added.
        m_dbtmd = dbSchema.getTableMetaData(tableName);
        if (m_dbtmd == null)
        {
            String[] args = {tableName};
            MsgObject userMsg = DBSchemaToolMsg.getMsgObject("5", args);
            throw new VgnException(userMsg);
        }

    }

    /**
     * Executes the Action.
     *
     * @param connection a JDBC Connection to use for this action.
     * @param tools an instance of DBTools that can be used to get other helper
     *             objects, such as DBTable.
     * @throws VgnException if an invalid table name or other invalid parameters were provided.
     */
    public void exec(Connection connection, DBTools tools) throws VgnException
    {
        DBTable dbTable = tools.getDBTable();
        Dbms dbms = tools.getDbms();
        // Whether an existing column is skipped or raises an error is decided inside DBTable from
        // m_columnFlag.
        dbTable.addColumn(connection, m_dbtmd, m_columnFlag, m_colName, dbms);
    }
}
