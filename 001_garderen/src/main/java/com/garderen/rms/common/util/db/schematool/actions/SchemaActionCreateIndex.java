/*
 * Turns a parsed createIndex action into an index creation on the database. init reads the
 * action's name and onExists value and maps the value to an IndexUtils code. It then fetches the
 * index definition of that name from the schema and keeps both. exec later hands them, with the
 * caller's connection, to IndexUtils.createIndex. init has to succeed before exec is called, since
 * exec works only from what init stored.
 */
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
 * <p>Provides implementation of the &lt;createIndex&gt; tag.</p>
 */
class SchemaActionCreateIndex implements SchemaAction
{
    /**
     * The onExists attribute string.
     */
    public static final String INDEX_EXISTS_ATTR  ="onExists";

    /**
     * The index definition to create.
     */
    private INDEX  m_index = null;

    /**
     * What to do if the index already exists.
     */
    private int m_crFlag = IndexUtils.EXISTS_ERROR;

    /**
     * The category for tracing.
     *
     */
    private static final ContextLogger m_cat = ContextLogger.getLogger(SchemaActionCreateIndex.class);
    
    /**
     * Package-private, so instances can only be created by code in this package.
     */
    SchemaActionCreateIndex()
    {
        super();
    }

    ///////////////////////////////////////////////////////////////////////
    // Implementation of SchemaAction interface

    public void init(DBSchema schema, ACTION action_def)
        throws VgnException
    {
        // Results are built in locals and copied to the fields only at the end, so an init that
        // throws leaves the fields untouched.
        String index_name = null;
        String crFlag_str = null;
        int    crFlag = IndexUtils.EXISTS_ERROR;
        INDEX index = null;

        index_name = action_def.getName();

        //
        //  is onExists specified?
        //
        crFlag_str = action_def.getOnExists();
        // A missing onExists is rejected rather than falling back to the EXISTS_ERROR default of
        // the field.
        if( crFlag_str == null )
        {
            MsgObject err_msg = DBSchemaToolMsg.getMsgObject(
                "65",
                index_name);
            throw new VgnException(err_msg);
        }

        // Matching is exact and case-sensitive: onExists="skip" gives IndexUtils.EXISTS_SKIP,
        // while "Skip" reaches the error branch below.
        if( crFlag_str.equals(EXISTS_ERROR) == true )
        {
            crFlag = IndexUtils.EXISTS_ERROR;
        }
        else if( crFlag_str.equals(EXISTS_OVERWRITE) == true )
        {
            crFlag = IndexUtils.EXISTS_OVERWRITE;
        }
        else if( crFlag_str.equals(EXISTS_SKIP) == true )
        {
            crFlag = IndexUtils.EXISTS_SKIP;
        }
        else
        {
            MsgObject err_msg = DBSchemaToolMsg.getMsgObject(
                "1",
                index_name,
                crFlag_str);
            throw new VgnException(err_msg);
        }

        if( m_cat.isDebugEnabled() == true )
        {
            m_cat.debug("Creating index:" + index_name + " flag: " + crFlag_str);
        }

        // The action's name is also the key of the index definition, which must already be
        // declared in the schema.
        index = schema.getIndexDefinition(index_name);
        if( index == null )
        {
            MsgObject err_msg = DBSchemaToolMsg.getMsgObject(
                "2",
                index_name);
            throw new VgnException(err_msg);
        }

        m_index = index;
        m_crFlag = crFlag;
    }

    public void exec(Connection connection, DBTools tools)
        throws VgnException
    {
        try
        {
            IndexUtils.createIndex(connection, m_index, m_crFlag);
        }
        catch( SQLException sqle )
        {
            // SQL failures are rethrown as VgnException with the index name in the message and the
            // SQLException kept as cause.
            MsgObject err_msg = DBSchemaToolMsg.getMsgObject(
                "3",
                m_index.getName());
            throw new VgnException(err_msg, sqle);
        }
    }
}
