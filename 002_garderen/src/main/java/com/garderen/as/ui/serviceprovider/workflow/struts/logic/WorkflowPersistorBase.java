package com.garderen.as.ui.serviceprovider.workflow.struts.logic;

import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.ui.accesscontrol.struts.form.WfProcessSecuritySheet;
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

/** WorkflowPersistorBase is an abstract base class holding helpers shared by the
 * workflow persistors.
 */
public abstract class WorkflowPersistorBase implements PropertySheetPersistor
{
    /**
     * Maps each input's name to its value. An input whose value is null, or whose string form is
     * empty, is left out, so blank fields never reach the table. A later input with the same name
     * overwrites an earlier one. Hashtable rejects null keys, so a nameless input with a value
     * throws.
     */
    protected Hashtable buildInputs(WfProcessPropertyInputs inputSource) 
    {
        Hashtable inputsByName = new Hashtable();

        ArrayList inputs = inputSource.getInputs();
        for (int x = 0; x < inputs.size(); x++)
        {
            WorkflowInputOutputData processInputData =
                (WorkflowInputOutputData)inputs.get(x);
            if ((processInputData.getValue() != null) &&
                processInputData.getValue().toString().length() > 0)
                inputsByName.put(processInputData.getName(), processInputData.getValue());
        }

        return inputsByName;
    }


    /** getPayload
     * Look specifically for the PayloadFormBase for this page.
     */
    protected PayloadFormBase getPayload(PropertyPage inPage) 
    {
        // Returns the first PayloadFormBase sheet in page order, or null when the page has none.
        PayloadFormBase payloadForm = null;
        PropertySheet[] sheets = inPage.getSheets();

        for (int x = 0; x < sheets.length; x++)
            if (sheets[x] instanceof PayloadFormBase)
                return (PayloadFormBase) sheets[x];

        return payloadForm;
    }

    /** isOkApply
     * Returns true if the cmd of the property page is doOK or doApply
     */
    protected boolean isOkApply(PropertyPage inPage)
    {
        // The compare is exact and case-sensitive, so any other command, such as a cancel, gives
        // false. A null cmd throws NullPointerException.
        if (!inPage.getCmd().equals("doOK") && !inPage.getCmd().equals("doApply"))
            return false;

        return true;
    }

    /**
     * hasErrors
     * Performs data validation, adds any messages to errorsObj and returns true
     * if data is invalid. Otherwise returns false.
     */
    protected boolean hasErrors(ActionErrors errorsObj, WfProcessData data) 
    {
        // A null or empty message array counts as valid. Every message is filed under the same
        // ValidationException key, so they display together.
        MsgObject[] messages = data.validate();
        if (messages != null && messages.length > 0)
        {
            for (int x = 0; x < messages.length; x++)
                errorsObj.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(messages[x]));

            return true;
        }

        return false;
    }

    /***
     * getPropertyBase
     * Returns the WfProcessPropertyBase sheet of the page, or null.
     */
    protected WfProcessPropertyBase getPropertyBase(PropertyPage inPage) 
    {
        // If several sheets match, the first in page order wins.
        PropertySheet[] sheets = inPage.getSheets();
        for (int x = 0; x < sheets.length; x++)
            if (sheets[x] instanceof WfProcessPropertyBase)
                return (WfProcessPropertyBase) sheets[x];

        return null;
    }

    /**
    * Returns the WfProcessPropertyInputs sheet of the page, or null.
    */
    protected WfProcessPropertyInputs getProcessInputs(PropertyPage inPage) 
    {
        PropertySheet[] sheets = inPage.getSheets();
        for (int x = 0; x < sheets.length; x++)
            if (sheets[x] instanceof WfProcessPropertyInputs) 
                return (WfProcessPropertyInputs) sheets[x];
            

        return null;
    }

    /***
    * Returns the object ids of the payload contents as strings.
    */
    protected List buildPayload(PayloadFormBase payload) 
    {
        // Ids keep the order of getDisplayPayloadContents, and duplicates are not removed. An
        // empty payload gives an empty list.
        ArrayList vcmItemList = new ArrayList();
        ArrayList payloadContents = payload.getDisplayPayloadContents();
        Iterator itr = payloadContents.iterator();

        while (itr.hasNext()) 
            {
                PayloadContent content = (PayloadContent)itr.next();

                String objId = content.getObjectId().toString();
                vcmItemList.add(objId);
            }

        return vcmItemList;
    }

    /***
    * Returns the WfProcessSecuritySheet of the page, or null.
    */
    protected WfProcessSecuritySheet getSecurity(PropertyPage inPage) 
    {
        PropertySheet[] sheets = inPage.getSheets();
        for (int x = 0; x < sheets.length; x++)
            if (sheets[x] instanceof WfProcessSecuritySheet)
                return (WfProcessSecuritySheet) sheets[x];

        return null;
    }


}
