package com.garderen.as.client.common.be;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base ConcreteAction implementation.
 * It is intended to be subclassed by ConcreteAction implementors.
 */
public abstract class ConcreteAction implements Serializable,ConcreteActionCapabilities
{

    /**
     * Filled by defineParamTypes during construction. These initializers run before the
     * constructor body, so the collections exist when subclasses call defineParamType.
     */
    List<String> requiredParams = new ArrayList<String>();
    Map<String,Class> paramTypes = new HashMap<String,Class>();
    Map<String,Object> paramValues = new HashMap<String,Object>();

    List<String> msgArgs = new ArrayList<String>();

    public ConcreteAction()
    {
        // This runs before any subclass field initializer or constructor body, so defineParamTypes
        // must not rely on subclass state.
        defineParamTypes();
    }

    /**
     * Called from defineParamTypes().
     * Allows subclasses to define both required and optional parameters (and
     * their types).
     */
    public void defineParamType(final String paramName, final Class paramType, final boolean isRequired)
    {
        paramTypes.put(paramName,paramType);

        // A name once declared as required stays required. Declaring it again as optional only
        // replaces its type.
        if (isRequired)
        {
            requiredParams.add(paramName);
        }
    }

    public abstract void defineParamTypes();


    /**
     * Sets the parameter value for the given key, or overrides it if it was
     * already set.
     */
    public void defineParamValue(final String paramName, final Object paramValue)
    {
        paramValues.put(paramName, paramValue);
    }

    /**
     * Validates the defined parameters and runs the ConcreteAction with them.
     * If user is null, the current logged-in user is used as the operator of
     * the action.
     *
     * @param user    The caller, or null for the current user
     * @return the result of the action
     * @exception ApplicationException
     */
    public boolean execute(String user) throws ApplicationException,
        ValidationException, AuthorizationException
    {
        // A null user is resolved here, at run time. If either lookup fails, the action stops
        // before its parameters are validated or it is run. Parameters are validated before the
        // subclass execute sees the same map.
        if (user == null)
        {
            // use logged-in user as default.
            try
            {
                user = ConfigUtil.getAuthzOps().getCurrentUser();
            }
            catch (AuthzException ae)
            {
                throw ApplicationException.getOne(CustomerMsg
                    .getMsgObject("Unable to determine the current user"), ae);
            }
            catch (ConfigException ae)
            {
                throw ApplicationException.getOne(CustomerMsg
                    .getMsgObject("Unable to determine the current user"), ae);
            }
        }
        // get all param names and values
        // validate those
        validateParams(paramTypes, requiredParams, paramValues);

        // run concrete action
        return execute(user, paramValues);
    }


    /**
     * Performs the action with the given parameter map.
     *
     * @param user    The caller
     * @param map     A name-value map of the action's parameters
     * @return the result of the action
     * @exception ApplicationException
     */
    protected abstract boolean execute(String user, Map<String, Object> map) throws ApplicationException,
        ValidationException, AuthorizationException;

    /**
     * Template method for the capabilities required in order for the current user to
     * execute this action.
     * Used by checkAuthorization.  Subclasses should override if they have more specific requirements.
     */
    protected Capability[] getRequiredCapabilities()
    {
        // No capabilities means checkAuthorization performs no check and lets every user through.
        return new Capability[] {};
    }

    /**
     * Check the user's required access for this action.
     *
     * @param user    The caller
     * @param acl     The ACL to check against.
     * @param objectId  The object being checked.
     * @exception AuthorizationException
     */
    public void checkAuthorization(final String user, final AccessControlList acl, final String objectId)
        throws ApplicationException, AuthorizationException
    {
        checkAuthorization(user, acl, getRequiredCapabilities(), objectId);
    }

