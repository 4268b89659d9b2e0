/*
 * Saves a workflow definition's general sheet, then hands the rest of the commit to
 * ProjectItemPersistor. When the general sheet is present, doCommit requires an escalation handler
 * id and, through setEscalationHandlerId, replaces the definition's default escalation
 * association. It then writes the sheet's editor style into a WfDefinitionBundle stored on the
 * item. super.doCommit runs last, and only when none of these steps has thrown.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemPersistor;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.PropertySheetUtils;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.WfDefinitionGeneralSheet;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 *  This class supports the WfDefinitionGeneralSheet.
 *  It is a subclass of ProjectItemPersistor and does everything
 *    that ProjectItemPersistor does, plus the following :
 *    Alters the Editor Style
 */
public class WfDefinitionPersistor extends ProjectItemPersistor
{
  private static ContextLogger log = LoggingManager.getContextLogger(WfDefinitionPersistor.class);

  /**
   *
   * @return ProjectItemBundle
   */
   protected ProjectItemBundle createBundle()
   {
     // The bundle factory is overridden so this persistor works with a WfDefinitionBundle rather
     // than a plain project item bundle.
     return new WfDefinitionBundle();
   }//end createBundle()

  /**
   * Stored PS Data
   * @param page PropertyPage
   * @param errors ActionErrors
   * @return PersistorResult (if any)
   */
  public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
    throws AuthorizationException, ApplicationException, ValidationException
  {
    if (log.isDebugEnabled())
    {
      log.debug("enter doCommit.");
    }

    // Without the general sheet, both the handler and editor-style steps are skipped and only the
    // superclass commit runs.
    WfDefinitionGeneralSheet sheet = (WfDefinitionGeneralSheet)page.getSheet(WfDefinitionGeneralSheet.class);
    if (sheet != null)
    {
      ProjectItemBean projectItemBean = PropertySheetUtils.getProjectItemBeanFromPage(page);
      if (projectItemBean == null)
      {
        // A missing project item is reported with message 36 but not thrown, so the commit goes on
        // to the editor-style step and super.doCommit.
        errors.add(ApplicationException.class.getName(), new VgnActionError(ServiceProviderManagedObjectMsg.getMsgObject("36")));
      }
      else
      {
        String definitionId = projectItemBean.getId();
        String handlerId = sheet.getEscalationHandlerId();
        // error if no handler is set
        if ((handlerId == null) || (handlerId.length() == 0))
        {
          MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("147");
          // A null or empty handler id throws with message 147, so no editor style is stored and
          // the superclass commit does not run.
          throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        }
        else
        {
          setEscalationHandlerId(definitionId, handlerId);
        }
      }
    }

    if (log.isDebugEnabled())
    {
      log.debug("exit doCommit.");
    }
    // the editor style can only be stored when the general sheet and its item are present
    if (sheet != null)
    {
      try
      {
        String editorStyle = sheet.getEditorStyle();
        // The item bean is fetched again here; if it is null the editor style is skipped, since
        // that case was already added to errors above.
        ProjectItemBean projectItemBean = PropertySheetUtils.getProjectItemBeanFromPage(page);
        if (projectItemBean != null)
        {
          ObjectId objectId = new ObjectId(projectItemBean.getId());
          WfDefinitionBundle bundle = new WfDefinitionBundle();
          // The new bundle carries only the editor style, and setBundle stores it against the
          // item's id.
          bundle.setEditorStyle(editorStyle);
          ConfigUtil.getCMS().setBundle(objectId, bundle);
        }
      } catch (ConfigException ce)
      {
        throw ApplicationException.getOne(this, ce);
      } catch (CMSException cmse)
      {
        throw ApplicationException.getOne(this, cmse);
      } catch (RemoteException e)
      {
        MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("137");
        // A RemoteException is mapped to REMOTE_ERROR with message 137.
        throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, mo );
      }
    }

    // The superclass commit comes after the handler and editor-style writes, so it runs only when
    // they succeed.
    return super.doCommit(page, errors, request, result);
  }

/**
   * Utility method to do set the Escalation Handler for a Definition
   *
   * @throws ApplicationException
   */
  private void setEscalationHandlerId(String definitionId, String handlerId)
    throws ApplicationException
  {
    if (log.isDebugEnabled())
    {
      log.debug("setEscalationHandlerId(definitionId=" + definitionId + ", handlerId=" + handlerId + ")");
    }
    try
    {
      CMS cms = ConfigUtil.getCMS();
      WfOps wfOps = ConfigUtil.getWfOps();
      // Check if there is a default Escalation Handler already assigned -- clear it if there is
      WfDefaultDefinitionBundle handlerBundle = wfOps.getDefaultEscalationHandler(new ObjectId(definitionId));
      if (handlerBundle != null)
      {
        // An old association is cleared only when the existing bundle has both a default id and an
        // association id; with either one missing, nothing is cleared before the new association
        // is added.
        if (handlerBundle.hasDefaultId() && handlerBundle.hasDefaultAssocId())
        {

          // retrieve the workflow definition that IS the old default handler
          WfDefinition oldHandler = (WfDefinition)cms.findObjectById(new ObjectId(handlerBundle.getDefaultId()));
          // clear the old handler
          oldHandler.clearDefaultWorkflow(handlerBundle.getDefaultAssocId());
        }
      }
      // create a new default escalation handler association bundle
      WfDefinition newHandler = (WfDefinition)cms.findObjectById(new ObjectId(handlerId));
      // The new association names this definition with ESCALATION_OP and is added on the handler's
      // own definition object.
      WfDefaultDefinitionBundle bundle = new WfDefaultDefinitionBundle();
      bundle.setOpCode(WfDefaultCode.ESCALATION_OP);
      bundle.setDefId(new ObjectId(definitionId));
      newHandler.addDefaultWorkflow(bundle);
    }
    catch (ConfigException ce)
    {
      throw ApplicationException.getOne(this, ce);
    }
    catch (CMSException cmse)
    {
      throw ApplicationException.getOne(this, cmse);
    }
    catch (RemoteException e)
    {
      MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("137");
      throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, mo );
    }
    // The exit message is logged only when no exception was thrown.
    if (log.isDebugEnabled())
    {
      log.debug("exit setEscalationHandlerId");
    }
  }

}//end WfDefinitionPersistor
