package com.garderen.rms.common.util.db.schematool.actions;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.rms.common.util.db.schematool.DBSchemaToolMsg;
import com.garderen.rms.common.util.db.schematool.DBTools;
import com.garderen.rms.common.util.db.schematool.IndexUtils;
import com.garderen.rms.common.util.db.schematool.parser.ACTION;
import com.garderen.rms.common.util.db.schematool.parser.INDEX;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 *  This class implements a schema action to create an index.
 * <br><br>
 * This action is denoted in a SchemaAction template by:
 *<br><br>
 * <code>&lt;action type="createIndex" name="<i>indexID</i>" onExists="[skip | overwrite | error]"/&gt;</code>
 * <br><br>
 *
 * where the name attribute (required) specifies the logical index ID that is used to
 *  lookup the definition of the index in the DBConfig file.
 *  <br><br>
 * The required <CODE>onExists</CODE> attribute is equivalent to the attribute of the same
 *  name used in SchemaActionCreateTable.
 */

class SchemaActionCreateIndex implements SchemaAction {

    public static final String INDEX_EXISTS_ATTR = "onExists";

    /**
     * Maps onExists to an IndexUtils flag and looks up the index definition. Both fields are
     * stored only after every check passes, so a failed init leaves the defaults in place.
     */
    public void init(DBSchema dbSchema, ACTION actionDef) throws VgnException {

        String indexName = null;
        String crFlagString = null;
        int crFlag = IndexUtils.EXISTS_ERROR;
        INDEX index = null;

        indexName = actionDef.getName();
        crFlagString = actionDef.getOnExists();

        // onExists has no default: a missing attribute fails. Values are compared
        // case-sensitively, so "Skip" is rejected as unknown.
        if(crFlagString == null) {
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("65", indexName); 
            throw new VgnException(userMsg);
        } else if(crFlagString.equals("error")) {
            crFlag = IndexUtils.EXISTS_ERROR ;
        } else if(crFlagString.equals("overwrite")) {
            crFlag = IndexUtils.EXISTS_OVERWRITE ;
        } else if(crFlagString.equals("skip")) {
            crFlag = IndexUtils.EXISTS_SKIP ; 
        } else { 
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("1", indexName, crFlagString);
            throw new VgnException(userMsg);
        } 

        if(m_cat.isDebugEnabled()) {
            m_cat.debug("Creating index:" + indexName + " flag: " + crFlagString);
        }

        // An ID with no index definition in the schema fails here instead of at exec.
        index = dbSchema.getIndexDefinition(indexName);
        if (index == null) {
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("2", indexName); 
            throw new VgnException(userMsg);
        }

        m_index = index;
        m_crFlag = crFlag;
    }

	/**
	 * dbTools is not used, because IndexUtils finds the database type from the connection itself.
	 * SQL failures are rewrapped with the index name attached.
	 */
	public void exec(Connection conn, DBTools dbTools) 
            throws VgnException {

        try {
            IndexUtils.createIndex(conn, m_index, m_crFlag);
        } catch (SQLException sqle) {
            MsgObject userMsg = 
                DBSchemaToolMsg.getMsgObject("3", m_index.getName());
            throw new VgnException(userMsg, sqle);
        }
    }

    private INDEX m_index = null;
    private int m_crFlag = IndexUtils.EXISTS_ERROR ;

    private static final ContextLogger m_cat = ContextLogger.getLogger(SchemaActionCreateIndex.class);
}
