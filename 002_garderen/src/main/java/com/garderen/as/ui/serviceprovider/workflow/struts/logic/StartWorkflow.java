/*
 * Creates and starts a workflow process from a property page's sheets. doCommit copies the process
 * properties, inputs, payload and security sheets into a WfProcessData and runs the inherited
 * checks. On a command other than doApply it passes that data to instantiateProcess.
 * instantiateProcess looks up the definition in the CMS, creates the process through the
 * definition's process manager, and adds payload items, priority, name, timeout and ACL before
 * calling start().
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.logic;

import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.ui.accesscontrol.struts.form.WfProcessSecuritySheet;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.PayloadFormBase;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.WfProcessPropertyBase;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.WfProcessPropertyInputs;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.cms.client.javabean.WfProcessMgr;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class StartWorkflow extends WorkflowPersistorBase
{
  private static ContextLogger log = LoggingManager.getContextLogger(StartWorkflow.class);

  public StartWorkflow()
  {
  }

  public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
    throws AuthorizationException, ApplicationException, ValidationException
  {
    if (log.isDebugEnabled())
    {
      log.debug("enter doCommit");
    }

    // Unless the page passes isOkApply, the incoming result is returned untouched and nothing is
    // validated or created.
    if (!isOkApply(page))
    {
      return result;
    }
    
    WfProcessPropertyBase props = getPropertyBase(page);
    // Names longer than 80 characters are rejected with message 150, which carries the limit; an
    // 81-character name throws, and an 80-character one passes.
    if (props.getProcessName().length() > 80)
    {
    	MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("150", String.valueOf(80));
        throw ValidationException.getOne(ASErrorCode.WF_DEF_ERROR, this, mo);
    }
    
    WfProcessPropertyInputs inputs = getProcessInputs(page);
    PayloadFormBase payload = getPayload(page);

    WfProcessData pd = new WfProcessData(true);
    pd.setDefinitionId(props.getDefinitionId());
    pd.setProcessName(props.getProcessName());
    pd.setProcessDescription(props.getDescription());
    pd.setTimeout(props.getTimeoutTime());
    pd.setGroup(props.getGroup());
    // Priority arrives as a string, so a non-numeric value makes parseInt throw an unchecked
    // NumberFormatException out of doCommit.
    pd.setPriority(Integer.parseInt(props.getPriority()));

    // Inputs are copied only when their sheet is dirty; otherwise pd keeps no inputs and
    // instantiateProcess builds the process from an empty map.
    if (inputs.isDirty())
    {
      pd.setInputs(buildInputs(inputs));
    }
    pd.setPayload(buildPayload(payload));
    
  // Authorized groups are carried in pd so instantiateProcess can write them into the new
  // process's ACL.
  WfProcessSecuritySheet security = getSecurity(page);
	pd.setAuthorizedGroups(security.getAuthorizedGroups());
    // first check our input data
    if (hasErrors(errors, pd))
    {
      // Validation runs before the doApply check, so Apply still reports input errors through
      // errors even though it never creates a process.
      return result;
    }

    // don't instantiate the process on DoApply.
    if (page.getCmd().equals("doApply"))
    {
      // Only commands other than doApply reach instantiateProcess; the process id it returns is
      // not used by doCommit.
      return result;
    }

    // instantiate the workflow
    instantiateProcess(pd);

    if (log.isDebugEnabled())
    {
      log.debug("exit doCommit");
    }

    return result;
  }


  /**
   * Utility method to do instantiate a workflow process
   *
   * @throws ValidationException
   * @throws ApplicationException
   */
  private String instantiateProcess(WfProcessData wfpd) throws ValidationException, ApplicationException
  {
    if (log.isDebugEnabled())
    {
      log.debug("instantiateProcess(WfProcessData=" + wfpd + ")");
    }
    try
    {
      CMS cms = ConfigUtil.getCMS();
      // The definition id from pd is resolved through the CMS; when no object is found, message
      // 144 naming that id is thrown as a ValidationException.
      WfDefinition def = (WfDefinition)cms.findObjectById(new ObjectId(wfpd.getDefId()));
      if (def == null)
      {
        MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("144", wfpd.getDefId());
        throw ValidationException.getOne(ASErrorCode.WF_DEF_ERROR, this, mo);
      }

      WfProcessMgr pMan = def.getProcessMgr();
     
      Map inputs = wfpd.getInputs();
      HashMap processDataMap = null;
      // The inputs are copied into a fresh HashMap, and a null or empty input map becomes an empty
      // one; for example {a=1} is passed on as its own map holding a=1.
      if ((inputs != null) && (inputs.size() > 0))
      {
        processDataMap = new HashMap(inputs);
      }
      else
      {
        processDataMap = new HashMap();
      }
      
      // The new process is not running yet; payload, priority, name, timeout and ACL are all
      // applied below before start() is called.
      WfProcess newProcess = pMan.createProcess(null, processDataMap, null);

      addItemsToPayload(newProcess, wfpd.getPayload());

      // set priority
      if (wfpd.hasPriority())
      {
        newProcess.setPriority(WfPriority.getInstance(wfpd.getPriority()));
      }

      // set process name
      if (wfpd.hasProcessName() && wfpd.getProcessName() != null)
      {
        newProcess.setName(wfpd.getProcessName());
      }

      // set timeout, if there is one
      if (wfpd.hasTimeout() && wfpd.getTimeout() != null)
      {
        newProcess.setTimeout(wfpd.getTimeout());
      }
      // The flags request the ACL in the bundle; that ACL has the groups applied by
      // DelegateToRoleUtil and is then written back with setAcl.
      if (wfpd.hasAuthorizedGroups())
      {
        WfProcessBundleFlags flags = new WfProcessBundleFlags();
        flags.setAcl();
        
        WfProcessBundle bundle = (WfProcessBundle)newProcess.getBundle(flags);

        AccessControlList acl = bundle.getAcl();

        DelegateToRoleUtil.setAuthorizedGroups(acl, wfpd.getAuthorizedGroups());
        newProcess.setAcl(acl);
      }
      // start() comes last so the process begins with every setting above already in place.
      newProcess.start();
      String processId = newProcess.getId().toString();
      if (log.isDebugEnabled())
      {
        log.debug("exit instantiateProcess");
      }
      return processId;
    }
    catch (CMSException cmsE)
    {
      // CMS and configuration failures are rethrown wrapped in an ApplicationException; a
      // RemoteException gets message 137 as well.
      throw ApplicationException.getOne(this, cmsE);
    }
    catch (ConfigException ce)
    {
      throw ApplicationException.getOne(this, ce);
    }
    catch (RemoteException re)
    {
      MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("137");
      throw ApplicationException.getOne(this, mo ,re);
    }
  }

  /**
   * Each item's toString() is parsed as an ObjectId and added to the process payload. A null list
   * or process adds nothing, and any exception, such as an unparsable id, becomes an
   * ApplicationException with message 145.
   */
  private void addItemsToPayload(WfProcess proc, List items)
  	throws ApplicationException
  {
    try
    {
      if (items != null && proc != null)
      {
      	WfPayload payload = proc.getPayload();
      	Iterator I = items.iterator();
        while (I.hasNext())
        {
          String myItem = I.next().toString();
          payload.addContent(new ObjectId(myItem));
        }
      }
    }
    catch (Exception e)
    {
      MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("145");
      throw ApplicationException.getOne(this, mo ,e);
    }
  }

}
