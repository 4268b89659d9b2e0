/*
 * Property sheet for starting a new workflow process from a definition, with a check that its
 * timeout is not in the past. doInit does its setup only while definitionId is null. It takes the
 * id from the page or else from the request and keeps it on the page, loads the definition's
 * process manager data, marks the process as new and fills the priority choices. On every call it
 * also puts the history task parameters on the request. Remote, CMS, configuration and SPF
 * failures are rewrapped as ApplicationException. Submit and switch validation share the same
 * timeout check.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class StartProcess extends WfProcessPropertyBase
{
    public static final String WF_START_DEFINITION = "WF_START_DEFINITION";
    public static final String WF_START_PAYLOAD = "WF_START_PAYLOAD";
    
    public StartProcess()
    {
        super(true);
    }
    
    public void doInit( ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors ) throws ApplicationException, AuthorizationException, ValidationException
	{
        // The locale is set before the base init and is used by every localized label below.
        super.setLocale(VgnLocale.getLocale( request ));
        super.doInit( mapping, page, request, errors );
        page.setObjectName(ServiceProviderWorkflowMsg.getMsgObject("59").localize(getLocale()));
        
        try
        {
            if( this.definitionId == null )
            {
                definitionId = (String)page.getAttribute(WF_START_DEFINITION);
                if (definitionId == null)
                {
                    // The definition id was not in the page; put it there so it will survive errors in the page
                    definitionId = (String)request.getAttribute(WF_START_DEFINITION);
                    page.setAttribute(WF_START_DEFINITION, definitionId);
                }
                
                // If we still don't have a definition id explain the error
                if( definitionId == null || definitionId.length() == 0 )
                {
                    // Null and empty ids both stop here, before any lookup, so no ObjectId is
                    // built from them.
                    MsgObject msg = ServiceProviderWorkflowMsg.getMsgObject("144", definitionId );
                    throw ValidationException.getOne( SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, msg );
                }

                WfDefinition def = (WfDefinition)getCMS().findObjectById(new ObjectId( definitionId ));
                loadDefinitionData( def.getProcessMgr() );

                // This is now a new process
                setProcessId( "NEW_PROCESS" );
                // Cleared after the definition is loaded, so the new process starts out unedited.
                setDirty( false );
                // Values and labels are paired by position: 1 goes with message 127, 0 with 128
                // and -1 with 129. The isEmpty checks keep a repeated setup from adding them
                // twice.
                if( priorityOptions.isEmpty() )
                {
                    priorityOptions.add(Integer.toString( 1 ));
                    priorityOptions.add(Integer.toString( 0 ));
                    priorityOptions.add(Integer.toString( -1 ));
                }
                
                if( priorityOptionsLabels.isEmpty() )
                {
                    priorityOptionsLabels.add(ServiceProviderWorkflowMsg.getMsgObject("127").localize(getLocale()));
                    priorityOptionsLabels.add(ServiceProviderWorkflowMsg.getMsgObject("128").localize(getLocale()));
                    priorityOptionsLabels.add(ServiceProviderWorkflowMsg.getMsgObject("129").localize(getLocale()));
                }
            }
            
            // Outside the setup block, so this runs on every init, including ones that skip the
            // setup.
            Object historyParams =  getRequestParametersForHistoryTasks();
            request.setAttribute( "HISTORY_TASKS_REQ_PARMS", historyParams);
        }
        catch( RemoteException re )
        {
            MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject( "137" );
            throw ApplicationException.getOne( this, mo, re );
        }
        catch( CMSException cmsE )
        {
            throw ApplicationException.getOne( this, cmsE );
        }
        catch( ConfigException ce )
        {
            throw ApplicationException.getOne( this, ce );
        }
        catch( SPFException spfE )
        {
            throw ApplicationException.getOne( this, spfE );
        }
    }
    
    /**
     * Submit uses exactly the same timeout rule as switching sheets.
     */
    public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request)
    {
        return validateSwitch(mapping, request);
    }
    
    public ActionErrors validateSwitch(ActionMapping mapping, HttpServletRequest request)
    {
        ActionErrors errors = new ActionErrors();
        // With no timeout set there is nothing to check, and the empty collection means no errors.
        if (timeout==null) return errors;
        
        DateFormat df = DateSelectorUtil.getDateFormat(VgnLocale.getLocale(request));

        // Formatting the current time and the timeout with the same format, then parsing both
        // back, drops whatever the format does not show. For example, if it shows only the day, a
        // timeout at 14:30 and the current time both become midnight of their days, so the
        // comparison below is by date alone.
        String now = df.format( new Date() );
        String timeoutString = df.format(timeout);

        Date timeoutVal = null;
        Date today =  null;
        try {
                timeoutVal = df.parse(timeoutString);
                today = df.parse(now);
        } catch (ParseException e) {
            // A failed parse is reported as a validation error, and the date comparison is
            // skipped.
            VgnActionError error = new VgnActionError(ServiceProviderWorkflowMsg.getMsgObject("93"));
            errors.add("com.garderen.as.client.exception.ValidationException", error);
            return errors;
        }

        Calendar todaysDate = Calendar.getInstance(VgnLocale.getLocale(request));
        Calendar timeoutDate = Calendar.getInstance(VgnLocale.getLocale(request));

        todaysDate.setTime(today);
        timeoutDate.setTime(timeoutVal);

        // make sure timeout is not prior to today's date
        if (timeoutDate.before(todaysDate))
        {
            VgnActionError error = new VgnActionError(ServiceProviderWorkflowMsg.getMsgObject("92"));
            errors.add("com.garderen.as.client.exception.ValidationException", error);
        }
        else
        {
            // A timeout that falls on today after truncation is moved to 23:59:59 of today, which
            // is midnight plus 23 h, 59 min and 59 s. A later date keeps its original untruncated
            // value.
            if (timeoutDate.equals(todaysDate))
            {
                timeoutDate.add(Calendar.HOUR, 23);
                timeoutDate.add(Calendar.MINUTE, 59);
                timeoutDate.add(Calendar.SECOND, 59);
                // Validation writes back into the form here, so the stored timeout changes even
                // though no error is added.
                timeout = timeoutDate.getTime();
            }
        }
        // Holds at most one error, either the parse failure or the past-date message.
        return errors;
    }
}
