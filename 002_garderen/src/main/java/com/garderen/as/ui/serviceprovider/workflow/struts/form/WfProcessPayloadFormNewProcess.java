/*
 * Payload page for a workflow process that has not been started yet. doLoad seeds the payload from
 * the management ids in the "WF_START_PAYLOAD" request attribute, resolving them to payload
 * contents in a single batch call. doInit and doPopulate each publish request parameters whose
 * filter holds only the payloadForProcess marker, because no process id or state exists yet;
 * doInit also publishes the page.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadContent;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadLogic;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class WfProcessPayloadFormNewProcess extends PayloadFormBase
{

    public WfProcessPayloadFormNewProcess()
    {
        super(true);
    }

    public void doLoad(ActionMapping mapping, PropertyPage page,
            HttpServletRequest request, ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        try
        {
            // The attribute may be absent, and the cast assumes it holds a String array.
            String[] ids = (String[]) request.getAttribute("WF_START_PAYLOAD");
            addDefaultPayloadItems(ids);
        }
        catch (RemoteException e)
        {
            // Remote failures are wrapped with message 137, and config failures are wrapped as
            // they are.
            MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("137");
            throw ApplicationException.getOne(this, mo, e);
        }
        catch (ConfigException e)
        {
            throw ApplicationException.getOne(this, e);
        }
    }
    
    public void doInit(ActionMapping mapping, PropertyPage page,
            HttpServletRequest request, ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        super.doInit(mapping, page, request, errors);
        RequestParameters rp = new RequestParameters();

        // create request parameters for the list of available payload items
        Filter f = new Filter();
        // Unlike the existing-process form, there are no state or id criteria here, since the
        // process does not exist yet.
        FilterCriterion fc = new FilterCriterion("payloadForProcess",
                new String[]
                { "" });
        f.addFilterCriterion(fc);

        rp.setFilter(f);
        rp.setUserObject(page);
        request.setAttribute("reqParams", rp);
        // Only doInit exposes the page instance; doPopulate refreshes just the list parameters.
        request.setAttribute("pageInstance", page);

    }

    public void doPopulate(PropertyPage page, HttpServletRequest request,
            ActionErrors errors)
    {
        RequestParameters rp = new RequestParameters();

        // create request parameters for the list of available payload items
        Filter f = new Filter();
        FilterCriterion fc = new FilterCriterion("payloadForProcess",
                new String[]
                { "" });
        f.addFilterCriterion(fc);

        rp.setFilter(f);
        rp.setUserObject(page);
        request.setAttribute("reqParams", rp);
    }

    /**
     * A null or empty array adds nothing. Otherwise each id becomes an ObjectId in the same order:
     * two ids give two ObjectIds, sent in one call.
     */
    private void addDefaultPayloadItems(String[] ids)
            throws ConfigException, RemoteException, ApplicationException
    {
        if (ids != null && ids.length > 0)
        {
            ObjectId[] objIds = new ObjectId[ids.length];
            for (int i = 0; i < ids.length; i++)
            {
                objIds[i] = new ObjectId(ids[i]);
            }
            PayloadContent[] pcArr = PayloadLogic
                    .getPayloadContentArrayForMgmtIds(objIds);
            // Adds every item the call returns, in the order it returns them, whether or not that
            // count matches the number of ids.
            for (int i = 0; i < pcArr.length; i++)
            {
                addPayloadItem(pcArr[i]);
            }
        }
    }
    
}
