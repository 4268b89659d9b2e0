/*
 * Removes each attribute definition checked on the content type property page from the type held
 * by that page, then refreshes the page. Pending edits are saved first, and any save error stops
 * all removals. For every selection, the reference pointing at the attribute is first dropped from
 * its top relation. The attribute is then taken out of its parent relation, pruning the relation
 * or its parent link when they no longer apply. An extensible attribute outside such a relation is
 * instead removed from the type's extensible definitions.
 */
package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.ContentUtil;
import com.garderen.as.ui.cm.ctm.struts.logic.SaveChangesLogic;
import com.garderen.as.ui.cm.ctm.ui.beans.CtmBeansMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  The Struts command for removing an attribute definition from the content
 *  data properties.
 */
public class RemoveAttrDefCommand extends RefreshCommand {
	private static ContextLogger log = LoggingManager.getContextLogger(RemoveAttrDefCommand.class.getName());

	public RemoveAttrDefCommand() {
	}

	public ActionForward handle(String command, ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response, ActionErrors errors)
			throws AuthorizationException, ValidationException, ApplicationException {
		PropertyPage page = (PropertyPage) form;
		SaveChangesLogic.validateAndSaveChanges(request, page, errors);
		// Save errors skip every removal and only refresh, so the user sees them with the type
		// unchanged.
		if (!errors.empty()) return super.handle(command, mapping, form, request, response, errors);
		ObjectType ct = (ObjectType) PropertyUtils.getAttribute(page, "vgnASContentType");
		if (ct == null) {
			MsgObject mo = CtmCommandsMsg.getMsgObject("6");
			throw ApplicationException.getOne(null, this, mo);
		}
		ObjectTypeData otd = ct.getData();
		if (otd == null) {
			MsgObject mo = CtmCommandsMsg.getMsgObject("7");
			throw ApplicationException.getOne(null, this, mo);
		}
		String values[] = request.getParameterValues("selectBox");
		// Selections are handled in submit order; an unknown id or a failed reference removal
		// throws and ends the request, with earlier selections already removed.
		for (int i = 0; values != null && i < values.length; i++) {
			log.debug((new StringBuilder()).append("Removing value ").append(values[i]).toString());
			AppObjectId aoid = new AppObjectId(values[i]);
			AttributeDefinitionData add = otd.getAttributeDefinition(aoid);
			if (add == null) {
				MsgObject mo = CtmCommandsMsg.getMsgObject("9");
				throw ApplicationException.getOne(null, this, mo);
			}
			// References are cleared first; a failure here throws before the attribute is detached
			// from any relation.
			removeReferences(add, otd);
			RelationData rd = (RelationData) add.getParentData();
			// Relation-held attributes are only detached this way when the type is a
			// ContentTypeData; otherwise the extensible branch below is tried.
			if (rd != null && otd instanceof ContentTypeData) {
				rd.removeAttributeDefinition(add);
				AttributeDefinitionData addList[] = rd.getAttributeDefinition();
				// A relation left with no attribute definitions is removed from the type entirely.
				if (addList.length == 0)
					otd.removeRelation(rd);
				else {
					boolean hasParent = false;
					for (int j = 0; j < addList.length; j++) {
						// The parent link survives only while some remaining attribute names a
						// referenced attribute definition; for example, removing the only such
						// attribute from a relation of three leaves two with null names, so the
						// parent relation is cleared.
						if (addList[j].getReferencedAttributeDefinitionName() != null) {
							hasParent = true;
							break;
						}
					}

					if (!hasParent) rd.setParentRelation(null);
				}
			} else if (add.isExtensible()) {
				try {
					otd.removeExtensibleAttributeDefinition(add);
				}
				catch (ApplicationException ae) {
					// A failed extensible removal is only logged at debug level, and the loop
					// moves on to the next selection.
					if (log.isDebugEnabled()) log.debug((new StringBuilder()).append("Exception deleting extensible attribute ").append(add.getName()).toString());
				}
			}
		}

		ActionForward forward = super.handle(command, mapping, form, request, response, errors);
		return forward;
	}

	/**
	 * Finds the relation at the top of the attribute's chain, then removes the reference that
	 * relation holds for the attribute, if there is one.
	 */
	protected void removeReferences(AttributeDefinitionData add, ObjectTypeData otd) throws ApplicationException {
		// A private error list collects lookup problems so they are raised as an exception instead
		// of reaching the page.
		ActionErrors errors = new ActionErrors();
		RelationData targetRelation = ContentUtils.getTopRelation(add, otd, errors);
		if (!errors.empty()) {
			// Only the first collected message is thrown; any others are dropped.
			MsgObject mo = (MsgObject) errors.get().next();
			throw ApplicationException.getOne(this, mo, new Exception());
		}
		ReferenceData existingRef = ContentUtil.getExistingReference(add, targetRelation);
		// Having no existing reference is fine; only a reference that exists but cannot be removed
		// is an error.
		if (existingRef != null) if (!targetRelation.removeReference(existingRef)) {
			MsgObject mo = CtmBeansMsg.getMsgObject("10");
			throw ApplicationException.getOne(this, mo, new Exception());
		}
	}
}
