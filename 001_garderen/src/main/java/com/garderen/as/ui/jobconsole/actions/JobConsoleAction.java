package com.garderen.as.ui.jobconsole.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.action.VgnAction;
import com.garderen.as.ui.jobconsole.JobConsoleMsg;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.javabean.EpOps;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * Base for Job Console actions, with shared request parameter names, allowed values, and endpoint
 * lookup helpers.
 */
public abstract class JobConsoleAction extends VgnAction
{
    /**
     * name of the stage that is known to correspond to the Managment Stage
     * where the Job Console operates
     */
    protected static final String MGMT_STAGE_NAME = "mgmt";

    /** request parameter names **/

    public static final String RP_EP_ID         = "epId";
    public static final String RP_EP_NAME       = "epName";
    public static final String RP_JOB_ID        = "jobId";
    public static final String RP_JOB_NAME      = "jobName";
    public static final String RP_SITE_ID       = "siteId";
    public static final String RP_SITE_NAME     = "siteName";
    public static final String RP_STAGE_ID      = "stageId";
    public static final String RP_OPERATION_NAME= "opName";
    public static final String RP_PAGE_STATE    = "pageState";
    public static final String RP_INFO          = "infoString";
    public static final String RP_CDS_ID          = "cdsId";
    public static final String RP_RETRY_NUM     = "retryNum";
    public static final String RP_ALARMS        = "vgnAlarmList";
    public static final String RP_MAX_JOBS      = "maxJobs";

    /** allowed values for Perform Operation **/

    public static final String ENDPOINT_NO_OP     		= "";
    public static final String ENDPOINT_STOP      		= "takeOffline";
    public static final String ENDPOINT_START     		= "bringOnline";
    public static final String ENDPOINT_RESUME    		= "restart";
    public static final String ENDPOINT_SKIPRESUME    	= "skipResume";
    public static final String ENDPOINT_ABORTJOBRESUME = "abortJobResume";
    public static final String ENDPOINT_RETRY     		= "retry";
    public static final String ENDPOINT_RESEND    		= "resend";
    public static final String ENDPOINT_RESET_STATISTICS  = "resetStats";

    /** allowed values for page state **/

    public static final String PAGE_NO_OP   = "";
    public static final String PAGE_REFRESH = "refresh";
    public static final String PAGE_OPENER_RELOAD = "openerReload"; //submitReportingForm on opener page
    public static final String PAGE_INITIATE_OPERATION = "initiate"; // submit the page

    public static final int MAX_RETRIES = 12;
    public static final int TIMEOUT_DURATION = 5;

    /**
     * Since the endpoint of concern already exists (otherwise, the user would
     * not get to the Job Console), this method does not create the requested
     * Endpoint Ops. Therefore, even though the
     * method is called "get<X>", it is in fact not expected to return null.
     */
    protected EpOps getEpOps()
    throws ApplicationException
    {
        // Any exception, runtime ones included, is wrapped in an ApplicationException, so callers
        // see only that type.
        try
        {
            return ConfigUtil.getCMS().getEpOps();
        }
        catch( Exception e)
        {
            throw ApplicationException.getOne( this, JobConsoleMsg.getMsgObject( "10" ), e );
        }
    }

    /**
     * Since the endpoint of concern already exists (otherwise, the user would
     * not get to the Job Console), this method does not create the requested
     * Endpoint. Therefore, even though the
     * method is called "get<X>", it is in fact not expected to return null.
     */
    protected EndpointBundle getEndpointBundle(EpOps epOps, GUID epId)
    throws ApplicationException
    {
        // Checks run before any remote call: a null id and an id not 40 characters long are
        // rejected. This method never returns null, because no match also throws.
        EndpointBundle epBundle = null;

        if (null==epId)
        {
            throw ApplicationException.getOne( ASErrorCode.INVALID_PARAMETER, this,
                    JobConsoleMsg.getMsgObject("2"));
        }

        // Runs after the null check, so toString cannot fail here.
        this.assertValidEndpointIdParameter(epId.toString());

        try
        {
            // Fetches every bundle and scans them in order. Cost grows with the number of
            // endpoints.
            ArrayList epBundleList = epOps.getEndpointBundle();
            for (int i=0; i<epBundleList.size(); i++)
            {
                EndpointBundle bundle = (EndpointBundle)epBundleList.get(i);

                // Matched by GUID equality, and the first match wins.
                if (bundle.getEpId().equals(epId))
                {
                    epBundle = bundle;
                    break;
                }
            }
        }
        catch (CMSException cmse)
        {
            throw ApplicationException.getOne( this, JobConsoleMsg.getMsgObject("12"), cmse);
        }
        catch (RemoteException re)
        {
            throw ApplicationException.getOne( this, JobConsoleMsg.getMsgObject("12"), re);
        }

        // Unknown ids fail with INVALID_PARAMETER, and the message names the id.
        if (null==epBundle)
        {
            throw ApplicationException.getOne( ASErrorCode.INVALID_PARAMETER, this,
                    JobConsoleMsg.getMsgObject("13", epId.toString()));
        }

        return epBundle;
    }

    /**
     * Though it does some syntactic checking, this method should be considered
     * equivalent to the greatest common denominator of the simplest constraint
     * possible!
     */
    protected void assertValidEndpointIdParameter(String epId)
    throws ApplicationException
    {
        // Only the length is checked, not the characters. Null gets message "2", and any other
        // length gets message "1" quoting the given value.
        if (null==epId || epId.length()!=40) // an endpoint id must be 40 characters long
        {
            MsgObject mo;
            if (null==epId)
            {
                mo = JobConsoleMsg.getMsgObject("2");
            }
            else
            {
                mo = JobConsoleMsg.getMsgObject("1", epId);
            }
            throw ApplicationException.getOne( ASErrorCode.INVALID_PARAMETER, this, mo);
        }

    }

    /** Whether the page posted back the RP_PAGE_STATE value PAGE_REFRESH. */
    protected boolean bRefreshingPage(javax.servlet.http.HttpServletRequest request)
    {
        return PAGE_REFRESH.equals(request.getParameter(RP_PAGE_STATE));
    }

}
