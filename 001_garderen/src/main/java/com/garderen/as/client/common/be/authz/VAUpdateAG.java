package com.garderen.as.client.common.be.authz;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

/**
 * <p>
 * Virtual Action for updating an Audience Group.
 *
 */
public class VAUpdateAG extends VirtualAction implements UpdateAuthzConstants
{
    private static final long serialVersionUID = 5434624915134896522L;

    /**
     * Constructor that takes a virtual action controller.
     *
     * @param objectId
     *            the objectId
     * @param controller
     *            the VirtualActionController
     */
    public VAUpdateAG(String objectId, VirtualActionController controller)
    {
        super(objectId, controller);
        this.setDisplayName(BEMsg.getMsgObject("67"));
    }

    /**
     * Constructor that takes a step as a parameter as opposed to the controller.
     *
     * @param objectId
     *            the objectId
     * @param step
     *            the VirtualActionStep
     */
    public VAUpdateAG(String objectId, VirtualActionStep step)
    {
        super(objectId, step);
        this.setDisplayName(BEMsg.getMsgObject("67"));
    }

    /**
     * <p>
     * Execute the CAUpdateAG.
     *
     * @throws ApplicationException
     *             if an exception occurs while executing the action
     * @throws ValidationException
     *             if an exception occurs while validating
     * @throws AuthorizationException
     *             if an exception occurs while authorizing
     */
    @Override
    protected boolean execute(Map<String, Object> parameterMap) throws ApplicationException, ValidationException,
            AuthorizationException
    {
        // Runs the concrete audience group update against this action's object, on behalf of this
        // action's user.
        CAUpdateAG ca = new CAUpdateAG(this.getObjectId());
        // Only "_groups" is passed on. A missing key arrives as null and is not checked here.
        ca.defineParamValue("_groups", parameterMap.get("_groups"));
        boolean ret = ca.execute(this.getUser());

        // The result is recorded whether the update succeeded or failed.
        this.addCAResult(ca, ret);

        return ret;
    }
}
