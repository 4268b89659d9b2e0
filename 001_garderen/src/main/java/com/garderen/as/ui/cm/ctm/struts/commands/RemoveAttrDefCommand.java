package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.common.util.ContentUtil;
import com.garderen.as.ui.cm.ctm.struts.logic.SaveChangesLogic;
import com.garderen.as.ui.cm.ctm.ui.beans.CtmBeansMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemoveAttrDefCommand extends RefreshCommand
{
	private static Category log = Category.getInstance(RemoveAttrDefCommand.class.getName());
		
	public ActionForward handle(String method, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException
	{

		PropertyPage page = (PropertyPage)form;
		
		// save the changes if we can
		SaveChangesLogic.validateAndSaveChanges(request, page, errors);
		// If validating or saving reported errors, nothing is removed and the page just refreshes
		// with those errors.
		if (!errors.empty()) {
			return super.handle(method, mapping, form, request, response, errors);
		}
		
		// get the content type
		ContentType ct = (ContentType)PropertyUtils.getAttribute(page, "vgnASContentType");
		if (ct == null) {
			MsgObject mo = CtmCommandsMsg.getMsgObject("6");
			throw ApplicationException.getOne(null, this, mo);
		}
		
		ContentTypeData ctd = ct.getData();
		if (ctd == null) {
			MsgObject mo = CtmCommandsMsg.getMsgObject("7");
			throw ApplicationException.getOne(null, this, mo);
		}

		// check which boxes are checked
		String[] values = request.getParameterValues("selectBox");
							
		// With no checked box the parameter is null, the loop is skipped and the page simply
		// refreshes.
		for (int i = 0; values != null && i < values.length; i++) {
			// convert to a VCMID
			log.debug("Removing value "+values[i]);
			AppObjectId aoid = new AppObjectId(values[i]);

			// find the corresponding add
			AttributeDefinitionData add = ctd.getAttributeDefinition(aoid);
			// An unknown id aborts the whole request, after earlier boxes have already been
			// changed on the content type data.
			if (add == null) {
				MsgObject mo = CtmCommandsMsg.getMsgObject("9");
				throw ApplicationException.getOne(null, this, mo);
			}

			// remove any references to it first
			removeReferences(add, ctd);

			// if it's in a relation, we can't remove from the content type directly.
			RelationData rd = (RelationData)add.getParentData();
			if (rd != null) {
				
				// just remove from the relation
				rd.removeAttributeDefinition(add);

				AttributeDefinitionData[] addList = rd.getAttributeDefinition();
				// check to see if we can delete the entire relation now.
				if (addList.length == 0) {
					// if there are any left, we can't delete the relation.
					ctd.removeRelation(rd);
					// An emptied relation is dropped from the content type and the parent-link
					// check is skipped.
					continue;
				}
				
				// remove the parent relation if necessary
				boolean hasParent = false;
				for(int j = 0; j < addList.length; j++) {
					String val = addList[j].getReferencedAttributeDefinitionName();
					if (val != null) {
						hasParent = true;
						break;
					}
				}				

				// if we don't have a parent, then remove all references to the parent
				if (hasParent == false) {
					// The relation keeps its parent link only while some remaining definition
					// still names a referenced definition.
					rd.setParentRelation(null);
				}
			}
			
			// if it's an extensible attribute, we need to remove from the content type here.
			else if (add.isExtensible())
			{
				// A failure here is logged at debug level and then aborts the whole request.
				try 
				{
					ctd.removeExtensibleAttributeDefinition(add);
		        } 
				catch (RuntimeException ae)
		        {
					if (log.isDebugEnabled()) {
						log.debug("Exception deleting extensible attribute " + add.getName());
					}
					throw ApplicationException.getOne(this, ae);
		        } 
			}
		}
		
		// The refresh runs once, after every checked box has been handled.
		ActionForward forward = super.handle(method, mapping, form, request, response, errors);
		return forward;
	}

	/**
	 * This method removes any references to the AttributeDefiniton passed in.
	 * It will only get rid of the references in one "relation" at most.
	 * @param add - the AttributeDefinition to consider.
	 */
	protected void removeReferences(AttributeDefinitionData add, ContentTypeData ctd) throws ApplicationException
	{
		// get the relation to delete the reference in
		com.garderen.as.ui.common.VgnActionErrors errors = new com.garderen.as.ui.common.VgnActionErrors();
		RelationData targetRelation = ContentUtils.getTopRelation(add, ctd, errors);
		// Any error from finding the top relation becomes an exception carrying the first message.
		if (!errors.empty()) {
			MsgObject mo = ((com.garderen.as.ui.common.VgnActionError) errors.get().next()).getMsg();
			throw ApplicationException.getOne(this, mo, new Exception());
		}
		
		// see if there is a reference from here
		ReferenceData existingRef = ContentUtil.getExistingReference(add, targetRelation);
		if (existingRef != null) {
			
			// A found reference that cannot be removed is treated as a failure.
			boolean deleted = targetRelation.removeReference(existingRef);
			if (!deleted) {
				MsgObject mo = CtmBeansMsg.getMsgObject("10");
				throw ApplicationException.getOne(this, mo, new Exception());
			}

		}
	}
}
