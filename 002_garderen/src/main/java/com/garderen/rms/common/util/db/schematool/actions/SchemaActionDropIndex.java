package com.garderen.rms.common.util.db.schematool.actions;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.rms.common.util.db.schematool.DBSchemaToolMsg;
import com.garderen.rms.common.util.db.schematool.DBTools;
import com.garderen.rms.common.util.db.schematool.DBTrigger;
import com.garderen.rms.common.util.db.schematool.IndexUtils;
import com.garderen.rms.common.util.db.schematool.parser.ACTION;
import com.garderen.rms.common.util.db.schematool.parser.INDEX;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 *  This class implements a schema action to drop an index.
 * <br><br>
 * This action is denoted in a SchemaAction template by:<br>
 * <code>&lt;action type="dropIndex" name="<i>indexID</i>" onNotExists="[skip | error]"/&gt;</code><br><br>
 *  
 * where the name attribute (required) specifies the logical index ID
 * that is used to lookup the name of the index in the DBConfig file. <br><br>
 * The required <CODE>onNotExists</CODE> attribute is equivalent to the
 * attribute of the same name used in SchemaActionDropTable.
 */

class SchemaActionDropIndex implements SchemaAction {
    /**
     * Maps onNotExists to NOT_EXISTS_ERROR or NOT_EXISTS_SKIP and resolves the index definition.
     * Both fields are set only when all checks pass.
     */
    public void init(DBSchema dbSchema, ACTION actionDef) throws VgnException {
        String dropFlagString = null;
        int dropFlag = IndexUtils.NOT_EXISTS_SKIP;
        INDEX index = null;

        String indexName = actionDef.getName();
        dropFlagString   = actionDef.getOnNotExists();

        // A missing or unrecognised onNotExists fails, compared case-sensitively. Note the message
        // arguments here are the flag value first, then the index name.
        if(dropFlagString == null) {
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("64", indexName); 
            throw new VgnException(userMsg);
        } else if(dropFlagString.equals("error")) {
            dropFlag  = IndexUtils.NOT_EXISTS_ERROR ;       
        } else if(dropFlagString.equals("skip")) {
            dropFlag  = IndexUtils.NOT_EXISTS_SKIP;
        } else { 
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("34", dropFlagString, indexName);
            throw new VgnException(userMsg);
        } 

        // The index must be defined in the schema even for a drop. The drop uses its table name on
        // MSSQL and Sybase.
        index = dbSchema.getIndexDefinition(indexName);
        if (index == null) {
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("35", indexName); 
            throw new VgnException(userMsg);
        }

        m_index = index;
        m_dropFlag = dropFlag;
    }

    /**
     * SQL failures from the drop are rewrapped with the index name attached.
     */
    public void exec(Connection conn, DBTools dbTools) 
            throws VgnException {
        try {
            IndexUtils.dropIndex(conn, m_index, m_dropFlag);
        } catch (SQLException sqle) {
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("36", m_index.getName());
            throw new VgnException(userMsg, sqle);
        }
    }

    private INDEX m_index = null;
    private int m_dropFlag = DBTrigger.DROP_NOTEXISTS_SKIP;

    private static final ContextLogger m_cat = ContextLogger.getLogger(SchemaActionDropTrigger.class);
}
