/*
 * Read-only property sheet for one workflow process. doInit resolves the process id from the form
 * or from the page's spfAId parameter and fetches the process with a bundle of seven attributes.
 * It copies the requester name, definition data and bundle values into inherited fields, then
 * clears the dirty flag. Finally it stores two sets of request parameters on the request, one for
 * the process's current tasks and one for its task history. Remote, CMS, config and SPF failures
 * are all rethrown as ApplicationException.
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
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class WfProcessProperty extends WfProcessPropertyBase
{
    private static Category log = Category.getInstance(
            WfProcessProperty.class );

    /**
     * Define a constructor for WFProcessProperty; the object is not editable.
     */
    public WfProcessProperty()
    {
        super( false );
    }

    public void doInit( ActionMapping mapping, PropertyPage page,
                        HttpServletRequest request, ActionErrors errors )
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        if ( log.isDebugEnabled() )
        {
            log.debug( "enter doInit." );
        }

        // The locale is set before the base init runs, and the priority labels below are localized
        // with it.
        super.setLocale( VgnLocale.getLocale( request ) );
        super.doInit( mapping, page, request, errors );
        page.setRefreshCallingWindow( true );
        page.setPropertiesClose( true );

        WfProcessBundle bundle = null;
        try
        {
            // An id already on the form takes precedence over the request parameter; the bundle
            // id, when present, overwrites it later.
            if ( processId == null )
            {
                processId = page.getParameter( "spfAId" );
            }

            WfOps wfOps = ConfigUtil.getWfOps();
            WfProcess wp = wfOps.getProcess( new WfId( processId ) );

            WfProcessBundleFlags flags = getBundleFlags();
            bundle = wp.getBundle( flags );

            WfRequester wr = wp.getRequester();
            this.owner = wr.getName();

            loadDefinitionData( wp.getManager() );

            // Each bundle value is copied only when present, so fields set earlier keep their
            // values for attributes the bundle lacks.
            if ( bundle != null )
            {
                if ( bundle.hasId() )
                {
                    this.processId = bundle.getId().toString();
                }
                // Name and timeout are filled only while still empty, so a value the form already
                // holds is not replaced. Description, start time, state and priority are always
                // taken from the bundle when present.
                if ( bundle.getName() != null &&
                        ( this.processName == null ||
                        this.processName.length() == 0 ) )
                {
                    this.processName = bundle.getName();
                }

                if ( bundle.getPriority() != null )
                {
                    setPriority(
                            Integer.toString( bundle.getPriority().getValue() ) );
                }

                // Option values and labels are filled once and kept index-aligned: value "1" pairs
                // with message 127, "0" with 128 and "-1" with 129. Both lists are filled only
                // while empty, so repeated doInit calls add no duplicates.
                if ( this.priorityOptions.isEmpty() )
                {
                    this.priorityOptions.add( Integer.toString( 1 ) );
                    this.priorityOptions.add( Integer.toString( 0 ) );
                    this.priorityOptions.add( Integer.toString( -1 ) );
                }

                if ( this.priorityOptionsLabels.isEmpty() )
                {
                    this.priorityOptionsLabels.add( ServiceProviderWorkflowMsg.getMsgObject( "127" ).localize( getLocale() ) );
                    this.priorityOptionsLabels.add( ServiceProviderWorkflowMsg.getMsgObject( "128" ).localize( getLocale() ) );
                    this.priorityOptionsLabels.add( ServiceProviderWorkflowMsg.getMsgObject( "129" ).localize( getLocale() ) );
                }

                if ( bundle.hasDescription() )
                {
                    this.desc = bundle.getDescription();
                }

                if ( bundle.hasStartTime() )
                {
                    this.started = bundle.getStartTime();
                }

                if ( bundle.getTimeoutTime() != null &&
                        this.timeout == null )
                {
                    this.timeout = bundle.getTimeoutTime();
                }

                if ( bundle.hasState() )
                {
                    this.state = bundle.getState();
                }
            }
            // Clearing the dirty flag after loading makes the freshly copied values count as
            // unchanged.
            setDirty( false );

            RequestParameters requestParameters = new RequestParameters();
            requestParameters.setLocale( VgnLocale.getLocale( request ) );
            // Both parameter sets read this.processId, so it must be resolved, and overwritten
            // from the bundle if present, before these calls.
            Object o = getRequestParametersForCurrentTasks();
            request.setAttribute( "CURRENT_TASKS_REQ_PARMS", o );
            o = getRequestParametersForHistoryTasks();
            request.setAttribute( "HISTORY_TASKS_REQ_PARMS", o );
        }
        catch ( RemoteException re )
        {
            // Remote failures get workflow message 137; the other three kinds are wrapped without
            // an extra message.
            MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject( "137" );
            throw ApplicationException.getOne( this, mo, re );
        }
        catch ( CMSException cmsE )
        {
            throw ApplicationException.getOne( this, cmsE );
        }
        catch ( ConfigException ce )
        {
            throw ApplicationException.getOne( this, ce );
        }
        catch ( SPFException spfE )
        {
            throw ApplicationException.getOne( this, spfE );
        }

        if ( log.isDebugEnabled() )
        {
            log.debug( "exit doInit." );
        }
    }

    // Buld the bundle flags
    private WfProcessBundleFlags getBundleFlags()
    {
        // Each set call adds one attribute to the bundle request, so an attribute not flagged here
        // is not requested.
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

    private RequestParameters getRequestParametersForCurrentTasks()
    {
        RequestParameters rp = new RequestParameters();
        // Two criteria go into one filter: PROCESS_ID with this process's id, and TASK_STATE with
        // CURRENT_TASKS. Each value is passed as a one-element array.
        FilterCriterion pidFC = new FilterCriterion( "PROCESS_ID",
                                                     new String[]{
                                                         this.processId
                                                     } );
        // Create a filter to only find current tasks
        FilterCriterion taskType = new FilterCriterion( "TASK_STATE",
                                                        new String[]{
                                                            "CURRENT_TASKS"
                                                        } );
        Filter f = new Filter();
        f.addFilterCriterion( pidFC );
        f.addFilterCriterion( taskType );
        rp.setFilter( f );
        return rp;
    }
}
