/*
 * Persists edits to a static file made on its property page. Through the ProjectItemPersistor
 * hooks it supplies a StaticFileBundle and copies the bean's placement path and deployment type
 * into it after the common fields. It also pairs the bundle with a StaticFileDALogic and demands
 * the static file write capability. doCommit writes the project item only when the general sheet
 * is dirty. Separately, it writes the linked ManagedObject's publish and unpublish dates only when
 * the scheduling sheet is dirty.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.cms.StaticFileDALogic;
import com.garderen.as.server.logic.common.IDALogic;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.sheets.struts.form.SchedulingSheet;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * <p>Persistor for updating StaticFileBeans</p>
 *
 */
public class StaticFilePersistor extends ProjectItemPersistor {

    protected ProjectItemBundle createBundle() {
        // Must be a StaticFileBundle, because configureBundleFromBean and getDALogic both cast to
        // that type.
        return new StaticFileBundle();
    }

    protected void configureBundleFromBean(ProjectItemBundle projectItemBundle, ProjectItemBean projectItemBean, boolean isCreate) throws ConfigException, CMSException, RemoteException, ApplicationException, AuthorizationException {
        // The parent fills the common project item fields first; only the two static-file fields
        // are added here.
        super.configureBundleFromBean(projectItemBundle, projectItemBean, isCreate);

        // set page bean values into the domain object data object
        StaticFileBundle staticFileBundle = (StaticFileBundle)projectItemBundle;
        StaticFileBean staticFileBean = (StaticFileBean)projectItemBean;

        staticFileBundle.setPlacementPath(staticFileBean.getPlacementPath());
        staticFileBundle.setDeploymentType(staticFileBean.getDeploymentType());
    }

    /**
     * @param projectItemBundle - ProjectItemBundle
     * @return IDALogic
     */
    protected IDALogic getDALogic(ProjectItemBundle projectItemBundle) {
        // Casts the bundle, so one not created by createBundle fails with ClassCastException.
        return new StaticFileDALogic((StaticFileBundle)projectItemBundle);
    }

    protected Capability[] getRequiredCapabilities() {
        // Exactly one capability is required.
        Capability[] requiredCapabilities = {CapabilityLogic.VCM_STATIC_FILE_WRITE_CAPABILITY};
        return requiredCapabilities;
    }


    /**
     * Stores the bean associated with this page: updates the project item when the
     * general sheet is dirty and the publish dates of the managed object when the
     * scheduling sheet is dirty.
     * @param page - PropertyPage
     */
    public PersistorResult doCommit(PropertyPage page, ActionErrors errors, HttpServletRequest request, PersistorResult result)
                throws AuthorizationException, ApplicationException, ValidationException {
        ProjectItemBean projectItemBean = PropertySheetUtils.getProjectItemBeanFromPage(page);
        // If the page has no bean, this adds global message "36" and returns the result without
        // setting an object id.
        if (projectItemBean == null ) {
            errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(ServiceProviderManagedObjectMsg.getMsgObject("36")));
        } else {
            // Built up front, but used only by the scheduling update below.
            ObjectId theId = new ObjectId(projectItemBean.getId());
            StaticFileGeneralSheet generalSheet = (StaticFileGeneralSheet) page.getSheet(StaticFileGeneralSheet.class);
            // A missing or unchanged general sheet skips the project item update entirely.
            if (generalSheet != null && generalSheet.isDirty() ) {
	            try {
	                // Update failures are recorded in errors rather than thrown. The scheduling
	                // update below therefore still runs after a failed update.
	                updateProjectItem(projectItemBean);
	            } catch (ConfigException e) {
	                errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
	            } catch (CMSException e) {
	                errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
	            } catch (RemoteException e) {
	                errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
	            } catch (ApplicationException e) {
	                errors.add(ApplicationException.class.getName(), new VgnActionError(e));
	            } catch (AuthorizationException e) {
	                errors.add(AuthorizationException.class.getName(), new VgnActionError(e));
	            } catch (ValidationException e) {
	                errors.add(ValidationException.class.getName(), new VgnActionError(e));
	            } catch (SPFException e) {
	                errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(e));
	            }
            } 

            SchedulingSheet sheet = (com.garderen.as.ui.common.sheets.struts.form.SchedulingSheet)page.getSheet(com.garderen.as.ui.common.sheets.struts.form.SchedulingSheet.class);
            // Exceptions from the ManagedObject lookup and commit are not caught here, so they
            // reach the caller.
            if (sheet != null && sheet.isDirty()) {
	            ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(theId);
	            if(vcmRef != null) {
	                ManagedObject mo = ManagedObject.findByContentManagementId(vcmRef);
	                // Both dates are copied together and saved with a single commit.
	                mo.setPublishDate(sheet.getPublishDate());
	                mo.setUnpublishDate(sheet.getUnpublishDate());
	                mo.commit();
	            }
            }
            
            // Set whenever a bean was found, even if errors were added above.
            result.setObjectId(projectItemBean.getId());
        }
        return result;
    }
}
