/*
 * Terminates each workflow process whose id is selected in the request, then forwards to
 * "success". The workflow operations object comes from ConfigUtil, and each id is wrapped in a
 * WfId, looked up and terminated in turn. Configuration, CMS and remote failures are turned into
 * the application's own exception types.
 */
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
import com.garderen.logging.Category;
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

public class WfProcessCancelAction extends SPFImmediateAction
{
  private static Category log = Category.getInstance(WfProcessCancelAction.class);

  public void doPerform(ActionMapping aActionMapping, ActionForm aActionForm, HttpServletRequest aHttpServletRequest, HttpServletResponse aHttpServletResponse, ActionErrors aActionErrors)
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
    // The debug guards avoid building log strings when debug output is off.
    if (log.isDebugEnabled()) {
      log.debug("enter doPerform.");
    }
    String[] ids = URLAction.getSelectedIdsFromRequest(aHttpServletRequest);
    try
    {
      // The operations object is fetched even when no ids are selected; with an empty selection,
      // the loop terminates nothing.
      WfOps wfOps = ConfigUtil.getWfOps();
      // Processes are terminated one at a time in selection order; if one call throws, the loop
      // stops, earlier processes stay terminated and later ones are left as they were.
      for (int i = 0; i < ids.length; ++i) {
        WfProcess process = wfOps.getProcess(new WfId(ids[i]));
        if (log.isDebugEnabled()) {
          log.debug(new StringBuilder().append("terminating processId: ").append(process.getId()).toString());
        }
        process.terminate();
      }
    } catch (ConfigException ce) {
      // A configuration failure becomes an ApplicationException with CONFIG_ERROR and keeps the
      // original exception.
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ce);
    }
    catch (CMSException cmse)
    {
      // CMS failures are reported as a ValidationException with CMS_ERROR rather than as an
      // ApplicationException.
      throw ValidationException.getOne(ASErrorCode.CMS_ERROR, this, cmse);
    }
    catch (RemoteException re)
    {
      // Only the localized message "137" is passed on here; the RemoteException itself is not
      // given to the new exception.
      MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("137");

      throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, mo);
    }

    if (log.isDebugEnabled())
      log.debug("exit doPerform.");
  }

  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    return mapping.findForward("success");
  }
}
