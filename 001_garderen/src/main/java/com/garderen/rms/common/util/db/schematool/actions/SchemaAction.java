package com.garderen.rms.common.util.db.schematool.actions;

import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.rms.common.util.db.schematool.DBTools;
import com.garderen.rms.common.util.db.schematool.parser.ACTION;
import com.garderen.util.VgnException;

import java.sql.Connection;

/**
 * An iterface that all schema actions conform to.
 */
public interface  SchemaAction 
{
    /**
     * Value for the onExists flag of create actions.
     */
    public static final String EXISTS_OVERWRITE = "overwrite";

    /**
     * Value for the onExists flag of create actions.
     */
    public static final String EXISTS_ERROR = "error";
    
    /**
     * Value for the onExists flag of create actions.
     */
    public static final String EXISTS_SKIP = "skip";

    /**
     * Value for the onNotExists flag of drop actions.
     */
    public static final String NOT_EXISTS_ERROR = "error";

    /**
     * Value for the onNotExists flag of drop actions.
     */
    public static final String NOT_EXISTS_SKIP = "skip";

    /**
     * Called before the schema is executed.
     *
     * @param schema an instance of the schema that might be referenced by this action.
     * @param action_def the definition of the action
     * @throws VgnException if there is error since we cannot perform this action.
     */
    public void init(DBSchema schema, ACTION action_def)
        throws VgnException;
    
    /**
     * Performs the action.
     *
     * @param connection JDBC Connection to use for this action.
     * @param tools helper objects for the action.
     * @throws VgnException if a problem is encountered while executing the action.
     */
    public void exec(Connection connection, DBTools tools)
        throws VgnException;

}
