package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.ObjectBasedSheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.ContentRepositoryUtils;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFBasePropertySheet;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/***
 * This class implements the command and validation details for the VAP
 * project/project-item General Info sheet.
 */
public abstract class ProjectItemGeneralSheet extends SPFBasePropertySheet
implements ObjectBasedSheet {

   
    /** This is the serviceProviderID of the bean */
    private String              serviceProviderID     = null;
    
    /** This is the rootPath of the bean */
    private String              rootPath              = null;
    
    /** This is the bean associated with this form */
    private ProjectItemBean     projectItemBean = null;

    /**
     * Returns the bean associated with this form
     */
    
    protected ProjectItemBean getProjectItemBean() {
        return this.projectItemBean;
    }

    /***
     * Returns the service provider used to get the managed object
     * 
     * @return the service provider ID
     */
    public String getServiceProviderID() {
        return this.serviceProviderID;
    }

    /***
     * Sets the value for service provider that is used for the Managed Object
     * Form
     * 
     * @param serviceProviderID
     */
    public void setServiceProviderID(String serviceProviderID) {
        this.serviceProviderID = serviceProviderID;
    }

    /***
     * Returns the root path that is used for the Managed Object
     * Form
     * 
     * @return the root path
     */
    public String getRootPath() {
        return rootPath;
    }

    /***
     * Sets the value for root path that is used for the ManagedObject
     * Form
     * 
     */
    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    /***
     * Returns the name for this ManagedObject Form
     */
    public String getName() {
        return projectItemBean.getName();
    }

    /***
     * Sets the value for name for ManagedObject Form
     * 
     */
    public void setName(String name) {
        projectItemBean.setName(name);

    }

    /***
     * Returns the parent project path for this ManagedObject Form
     */
    public synchronized String getParentProjectPath() {
        return projectItemBean.getParentProjectPath();
    }

    /***
     * Returns the parent project ID for this ManagedObject Form
     */
    public synchronized String getParentProjectID() {
        return projectItemBean.getParentProjectID();
    }

    /***
     * Sets the parent project ID for this ManagedObject Form
     */
    public synchronized void setParentProjectID(String parentProjectID) {
        projectItemBean.setParentProjectID(parentProjectID);
    }
    
    /***
     * Returns the comment for this ManagedObject Form
     */
    public String getComment() {
        return projectItemBean.getComment();
    }

    /***
     * Sets the value for Comment for ManagedObject Form
     * 
     */
    public void setComment(String comment) {
        projectItemBean.setComment(comment);
    }

    /***
     * Retrieves the ServiceProviderID from the page.
     */
    protected String getServiceProviderIDFromPage(PropertyPage page) {
        return (String)page.getAttribute("consolePropertyObjectProviderId");
    }


    /***
     * Retrieves the selected ID from the page.
     */
    protected String getSelectedIDFromPage(PropertyPage page) {
        return (String)page.getAttribute("consolePropertyObjectId");
    }


    /***
     * Retrieves the folder hierarchy path components for this bean. This
     * basically returns a list of nodes representing the path to the
     * folder which the bean will be saved in.
     */
    protected String[] getPathFromPage(PropertyPage page) {
        return (String[])page.getAttribute("consolePropertyObjectPathTokens");
    }


    /**
     * This method populates the rootPath and the project item bean, and
     * stores the request parameters in the session.
     */
    public void doInit(ActionMapping mapping, PropertyPage page,
	    HttpServletRequest request, ActionErrors errors)
    throws ApplicationException, AuthorizationException,
    ValidationException {

        super.doInit(mapping, page, request, errors);
	    if (null == serviceProviderID) {
	        serviceProviderID =
		getServiceProviderIDFromPage(page);
	    }

	    RequestParameters requestParameters;
	    String[] path = getPathFromPage(page);
	    
	    if (null == rootPath) {
	        try {
		    requestParameters = new RequestParameters();
		    requestParameters.setLocale(request.getLocale());
		    rootPath = buildRootPath(serviceProviderID, path, requestParameters);
	        } catch (Exception e) {
	            MsgObject mo = ServiceProviderManagedObjectMsg
	                    .getMsgObject("95");
	            throw ApplicationException.getOne(this, mo, e);
	        }
	    }
	    if (projectItemBean == null) {
	        if (page.getAttribute("consolePropertyObjectIsNew") != null) {
                projectItemBean = getNewProjectItemBean(page);
	        } else {
	            projectItemBean = getExistingProjectItemBean(page);
	        }
	        PropertySheetUtils.setProjectItemBeanInPage(page, projectItemBean);
	    }
	    try {

		/*
		 * Create and save the request parameters in the session.
		 */

		requestParameters = buildRequestParameters(serviceProviderID, path,
			projectItemBean.getId());

		VgnSession session = VgnSessionMgr
			.getSession(request, false);

		if (session == null) {
			MsgObject mo = UiCommonMsg.getMsgObject("43");
			throw ValidationException.getOne(ASErrorCode.INVALID_SESSION,
				this, mo);
		}

		session.setAttribute("requestParams", requestParameters);
	   } catch (ValidationException e) {
		   throw e;
	   } catch (Exception e) {
		   MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("95");
		   throw ApplicationException.getOne(this, mo, e);
	   }
   }


   /**
    * Builds the root path for the given service provider and path.
    */

    protected String buildRootPath(String serviceProviderID, String[] path, RequestParameters requestParameters)
	throws ApplicationException {
	try {
	    return ContentRepositoryUtils.buildRootPath(serviceProviderID, path, requestParameters);
	} catch (Exception e) {
        MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("96");
        throw ApplicationException.getOne(this, mo, e);
	}

    }


    protected RequestParameters buildRequestParameters(String serviceProviderID, String[] path, String objectID)
    throws ApplicationException {
    	
    	try {
		    return ContentRepositoryUtils.buildRequestParameters(
		    		serviceProviderID, 
		    		path, 
		    		projectItemBean.getId());
    	}
    	
    	catch ( Exception e ) {
    	    MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("102");
    	    throw ApplicationException.getOne(this, mo, e);
    	}
    }
    

    abstract protected ProjectItemBean getNewProjectItemBean(PropertyPage page)
        throws ApplicationException;


    abstract protected ProjectItemBean getExistingProjectItemBean(PropertyPage page)
        throws ApplicationException;


    public void doPopulate(PropertyPage page, HttpServletRequest request,
	    ActionErrors errors) throws AuthorizationException,
    ValidationException, ApplicationException {
        super.doPopulate(page, request, errors);
        if (projectItemBean == null) {
            errors
            .add(ActionErrors.GLOBAL_ERROR,
                    new VgnActionError(
                            ServiceProviderManagedObjectMsg
                            .getMsgObject("36")));
        }
    }
    public ActionErrors validateSwitch(ActionMapping mapping, HttpServletRequest request) {

        ActionErrors errors = new ActionErrors();

        // Check that we have a name.
        if (getName() == null || getName().length() == 0) {

            MsgObject mo = 
                ServiceProviderManagedObjectMsg.getMsgObject("34");
            VgnActionError error = new VgnActionError(mo);
            errors.add(ActionErrors.GLOBAL_ERROR, error);
        }

        return errors;
    }


    /**
     * Validates the sheet on submit, using the same checks as validateSwitch.
     */
    public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request) {

        return validateSwitch(mapping, request);
    }

    public Object getObject() throws ApplicationException,
    ValidationException, AuthorizationException {
        return projectItemBean;
    }
}
