/*
 * Turns a parsed dropIndex action into an index drop on the database. init maps the onNotExists
 * value to an IndexUtils code and fetches the index definition of the action's name from the
 * schema. exec passes both, with the caller's connection, to IndexUtils.dropIndex and wraps any
 * SQLException in a VgnException. init must succeed before exec, which uses only the stored state.
 */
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
 * <p>Provides implementation of the &lt;dropIndex&gt; tag.</p>
 */
class SchemaActionDropIndex implements SchemaAction
{
    /*
     * The index definition to drop.
     */
    private INDEX m_index = null;

    /*
     * What to do if the index does not exist.
     */
    private int m_dropFlag = DBTrigger.DROP_NOTEXISTS_SKIP;

    /*
     * The category for tracing.
     */
    private static final ContextLogger m_cat = ContextLogger.getLogger( SchemaActionDropTrigger.class);

    SchemaActionDropIndex()
    {
        super();
    }

    ////////////////////////////////////////////////////////////////////
    // Implementation of SchemaAction interface

    public void init(DBSchema schema, ACTION action_def)
        throws VgnException
    {
        String dropFlag_str = null;
        int dropFlag = IndexUtils.NOT_EXISTS_SKIP;

        String index_name = action_def.getName();

        //
        //  is onNotExists specified?
        //
        dropFlag_str = action_def.getOnNotExists();
        // Leaving out onNotExists is an error; the skip default above is never used for a missing
        // attribute.
        if( dropFlag_str == null )
        {
            MsgObject err_msg = DBSchemaToolMsg.getMsgObject(
                "64",
                index_name);
            throw new VgnException(err_msg);
        }

        // Only "error" and "skip" are valid, compared case-sensitively; "overwrite" has no meaning
        // for a drop and is rejected.
        if( dropFlag_str.equals(NOT_EXISTS_ERROR) == true )
        {
            dropFlag = IndexUtils.NOT_EXISTS_ERROR;
        }
        else if( dropFlag_str.equals(NOT_EXISTS_SKIP) == true )
        {
            dropFlag = IndexUtils.NOT_EXISTS_SKIP;
        }
        else
        {
            // The message arguments here are the flag value first and the index name second.
            MsgObject err_msg = DBSchemaToolMsg.getMsgObject("34",
                                                             dropFlag_str, index_name);
            throw new VgnException(err_msg);
        }

        // The index must be declared in the schema even to be dropped, so an undeclared name fails
        // in init whatever onNotExists says.
        INDEX index = schema.getIndexDefinition(index_name);
        if( index == null )
        {
            MsgObject err_msg = DBSchemaToolMsg.getMsgObject("35",
                                                             index_name);
            throw new VgnException(err_msg);

        }

        m_index = index;
        m_dropFlag = dropFlag;
    }

    public void exec(Connection connection, DBTools tools)
        throws VgnException
    {
        try
        {
            IndexUtils.dropIndex(connection, m_index, m_dropFlag);
        }
        catch( SQLException sqle )
        {
            // The SQLException is kept as cause and the message names the index.
            MsgObject err_msg = DBSchemaToolMsg.getMsgObject("36",
                                                             m_index.getName());
            throw new VgnException(err_msg, sqle);
        }

    }
}
