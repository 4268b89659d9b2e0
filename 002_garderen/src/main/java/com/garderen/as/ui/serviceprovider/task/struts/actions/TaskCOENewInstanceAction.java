/*
 * Creates new content instances for tasks. createAsset makes an empty instance of the configured
 * content type and wraps it as a TaskContentInstanceAsset. doPerform reads VgnTaskPayloadId from
 * the current session, removes the active session, and runs the superclass action. It then writes
 * the saved id into whatever session is current afterwards.
 */
package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.coe.struts.action.COENewInstanceAction;
import com.garderen.as.ui.cm.coe.struts.action.CoeActionMsg;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.task.TaskContentInstanceAsset;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class TaskCOENewInstanceAction extends COENewInstanceAction 
{
   /**
    * The wrapper gets null as its first argument because the instance is new and has not been
    * stored.
    */
   protected IServiceProviderAsset createAsset(HttpServletRequest request) throws SPFException
   {    
      TaskContentInstanceAsset emptyInstance = null;
      
      try 
      {
         // Action setup.
         ContentType ctype = configureContentType(request);
         ContentInstance ci = (ContentInstance) ctype.newInstance();
         emptyInstance = new TaskContentInstanceAsset(null, ci);
         
      } 
      catch (ApplicationException ex) 
      {
         MsgObject mo = CoeActionMsg.getMsgObject("24");
         // An ApplicationException from configuring the type or creating the instance becomes a
         // FATAL_ERROR SPFException, keeping the cause.
         throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, mo, ex);
      }

      return emptyInstance;
   }
   
   /**
    * override doPerform so we can get the payload id out of the vgn 
    * session and then add it back in after the superclass method has
    * finished.
    */
   public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
      throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
   {
      VgnSession session = VgnSessionMgr.getSession(request, false);
      if (session == null)
      {
         MsgObject mo = UiCommonMsg.getMsgObject("43");
         throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
      }
      // The id is read before removeActiveSession so that it can be written back after the
      // superclass has run; a null value is written back as null.
      String payloadId = (String)session.getAttribute("VgnTaskPayloadId");
      
      // call super's doPerform so anything it needs to do gets done.
      VgnSessionMgr.removeActiveSession(request);
      // The superclass runs with no active session. The line after it reads the session that
      // exists once the superclass returns and stores the payload id there.
      super.doPerform(mapping, form, request, response, errors);
      
      // now add back into the session the payload id. 
      VgnSessionMgr.getSession(request, false).setAttribute("VgnTaskPayloadId", payloadId);
   }
}
