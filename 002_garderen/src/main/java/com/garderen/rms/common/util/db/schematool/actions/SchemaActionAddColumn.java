/*
 * Reads an add-column action definition, works out its on-exists mode and looks up the table's
 * metadata, then adds the column through the database-specific table tool when run. init must run
 * before exec, because it fills the three instance fields that exec passes to DBTable.addColumn.
 * It throws a VgnException for a missing or unknown onExists value, or for a table the schema does
 * not define.
 */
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
 * This class implements a schema action to add a column to a table.
 * The required onExists attribute is either "error" or "skip".
 */
public class SchemaActionAddColumn implements SchemaAction {

    public static final String ADD_COLUMN = "addColumn"; 

    public void init(DBSchema dbSchema, ACTION actionDef) throws VgnException {

        String tableName = null;
        String columnFlagString = null;

        tableName = actionDef.getName();
        m_colName = actionDef.getColName();

        columnFlagString = actionDef.getOnExists();

        if(columnFlagString == null) {
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("70", tableName); 
            throw new VgnException(userMsg);
        } else if(columnFlagString.equals("error")) {
            m_columnFlag  = DBTable.ADD_COLUMNEXISTS_ERROR; 
        } else if(columnFlagString.equals("skip")) {
            m_columnFlag  = DBTable.ADD_COLUMNEXISTS_SKIP; 
        } else { 
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("71", tableName, columnFlagString);
            throw new VgnException(userMsg);
        } 

        if(m_cat.isDebugEnabled()) {
            m_cat.debug("Adding column :" + m_colName + 
                        " to table: " + tableName + " - flag: " + columnFlagString);
        }

        m_dbtmd = dbSchema.getTableMetaData(tableName);
        // A null result means the schema defines no table by this name, and failing here keeps
        // exec from being called with a null definition.
        if (m_dbtmd == null) {
            String[] args = {tableName};
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("5", args); 
            throw new VgnException(userMsg);
        }
    }

	public void exec(Connection conn, DBTools dbTools) 
            throws VgnException {
        DBTable dbTable = dbTools.getDBTable();
        // Both the table tool and the Dbms come from dbTools, so the column change follows
        // whatever database that tool was built for.
        Dbms dbms = dbTools.getDbms();
        dbTable.addColumn(conn, m_dbtmd, m_columnFlag, m_colName, dbms);
    }

    /**
     * init either replaces this default or throws, so the default only applies if exec runs
     * without init.
     */
    private int m_columnFlag = DBTable.ADD_COLUMNEXISTS_SKIP;
    private TABLE m_dbtmd = null;
    private String m_colName = null;

    private static final ContextLogger m_cat = ContextLogger.getLogger(SchemaActionAddColumn.class);

}
