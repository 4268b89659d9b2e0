/*
 * Payload page for a workflow process that already exists. doInit finds the process named by the
 * page's spfAId parameter, reads its state and payload, and makes the payload read-only unless the
 * process is open and running. Both doInit and doPopulate put request parameters into the
 * "reqParams" request attribute, with a filter built from the payload flag, the process state and
 * the process id. That filter reads processState, which only doInit assigns, so doInit must run on
 * an instance before doPopulate. Remote, CMS and config failures are rethrown as
 * ApplicationException.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadContent;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadLogic;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class WfProcessPayloadFormExistingProcess extends PayloadFormBase
{

    private static ContextLogger log = LoggingManager
            .getContextLogger(WfProcessPayloadFormExistingProcess.class);
    
    /**
     * While null, buildRequestParameters takes the process id from the page's spfAId parameter.
     */
    private String processId = null;
    /**
     * Set only in doInit; buildRequestParameters needs it to be non-null.
     */
    private WfState processState = null;
    
    public WfProcessPayloadFormExistingProcess()
    {
        super(false);
    }

    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.workflow.struts.form.PayloadFormBase#doInit(org.apache.struts.action.ActionMapping, com.garderen.as.ui.common.property.PropertyPage, javax.servlet.http.HttpServletRequest, org.apache.struts.action.ActionErrors)
     */
    public void doInit(ActionMapping mapping, PropertyPage page,
            HttpServletRequest request, ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        if (log.isDebugEnabled())
            log.debug("enter doInit.");

        // The parent is initialised before this class loads the payload.
        super.doInit(mapping, page, request, errors);
        try
        {
            if (processId == null)
            {
                WfOps wfOps = ConfigUtil.getWfOps();
                String processId = page.getParameter("spfAId");
                WfProcess p = wfOps.getProcess(new WfId(processId));
                WfProcessBundleFlags flags = new WfProcessBundleFlags();
                // Only the state is requested, because that is all that decides whether the
                // payload can be edited.
                flags.setState();
                WfProcessBundle bundle = (WfProcessBundle) p.getBundle(flags);
                processState = bundle.getState();
                // Only OPEN_RUNNING counts as running; any other state, including other open
                // states, makes the payload read-only.
                boolean isRunning = processState
                        .equals(WfState.OPEN_RUNNING);

                // The payload's object id is stored as a string and also used to load the payload
                // contents.
                ObjectId payloadId = p.getPayload().getId();
                setPayloadId(payloadId.toString());
                PayloadContent[] payloadContents = PayloadLogic
                        .getContent(payloadId);
                setPayloadContents(payloadContents);
                setReadOnlyPayload(!isRunning);
            }
        }
        catch (RemoteException re)
        {
            // Remote failures get message 137, while CMS and config exceptions are wrapped as they
            // are. A throw here also means the request attributes below are not set.
            MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("137");
            throw ApplicationException.getOne(this, mo, re);
        }
        catch (CMSException cmsE)
        {
            throw ApplicationException.getOne(this, cmsE);
        }
        catch (ConfigException ce)
        {
            throw ApplicationException.getOne(this, ce);
        }

        // Built after the lookup so the filter can use the process state just read; pageInstance
        // is published here only.
        RequestParameters rp = buildRequestParameters(page);
        request.setAttribute("reqParams", rp);
        request.setAttribute("pageInstance", page);

        if (log.isDebugEnabled())
            log.debug("exit doInit.");
    }    
    
    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.workflow.struts.form.PayloadFormBase#getPayloadContext()
     */
    public String getPayloadContext()
    {
        return "";
    }
    
    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.workflow.struts.form.PayloadFormBase#doPopulate(com.garderen.as.ui.common.property.PropertyPage, javax.servlet.http.HttpServletRequest, org.apache.struts.action.ActionErrors)
     */
    public void doPopulate(PropertyPage page, HttpServletRequest request,
            ActionErrors errors)
    {
        RequestParameters rp = buildRequestParameters(page);
        request.setAttribute("reqParams", rp);
    }
    
    /**
     * Combines three criteria: a payloadForProcess marker with one empty value, the process state
     * and the process id.
     */
    private RequestParameters buildRequestParameters(PropertyPage page)
    {
        RequestParameters rp = new RequestParameters();
        
        // create request parameters for the list of available payload items
        Filter f = new Filter();
        FilterCriterion fc = new FilterCriterion("payloadForProcess",
                new String[]
                { "" });
        f.addFilterCriterion(fc);

        // The state's integer value is written as a decimal string, so a value of 5 becomes "5".
        String stateString = String.valueOf(processState.getValue());
        fc = new FilterCriterion("PROCESS_STATE", new String[]
                                                             { stateString });
        f.addFilterCriterion(fc);
        String localProcessId = null;
        // Falls back to the page parameter when no id is stored on the form.
        if (processId == null)
        {
            localProcessId = page.getParameter("spfAId");
        }
        else
        {
            localProcessId = processId;
        }
        fc = new FilterCriterion("PROCESS_ID", new String[]
                                                          { localProcessId });
        f.addFilterCriterion(fc);

        rp.setFilter(f);
        // The page travels with the parameters as the user object.
        rp.setUserObject(page);
        return rp;
    }
}
