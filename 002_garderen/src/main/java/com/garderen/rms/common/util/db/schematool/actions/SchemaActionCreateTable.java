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
 *  This class implements a schema action to create a table.
 * <br><br>
 * This action is denoted in a SchemaAction template by:
 *<br><br>
 * <code>&lt;action type="createTable" name="<i>tableName</i>" onExists="[skip | overwrite | error]"/&gt;</code>
 * <br><br>
 *
 * where the name attribute (required) specifies the logical table name that is used to
 *  lookup the definition of the table in the DBConfig file.
 *  <br><br>
 * The required <CODE>onExists</CODE> attribute specifies what action to take if the
 *  table is already present in the database.<br>
 *   - if = "skip" then we skip creating this table <br>
 *   - if = "overwrite" then we drop this table and then create it<br>
 *   - if = "error" then we consider it an error if the table is present<br>
 */

public class SchemaActionCreateTable implements SchemaAction {

    public static final String TABLE_EXISTS_ATTR = "onExists";
    public static final String CREATE_TABLE = "createTable";

    /**
     * Parses onExists into a DBTable flag and resolves the table metadata. Both are stored only
     * after all checks pass.
     */
    public void init(DBSchema dbSchema, ACTION actionDef) throws VgnException {

        String tableName = null;
        String crFlagString = null;
        int crFlag = DBTable.CR_EXISTS_ERROR;
        TABLE dbtmd = null;

        tableName = actionDef.getName();
        crFlagString = actionDef.getOnExists();

        // onExists is required. Only "error", "overwrite" and "skip" are accepted, compared
        // case-sensitively.
        if(crFlagString == null) {
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("67", tableName); 
            throw new VgnException(userMsg);
        } else if(crFlagString.equals("error")) {
            crFlag = DBTable.CR_EXISTS_ERROR ;
        } else if(crFlagString.equals("overwrite")) {
            crFlag = DBTable.CR_EXISTS_OVERWRITE ;
        } else if(crFlagString.equals("skip")) {
            crFlag = DBTable.CR_EXISTS_SKIP ; 
        } else { 
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("4", tableName, crFlagString);
            throw new VgnException(userMsg);
        } 

        if(m_cat.isDebugEnabled()) {
            m_cat.debug("Creating table:" + tableName + " flag: " + crFlagString);
        }

        // A table name absent from the schema fails during init, so exec never runs with null
        // metadata.
        dbtmd = dbSchema.getTableMetaData(tableName);
        if (dbtmd == null) {
            String[] args = {tableName};
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("5", args); 
            throw new VgnException(userMsg);
        }

        m_dbtmd = dbtmd;
        m_crFlag = crFlag;
    }

	/**
	 * Delegates to the database-specific DBTable from dbTools, passing the metadata, the flag
	 * chosen in init and the Dbms.
	 */
	public void exec(Connection conn, DBTools dbTools) 
            throws VgnException {
        DBTable dbTable = dbTools.getDBTable();
        Dbms dbms = dbTools.getDbms();
        dbTable.createTable(conn, m_dbtmd, m_crFlag, dbms);
    }

    private TABLE m_dbtmd = null;
    private int m_crFlag = DBTable.CR_EXISTS_ERROR;

    private static final ContextLogger m_cat = ContextLogger.getLogger(SchemaActionCreateTable.class);
}
