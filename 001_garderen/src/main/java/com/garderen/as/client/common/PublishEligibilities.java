package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Date;

/**
 * Every check first rejects a null MO with an ApplicationException. The stageName argument is
 * accepted but never read here, so each answer is the same for every stage.
 */
public class PublishEligibilities implements IPublishEligibilities {
    private static final ContextLogger log = LoggingManager.getContextLogger(PublishEligibilities.class);

    public boolean isStatusApproved(ManagedObject mo, String stageName) throws ApplicationException {
        assertNotNull(mo, "mo");

        boolean result = mo.getManagedObjectStatus().isApproved();

        // The guard skips building the message string when debug logging is off.
        if (log.isDebugEnabled()) { log.debug("isStatusApproved returns " + result); }

        return result;
    }


    public boolean hasStatusChanged(ManagedObject mo, String stageName) throws ApplicationException {
        assertNotNull(mo,"mo");

        boolean result = mo.hasChanges(ManagedObjectTrackedProp.APPROVAL_STATUS);

        if (log.isDebugEnabled()) { log.debug("hasStatusChanged returns " + result); }

        return result;
    }


    public Date getPublishDate(ManagedObject mo, String stageName) throws ApplicationException {
        assertNotNull(mo, "mo");

        Date result = mo.getPublishDate();

        if (log.isDebugEnabled()) { log.debug("getPublishDate returns " + result); }

        return result;
    }


    public boolean hasPublishDateChanged(ManagedObject mo, String stageName) throws ApplicationException {
        assertNotNull(mo, "mo");

        boolean result = mo.hasChanges(ManagedObjectTrackedProp.PUBLISH_DATE);

        if (log.isDebugEnabled()) { log.debug("hasPublishDateChanged returns " + result); }

        return result;
    }


    public Date getUnpublishDate(ManagedObject mo, String stageName) throws ApplicationException {
        assertNotNull(mo, "mo");

        Date result = mo.getUnpublishDate();

        if (log.isDebugEnabled()) { log.debug("getUnpublishDate returns " + result); }

        return result;
    }


    public boolean hasUnpublishDateChanged(ManagedObject mo, String stageName) throws ApplicationException {
        assertNotNull(mo, "mo");

        boolean result = mo.hasChanges(ManagedObjectTrackedProp.UNPUBLISH_DATE);

        if (log.isDebugEnabled()) { log.debug("hasUnpublishDateChanged returns " + result); }

        return result;
    }

    /**
     * Determines whether or not an attribute on the provided ManagedObject has changed.</BR>
     *
     * @param mo An MO to check for an attribute change on.
     * @param name The attribute to check if changed.
     * @return True/false indicating whether or not the attribute value has changed.
     */
    protected boolean hasAttributeChanged(ManagedObject mo, String name) throws ApplicationException {
        // Unlike the public checks, this does not call assertNotNull, so a null mo fails with a
        // NullPointerException rather than an ApplicationException.
        return mo.hasChanges(name);
    }


    /**
     * Asserts that the provided obj is not null, expected to be an MO,
     * if null throws an ApplicationException with a suitable message.
     *
     * @param obj The Object to check if is null
     * @param name The name of the parameter to use in the error message
     */
    protected void assertNotNull(Object obj, String name) throws ApplicationException {
        // The parameter name is passed into the message so the error says which argument was null,
        // e.g. "mo".
        if (obj == null) {
            MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", name);
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
        }
    }
}
