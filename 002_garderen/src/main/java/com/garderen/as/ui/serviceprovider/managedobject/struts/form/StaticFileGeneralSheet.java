/*
 * Edits a static file's general properties through a StaticFileBean supplied by
 * ProjectItemGeneralSheet rather than through fields of its own. The placement path and deployment
 * type accessors read and write that bean directly. doLoad snapshots the bean's current project
 * and placement paths as initial values. validateSwitch adds its own checks to the parent's
 * errors: a blank placement path, then duplicate lookups against the CMS by full project path and
 * by placement path, which run only when those paths differ from the snapshot. Both submit and
 * page switch use these checks.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.ServiceProviderMOStrutsActionMsg;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class StaticFileGeneralSheet extends ProjectItemGeneralSheet
{
  private static ContextLogger log = LoggingManager.getContextLogger(StaticFileGeneralSheet.class.getName());
  public static final String ID_PARAM_NAME = "staticFileId";
  public static final String FILE_NAME_PARAM_NAME = "staticFileName";
  
  /**
   * Runs the parent's doInit, then copies the bean's current parent project path and placement
   * path into its initial fields, which validateSwitch compares against.
   */
  public void doLoad(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
	  super.doInit(mapping, page, request, errors);
	   getStaticFileBean().setInitialParentProject(getStaticFileBean().getParentProjectPath());
	    getStaticFileBean().setInitialPlacementPath(getStaticFileBean().getPlacementPath());
  }

  protected StaticFileBean getStaticFileBean()
  {
    return (StaticFileBean)getProjectItemBean();
  }

  public String getPlacementPath()
  {
    return getStaticFileBean().getPlacementPath();
  }

  public void setPlacementPath(String placementPath)
  {
    getStaticFileBean().setPlacementPath(placementPath);
  }

  public String getDeploymentType()
  {
    return getStaticFileBean().getDeploymentType();
  }

  public void setDeploymentType(String deploymentType)
  {
    getStaticFileBean().setDeploymentType(deploymentType);
  }

  public Collection getDeploymentTypes() throws ApplicationException
  {
    return StaticFileBean.getDeploymentTypes();
  }

  protected ProjectItemBean getNewProjectItemBean(PropertyPage page) throws ApplicationException
  {
    return null;
  }

  /**
   * Wraps the selected ID read from the page in a new StaticFileBean.
   */
  protected ProjectItemBean getExistingProjectItemBean(PropertyPage page) throws ApplicationException
  {
    String selectedID = getSelectedIDFromPage(page);
    if ((selectedID != null) && (selectedID.length() == 0));
    return new StaticFileBean(selectedID);
  }

  public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request)
  {
    // Submit delegates to validateSwitch, so both paths get identical checks.
    return validateSwitch(mapping, request);
  }

  public ActionErrors validateSwitch(ActionMapping mapping, HttpServletRequest request)
  {
    // Starts from the parent's errors and appends the placement and duplicate checks to them.
    ActionErrors errors = super.validateSwitch(mapping, request);
    String placementPath = getPlacementPath();
    if ((placementPath == null) || (placementPath.trim().length() < 1)) {
      MsgObject tmp = ServiceProviderMOStrutsActionMsg.getMsgObject("1");
      errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(tmp));
      if (log.isDebugEnabled()) {
        log.debug("Placement Path failed validation with error: " + tmp.localize());
      }
    }
    try
    {
      StaticFileBean bean = getStaticFileBean();
      String fileName = getStaticFileBean().getName();
      CMS cms = ConfigUtil.getCMS();
      if (bean.getInitialParentProject() != null) {
        if (!(bean.getInitialParentProject().equals(bean.getParentProjectPath()))) {
          String targetProject = bean.getParentProjectPath();
          // The full path is the trimmed project and trimmed name joined by "/". For example, "
          // /site " and "a.css" give "/site/a.css", and any object found there counts as a
          // duplicate.
          String fullTargetPath = targetProject.trim() + "/" + fileName.trim();
          ObjectId duplicateProjectPathFileId = cms.findObjectIdByProjectPath(fullTargetPath);
          if (duplicateProjectPathFileId != null) {
            Object[] args = { targetProject };
            MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("105", args);
            errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(msg));
          }
        }
      }
      if (bean.getInitialPlacementPath() != null)
        if (!(bean.getInitialPlacementPath().equals(bean.getPlacementPath()))) {
          String fullPlacementPath = getPlacementPath();
          // An object found at the new placement path is loaded as a StaticFileBean only to build
          // the message arguments, its localized project path and full path.
          ObjectId duplicatePlacementPathFileId = cms.findObjectIdByPlacementPath(fullPlacementPath);
          if (duplicatePlacementPathFileId != null) {
            StaticFileBean staticFile = new StaticFileBean(duplicatePlacementPathFileId.toString());
            String existingProjectPath = "/" + ServiceProviderCommonMsg.getMsgObject("56").localize(request.getLocale()) + staticFile.getParentProjectPath();
            String fullExistingProjectPath = existingProjectPath + "/" + staticFile.getName();
            Object[] args = { existingProjectPath, fullExistingProjectPath };
            MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("107", args);
            errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(msg));
          }
        }
    }
    catch (ApplicationException ae)
    {
      MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
    }
    catch (CMSException ae) {
      MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(msg));
    }
    catch (ConfigException ce) {
      MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
      errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(msg));
    }
    catch (RemoteException ce) {
      MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
      errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(msg));
    }

    return errors;
  }
}
