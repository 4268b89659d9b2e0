package com.garderen.as.client.common.be;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * Base action for a step, which invokes ConcreteActions.
 *
 */
public abstract class VirtualAction implements IOmnibusChunkItem, Serializable
{

    private static ContextLogger logger = LoggingManager.getContextLogger(VirtualAction.class);

    String objectId;
    String key;

    VirtualActionStep step;

    // So we can display who did what.
    String user;

    // Track chronological order.
    Date timestamp;

    MsgObject displayName;

    // Properties required by UI for display/status
    MsgObject statusMsg = BEMsg.getMsgObject(BEMsg.VA_LBL_WORKING);

    // store boolean result CA of CAs that this VA invokes.
    VirtualActionResult VAResult = new VirtualActionResult();

    /**
     * Base constructor which needs the source object id.
     *
     * @param sourceObjectId
     * @param step
     */
    public VirtualAction(final String sourceObjectId, final VirtualActionStep step)
    {
        // The user is captured when the action is created. If the lookup fails it stays null, and
        // a ConcreteAction run with it looks the user up itself.
        setCurrentUser();
        setObjectId(sourceObjectId);
        setStep(step);

        try
        {
            // The key is the identity used by equals and hashCode. The fallback is the creation
            // time in milliseconds, so two actions that fall back in the same millisecond share a
            // key and compare equal.
            key = AppObjectId.generateString("VACT");
        }
        catch (VgnException ve)
        {
            key = String.valueOf(new Date().getTime());
        }

    }

    /**
     * Runs the VirtualAction using the given parameter map.
     *
     * @return boolean state of final operation performed by VA
     * @exception ApplicationException
     */
    public boolean run(final Map parameterMap) throws ApplicationException, ValidationException, AuthorizationException
    {
        // set the timestamp
        timestamp = new Date();

        // only execute if the step is enabled.
        boolean ret = false;
        // The timestamp is set before this check, so even a disabled or null step records when run
        // was attempted. A disabled step returns false without executing.
        if (step != null)
        {
            if (step.isEnabled())
            {
                ret = execute(parameterMap);
            }
        }
        else
        {
            throw ApplicationException.getOne(this, CustomerMsg.getMsgObject("Null step not allowed"), new Exception());
        }

        return ret;
    }

    /**
     * @param parameterMap
     * @return the result of the action
     * @throws ApplicationException
     * @throws ValidationException
     * @throws AuthorizationException
     */
    protected abstract boolean execute(final Map parameterMap)
        throws ApplicationException,
        ValidationException,
        AuthorizationException;

    /**
     * Update the current user based on the logged-in user.
     * Meant to be called every time we expect the user to change.
     */
    public void setCurrentUser()
    {
        String user = null;

        try
        {
            // use logged-in user as default.
            user = ConfigUtil.getAuthzOps().getCurrentUser();
        }
        catch (AuthzException ae)
        {
            logger.error(CustomerMsg.getMsgObject("Unable to determine the current user"), ae);
        }
        catch (ConfigException ae)
        {
            logger.error(CustomerMsg.getMsgObject("Unable to determine the current user"), ae);
        }

        // On lookup failure the error is logged and the user becomes null rather than keeping its
        // previous value.
        setUser(user);

    }

    /**
     * @return the user
     */
    public String getUser()
    {
        return user;
    }

    /**
     * @param user
     */
    public void setUser(final String user)
    {
        this.user = user;
    }

    public String getObjectId()
    {
        return objectId;
    }

    public void setObjectId(final String objectId)
    {
        this.objectId = objectId;
    }

    public VirtualActionStep getStep()
    {
        return step;
    }

    public void setStep(final VirtualActionStep step)
    {
        this.step = step;
    }

    /**
     * This is used in display, and allows the display to be tied to the actions'
     * name values instead of the actual String value;
     * @return the name to use for display purposes.
     */
    public String getName()
    {
        return this.getClass().getName();
    }

    public MsgObject getDisplayName()
    {
        if (displayName == null)
        {
            // Until a display name is set, the class name is used as the message key.
            return CustomerMsg.getMsgObject(getName());
        }

        return displayName;
    }

    public void setDisplayName(final MsgObject msgObject)
    {
        displayName = msgObject;
    }

    /* (non-Javadoc)
     * @see com.garderen.as.client.common.IOmnibusChunkItem#getId()
     */
    public ObjectId getId()
    {
        // A new ObjectId is built on every call.
        return new ObjectId(objectId);
    }

    public String getKey()
    {
        return key;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(final Object object)
    {
        boolean ret = false;

        // Only the key is compared. Object id, step and user are ignored.
        if ((object != null) && object instanceof VirtualAction)
        {
            VirtualAction va = (VirtualAction) object;
            ret = va.getKey().equals(getKey());
        }

        return ret;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        String value = getKey();
        // Hashes the same key that equals compares, so the two stay consistent.
        return value.hashCode();
    }

    public MsgObject getStatusMsg()
    {
        // Defaults to the working label, and nothing in this class changes it.
        return statusMsg;
    }

    public Date getTimestamp()
    {
        return timestamp;
    }

    protected void addCAResult(final ConcreteAction ca, final boolean result)
    {
        getVAResult().addCAResult(ca, result);
    }

    public VirtualActionResult getVAResult()
    {
        return VAResult;
    }


}
