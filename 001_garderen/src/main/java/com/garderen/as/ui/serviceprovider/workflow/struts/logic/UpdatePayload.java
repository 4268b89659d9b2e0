/*
 * Saves changes to a workflow payload from a property page when the command is "doOK" or
 * "doApply". It finds the page's payload sheet and builds one ObjectId from the sheet's payload
 * id. Every item in the sheet's remove list is removed through PayloadLogic, and then all items
 * shown on the page are passed to PayloadLogic in a single add call. Failures are not thrown. Each
 * is recorded in the Struts ActionErrors, keyed by an exception class name, and the caller's
 * result is returned unchanged.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.logic;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadContent;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadLogic;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.PayloadFormBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class UpdatePayload implements PropertySheetPersistor {

    /**
     * A single logger is shared by all instances.
     */
    private static Category log = Category.getInstance(com.garderen.as.ui.serviceprovider.workflow.struts.logic.UpdatePayload.class);

    /* ************ PropertySheetPersistor interface Overrides ***************** */

    public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request,
            PersistorResult result)

    {

        if (log.isDebugEnabled())
            log.debug("enter doCommit.");

        // Any other command leaves the payload alone and returns the result as given.
        if (!page.getCmd().equals("doOK") && !page.getCmd().equals("doApply")) {
            return result;
        }

        PayloadFormBase payload = getPayload(page);

        String payloadId = payload.getPayloadId();

        // Each checked exception becomes a page error rather than propagating, so doCommit
        // declares no exceptions.
        try {
            updatePayloadContents(payload, payloadId);

        }

        catch (CMSException cmse) {
            // CMS and configuration errors are wrapped directly, and both are keyed as
            // ApplicationException.
            errors.add("com.garderen.as.client.exception.ApplicationException",
                       new VgnActionError(cmse));
        }

        catch (RemoteException re) {
            // A remote failure is reported through message "1" from WorkflowLogicMsg; the
            // exception object itself is not passed to the error.
            MsgObject mo = WorkflowLogicMsg.getMsgObject("1");
            errors.add("com.garderen.as.client.exception.ApplicationException",
                       new VgnActionError(mo));
        }

        catch (ConfigException ce) {
            errors.add("com.garderen.as.client.exception.ApplicationException",
                       new VgnActionError(ce));
        } catch (ValidationException ve) {
            // Validation problems get their own key, so the page can tell them apart from
            // application errors.
            errors.add("com.garderen.as.client.exception.ValidationException",
                    new VgnActionError(ve));
        }

        if (log.isDebugEnabled())
            log.debug("exit doCommit.");

        // The same result object comes back whether the update succeeded or errors were recorded.
        return result;

    }

    private void updatePayloadContents(PayloadFormBase payloadForm, String payloadId) throws CMSException,
            RemoteException, ConfigException, ValidationException {

        if (log.isDebugEnabled())
            log.debug("enter updatePayloadContents.");

        // The form holds two lists: the items displayed on the page and the items the user marked
        // for removal; either may be null.
        ArrayList payloadContents = payloadForm.getDisplayPayloadContents();
        ArrayList removeItems = payloadForm.getRemovePayloadContents();

        // The same payload id is used for every remove and add call below.
        ObjectId payloadObjectId = new ObjectId(payloadId);

        // deal with the remove list
        if (removeItems != null) {
            // Removals run first, with one PayloadLogic call per removed item.
            for (Iterator removeIterator = removeItems.iterator(); removeIterator.hasNext();) {

                PayloadContent ri = (PayloadContent) removeIterator.next();
                PayloadLogic.removeContent(payloadObjectId, ri.getObjectId());

            }
        }

        // Add all payload contents shown on the page.
        if (payloadContents != null) {

            // The array has one slot per displayed item, for example three shown items give a
            // three-element array; all of them are sent, including items already in the payload.
            ObjectId[] addItems = new ObjectId[payloadContents.size()];

            Iterator contentIterator = payloadContents.iterator();
            int i = 0;
            while (contentIterator.hasNext()) {
                PayloadContent addContent = (PayloadContent) contentIterator.next();
                addItems[i] = addContent.getObjectId();
                i++;
            }

            PayloadLogic.addContent(payloadObjectId, addItems);

        }

        if (log.isDebugEnabled())
            log.debug("exit updatePayloadContents.");
    }

    /**
     * Returns the first sheet on the page that is a PayloadFormBase, or null if the page has none.
     */
    private PayloadFormBase getPayload(PropertyPage page) {
        PropertySheet[] sheets = page.getSheets();
        for (int i = 0; i < sheets.length; i++) {
            if (sheets[i] instanceof PayloadFormBase)
                return (PayloadFormBase) sheets[i];
        }
        return null;
    }

}
