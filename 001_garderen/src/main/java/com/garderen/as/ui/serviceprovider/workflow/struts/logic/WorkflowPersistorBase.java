package com.garderen.as.ui.serviceprovider.workflow.struts.logic;

import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadContent;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.PayloadFormBase;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.WfProcessPropertyBase;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.WfProcessPropertyInputs;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionErrors;

/**
 * Base class for workflow process property sheet persistors.
 */
public abstract class WorkflowPersistorBase implements PropertySheetPersistor
{
    /**
     * Builds hashtable of inputs (IPcdId/Value) for the WorkflowProcess
     * @param WfProcessPropertyInputs - Container which displays inpus as PCD IDs
     * @return Hastable keyed by PCD ID
     */
    protected Hashtable buildInputs(WfProcessPropertyInputs inputs)
    {
        // Keyed by input name; Hashtable rejects null keys, so every input must have a non-null
        // name.
        Hashtable h = new Hashtable();
        // Every element must be a WorkflowInputOutputData, or the cast below throws
        // ClassCastException.
        ArrayList pid = inputs.getInputs();
        for (int i = 0; i < pid.size(); i++) {
            WorkflowInputOutputData processInputData = (WorkflowInputOutputData) pid.get(i);
	    // Inputs with a null value or an empty string form are left out, so the key is absent
	    // rather than mapped to empty. The null check also keeps Hashtable.put from throwing. A
	    // repeated name keeps the last value.
	    if (processInputData.getValue() != null && processInputData.getValue().toString().length() > 0) {
            h.put(processInputData.getName(), processInputData.getValue() );
        }
    }
    return h;
    }

    /**
     * Retrieves the PayloadForm from the PropertyPage
     * @param PropertyPage
     * @return PayloadFormBase
     */
    protected PayloadFormBase getPayload( PropertyPage page )
    {
        PropertySheet[] sheets = page.getSheets();

        // Returns the first matching sheet in page order, or null when none matches, so callers
        // must check the result.
        for (int i = 0; i < sheets.length; i++)
           if(sheets[i] instanceof PayloadFormBase)
             return (PayloadFormBase) sheets[i];
        return null;
    }

    /**
     * determines if the current PropertyPage action is from either an
     * OK or APPLY
     * @param PropertyPage
     * @return boolean - true if OK or APPLY
     */
    protected boolean isOkApply( PropertyPage page )
    {
      // Exact, case-sensitive match on the two command names; every other command yields false.
      // getCmd must not return null here.
      if(page.getCmd().equals("doOK") ||
         page.getCmd().equals("doApply"))
        return true;
      else
        return false;
    }

    /**
     * Adds the validation messages of the process data to the errors
     * @param ActionErrors
     * @param WfProcessData
     * @return boolean - true if validation reported any messages
     */
    protected  boolean hasErrors(ActionErrors errors, WfProcessData processData)
    {
      MsgObject[] msgs = processData.validate();
      // A null or empty result from validate means no errors. All messages go under the one
      // ValidationException key, in array order.
      if(msgs != null && msgs.length > 0) {
        for(int i=0; i < msgs.length; i++)
          errors.add(
                          "com.garderen.as.client.exception.ValidationException",
                          new VgnActionError(msgs[i]));

        return true;
      }
      return false;

    }

    /**
     * Retrieves the WfProcessPropertyBase from the PropertyPage
     * @param PropertyPage
     * @return WfProcessPropertyBase
     */
    protected WfProcessPropertyBase getPropertyBase( PropertyPage page )
    {
      PropertySheet[] sheets = page.getSheets();
      // Same first-match rule as getPayload; null when the page has no such sheet.
      for (int i = 0; i < sheets.length; i++)
         if(sheets[i] instanceof WfProcessPropertyBase)
            return (WfProcessPropertyBase) sheets[i];

      return null;
    }

    /**
     * Retrieves the WfProcessPropertyInputs from the PropertyPage
     * @param PropertyPage
     * @return WfProcessPropertyInputs
     */
    protected WfProcessPropertyInputs getProcessInputs( PropertyPage page )
    {
      PropertySheet[] sheets = page.getSheets();
      // Same first-match rule as getPayload; null when the page has no such sheet.
      for (int i = 0; i < sheets.length; i++)
         if(sheets[i] instanceof WfProcessPropertyInputs)
            return (WfProcessPropertyInputs) sheets[i];
    return null;
    }

    /**
     * Builds a List (ArrayList) of object IDs from an PayloadForm
     * @param PayloadFormBase
     * @return List - ArrayList of String (object IDs)
     */
    protected List buildPayload( PayloadFormBase payloadForm )
    {
        ArrayList list = new ArrayList();
        ArrayList contents = payloadForm.getDisplayPayloadContents();
        Iterator iterator = contents.iterator();
        PayloadContent pc;
        while(iterator.hasNext()) {
          pc = (PayloadContent) iterator.next();
          // Each content must have a non-null object ID. Order follows the display list, and
          // duplicates are kept.
          String vcmId = pc.getObjectId().toString();
          list.add(vcmId);
        }

        return list;
    }

}
