/*
 * Wraps a workflow definition bundle and tightens its deletion: delete authorization requires a
 * workflow-definition delete capability, and the CMS delete is preceded by marking the definition
 * for delete. The process manager id is added to the fetched fields.
 */
package com.garderen.as.server.logic.repository;

import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;

/**
 * {@code CRWfDefinition} interfaces with all the significant methods on a {@code WfDefinitionBundle}.
 */
public class CRWfDefinition extends CRProjectItem {

    public static final WfDefinitionBundleFlags BUNDLE_FLAGS;

    static {
        BUNDLE_FLAGS = new WfDefinitionBundleFlags();
        BUNDLE_FLAGS.setFlagBits(CRProjectItem.BUNDLE_FLAGS.getFlagBits());
        BUNDLE_FLAGS.setProcessMgrId();
    }

    public CRWfDefinition(final WfDefinitionBundle wfDefinitionBundle) {
        super(wfDefinitionBundle);
    }

    public WfDefinitionBundle getWfDefinitionBundle() {
        return (WfDefinitionBundle) getProjectItemBundle();
    }

    /**
     * A fresh non-empty array on each call, so checkASDeleteAuthorization always goes on to the
     * ACL and authorization service checks for workflow definitions.
     */
    public Capability[] getASCapabilitiesForDelete() {
        return new Capability[] {
                new Capability("VCM", "WORKFLOW_DEF_DELETE")
        };
    }

    protected void performDelete() throws ConfigException, CMSException, RemoteException {
        // Marking happens before the inherited recursive delete; if the marking call throws, the
        // delete is never attempted.
        cancelRunningWorkflows(getProjectItemBundle().getId());
        super.performDelete();
    }

    /**
     * Cancels running workflows by marking the workflow definition for delete.
     */
    private static void cancelRunningWorkflows(final ObjectId objectId) throws ConfigException, CMSException, RemoteException {
        // A new bundle holding only the marked-for-delete flag is written to the object's id,
        // rather than the fetched bundle.
        WfDefinitionBundle wfDefinitionBundle = new WfDefinitionBundle();
        wfDefinitionBundle.setMarkedForDelete(true);
        CMS cms = ConfigUtil.getCMS();
        cms.setBundle(objectId, wfDefinitionBundle);
    }
}
