package com.garderen.as.server.logic.common;

import com.garderen.as.server.persist.ExtensibleApplicationObjectPersistor;
import com.garderen.authz.client.Capability;

import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

/**
 * Ops logic for Extensible Application Objects in VCM.
 */
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class ExtensibleApplicationObjectOpsLogic extends ManagedObjectOpsLogic {

    /**
     * Every capability on this object type is a generic VCM one. getAllCapabilities hands out this
     * array itself, so a caller that changes an element changes it for all callers.
     */
    private static final Capability[] allCapabilities = new Capability[] {
            AuthorizationHelper.VCM_DELETE,
            AuthorizationHelper.VCM_DEPLOY_AND_UNDEPLOY,
            AuthorizationHelper.VCM_MODIFY,
            AuthorizationHelper.VCM_MODIFY_ACL,
            AuthorizationHelper.VCM_MODIFY_TAX_ASSOCS,
            AuthorizationHelper.VCM_PROMOTE_AND_DEMOTE,
            AuthorizationHelper.VCM_SECURITY_READ,
            AuthorizationHelper.VCM_SECURITY_WRITE };

    /**
     * This type has no capabilities of its own; the result is empty, never null.
     */
    private static final Capability[] allNewCapabilities = new Capability[0];

    @Override
    protected String getLoggingContext() {
        // Logging category used for this logic class.
        return "vcm.appsvcs.core";
    }

    /**
     * Returns all capabilities which can exist on the objects this object represents.
     */
    @Override
    public Capability[] getAllCapabilities() {

        return allCapabilities;
    }

    /**
     * Returns capabilities that are only specific to this object type.
     */
    @Override
    public Capability[] getNewCapabilities() {

        return allNewCapabilities;
    }

    /**
     * Returns the type of the persistor
     */
    @Override
    protected Class getPersistClass() {

        return ExtensibleApplicationObjectPersistor.class;
    }
}
