/*
 * Builds the security property sheet for an object type by reusing the security of the CMS project
 * that owns the type's root path. doInit first runs the parent initialisation. On the first call
 * it resolves the object type from the page, finds the project at its root path and caches that
 * project's id and a ProjectBean in fields, so later calls skip the lookup. It then retargets
 * objectId to the project, publishes the id on the page, loads the authorized groups and turns
 * each checked failure into a Struts ActionError instead of throwing it.
 */
package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectBean;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.PropertySheetUtils;
import com.garderen.as.ui.serviceprovider.role.RoleMsg;
import com.garderen.authz.client.AuthzConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.javabean.Project;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ObjectTypeSecuritySheet extends ProjectSecuritySheet 
{

  // page attribute holding the id of the project related to the object type
  public static final String OBJECT_TYPE_ID = "objectTypeID";
  
  /**
   * Null until the first lookup succeeds; once set, every later doInit reuses it and makes no CMS
   * call.
   */
  private String projectId = null;
  /**
   * Created once and kept across calls, so the page keeps getting the same bean instance.
   */
  private ProjectBean projectBean = null;
  
  /**
   * Finds the project related to this object type and creates the ProjectBean
   * for the page, then determines the authorized groups of that project.
   */
  public void doInit(ActionMapping mapping, PropertyPage page,
                     HttpServletRequest request, ActionErrors errors)
  {
    try 
    {
      // Parent initialisation runs before objectId is set below, and it runs on every call.
      super.doInit(mapping, page, request, errors);
      if ( projectId == null )
      {
        // For this lookup objectId briefly holds the object type's id; it is overwritten with the
        // project id a few lines down.
        objectId = (String) page.getAttribute("consolePropertyObjectId");
        ObjectType objectType = (ObjectType) ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(objectId));
        String rootPath = objectType.getData().getRootPath();
        // The project is found by path rather than by id: the type's root path is the project
        // path.
        Project project = (Project) ConfigUtil.getCMS().findObjectByProjectPath(rootPath);
        projectId = project.getId().toString();
        if ( projectBean == null ) projectBean = new ProjectBean(projectId);
               
        // Places the bean on the page so it can be fetched from the page later.
        PropertySheetUtils.setProjectItemBeanInPage(page, projectBean);        
      }
      
      // the security of an object type is that of its related project
      objectId = projectId;    
      page.setAttribute(ObjectTypeSecuritySheet.OBJECT_TYPE_ID, projectId);
      
      // objectId now holds the project id, so the inherited lookup reads the project's ACL. If a
      // delegate-to-role bean was submitted, the groups come from that bean instead.
      authorizedGroups = determineAuthorizedGroups(page, request);
      for (int i = 0; i < authorizedGroups.length; i++) 
      {
        // Null entries are skipped. An ALL_USERS entry is replaced in place with localized display
        // text, so afterwards the array mixes group ids and labels.
        if ((authorizedGroups[i] != null) &&
            (authorizedGroups[i].equals(AuthzConstants.ALL_USERS))) 
        {
          authorizedGroups[i] = RoleMsg.getMsgObject("77").localize(VgnLocale.getLocale(request));
        }
      }
    } 
    catch (AuthorizationException e)
    {
      // Authorization, application and validation failures are each keyed by their exception class
      // name.
      errors.add("com.garderen.as.client.exception.AuthorizationException", 
                 new VgnActionError(e));
    } 
    catch (ApplicationException e)
    {
      errors.add("com.garderen.as.client.exception.ApplicationException", 
                 new VgnActionError(e));
    }
    catch (ValidationException e)
    {
      errors.add("com.garderen.as.client.exception.ValidationException", 
                 new VgnActionError(e));
    }
    catch (ConfigException e)
    {
      // Config and CMS failures have no dedicated key and go under the global Struts error key.
      errors.add("org.apache.struts.action.GLOBAL_ERROR", 
                 new VgnActionError(e));
    }
    catch (CMSException e)
    {
      errors.add("org.apache.struts.action.GLOBAL_ERROR", 
                 new VgnActionError(e));
    }
    catch (RemoteException e)
    {
      // A fixed message replaces the remote failure, so the exception's own text is not shown.
      MsgObject mo = AccessControlMsg.getMsgObject("44");
      errors.add("org.apache.struts.action.GLOBAL_ERROR",
      new VgnActionError(mo));
    } 
  }  
}
