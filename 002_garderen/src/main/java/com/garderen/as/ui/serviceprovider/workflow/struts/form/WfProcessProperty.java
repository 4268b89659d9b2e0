/*
 * Property sheet for an existing workflow process. doInit sets the locale, takes the process id
 * from the page when none is stored, and fetches the process with its id, name, description, start
 * time, state, timeout and priority. It also reads the requester's name and the definition data,
 * then copies the values into inherited fields. A name or timeout the form already holds is kept,
 * while description, start time and state are refreshed on every call. It then marks the form
 * clean and publishes request parameters for the current and history task lists. Remote, CMS,
 * config and SPF failures are rethrown as ApplicationException.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.cms.client.javabean.WfRequester;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Property sheet of an existing workflow process.
 */
public class WfProcessProperty extends WfProcessPropertyBase
{
    private static ContextLogger log = LoggingManager.getContextLogger(WfProcessProperty.class);

    public WfProcessProperty()
    {
        super(false);
    }

    public void doInit(ActionMapping mapping, PropertyPage page,
            HttpServletRequest request, ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        if (log.isDebugEnabled())
            log.debug("enter doInit.");

        // Set before the parent's init and before the priority labels below are localized with
        // getLocale().
        super.setLocale(VgnLocale.getLocale(request));
        super.doInit(mapping, page, request, errors);
        page.setRefreshCallingWindow(true);
        page.setPropertiesClose(true);
        WfProcessBundle bundle = null;

        try
        {
            // Once stored, the id is reused on later calls instead of being read from the page
            // again.
            if (processId == null)
            {
                processId = page.getParameter("spfAId");
            }

            WfOps wfOps = ConfigUtil.getWfOps();
            WfProcess wp = wfOps.getProcess(new WfId(processId));

            // Requests every field copied below in one bundle fetch.
            WfProcessBundleFlags flags = getBundleFlags();

            bundle = (WfProcessBundle) wp.getBundle(flags);

            WfRequester wr = wp.getRequester();
            // The owner is the name of the process's requester.
            owner = wr.getName();
            
            // load definition data
            loadDefinitionData(wp.getManager());
            
            // get process data
            if (bundle != null)
            {
                if (bundle.hasId())
                {
                    processId = bundle.getId().toString();
                }
                
                // The bundle's name fills processName only while it is blank, so an edited name
                // survives a re-init.
                if ((bundle.getName() != null)
                        && ((processName == null) || (processName.length() == 0)))
                {
                    processName = bundle.getName();
                }
                
                if (bundle.getPriority() != null)
                {
                    // The priority is kept as the string of its integer value, matching the option
                    // values below.
                    setPriority(Integer.toString(bundle.getPriority().getValue()));
                }

                // setup priority dropdown lists
                if (priorityOptions.isEmpty())
                {
                    priorityOptions.add(Integer.toString(1));
                    priorityOptions.add(Integer.toString(0));
                    priorityOptions.add(Integer.toString(-1));
                }
                
                if (priorityOptionsLabels.isEmpty())
                {
                    priorityOptionsLabels.add(ServiceProviderWorkflowMsg.getMsgObject("127").localize(getLocale()));
                    priorityOptionsLabels.add(ServiceProviderWorkflowMsg.getMsgObject("128").localize(getLocale()));
                    priorityOptionsLabels.add(ServiceProviderWorkflowMsg.getMsgObject("129").localize(getLocale()));
                }
                
                if (bundle.hasDescription())
                {
                    desc = bundle.getDescription();
                }

                if (bundle.hasStartTime())
                {
                    started = bundle.getStartTime();
                }
                
                // The timeout is taken from the server only when the form has none, so an edited
                // timeout is not overwritten.
                if ((bundle.getTimeoutTime() != null) && (timeout == null))
                {
                    timeout = bundle.getTimeoutTime();
                }
                
                if (bundle.hasState())
                {
                    state = bundle.getState();
                }
            }        
            // Clears the dirty flag after loading, so values loaded from the server do not count
            // as user edits.
            setDirty(false);
            
            RequestParameters requestParameters = new RequestParameters();
            requestParameters.setLocale(VgnLocale.getLocale(request));
            // Each task list gets its own parameters under its own request attribute.
            Object o = getRequestParametersForCurrentTasks();
            request.setAttribute("CURRENT_TASKS_REQ_PARMS", o);
            o = getRequestParametersForHistoryTasks();
            request.setAttribute("HISTORY_TASKS_REQ_PARMS", o);
        }
        catch (RemoteException re)
        {
            // Remote failures are wrapped with message 137; the other exceptions are wrapped as
            // they are.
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
        catch (SPFException spfE)
        {
            throw ApplicationException.getOne(this, spfE);
        }
        if (log.isDebugEnabled())
            log.debug("exit doInit.");
    }

    private WfProcessBundleFlags getBundleFlags()
    {
        WfProcessBundleFlags f = new WfProcessBundleFlags();
        f.setId();
        f.setName();
        f.setDescription();
        f.setStartTime();
        f.setState();
        f.setTimeoutTime();
        f.setPriority();
        return f;
    }

    /**
     * build the request parameters for the current tasks SPF list
     */
    private RequestParameters getRequestParametersForCurrentTasks()
    {
        RequestParameters rp = new RequestParameters();

        FilterCriterion pidFC = new FilterCriterion("PROCESS_ID",
                new String[]{processId});

        FilterCriterion taskType = new FilterCriterion("TASK_STATE",
                new String[]{"CURRENT_TASKS"});

        Filter f = new Filter();
        f.addFilterCriterion(pidFC);
        f.addFilterCriterion(taskType);
        rp.setFilter(f);
        return rp;
    }
}
