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
 *  This class implements a schema action to drop a table.
 * <br><br>
 *   This action is denoted in a SchemaAction template by: <br>
 * <code>&lt;action type="dropTable" name="<i>tableName</i>" onNotExists="[skip | error]"/&gt;</code><br><br>
 *      
 * where the name attribute (required) specifies the name of the table to drop. <br><br>
 *
 * The required <CODE>onNotExists</CODE> attribute specifies what action to take if the
 * table is not present in the database.<br>
 *  - if = "skip" then we skip dropping this table <br>
 *  - if = "error" then we consider it an error if the table is missing<br>
 */

class SchemaActionDropTable implements SchemaAction {

    /**
     * Only parses onNotExists. Unlike the create actions, the table name is not looked up in the
     * schema, so any name reaches exec.
     */
    public void init(DBSchema dbSchema, ACTION actionDef) throws VgnException {

        String tableName = null;
        String dropFlagString = null;
        int dropFlag = DBTable.DROP_NOTEXISTS_SKIP;

        tableName = actionDef.getName();
        dropFlagString   = actionDef.getOnNotExists();

        // onNotExists is required. Only "error" and "skip" are accepted, compared
        // case-sensitively.
        if(dropFlagString == null) {
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("66", tableName); 
            throw new VgnException(userMsg);
        } else if(dropFlagString.equals("error")) {
            dropFlag  = DBTable.DROP_NOTEXISTS_ERROR ;
        } else if(dropFlagString.equals("skip")) {
            dropFlag  = DBTable.DROP_NOTEXISTS_SKIP ;
        } else { 
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("37", dropFlagString, tableName);
            throw new VgnException(userMsg);
        } 

        // The fields are set only after validation succeeds.
        m_tableName = tableName;
        m_dropFlag = dropFlag;
    }

    /**
     * Delegates to the database-specific DBTable with the raw table name and the drop flag.
     */
    public void exec(Connection conn, DBTools dbTools) 
            throws VgnException {
        DBTable dbTable = dbTools.getDBTable();
        dbTable.dropTable(conn, m_tableName, m_dropFlag);
    }

    private String m_tableName = null;
    private int m_dropFlag = DBTable.DROP_NOTEXISTS_SKIP;

    private static final ContextLogger m_cat = ContextLogger.getLogger(SchemaActionDropTable.class);
}
