/*
 * Payload form for a workflow process that already exists. On the first init it loads the process
 * named by the page's spfAId parameter, reads its state and payload, and makes the payload
 * read-only unless the process is running. The loaded id and state are kept in fields, so later
 * inits skip the remote lookup. doInit and doPopulate both put a RequestParameters under reqParams
 * on the request; its filter holds a payloadForProcess criterion and the process state as a
 * number.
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
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class WfProcessPayloadFormExistingProcess extends PayloadFormBase
{
    private static Category log = Category.getInstance(
            WfProcessPayloadFormExistingProcess.class );

    /**
     * Set only after a fully successful load; null means the process still has to be fetched.
     */
    private String processId = null;
    /**
     * State read at load time; buildRequestParameters dereferences it, so it must be set before
     * that method runs.
     */
    private WfState processState = null;

    public WfProcessPayloadFormExistingProcess()
    {
        // false is passed to the base form for an existing process, while the new-process form
        // passes true.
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

        super.doInit( mapping, page, request, errors );
        try
        {
            // The guard runs the remote load once per form instance; a later doInit reuses the
            // cached payload and state.
            if ( processId == null )
            {
                WfOps wfOps = ConfigUtil.getWfOps();
                // This local shadows the field, so the field stays null until every step below has
                // succeeded, and a failed load is tried again on the next doInit.
                String processId = page.getParameter( "spfAId" );
                WfProcess p = wfOps.getProcess( new WfId( processId ) );

                WfProcessBundleFlags flags = new WfProcessBundleFlags();
                // Only the state is requested in the bundle, and it is the only bundle value this
                // form reads.
                flags.setState();
                WfProcessBundle bundle = p.getBundle( flags );
                processState = bundle.getState();
                boolean isRunning =
                        processState.equals( WfState.OPEN_RUNNING );

                ObjectId payloadId = p.getPayload().getId();
                setPayloadId( payloadId.toString() );
                PayloadContent[] payloadContents =
                        PayloadLogic.getContent( payloadId );
                setPayloadContents( payloadContents );
                // Any state other than OPEN_RUNNING makes the payload read-only.
                setReadOnlyPayload( !isRunning );
                this.processId = processId;
            }
        }
        catch ( RemoteException re )
        {
            // Remote failures are reported with workflow message 137 plus the cause; CMS and
            // config errors are wrapped as they are.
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

        // Built after the try block; the filter carries the state read when the process was loaded.
        RequestParameters rp = buildRequestParameters( page );
        request.setAttribute( "reqParams", rp );
        request.setAttribute( "pageInstance", page );

        if ( log.isDebugEnabled() )
        {
            log.debug( "exit doInit." );
        }
    }

    /**
     * Returns the payload context.
     *
     * For this form we will always return an empty string.
     */
    public String getPayloadContext()
    {
        return "";
    }

    public void doPopulate( PropertyPage page, HttpServletRequest request,
                            ActionErrors errors )
    {
        RequestParameters rp = buildRequestParameters( page );
        request.setAttribute( "reqParams", rp );
    }

    private RequestParameters buildRequestParameters( PropertyPage page )
    {
        RequestParameters rp = new RequestParameters();

        Filter f = new Filter();
        FilterCriterion fc = new FilterCriterion( "payloadForProcess",
                                                  new String[]{
                                                      ""
                                                  } );
        f.addFilterCriterion( fc );

        // The state's numeric value is sent as its decimal string; for example, a value of 3
        // becomes "3".
        String stateString = String.valueOf( processState.getValue() );
        fc = new FilterCriterion( "PROCESS_STATE", new String[]{
            stateString
        } );
        f.addFilterCriterion( fc );

        rp.setFilter( f );
        // The page is carried as the user object, so code that reads reqParams can reach it.
        rp.setUserObject( page );

        return rp;
    }

}