    /**
     * Checks the given capabilities; does nothing if there are none.
     *
     * @param user
     * @param acl The ACL to check against.
     * @param vcmCapabilities
     * @throws AuthorizationException
     * @throws com.garderen.as.client.exception.ApplicationException
     */
    public void checkAuthorization(final String user, final AccessControlList acl, final Capability[] vcmCapabilities, final String objectID)
        throws ApplicationException, AuthorizationException
    {
        try
        {
            // Null or empty capabilities skip the check entirely.
            if (vcmCapabilities != null && vcmCapabilities.length > 0)
            {
                ConfigUtil.getAuthzOps().checkCapabilities(user, acl, vcmCapabilities, objectID);
            }
        }
        catch (AuthzException ae)
        {

            // Denied access surfaces as AuthorizationException, and configuration failures as
            // ApplicationException.
            throw new AuthorizationException(this, ae);
        }
        catch (ConfigException ce)
        {
            throw ApplicationException.getOne(ce.getMsgObject(), ce);
        }
    }

    /**
     * Validation of parameters, performed in outermost execute() method.
     *
     */
    protected void validateParams(
        final Map<String, Class> paramTypes, 
        final List<String> requiredParams, 
        final Map<String, Object> paramValues) throws ApplicationException
    {

        // Only declared parameters are checked. Values set under undeclared names reach execute
        // unchecked. HashMap order is unspecified, so when several values are bad, which one gets
        // reported can vary.
        for (String paramName : paramTypes.keySet())
        {
            boolean isRequired = requiredParams.contains(paramName);
            Object value = paramValues.get(paramName);
            Class paramClass = paramTypes.get(paramName);

            // Optional parameters may be null. Required ones may not.
            if (isRequired && value == null)
            {
                String msg = "Required parameter " + paramName + "not found";
                throw ApplicationException.getOne(this, CustomerMsg
                    .getMsgObject(msg), new Exception(msg));
            }
            else if ((value != null) && !(paramClass.isAssignableFrom(value.getClass())))
            {
                // isAssignableFrom also accepts subclasses and implementations of the declared
                // type.
                String msg = "Invalid parameter type " + value.getClass().getName()
                    + " for param " + paramName + " (" + paramClass.getName() + ")";
                throw ApplicationException.getOne(this, CustomerMsg
                    .getMsgObject(msg), new Exception(msg));

            }

        }
    }

    /**
     * @param contentItem The ContentItem
     * @param action The action string to append to the object type
     * @return The capability, or null if type is not acceptable
     * @throws com.garderen.as.client.exception.ApplicationException
     */
    public static Capability getContentItemCapability(
        final ContentItem contentItem,
        final String action) throws ApplicationException
    {
        Capability ret = null;

        // Returns null for a null item or action, and for a type with no name. Example: a
        // StaticFile with action "read" gives VCM STATIC_FILE_READ, and a type named "page" with
        // "delete" gives PAGE_DELETE.
        if ((contentItem != null) && (action != null))
        {
            if (contentItem instanceof StaticFile)
            {
                ret = new Capability("VCM", "STATIC_FILE_" + action.toUpperCase());
            }
            else
            {
                String type = contentItem.getObjectType().getData().getName();
                if (type != null)
                {
                    ret = new Capability("VCM", type.toUpperCase() + "_" + action.toUpperCase());
                }
            }
        }

        return ret;
    }

    /**
     * This MsgObject can contain 0-n parameters to provide some context
     * to the outcome of the command.  For details on message keys, MsgCat
     * parameters, etc., see MsgCat documentation.
     */
    public abstract MsgObject getMsgObject();

    /**
     * Adds arguments as they become known to this command over the
     * course of its execution.
     */
    protected void addToMsgArgs(final String arg)
    {
        // Order matters, because arguments fill the message's placeholders in the order they were
        // added.
        msgArgs.add(arg);
    }

    /**
     * @return a List of args for filling in variables in Message Catalog.
     * @see #getMsgObject for details.
     */
    public List<String> getMsgArgs()
    {
        // Returns the live list, not a copy.
        return msgArgs;
    }

    /**
     * Display name for this command, built from its class name.
     */
    public MsgObject getDisplayName()
    {
        // The fully qualified class name doubles as the message key.
        return CustomerMsg.getMsgObject(getClass().getName());
    }

}
