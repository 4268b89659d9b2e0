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
 * This classs contains the logic for the action <createTable name="..." /> tag.
 *
 * Variables:
 *   m_crFlag - table create flag (skip, error, overwrite)
 *   m_dbtmd - metadata that represents the table
 */
public class SchemaActionCreateTable implements SchemaAction
{
    /**
     * The start tag value for the element.
     */
    public static final String CREATE_TABLE = "createTable";

    /**
     * The onExists attribute string.
     */
    public static final String TABLE_EXISTS_ATTR  ="onExists";
    
    private TABLE						m_dbtmd = null;
    /**
     * Default used only if exec runs without a successful init. init overwrites it with the parsed
     * flag.
     */
    private int                     	m_crFlag = DBTable.CR_EXISTS_ERROR;

    private static final ContextLogger m_cat =
        ContextLogger.getLogger(SchemaActionCreateTable.class);

    /**
     * Creates a SchemaActionCreateTable object.
     */
    public SchemaActionCreateTable()
    {
    }

    /**
     * Initializes this object with references to the DBSchema from which
     * it was created an an ACTION object produced from an xml parsing.
     *
     * @param dbSchema  DBSchema used to define the schema
     * @param actionDef ACTION object
     * @throws VgnException if the onExists flag is missing or invalid, or the table is unknown
     */
    public void init(DBSchema dbSchema, ACTION actionDef)
        throws VgnException
    {
        String tableName = null;
        String crFlagString = null;
        int crFlag = DBTable.CR_EXISTS_ERROR;
        TABLE dbtmd = null;
        
        tableName = actionDef.getName();

        crFlagString = actionDef.getOnExists();
        // onExists has no default. A missing attribute fails with message "67", not a silent
        // "error".
        if( crFlagString == null )
        {
            MsgObject err_msg =
                DBSchemaToolMsg.getMsgObject("67", tableName);
            throw new VgnException(err_msg);
        }

        // must be one of: skip, error, overwrite.
        if( crFlagString.equals(EXISTS_ERROR) == true )
        {
            // Of the three values, "overwrite" lets DBTable replace an existing table. The other
            // two either skip it or raise an error.
            crFlag = DBTable.CR_EXISTS_ERROR;
        }
        else if( crFlagString.equals(EXISTS_OVERWRITE) == true )
        {
            crFlag =DBTable.CR_EXISTS_OVERWRITE;
        }
        else if( crFlagString.equals(EXISTS_SKIP) == true )
        {
            crFlag = DBTable.CR_EXISTS_SKIP;
        }
        else
        {
            MsgObject err_msg =
                DBSchemaToolMsg.getMsgObject("4",
                                             tableName,
                                             crFlagString);
            throw new VgnException(err_msg);
        }
        
        if( m_cat.isDebugEnabled() )
        {
            m_cat.debug("Creating table:"+tableName+" flag: "+crFlagString);
        }
        
        // The name must match a table definition in the schema. The metadata found here, not the
        // name, is what exec creates.
        dbtmd = dbSchema.getTableMetaData(tableName);
        if( dbtmd == null )
        {
            String[] args = { tableName };
            MsgObject err_msg = DBSchemaToolMsg.getMsgObject("5", args);
            throw new VgnException(err_msg);
        }

        // Assigned together only at the end, so a rejected definition never leaves half-set state.
        m_dbtmd = dbtmd;
        m_crFlag = crFlag;
    }

    /**
     * Performs the action.
     *
     * @throws VgnException if the table cannot be created
     */
    public void exec(Connection connection, DBTools tools) throws VgnException
    {
    	// DBTable and Dbms come from the tools passed in at exec time, not from init.
    	DBTable dbTable = tools.getDBTable();
		Dbms dbms = tools.getDbms();
        dbTable.createTable(connection, m_dbtmd, m_crFlag, dbms);
    }
}
