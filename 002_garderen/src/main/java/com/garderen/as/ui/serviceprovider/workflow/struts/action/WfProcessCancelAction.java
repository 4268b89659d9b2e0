package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Immediate action that terminates every workflow process selected in the request.
 */
public class WfProcessCancelAction
    extends SPFImmediateAction
{
    // Logger
    private static ContextLogger log = LoggingManager.getContextLogger(WfProcessCancelAction.class);

    /**
     *  Terminates the workflow processes selected in the request.
     *
     *  @param  mapping   is the action mapping of the parent
     *  @param  form      is the form bean
     *  @param  request   is the Http request
     *  @param  response  is the Http response
     *  @param  errors    object to hold erros
     *  @throws ApplicationException
     *  @throws ValidationException
     *  @throws AuthorizationException
     *  @throws IOException
     *  @throws ServletException
     */
    @Override
    public void doPerform(ActionMapping mapping, 
                          ActionForm form,
                          HttpServletRequest request,
                          HttpServletResponse response,
                          ActionErrors errors)
        throws ApplicationException, 
               ValidationException, 
               AuthorizationException, 
               IOException,
               ServletException
    {
        if (log.isDebugEnabled())
        {
            log.debug("enter doPerform.");
        }

        // Get the id(s) of the selected processes.
        String[] ids = URLAction.getSelectedIdsFromRequest(request);

        try
        {
            // Fetch the processes and terminate them.
            WfOps wfOps = ConfigUtil.getWfOps();
            // Processes are terminated one at a time. An exception ends the loop, and processes
            // already terminated stay terminated.
            for (int i = 0; i < ids.length ; i++)
            {
                // Each id is wrapped in a WfId and its process fetched before it is terminated.
                WfProcess process = wfOps.getProcess(new WfId(ids[i]));
                
                if (log.isDebugEnabled())
                {
                    log.debug("terminating processId: " + process.getId());
                }
                
                process.terminate();
            }
        }
        catch (ConfigException ce)
        {
            // Configuration failures surface as ApplicationException with CONFIG_ERROR.
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR,this, ce);
        }
        catch (CMSException cmse)
        {
            // CMS failures surface as ValidationException, not ApplicationException.
            throw ValidationException.getOne(ASErrorCode.CMS_ERROR,this, cmse);
        }
        catch (RemoteException re)
        {
            MsgObject mo = ServiceProviderWorkflowMsg
                .getMsgObject("137");
            // Only the message object is passed; the RemoteException itself is not attached as a
            // cause.
            throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, mo);
        }

        if (log.isDebugEnabled())
        {
            log.debug("exit doPerform.");
        }
    }
    
    /**
     *  Implements superclass abstract method.
     *  Allows subclasses to precisely specify which forward will be used after 
     *  doPerform gets called. 
     *
     *  @param  mapping   is the action mapping of the parent
     *  @param  form      is the form bean
     *  @param  request   is the Http request
     *  @param  response  is the Http response
     *  @return ActionForward The forward to apply after calling doPerform
     */
    @Override
    public ActionForward getActionForward(ActionMapping mapping,
                                         ActionForm form,
                                         HttpServletRequest request,
                                         HttpServletResponse response)
    {
        // Literal "success"; the mapping must define a forward with this name.
        return mapping.findForward("success");
    }
}
