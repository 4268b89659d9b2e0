/*
 * Defines the "StartWorkflowMsg" message type, whose two parameters carry a user name and a
 * workflow definition id, both as strings. validateParams checks that enough parameters are
 * present, and validateValue checks the type of each one.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class MDBStartWorkflow extends MDBMessage
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(MDBStartWorkflow.class);

    public static final String MSG_TYPE = "StartWorkflowMsg";
    public static final String USER_NAME = "userName";
    public static final String WFDEF_ID = "wfDefId";

    public MDBStartWorkflow()
    {
        super(MSG_TYPE);
    }

    /**
     * name must not be null, since equals is called on it; any key other than these two returns
     * false.
     */
    public boolean isValidName(String name)
    {
        if (name.equals(USER_NAME) ||
                name.equals(WFDEF_ID))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public void validateParams() throws CMSException
    {
        // This only sets a minimum: fewer than two parameters fails with INVALID_STATE, but three
        // or more pass this check.
        if (getParamCount() < 2)
        {
            MsgObject mo = SBmMsg.getMsgObject("168",getMsgType());
            throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
        }
    }

    public void validateValue(String name, Object value)
            throws CMSException
    {
        // Only the two known keys are type-checked, so a value under any other name passes. A null
        // value fails the instanceof test and is rejected with message 169.
        if ((name.equals(USER_NAME) ||
             name.equals(WFDEF_ID)) &&
                 !(value instanceof String))
        {
            MsgObject mo = SBmMsg.getMsgObject("169", name, getMsgType(),
                                               String.class.getName());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
    }
}
