/*
 * Imports CMS workflow definitions. It adds three element names to those CMSFileItemHandler
 * collects, types markedForDelete as a boolean, and copies values onto a WfDefinitionBundle in
 * populateInstance. After the base commit, commit re-imports the definition and sets or clears the
 * escalation handler. newBundle and newBundleFlags give the base class workflow-specific bundle
 * types. Workflow management calls go to the injected local EJB when one is present, otherwise to
 * an instance from OpsFactory.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.ejb.IWorkflowMgmtOps;
import com.garderen.as.client.ejb.IWorkflowMgmtOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.util.VgnException;

import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.HashSet;

import javax.ejb.EJB;

/**
 * Handler to import CMS workflow definition objects
 */
public class WfDefinitionHandler extends CMSFileItemHandler {

    /**
     * Null unless the container injected it, in which case getWorkflowMgmtOps falls back to
     * OpsFactory.
     */
    @EJB
    private IWorkflowMgmtOpsLocal _opsLocal;

    /**
     * Create a WfDefinitionHandler.
     * @param importcontrol communication object between the execute() call and its handler classes
     */
    public WfDefinitionHandler(IImportXMLControl importcontrol) {
        super(importcontrol);
    }

    @SuppressWarnings("unchecked")
    protected void populateValueElementNames(HashSet elementNames) throws VgnException {
        super.populateValueElementNames(elementNames);
        elementNames.add("markedForDelete");     
        elementNames.add("escalationHandler");
        elementNames.add("editorStyle");
    }

    public Object getValueElementType(String elementName) throws VgnException {
        Object clazz;
        // Typing markedForDelete as DataType.BOOLEAN is what lets populateInstance cast its value
        // to Boolean; every other name keeps the base type.
        if (elementName.equals("markedForDelete")) {
            clazz = DataType.BOOLEAN;
        } else {
            clazz = super.getValueElementType(elementName);
        }
        return clazz;
    }

    public void populateInstance(Object instance) throws VgnException {
        super.populateInstance(instance);
        // The instance is expected to be the WfDefinitionBundle that newBundle creates.
        WfDefinitionBundle definition = (WfDefinitionBundle)instance;
        
        if (hasElementValue("markedForDelete")) {
            definition.setMarkedForDelete((Boolean)getElementValue("markedForDelete"));
        }      
        
        if (hasElementValue("projectPath")) {
            // The projectPath element is stored as the bundle's placement path.
            definition.setPlacementPath((String)getElementValue("projectPath"));
        }
        
        if (hasElementValue("editorStyle")) {
            definition.setEditorStyle((String)getElementValue("editorStyle"));
        }

    }

    /**
     * Runs after the base commit and then works on the CMS object returned by getCMSObject.
     */
    protected void commit(Object instance) throws VgnException {
        super.commit(instance);
        try {
            WfDefinition wfDef = (WfDefinition) getCMSObject();
            InputStream fileBody = getFileBody();
            // The definition is re-imported only when a file body came with the XML or the object
            // is new; an existing definition without a body keeps what it had.
            if (fileBody != null || isNewInstance()) {
                wfDef.importDefinition(true);
            }

            // A non-empty id sets the handler; an empty or null id on an existing definition
            // clears the old default, and on a new one does nothing.
            if (hasElementValue("escalationHandler")) {
                String escalationId = (String) getElementValue("escalationHandler");
                // we have an escalation handler to set
                if (escalationId != null && escalationId.length() > 0) {
                    getWorkflowMgmtOps().setEscalationHandlerId(wfDef.getId().toString(), 
                            (String)getElementValue("escalationHandler"));                    
                } else if (!isNewInstance()){ // escalation handler was removed
                    // check if we need to clear the default from an old EH
                    WfDefaultDefinitionBundle bundle = ConfigUtil.getWfOps().getDefaultEscalationHandler(wfDef.getId());
                    // The old handler's default is cleared only when the bundle carries both a
                    // default id and a default association id.
                    if (bundle != null && bundle.hasDefaultId() && bundle.hasDefaultAssocId()) {
                        WfDefinition oldEH = (WfDefinition)ConfigUtil.getCMS().findObjectById(bundle.getDefaultId());
                        oldEH.clearDefaultWorkflow(bundle.getDefaultAssocId());
                    }
                }
            }

        }  catch (RemoteException e) {
           // Remote failures are converted by AsObjectSerializer.throwRemoteException;
           // VgnException from the calls above propagates unchanged.
           AsObjectSerializer.throwRemoteException(e, this);
        }
    }

    /**
     * Supplies workflow-specific flags and bundles to the base handler.
     */
    protected CMSObjectBundleFlags newBundleFlags() {
        return new WfDefinitionBundleFlags();
    }
    
    protected CMSObjectBundle newBundle() {
        return new WfDefinitionBundle();
    }
 
    /**
     * Prefers the injected local interface and otherwise creates the remote operations through
     * OpsFactory on each call.
     */
    private IWorkflowMgmtOps getWorkflowMgmtOps() throws ApplicationException {
        return (_opsLocal != null) ? _opsLocal : (IWorkflowMgmtOps) OpsFactory.create(IWorkflowMgmtOps.class);
    }
}
