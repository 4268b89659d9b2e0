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
 * Virtual Action for updating ACLs for an ACL Project.
 *
 */
public class VAUpdateACL extends VirtualAction implements UpdateAuthzConstants
{
    private static final long serialVersionUID = 9080581669444337948L;

    /**
     * Constructor that takes a virtual action controller.
     *
     * @param objectId
     *            the objectId
     * @param controller
     *            the VirtualActionController
     */
    public VAUpdateACL(String objectId, VirtualActionController controller)
    {
        super(objectId, controller);
        this.setDisplayName(BEMsg.getMsgObject("76"));
    }

    /**
     * Constructor that takes a step as a parameter as opposed to the controller.
     *
     * @param objectId
     *            the objectId
     * @param step
     *            the VirtualActionStep
     */
    public VAUpdateACL(String objectId, VirtualActionStep step)
    {
        super(objectId, step);
        this.setDisplayName(BEMsg.getMsgObject("76"));
    }

    /**
     * <p>
     * Execute the CAUpdateACL.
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
        // Runs the concrete ACL update against this action's object, on behalf of the user who
        // owns this virtual action.
        CAUpdateACL ca = new CAUpdateACL(this.getObjectId());
        // A key missing from the parameter map is passed on as null rather than rejected here.
        ca.defineParamValue("_acl", parameterMap.get("_acl"));
        ca.defineParamValue("_groups", parameterMap.get("_groups"));
        boolean ret = ca.execute(this.getUser());

        // The result is recorded whether the update succeeded or failed, so the caller sees both
        // outcomes.
        this.addCAResult(ca, ret);

        // Returns the concrete action's own result unchanged.
        return ret;
    }
}
