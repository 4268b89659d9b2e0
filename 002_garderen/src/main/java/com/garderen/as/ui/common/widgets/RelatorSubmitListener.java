package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * RelatorSubmitListener is a submit listener for a Relator Widget.
 */

public class RelatorSubmitListener extends BasicSubmitEventListener
{
	private static final ContextLogger log = LoggingManager.getContextLogger(RelatorSubmitListener.class.getName());
	/**
	 * submitPerformed only marks the value as submitted; the actual work
	 * is performed in populateInstance().
	 *  
	 */
	public void submitPerformed(WidgetSubmitEvent event) throws AuthorizationException, ApplicationException, ValidationException
	{
		// Always mark the value as submitted
		event.setValueSubmitted(true);
	}
	
	/**
	 *  
	 * Builds the proper relationships for the incoming Relator, so
	 * that when it came time to populate it's children if their attributes
	 * would find their parent and be able to place the values.
	 */
	public void populateInstance(WidgetSubmitEvent event) throws AuthorizationException, ApplicationException, ValidationException
	{
		if (log.isDebugEnabled())
		{
			log.debug("Entering RelatorSubmitListener populateInstnace");
		}
		IAttributedObject ao = event.getAttributedObject();
		IWidget widget = event.getWidget();
		ContentType ctype = event.getContentType();
		
		// Any attribute created below uses the event's content type as its object-type reference.
		ObjectTypeRef ref = new ObjectTypeRef(ctype);
		AttributeDefinitionData data = widget.getAttributeDefinitionData();
		RelationData referencedRelation;
		AttributeDefinitionData relAttrDef;
		
		// The widget's definition points at an attribute owned by another relation; that relation
		// is the parent the values must land on.
		relAttrDef = data.followReferencedAttributeDefinition();
		referencedRelation = (RelationData) relAttrDef.getParentData();
		String realRelationName = referencedRelation.getName();
		String targetRelationName = null;
		ContentRelationInstance aoCRI = null;
		if (ao instanceof ContentRelationInstance)
		{
			aoCRI = (ContentRelationInstance)ao;
		}
		else if (ao instanceof ContentInstance)
		{
			// For a content instance, the search starts from its top user-data relation.
			aoCRI = ((ContentInstance)ao).getUserDataTopRelation();
		}
		else
		{
			// Any other type, including null, is rejected; for null the message carries an empty
			// class name.
			String className = "";
			if (ao != null) className = ao.getClass().getName();
			if (log.isDebugEnabled())
			{
				log.debug("Received unexpected object type " + className + " in submit event.  Expected ContentRelationInstance or ContentInstance.");
			}
			MsgObject msg = UiCommonWidgetsMsg.getMsgObject("34", className);
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
		}
		
		targetRelationName = aoCRI.getRelationName();
		
		if (log.isDebugEnabled())
		{
			log.debug("\t Given parent: " + targetRelationName + " Real parent: " + realRelationName);
		}
		
		// When the starting relation is not the real parent, ao is replaced by the matching
		// relation instance, and all later writes go there.
		if (!(realRelationName.equals(targetRelationName)) )
		{
			if (log.isDebugEnabled())
			{
				log.debug("\t Given relation name didn't match actual parent name, finding the correct ContentRelationInstance");
			}
			ao = ObjectEditorLogic.findRelationInstance(aoCRI, realRelationName);
			if (ao == null)
			{
				if (log.isDebugEnabled())
				{
					log.debug("Failed to find parent, throwing exception.");
				}
				MsgObject msg = UiCommonWidgetsMsg.getMsgObject("33");
				throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, msg);
			}
			if (log.isDebugEnabled())
			{
				log.debug("\t Found relation " + realRelationName);
			}
		}
		
		// Attribute definition belongs to the Relation, not the CRI it referenced
		// Need to get or create the AttributeData for the ao.  We can't use the AttributeData from
		//  the aoCRI
		AttributeData attr = ao.getAttribute(relAttrDef.getName());
		// An existing attribute is reused so its values survive; otherwise an empty one is
		// created.
		if (attr == null)
		{
			if (log.isDebugEnabled())
			{
				log.debug("\t Attribute definition didn't exist on relation " + realRelationName + ", adding it.");
			}
			attr = new AttributeData(relAttrDef, null, ref);
		}
		// Set in both cases so a newly created attribute is attached to ao.
		ao.setAttribute(attr);
		
		// Now that we've handled our attribute definition,
		// link our children's relations to it so they can find us.
		RelationData rdata = (RelationData) data.getParentData();
		
		// Add the referencing attribute to each existing child relation that lacks it.
		IAttributedObject[] aos = ObjectEditorLogic.getRelations(ao, rdata);
		// A null result means there are no child relations to link.
		if (aos != null)
		{
			for (int i = 0; i < aos.length; i++)
			{
				IAttributedObject subAo = aos[i];
				AttributeData localAttr = subAo.getAttribute(data.getName());
				// Children that already have the attribute are left unchanged, including their
				// existing link.
				if (localAttr == null)
				{
					AttributeData refattr = new AttributeData(data, null, ref);
					// A new child attribute starts with a null value and reaches the parent's
					// value through this link.
					refattr.setReferencedAttributeData(attr);
					subAo.setAttribute(refattr);
				}
			}
		}
	}
}
