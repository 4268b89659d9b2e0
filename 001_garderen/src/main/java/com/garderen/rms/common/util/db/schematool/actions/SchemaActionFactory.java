package com.garderen.rms.common.util.db.schematool.actions;

import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.rms.common.util.db.schematool.DBSchemaToolMsg;
import com.garderen.rms.common.util.db.schematool.parser.ACTION;
import com.garderen.util.VgnException;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This is a factory for SchemaAction objects.  It considers the parse object structure and determines which SchemaAction should be invoked from its repository of available classes.
 */
public class  SchemaActionFactory 
{
    /**
     * Creates a SchemaAction object from an ACTION description and a owning SchemaTarget object.
     *
     * @param actionDef an ACTION object.
     * @param ownerTarget the SchemaTarget class that contains the action.
     * @param schema the DBSchema object that defines this tool.
     */
    static public SchemaAction fromXML(ACTION actionDef, SchemaTarget ownerTarget, DBSchema schema)
        throws VgnException
    {
        // The resource bundle chooses the implementing class, then init validates the action
        // against the schema. Either step can throw VgnException.
        SchemaAction action = null;

        // A null owner raises the unchecked IllegalArgumentException rather than VgnException.
        if (ownerTarget == null)
        {
            throw new IllegalArgumentException("ownerTarget == null");
        }

        // Create the SchemaAction object (and complain if we cannot do so)
        action = getActionClassForAction(actionDef.getType().toString());

        // initialize it
        action.init(schema, actionDef);

        return action;
    }

    /**
     * Based on the action_name, resolve the java class for this action
     * through the ActionClasses resource bundle and instantiate it.
     */
    private static SchemaAction getActionClassForAction(String action_name)
        throws VgnException
    {
        // bundle is fixed to 'ActionClasses'
        ResourceBundle actionClasses;
        try
        {
            // The bundle is loaded again on every call. A missing bundle fails with message "21".
            actionClasses = ResourceBundle.getBundle("com.garderen.rms.common.util.db.schematool.actions.ActionClasses");
        }
        catch (MissingResourceException e)
        {
            throw new VgnException(DBSchemaToolMsg.getMsgObject("21"), e);
        }

        String classname = null;
        try
        {
            // The key is the action type's string form. A type with no entry in the bundle fails
            // with message "48".
            classname = actionClasses.getString(action_name);
        }
        catch (MissingResourceException e)
        {
            throw new VgnException(DBSchemaToolMsg.getMsgObject("48", action_name), e);
        }

        Object action = null;
        try
        {
            // The class needs a no-arg constructor. Package-private ones work only for classes in
            // this package.
            Class action_class = Class.forName(classname);
            action = action_class.newInstance();
            // The instanceof check runs after construction, so a wrong class is still instantiated
            // before message "23" is raised.
            if (!(action instanceof SchemaAction))
            {
                throw new VgnException(DBSchemaToolMsg.getMsgObject("23"));
            }
        }
        catch (ClassNotFoundException e)
        {
            // Loading and instantiation failures all map to message "22", with the cause kept.
            throw new VgnException(DBSchemaToolMsg.getMsgObject("22"), e);
        }
        catch (InstantiationException e)
        {
            throw new VgnException(DBSchemaToolMsg.getMsgObject("22"), e);
        }
        catch (IllegalAccessException e)
        {
            throw new VgnException(DBSchemaToolMsg.getMsgObject("22"), e);
        }
        // This cast cannot fail, because of the instanceof check above.
        return (SchemaAction) action;
    }
}
