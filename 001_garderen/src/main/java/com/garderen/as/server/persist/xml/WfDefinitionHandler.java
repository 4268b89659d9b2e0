/*
 * Imports a workflow definition from the XML that WfDefinitionSerializer writes into a
 * WfDefinitionBundle. populateInstance copies marked-for-delete, placement path and editor style
 * onto the bundle, upgrading the editor style where needed. After the base commit, commit imports
 * the definition body and applies the escalation handler setting, working on the CMS object the
 * base class holds. newBundle and newBundleFlags supply the workflow-specific bundle and flag
 * types.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.ejb.IWorkflowMgmtOps;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.HashSet;

public class WfDefinitionHandler extends CMSFileItemHandler {
	private static ContextLogger log = LoggingManager.getContextLogger(WfDefinitionHandler.class);

	public WfDefinitionHandler(IImportXMLControl importControl) {
		super(importControl);
	}

	protected void populateValueElementNames(HashSet elementNames) throws VgnException {
		super.populateValueElementNames(elementNames);
		elementNames.add(WfDefinitionSerializer.MARKED_FOR_DELETE_ELEMENT);
		elementNames.add(WfDefinitionSerializer.ESCALATION_HANDLER_ELEMENT);
		elementNames.add(WfDefinitionSerializer.EDITORSTYLE_ELEMENT);
	}

	/**
	 * markedForDelete is typed BOOLEAN, so getElementValue yields the Boolean that
	 * populateInstance casts. Every other element keeps the base class's type.
	 */
	public Object getValueElementType(String elementName) throws VgnException {
		if(elementName.equals(WfDefinitionSerializer.MARKED_FOR_DELETE_ELEMENT)) {
			return DataType.BOOLEAN;
		} else {
			return super.getValueElementType(elementName);
		}
	}

	public void populateInstance(Object obj) throws VgnException {
		super.populateInstance(obj);		
		WfDefinitionBundle bundle = (WfDefinitionBundle) obj;
		
		if(hasElementValue(WfDefinitionSerializer.MARKED_FOR_DELETE_ELEMENT)) {
			bundle.setMarkedForDelete((Boolean) getElementValue(WfDefinitionSerializer.MARKED_FOR_DELETE_ELEMENT));
		}
		
		// The placement path comes from a "projectPath" element, a name this class does not
		// register itself.
		if (hasElementValue("projectPath")) {
			bundle.setPlacementPath((String) getElementValue("projectPath"));
		}
		
		// Editor style "v7" is upgraded to "v8" with a warning, and any other value is kept.
		// Without the element, a new instance defaults to "v8" while an existing one keeps its
		// stored style. The logged name falls back from name to project path to an empty string.
		if(hasElementValue(WfDefinitionSerializer.EDITORSTYLE_ELEMENT)) {
			String editorStyle = (String) getElementValue(WfDefinitionSerializer.EDITORSTYLE_ELEMENT);
			if ("v7".equals(editorStyle)) {
				editorStyle = "v8";
				if (log.isWarnEnabled()) {
					String name = bundle.hasName() ? bundle.getName() : bundle.hasProjectPath() ? bundle.getProjectPath() : "";
					log.warn("WorkflowDefinition '" + name + "' editor style is changed to '"+"v8" +"'");
				}
			}
			bundle.setEditorStyle(editorStyle);
		} else if (isNewInstance()) {
			// Default to v8 for workflow definitions without the editorStyle atribute.
			bundle.setEditorStyle("v8");
			if (log.isWarnEnabled()) {
				String name = bundle.hasName() ? bundle.getName() : bundle.hasProjectPath() ? bundle.getProjectPath() : "";
				log.warn("WorkflowDefinition '" + name + "' editor style is forced to '"+"v8"+"'");
			}
		}
	}
	
	protected void commit(Object obj) throws VgnException {
		super.commit(obj);
		try {
			WfDefinition wfDef = (WfDefinition) getCMSObject();	
			InputStream body = getFileBody();
			// The definition is imported when the XML carried a file body, and always for a new
			// instance.
			if(body != null || isNewInstance()) {
				wfDef.importDefinition(true);
			}
			
			// When the escalationHandler element is absent, the existing setting is left alone. A
			// non-empty id is set as the handler. An empty or null value on an existing definition
			// clears the default association found for it, and on a new definition does nothing.
			if(hasElementValue(WfDefinitionSerializer.ESCALATION_HANDLER_ELEMENT)){				
				String escId = (String)getElementValue(WfDefinitionSerializer.ESCALATION_HANDLER_ELEMENT);
				if(escId != null && escId.length() > 0){
					IWorkflowMgmtOps ops = (IWorkflowMgmtOps)OpsFactory.create(IWorkflowMgmtOps.class);
					ops.setEscalationHandlerId(wfDef.getId().getId(), (String)getElementValue(WfDefinitionSerializer.ESCALATION_HANDLER_ELEMENT));
				} else if(!isNewInstance()){
					// Clean up old WfDefaultAssoc
					WfDefaultDefinitionBundle handlerBundle = ConfigUtil.getWfOps().getDefaultEscalationHandler(wfDef.getId());
					if(handlerBundle != null && handlerBundle.hasDefaultId() && handlerBundle.hasDefaultAssocId()){
						WfDefinition oldHandler = (WfDefinition) ConfigUtil.getCMS().findObjectById(handlerBundle.getDefaultId());						
						oldHandler.clearDefaultWorkflow(handlerBundle.getDefaultAssocId());
					}
				}
			}			
		} catch (RemoteException e) {
			// Remote failures are converted through AsObjectSerializer.throwRemoteException.
			AsObjectSerializer.throwRemoteException(e, this);
		}
	}
	
	protected CMSObjectBundleFlags newBundleFlags() {
		return new WfDefinitionBundleFlags();
	}
	
	protected CMSObjectBundle newBundle() {
		return new WfDefinitionBundle();
    }
}
