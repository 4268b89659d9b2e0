/*
 * Implements one button that flips the approval status of the page's object and applies the page
 * in the same click. It also keeps the button's label and enabled state in line with that status.
 * handle changes the status locally, either on an in-memory managed object or on the page's
 * StatusSheet, and marks sheets dirty so the new value is kept. It then runs the normal apply
 * through ApplyCommand, and if the apply reports errors it writes the old status back. listen sets
 * the label that handle later compares against to decide which way to flip.
 */
package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageButton;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.events.ButtonCommandEvent;
import com.garderen.as.ui.common.sheets.struts.form.StatusSheet;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ObjectTypeGeneralSheet;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.StaticFileBasedUtils;
import com.garderen.as.ui.spf.SpfMsg;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ApplyApproveCommand extends ApplyCommand implements ExtensibleCommand {

	/**
	 * This method overrides the handle() method of ApplyCommand class,
	 * toggles the approval status of the page's object before applying
	 * and restores it if the apply produced errors.
	 */
	@Override
	public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException 
	{
		PropertyPage page = (PropertyPage)form;
		PropertyPageButton thisButton = CommandUtils.findButtonForCommand(page, command);
		if(thisButton == null)
		{
			// Without a matching button there is nothing to toggle, so the click is handled as a
			// plain apply.
			return super.handle(command, mapping, form, request, response, errors);
		}
		// The label carries the current state: listen sets message 64's text when the object is
		// approved. A match therefore means this click unapproves, and any other label means it
		// approves. The comparison uses the request locale, so it only matches if listen localized
		// the label in that same locale.
		boolean isApproved = thisButton.getLabel().equals(SpfMsg.getMsgObject("64").localize(request.getLocale()));
		boolean forceDirty = false;
		 //Get the MO of this page and set the status locally
		Object inMemoryObject = page.getAttribute("vignette.coe.ContentInstance");
		// The first non-null candidate wins, in this order: content instance, static file,
		// page-scoped content type, site, channel. The content type is read through PropertyUtils,
		// so its key carries the page's session key prefix.
		if(inMemoryObject == null){
			inMemoryObject = StaticFileBasedUtils.getStaticFile(page);
		}
		if(inMemoryObject == null){
			inMemoryObject = PropertyUtils.getAttribute(page, "vgnASContentType");
		}
		if(inMemoryObject == null){
			inMemoryObject = page.getAttribute("VgnSite");
		}
		if(inMemoryObject == null){
			inMemoryObject = page.getAttribute("VgnChannel");
		}
		// Pages that carry an ObjectTypeGeneralSheet skip the in-memory object and use the status
		// sheet instead. Any object found here is cast to ManagedObject.
		if(inMemoryObject != null && page.getSheet(ObjectTypeGeneralSheet.class) == null)
		{
			ManagedObject baseMo = (ManagedObject)inMemoryObject;
			if(isApproved)
			{
				baseMo.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
			}
			else
			{
				baseMo.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
			}
			// Forces the first sheet dirty below even for existing objects, because only the
			// object's status field has changed.
			forceDirty = true;
		}
		else 
		{
			//Get the status sheet of this page and set the status locally
			PropertySheet propertySheet = page.getSheet(StatusSheet.class);
			// If the page has no StatusSheet either, nothing is flipped and the apply runs with
			// the status unchanged.
			if(propertySheet != null && propertySheet instanceof StatusSheet) 
			{
				StatusSheet statusSheet = (StatusSheet) propertySheet;
				if(isApproved)
				{
					statusSheet.setStatus(ManagedObjectStatus.UNAPPROVED.toString());
				}
				else
				{
					statusSheet.setStatus(ManagedObjectStatus.APPROVED.toString());
				}
				statusSheet.setDirty(true);
			}
		}
		if(page.isNewObject() || forceDirty)
		{
			//Mark this property sheet as dirty - so the mo doesn't refresh the status sheet (if it exists) with AS copy of Status object
			PropertySheet[] sheets = page.getSheets();
			// Only the first sheet is marked dirty, and a page with no sheets skips this step.
			if(sheets != null && sheets.length > 0)
			{
				PropertySheet generalSheet = sheets[0];
				generalSheet.setDirty(true);
			}
		}

		// Goes through ApplyCommand.handle, so the submit runs and a transaction is started for
		// the page token before errors are checked.
		ActionForward result = super.handle(command, mapping, form, request, response, errors);
		// Rollback: each branch writes back the status held before the click. For example, a click
		// on an approved object set UNAPPROVED above and sets APPROVED again here. The in-memory
		// object and the status sheet are both reset, whichever one was changed.
		if(errors.size() != 0)
		{
			if(inMemoryObject != null)
			{
				ManagedObject baseMo = (ManagedObject)inMemoryObject;
				if(isApproved)
				{
					baseMo.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
				}
				else
				{
					baseMo.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
				}
			}
			//Get the status sheet of this page and set the status locally
			PropertySheet propertySheet = page.getSheet(StatusSheet.class);
			if(propertySheet != null && propertySheet instanceof StatusSheet) 
			{
				StatusSheet statusSheet = (StatusSheet) propertySheet;
				if(isApproved)
				{
					statusSheet.setStatus(ManagedObjectStatus.APPROVED.toString());
				}
				else
				{
					statusSheet.setStatus(ManagedObjectStatus.UNAPPROVED.toString());
				}
				statusSheet.setDirty(true);
			}
		}

        return result;
	}
	/**
	 * This overrides the listen command of the ApplyCommand method 
	 * because we always need to set the correct title of the button.
	 */
	@Override
	public void listen(ButtonCommandEvent event) throws ValidationException, ApplicationException, AuthorizationException {
		
		String sourceCommandId = event.getSourceCommandId();
		PropertyPageButton thisButton = event.getThisButton();
		PropertyPage page = event.getPropertyPage();
		Locale locale = event.getLocale();
		Command currCommand = page.findCommand(sourceCommandId);
		// For existing objects the label is only recomputed on pre-init or after a SubmitCommand.
		// Other commands just switch a dirty object's label to message 63's text and otherwise
		// leave the button as it is.
		if(!event.isNewObject() && !"doPreInit".equals(sourceCommandId) && (currCommand == null || !(currCommand instanceof SubmitCommand)))
		{
			if(event.isDirtyObject())
			{
				thisButton.setLabel(SpfMsg.getMsgObject("63").localize(locale));
			}
			return;
		}
		String assetId = event.getObjectId();
		// For new objects the button is enabled only when the page's content type is a ContentType
		// with approved status. Without such an attribute the enabled state is left as it was.
		if(event.isNewObject()){
			//enable the button only when the content type is approved
			Object ctObject = page.getAttribute("vignette.coe.ContentType");
			if (ctObject != null && ctObject instanceof ContentType){
				ContentType ct = (ContentType)ctObject;
				if(!ct.getManagedObjectStatus().isApproved())
				{
					thisButton.setEnabled(false);
				}
				else if(ct.getManagedObjectStatus().isApproved())
				{
					thisButton.setEnabled(true);
				}
			}	
		}
		// Only ids of exactly 40 characters are looked up; any other id leaves the label
		// unchanged.
		if(assetId != null && assetId.length() == 40 && thisButton != null)
		{
			ManagedObject mo = null;
			// The page's in-memory content instance is used before a lookup, so its local status
			// drives the label.
			if(page.getAttribute("vignette.coe.ContentInstance") != null)
			{
				mo = (ManagedObject) page.getAttribute("vignette.coe.ContentInstance");
			}
			else
			{
				mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(assetId), new RequestParameters(true));
			}
			if(mo != null)
			{
				// An approved object gets message 64's label, which handle reads as unapprove on
				// the next click.
				if(mo.getManagedObjectStatus().isApproved())
				{
					thisButton.setLabel(SpfMsg.getMsgObject("64").localize(locale));
				}
				else
				{
					//do not allow to approve content instances if their object types are unapproved
					thisButton.setLabel(SpfMsg.getMsgObject("63").localize(locale));
					// A content instance whose object type is unapproved cannot be approved, so
					// the button is disabled. When there is no object type, the enabled state is
					// left unchanged.
					if(mo instanceof ContentInstance){
						ObjectType ot = mo.getObjectType();
						if(ot != null && !ot.getManagedObjectStatus().isApproved()){
							thisButton.setEnabled(false);
						}
						else if(ot != null && ot.getManagedObjectStatus().isApproved())
						{
							thisButton.setEnabled(true);
						}
					}
				}
			}
		}
	}
}
