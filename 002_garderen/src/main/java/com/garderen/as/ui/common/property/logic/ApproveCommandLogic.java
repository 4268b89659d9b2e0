/*
 * Drives an approve/unapprove toggle button on a property page. handleApprove runs when the
 * button's command is submitted. For a managed object it flips the object's own status and mirrors
 * it on the page's status sheet, but it refuses to approve a content instance whose object type is
 * unapproved. For a static file bean it flips only the status sheet's text. listen reacts to
 * button events and keeps the button's label and enabled state in step, using initializeButton
 * when the object must be loaded by id and refreshButton when a managed object is already on the
 * page.
 */
package com.garderen.as.ui.common.property.logic;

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
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageButton;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.commands.CommandUtils;
import com.garderen.as.ui.common.property.events.ButtonCommandEvent;
import com.garderen.as.ui.common.sheets.struts.form.StatusSheet;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.StaticFileBean;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.util.CustomerMsg;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ApproveCommandLogic
{

    /**
     * Toggles the approval state of the page's base object. A refused approval is reported by
     * adding to errors rather than by throwing, so the object and the sheet are left untouched and
     * the caller decides what to show. A null base object, or one that is neither a managed object
     * nor a static file bean, falls through with no change.
     */
    public static void handleApprove(String command,
                                                             ActionMapping mapping, ActionForm form,
                                                             final HttpServletRequest request,
                                                             final HttpServletResponse response,
                                                            ActionErrors errors)
                                      throws AuthorizationException, ValidationException, 
                                             ApplicationException                                          
    {                                              
        // The form must be a PropertyPage; any other form type fails here with a
        // ClassCastException.
        final PropertyPage page = (PropertyPage) form;                                 
        final Object baseObj = page.getBaseObject();
        // canApprove starts true and is cleared only by the object-type check below; it then
        // decides whether APPROVED is written.
        boolean canApprove = true;
        boolean isApproved
                                    = false;
        // getting the correct button 
        final PropertyPageButton thisButton
                                = CommandUtils.findButtonForCommand(page, command);
            // Managed objects carry their own status, so this branch changes the object itself as
            // well as the sheet.
            if (
                                                           baseObj != null &&
                                                            baseObj instanceof ManagedObject)
            {
                final ManagedObject baseMO = (ManagedObject) baseObj;
                isApproved =
                                                                   baseMO.getManagedObjectStatus()
                                                                          .isApproved();

                // An already approved object is always unapproved, with no object-type check, so
                // an approved content instance can be unapproved even when its type is unapproved.
                if (isApproved)
                {
                    // Only the in-memory object and the status sheet change here; this method
                    // makes no save call.
                    baseMO.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
                    final PropertySheet propertySheet =
                                                                   page
                                                                              .getSheet(StatusSheet.class);
                    // get the status sheet and update it
                    if ((propertySheet != null) &&
                                                                propertySheet instanceof StatusSheet &&
                                                                canApprove)
                    {
                        final StatusSheet statusSheet =
                                                                       (StatusSheet) propertySheet;
                // Sheet statuses are the lowercase strings "unapproved" and "approved", which is
                // what ManagedObjectStatus.getInstance later reads back from the sheet;
                // setDirty(true) marks the sheet as changed.
                statusSheet.setStatus("unapproved");
                statusSheet.setDirty(true);
                    }
                }
                else
                {
                    // Only content instances are checked against their object type; other
                    // unapproved managed objects are approved unconditionally.
                    if (baseObj instanceof ContentInstance)
                    {
                        final ObjectType ot =
                                                                       baseMO.getObjectType();
                        // A null object type skips the check, so approval goes ahead.
                        if (
                                                                           (ot != null) &&
                                                                            !ot.getManagedObjectStatus()
                                                                               .isApproved() &&
                                                                            !baseMO.getManagedObjectStatus()
                                                                                   .isApproved())
                        {
                            if (!ot.getManagedObjectStatus()
                                                                                 .isApproved())
                {

                //display the message because content type is unapproved
                errors.add(
                                                                                        ValidationException.class
                                                                                           .getName(),
                                                                                        new VgnActionError(
                                                                                           CustomerMsg.getMsgObject(
                                                                                        "The content type is unapproved")));
                // Clearing canApprove skips the approval block below, so the error is the only
                // outcome. Example: an unapproved content instance of an unapproved type gets this
                // message and keeps both its own status and the sheet's status.
                canApprove = false;
            }
                        }
                    }
            // Reached for unapproved objects that either passed the type check or are not content
            // instances.
            if (canApprove)
                    {
                baseMO.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
            // get a status sheet and update it
                        final PropertySheet propertySheet =  page.getSheet(StatusSheet.class);
                    if ((propertySheet != null) &&
                                                                propertySheet instanceof StatusSheet &&
                                                                canApprove )
                    {
                        final StatusSheet statusSheet =
                                                                       (StatusSheet) propertySheet;
                        statusSheet.setStatus("approved");
                        statusSheet.setDirty(true);
                    }
                    }
                 }
            }
                else if (
                                                               baseObj != null &&
                                                                baseObj instanceof StaticFileBean)
            {
                // get a status sheet and update it
                final PropertySheet propertySheet = page.getSheet(StatusSheet.class);
                if (
                                                                   propertySheet != null &&
                                                                    propertySheet instanceof StatusSheet)
                {
                    // A static file bean's state lives only on the status sheet here, so the
                    // toggle works on the sheet alone; with no status sheet on the page, nothing
                    // changes.
                    final StatusSheet statusSheet = (StatusSheet) propertySheet;
                    //check the status sheet's status
                    if (statusSheet.getStatus() != null)
                    {
                        // A status already on the sheet takes priority. Only when it is null is
                        // the current state inferred from the button label: the object counts as
                        // approved if the label equals message "64" in the default locale.
                        isApproved = ManagedObjectStatus.getInstance(statusSheet
                                                                                      .getStatus())
                                                                         .isApproved();
                    }
                    else
                    {
                        //check button label
                        isApproved = thisButton.getLabel()
                                                                               .equals(SpfMsg
                                                                                          .getMsgObject(
                                                                                              "64")
                                                                                          .localize());
                    }
                    //toggle the status
                    if (isApproved)
                    {
                        // Flip: approved becomes "unapproved" and anything else becomes
                        // "approved". Example: the sheet status is null and the button label
                        // equals message 64, so isApproved is true and the sheet is set to
                        // "unapproved".
                        statusSheet.setStatus("unapproved");
                    }
                    else
                    {
                        statusSheet.setStatus("approved");
                    }
                    // The sheet is marked dirty in both cases so the page treats it as changed.
                    statusSheet.setDirty(true);
                }
            }
    }

    /**
     * Dispatches on the event's source command. For doPreInit, a new object has no stored status
     * yet, so only the content type stored on the page decides whether the button is enabled,
     * while an existing object is looked up by id. For later events the current base object, when
     * present, drives the label; without one the object is loaded by id again.
     */
    public static void listen(ButtonCommandEvent event)
                       throws ValidationException, ApplicationException, 
                              AuthorizationException
    {
        String sourceCommandId = event.getSourceCommandId();
        PropertyPageButton thisButton = event.getThisButton();
        PropertyPage page = event.getPropertyPage(); 
        if("doPreInit".equals(sourceCommandId))
        {            
            if(event.isNewObject())
            {
                // If this attribute is absent or is not a ContentType, the button keeps whatever
                // enabled state it already had.
                Object ctObject = page.getAttribute("vignette.coe.ContentType");
                if(ctObject != null && ctObject instanceof ContentType)
                {            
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
            else
            {
                initializeButton(thisButton, event.getObjectId(), event.isNewObject());
            }
        }
        else
        {            
            Object baseObj = event.getBaseObject();
            if(baseObj != null)
            {
                // A static file bean takes its state from the status sheet and falls back to the
                // current label when the sheet has no status. In that fallback the label is
                // rewritten to the value it already had. Example: a sheet status of "unapproved"
                // gives isApproved false and label message 63.
                if(baseObj instanceof StaticFileBean)
                {
                    PropertySheet propertySheet = page.getSheet(StatusSheet.class);
                    if(propertySheet != null && propertySheet instanceof StatusSheet)
                    {
                        StatusSheet statusSheet = (StatusSheet)propertySheet;                        
                        boolean isApproved;
                        if(statusSheet.getStatus() != null)
                        {
                            isApproved = ManagedObjectStatus.getInstance(statusSheet
                                    .getStatus()).isApproved();                   
                        }
                        else
                        {
                            //check button label
                            isApproved =
                                thisButton.getLabel().equals(
                                    SpfMsg.getMsgObject("64").localize());
                        }
                    
                        // Throughout this class, message 64 is the label for approved objects and
                        // 63 the label for unapproved ones; handleApprove reads label 64 back as
                        // approved.
                        if(isApproved)
                        {
                            thisButton.setLabel(SpfMsg.getMsgObject("64").localize());                            
                        }
                        else
                        {
                            thisButton.setLabel(SpfMsg.getMsgObject("63").localize());                            
                        }
                    }
                }
                else if(baseObj instanceof ManagedObject)
                {
                    refreshButton(thisButton, baseObj);
                }
            }
            else
            {
                // With no base object on the page, the button falls back to the stored object,
                // loaded by its id as for doPreInit.
                initializeButton(thisButton, event.getObjectId(), event.isNewObject());
            }
        }
    }    

    /**
     * Loads the object by its content-management id and sets the label and enabled state from its
     * stored status. Nothing happens for a new object, a null button, or an id that is not exactly
     * 40 characters long, and a lookup returning null also leaves the button unchanged.
     */
    protected static void initializeButton(PropertyPageButton thisButton, 
                                           String assetId, boolean isNewObject)
                                    throws ApplicationException, AuthorizationException, 
                                           ValidationException
    {
        if(!isNewObject && (assetId != null) && (assetId.length() == 40) && (thisButton != null))
        {
            ManagedObject mo = 
                ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(assetId),
                                                        new RequestParameters(false));
            
            if(mo != null)
            {
                //get ManagedObjectStatus
                if(mo.getManagedObjectStatus().isApproved())
                {
                    thisButton.setLabel(SpfMsg.getMsgObject("64").localize());
                }
                else
                {                
                    // Only unapproved content instances are enabled or disabled by their object
                    // type. An approved object, or one with a null type, keeps its current enabled
                    // state.
                    thisButton.setLabel(SpfMsg.getMsgObject("63").localize());
                    if(mo instanceof ContentInstance)
                    {            
                        ObjectType ot = mo.getObjectType();
                        if(ot != null && !ot.getManagedObjectStatus().isApproved())
                        {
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

    /**
     * Sets the label from an already loaded managed object's status, with no lookup. For content
     * instances, an approved object type always enables the button, while an unapproved type
     * disables it only for an unapproved instance. An approved instance of an unapproved type
     * keeps its current enabled state.
     */
    protected static void refreshButton(PropertyPageButton thisButton, Object baseObj)
                                 throws ApplicationException, AuthorizationException, 
                                        ValidationException
    {
        if(thisButton != null && baseObj !=null && baseObj instanceof ManagedObject)
        {            
            ManagedObject baseMO = (ManagedObject) baseObj;
            if(baseMO.getManagedObjectStatus().isApproved())
            {
                thisButton.setLabel(SpfMsg.getMsgObject("64").localize());
            }
            else
            {
                thisButton.setLabel(SpfMsg.getMsgObject("63").localize());
            }
        
            if(baseObj instanceof ContentInstance)
            {
                ContentInstance ci = (ContentInstance) baseObj;
                ObjectType ot = ci.getObjectType();
                if(ot != null && !ot.getManagedObjectStatus().isApproved())
                {
                    // The label was set just above, so this test is true exactly when the instance
                    // itself is unapproved.
                    if(SpfMsg.getMsgObject("63").localize().equals(thisButton.getLabel()))
                    {
                        thisButton.setEnabled(false);
                    }
                }
                else if(ot != null && ot.getManagedObjectStatus().isApproved())
                {
                    thisButton.setEnabled(true);
                }            
            }
        }
        else if(baseObj != null && baseObj instanceof StaticFileBean)
        {    

        }
    }    
}
