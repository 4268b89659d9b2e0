/*
 * Virtual action that wraps exactly one concrete action: when run, it takes that action's display
 * name as its own, executes it as the user captured by the VirtualAction constructor, and records
 * the boolean outcome in its result before returning it.
 */
package com.garderen.as.client.common.be;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

/**
 * VirtualAction that runs a single ConcreteAction.
 *
 */
public class DefaultVirtualAction extends VirtualAction
{

    ConcreteAction concreteAction;

    public DefaultVirtualAction(final String sourceObjectId, final ConcreteAction concreteAction, final VirtualActionStep step)
    {
        super(sourceObjectId, step);
        // The VirtualAction constructor has already fixed the user, object id, step and key, so
        // only the wrapped action is set here.
        this.setConcreteAction(concreteAction);
    }

    public ConcreteAction getConcreteAction()
    {
        return concreteAction;
    }

    public void setConcreteAction(final ConcreteAction concreteAction)
    {
        this.concreteAction = concreteAction;
    }

    public boolean execute(final Map parameterMap) throws ApplicationException, ValidationException, AuthorizationException
    {
        ConcreteAction ca = getConcreteAction();
        // set value to concrete action's display name;
        setDisplayName(ca.getDisplayName());

        // execute the command
        boolean ret = ca.execute(getUser());

        // track the result for storage in the VAResult
        addCAResult(getConcreteAction(), ret);

        return ret;
    }


}
