/*
 * Builds the permissions sheet for an object type by redirecting it to the project at the type's
 * root path. doInit runs the inherited setup, resolves the object type to its project once and
 * caches that id, then points objectId at the project so the inherited project group logic works
 * on it. The authorized groups are then loaded and the all-users entry is shown under a localized
 * name, while each checked failure becomes an ActionErrors entry.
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

/**
 * Security sheet for object types. The permissions are handled on the
 * project found at the object type's root path.
 * 
 *
 */
public class ObjectTypeSecuritySheet extends ProjectSecuritySheet {
    
    /**
     * Page attribute key; doInit stores the resolved project's id under it, not the object type's
     * own id.
     */
    public static final String OBJECT_TYPE_ID = "objectTypeID";
    
    /**
     * Set once the project lookup succeeds and kept afterwards, so later doInit calls on the same
     * form skip the lookup.
     */
    private String projectId = null;
    
    private ProjectBean projectBean = null;
    
    public void doInit(ActionMapping mapping, PropertyPage page,
            HttpServletRequest request, ActionErrors errors) {
        try {                                            
            super.doInit(mapping, page, request, errors);              
           
            if (projectId == null) {
                //Obtain project path instance this is an object type
                objectId = (String) page.getAttribute("consolePropertyObjectId");
                // The cast assumes the console id names an object type; its root path is then
                // resolved to a CMS project whose id becomes the sheet's subject.
                ObjectType objectType = (ObjectType)ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(objectId));         
                String rootPath = objectType.getData().getRootPath();
                Project project = (Project) ConfigUtil.getCMS().findObjectByProjectPath(rootPath);
                projectId = project.getId().toString();            
                // The bean is created once and reused, and it is stored on the page each time the
                // lookup runs.
                if(projectBean == null) {
                    projectBean= new ProjectBean(projectId);
                }       
                
                PropertySheetUtils.setProjectItemBeanInPage(page, projectBean);
            }
            
            // Replaces the object type id with the project id, so determineAuthorizedGroups and
            // the rest of the inherited project logic read the project's ACL.
            objectId = projectId;
            //Put object type Id in property page for tab building
            page.setAttribute(OBJECT_TYPE_ID, projectId);
            ///Put all authorized groups in session....
            authorizedGroups = determineAuthorizedGroups(page, request);
            
            //Replace "all users" with the localized name of all users.
            for (int i = 0; i< authorizedGroups.length; i++)
            {
                // Rewrites matching entries in place after determineAuthorizedGroups has already
                // stored the groups; null entries are skipped by this check.
                if (authorizedGroups[i] != null && authorizedGroups[i].equals(AuthzConstants.ALL_USERS))
                    authorizedGroups[i] = RoleMsg.getMsgObject("77").localize(VgnLocale.getLocale(request));
            }
            
        } catch (AuthorizationException ae) {
            // Exceptions are not rethrown: each becomes an error entry so the page reports it,
            // with authorization, application and validation errors keyed by their class names.
            errors.add(
                    "com.garderen.as.client.exception.AuthorizationException",
                    new VgnActionError(ae));
        } catch (ApplicationException ae) {
		
            errors.add(
                    "com.garderen.as.client.exception.ApplicationException",
                    new VgnActionError(ae));	
                
        } catch (ValidationException ve) {
          
            errors.add(
                    "com.garderen.as.client.exception.ValidationException",
                    new VgnActionError(ve));
        } catch (ConfigException e) {
             
            // Config and CMS failures go under the global error key.
            errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
        }catch (CMSException ce) {                       
            
            errors.add(ActionErrors.GLOBAL_ERROR,
                    new VgnActionError(ce)); 
        } catch (RemoteException re) {
           
            // A remote failure is reported with a fixed message from the catalogue instead of the
            // exception itself.
            MsgObject mo = AccessControlMsg.getMsgObject("44");
            errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(mo));
        }
    }
    
    
    
    
    
}
