/*
 * Exports a workflow definition bundle as a workflow element carrying its vcm id attribute,
 * extending the CMS file item serializer. setBundleFlags adds the marked-for-delete and editor
 * style flags to those the base sets. generateBodyXML appends three elements after the base body:
 * markedForDelete, the escalation handler id looked up through the workflow operations, and
 * editorStyle. WfDefinitionHandler reads these same element names on import.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;

/**
 * Serializer of Workflow Definition object
 */
public class WfDefinitionSerializer extends CMSFileItemSerializer {
	
	// root tag
	 public static final String WFDEFINITION_ELEMENT = "workflow";
	 
	 // child tag
	 public static final String MARKED_FOR_DELETE_ELEMENT = "markedForDelete";
	 public static final String ESCALATION_HANDLER_ELEMENT = "escalationHandler";
	 public static final String EDITORSTYLE_ELEMENT = "editorStyle";

	protected CMSObjectBundleFlags newBundleFlags() {
		return new WfDefinitionBundleFlags();
	}
	
	/**
	 * The two extra flags request the fields that generateBodyXML reads through getMarkedForDelete
	 * and getEditorStyle.
	 */
	protected void setBundleFlags(CMSObjectBundleFlags flags, IExportXMLControl exportControl) {
		super.setBundleFlags(flags, exportControl);
		WfDefinitionBundleFlags wfFlags = (WfDefinitionBundleFlags) flags;
        wfFlags.setMarkedForDelete();
        wfFlags.setEditorStyle();
	}
	
	/**
	 * Only the vcm id attribute is written before startElementContent ends the start tag.
	 */
	protected void generateBeginXML(Object object, XMLFilterWriter writer, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException, IOException {
		
		writer.startElement(WFDEFINITION_ELEMENT);
		generateVCMIdAttribute((CMSObjectBundle) object, writer);		 
		writer.startElementContent();
	}
	
	protected void generateBodyXML(Object object, XMLFilterWriter writer, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException, IOException {
		
		super.generateBodyXML(object, writer, exportControl);
		
		WfDefinitionBundle bundle = (WfDefinitionBundle) object;
		
		// markedForDelete
		boolean markedForDelete = bundle.getMarkedForDelete();
		createElement(MARKED_FOR_DELETE_ELEMENT, markedForDelete, writer);
		
		// escalationHandlerId
		try{
			if(bundle.hasId()){
				ObjectId id=bundle.getId();
				WfOps wfOps=ConfigUtil.getWfOps();
				WfDefaultDefinitionBundle handlerBundle=wfOps.getDefaultEscalationHandler(id);
				String escId = (handlerBundle != null && handlerBundle.hasDefaultId()) ? handlerBundle.getDefaultId().getId() : null;
				createElement(ESCALATION_HANDLER_ELEMENT, escId, false, writer);
			}
		}catch(CMSException e){
			throwCMSException(e, this);
		}catch(ConfigException e){
			throwConfigException(e, this);
		}	
		// editorStyle
		createElement(EDITORSTYLE_ELEMENT, bundle.getEditorStyle(), false, writer);
	}	
}
