/*
 * Writes a payload sheet's edits back to a stored payload when the page command is doOK or
 * doApply. doCommit finds the first PayloadFormBase sheet and passes it with its payload id to
 * updatePayloadContents. That method first removes each item in the form's remove list, then adds
 * every display-list item in one PayloadLogic.addContent call. CMS, remote, configuration and
 * validation failures are added to errors instead of being thrown, and the incoming result is
 * always returned.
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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Update a Workflow's Payload contents.
 */
public class UpdatePayload implements PropertySheetPersistor
{
  private static ContextLogger log = LoggingManager.getContextLogger(UpdatePayload.class);
  /**
   * Constructor
   */
  public UpdatePayload()
  {
  }

  /**
   * On OK or Apply, write the payload sheet's contents back to the payload.
   */
  public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
  {
    if (log.isDebugEnabled())
    {
      log.debug("enter doCommit.");
    }
    // we will allow apply
    if (!(page.getCmd().equals("doOK")) && !(page.getCmd().equals("doApply")))
    {
      // For any other command the payload is left as it is and nothing is recorded.
      return result;
    }

    // get our Payload sheet
    PayloadFormBase payload = getPayload(page);

    String payloadId = payload.getPayloadId();
    try
    {
      updatePayloadContents(payload, payloadId);
    }
    catch (CMSException cmse)
    {
      // CMS and configuration failures are recorded under the ApplicationException class name key,
      // so the page shows them as errors instead of failing the request.
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(cmse));
    }
    catch (RemoteException re)
    {
      MsgObject mo = WorkflowLogicMsg.getMsgObject("1");
      // A remote failure is reported with WorkflowLogicMsg message 1 rather than the exception's
      // own text.
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(mo));
    }
    catch (ConfigException ce)
    {
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(ce));
    }
    catch (ValidationException ve)
    {
      errors.add(ValidationException.class.getName(), new VgnActionError(ve));
    }

    if (log.isDebugEnabled())
    {
      log.debug("exit doCommit.");
    }
    return result;
  }//end doCommit()

  /**
   * Remove and add contents from Payload.
   */
  private void updatePayloadContents(PayloadFormBase payloadForm, String payloadId)
          throws CMSException, RemoteException, ConfigException , ValidationException
  {
    if (log.isDebugEnabled())
    {
      log.debug("enter updatePayloadContents.");
    }
    ArrayList payloadContents = payloadForm.getDisplayPayloadContents();
    ArrayList removeItems = payloadForm.getRemovePayloadContents();
    ObjectId payloadObjectId = new ObjectId(payloadId);

    // Removals are done before additions, one PayloadLogic.removeContent call for each
    // PayloadContent in the remove list.
    if (removeItems != null)
    {
      Iterator I = removeItems.iterator();
      while (I.hasNext())
      {
        PayloadContent ri = (PayloadContent)I.next();
        PayloadLogic.removeContent(payloadObjectId, ri.getObjectId());
      }
    }

    if (payloadContents != null)
    {
      int i = 0;
      // The array is sized to the display list, so three contents fill slots 0 to 2 and all three
      // go to PayloadLogic in a single call.
      ObjectId[] addId = new ObjectId[payloadContents.size()];
      Iterator iter = payloadContents.iterator();
      while(iter.hasNext())
      {
        PayloadContent addContent = (PayloadContent)iter.next();
        addId[i] = addContent.getObjectId();
        i++;
      }
      PayloadLogic.addContent(payloadObjectId, addId);
    }
    if (log.isDebugEnabled())
    {
      log.debug("exit updatePayloadContents.");
    }
  }//end updatePayloadContents


  /**
   * Get the Payload Form from the Property Page
   */
  private PayloadFormBase getPayload(PropertyPage page)
  {
    // Sheets are scanned in page order and the first PayloadFormBase wins; a page without one
    // yields null.
    PropertySheet[] sheets = page.getSheets();
    for (int i = 0; i < sheets.length; i++)
    {
      if (sheets[i] instanceof PayloadFormBase)
      {
        return (PayloadFormBase)sheets[i];
      }
    }
    return null;
  }//end getPayload

}//end UpdatePayload
