/*
 * Backs the general property sheet for an existing static file. It exposes the file's placement
 * path and deployment type by delegating to the page's StaticFileBean, and it validates edits
 * before a sheet switch or a submit. doLoad must run before validation, because it records the
 * parent project and placement path as loaded. validateSwitch compares the current values with
 * that snapshot to decide whether to ask the CMS for a duplicate by project path, by placement
 * path, or both. Lookup failures become error message "106" instead of being thrown.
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
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Property sheet for static file general info.</p>
 *
 */
public class StaticFileGeneralSheet extends ProjectItemGeneralSheet {

    private static Category log = Category.getInstance(StaticFileGeneralSheet.class.getName());
    public static final String ID_PARAM_NAME = "staticFileId";
    public static final String FILE_NAME_PARAM_NAME = "staticFileName";

    public StaticFileGeneralSheet() {
        super();
    }

    public void doLoad(ActionMapping mapping, PropertyPage page,
            HttpServletRequest request, ActionErrors errors)
            throws ApplicationException, AuthorizationException, ValidationException {
        // The parent initialisation runs first, so the snapshot taken on the next two lines
        // reflects the bean as the parent prepared it.
        super.doInit(mapping, page, request, errors);
        // Snapshot of the values at load time, which validateSwitch uses as its baseline. If a
        // snapshot value is null, the matching duplicate check there is skipped.
        getStaticFileBean().setInitialParentProject(getStaticFileBean().getParentProjectPath());
        getStaticFileBean().setInitialPlacementPath(getStaticFileBean().getPlacementPath());
    }

    /**
     * Narrows the inherited bean to a StaticFileBean. If the page holds a different
     * ProjectItemBean type, this throws ClassCastException.
     */
    protected StaticFileBean getStaticFileBean() {
        return (StaticFileBean)getProjectItemBean();
    }

    public String getPlacementPath() {
        return getStaticFileBean().getPlacementPath();
    }
    
    public void setPlacementPath(String placementPath) {
        getStaticFileBean().setPlacementPath(placementPath);
    }

    public String getDeploymentType() {
        return getStaticFileBean().getDeploymentType();
    }
    
    public void setDeploymentType(String deploymentType) {
        getStaticFileBean().setDeploymentType(deploymentType);
    }


    /**
     * Static call, so the list does not depend on this sheet's bean.
     */
    public Collection getDeploymentTypes() throws ApplicationException {
        return StaticFileBean.getDeploymentTypes();
    }

    protected ProjectItemBean getNewProjectItemBean(PropertyPage page) throws ApplicationException {
        return null; // shouldn't happen...
    }

    protected ProjectItemBean getExistingProjectItemBean(PropertyPage page)  throws ApplicationException {
        // get preselected object id or project path
        String selectedID = getSelectedIDFromPage(page);
        if (selectedID!=null) {
            if (selectedID.length() == 0) {
                //TODO: Look for file by project path
            }
        }
        // The bean is built from the selected ID exactly as read, including when that ID is null
        // or empty.
        return new StaticFileBean(selectedID);
    }

    public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request) {
        // Submit runs the same checks as a sheet switch, so both reject a blank placement or a
        // duplicate.
        return validateSwitch(mapping, request);
    }


   /**
    * Validation for switch property sheet.
    */
   public ActionErrors validateSwitch(ActionMapping mapping, HttpServletRequest request) {
       // Starts from the parent's errors, so the checks below only add to them.
       ActionErrors errors = super.validateSwitch(mapping, request);
       // Validate Placement
       String placementPath = getPlacementPath();
       // Trimmed before the length test, so a placement of "  " fails just as null does.
       // Validation then continues, so every problem is reported together.
       if (placementPath == null || placementPath.trim().length() < 1) {
           MsgObject tmp = ServiceProviderMOStrutsActionMsg.getMsgObject("1");
           errors.add(com.garderen.as.client.exception.ValidationException.class.getName(),  new VgnActionError(tmp));
           if (log.isDebugEnabled()) log.debug("Placement Path failed validation with error: " + tmp.localize());
       }
       // Check for uniqueness of file name
       try {
           StaticFileBean bean = getStaticFileBean();
           String fileName = getStaticFileBean().getName();
           CMS cms = ConfigUtil.getCMS();
           // if move to another project
           if (bean.getInitialParentProject() != null && !bean.getInitialParentProject().equals(bean.getParentProjectPath())) {
               // check for existing file name or directory name in projectpath
               String targetProject = bean.getParentProjectPath();
               // Example: parent project "/site " and name "logo.gif" give "/site/logo.gif". Any
               // object found there blocks the move with message "105", which names the target
               // project.
               String fullTargetPath = targetProject.trim() + "/" + fileName.trim();
               ObjectId duplicateProjectPathFileId = cms.findObjectIdByProjectPath(fullTargetPath);
               if (duplicateProjectPathFileId != null) {
                   Object[] args = {targetProject};
                   MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("105", args);
                   errors.add(com.garderen.as.client.exception.ValidationException.class.getName(),  new VgnActionError(msg));
               }
           }
           // if changed placement
           if (bean.getInitialPlacementPath() != null && !bean.getInitialPlacementPath().equals(bean.getPlacementPath())) {
               // check for existing placement in placementpath
               String fullPlacementPath = getPlacementPath();
               // Unlike the submit form, this looks up the placement path as entered, without the
               // file name appended.
               ObjectId duplicatePlacementPathFileId = cms.findObjectIdByPlacementPath(fullPlacementPath);
               if (duplicatePlacementPathFileId != null) {
                   // found existing placement so retreive its location and display
                   StaticFileBean staticFile = new StaticFileBean(duplicatePlacementPathFileId.toString());
                   // The location shown to the user is "/" plus localized message "56" in the
                   // request's locale, plus the clashing file's parent project path. The full path
                   // then appends that file's name.
                   String existingProjectPath = "/" + ServiceProviderCommonMsg.getMsgObject("56").localize(request.getLocale()) + staticFile.getParentProjectPath();
                   String fullExistingProjectPath = existingProjectPath + "/" + staticFile.getName();
                   Object[] args = {existingProjectPath, fullExistingProjectPath};
                   MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("107",args);
                   errors.add(com.garderen.as.client.exception.ValidationException.class.getName(),  new VgnActionError(msg));
               }
           }
       } catch(ApplicationException ae) {
           // Every lookup failure maps to message "106". ApplicationException and CMSException are
           // filed under the ApplicationException key, while ConfigException and RemoteException
           // go under the ValidationException key.
           MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
           errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(), new VgnActionError(msg));
       } catch(CMSException ae) {
           MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
           errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(), new VgnActionError(msg));
       } catch(ConfigException ce) {
           MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
           errors.add(com.garderen.as.client.exception.ValidationException.class.getName(),  new VgnActionError(msg));
       } catch(RemoteException ce) {
           MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
           errors.add(com.garderen.as.client.exception.ValidationException.class.getName(),  new VgnActionError(msg));
       }
       return errors;
   }

}
