/*
 * Abstract Struts form sheet for a project item. It holds a ProjectItemBean and passes the name,
 * comment and parent accessors straight through to it. On first use, doInit fills three cached
 * values: the service-provider ID, the root path and the bean. It picks a new or an existing bean
 * through the subclass hooks, depending on a page attribute, and records the bean in the page. On
 * every doInit it rebuilds RequestParameters and stores them in the user's VgnSession under
 * "requestParams". This step needs an existing session. Because the delegating accessors, the
 * validators and getObject read the bean, doInit must run before any of them.
 */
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

/**
 * Form backing object for a project item.
 */
public abstract class ProjectItemGeneralSheet extends SPFBasePropertySheet implements ObjectBasedSheet {

    /**
     * Each of these three fields is filled only while it is null. Once set, later doInit calls
     * reuse it, and a value set through a setter beforehand is kept.
     */
    private String serviceProviderID = null;
    private String rootPath = null;
    /**
     * Subclasses reach this bean through getProjectItemBean, and it is also published to the page
     * by PropertySheetUtils.
     */
    private ProjectItemBean projectItemBean = null;

    protected ProjectItemBean getProjectItemBean() {
        return projectItemBean;
    }

    public String getServiceProviderID() {
        return serviceProviderID;
    }

    public void setServiceProviderID(String serviceProviderID) {
        this.serviceProviderID = serviceProviderID;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    /**
     * Before doInit has created the bean, projectItemBean is null and this call throws a
     * NullPointerException. The other delegating accessors behave the same way.
     */
    public String getName() {
        return projectItemBean.getName();
    }

    public void setName(String name) {
        projectItemBean.setName(name);
    }

    /**
     * Only these three parent accessors lock on the sheet instance. The name and comment accessors
     * do not lock.
     */
    public synchronized String getParentProjectPath() {
        return projectItemBean.getParentProjectPath();
    }

    public synchronized String getParentProjectID() {
        return projectItemBean.getParentProjectID();
    }

    public synchronized void setParentProjectID(String parentProjectID) {
        projectItemBean.setParentProjectID(parentProjectID);
    }

    public String getComment() {
        return projectItemBean.getComment();
    }

    public void setComment(String comment) {
        projectItemBean.setComment(comment);
    }

    /**
     * The three helpers below read values that the property console puts into the page under fixed
     * attribute keys.
     */
    protected String getServiceProviderIDFromPage(PropertyPage page) {
        return (String) page.getAttribute("consolePropertyObjectProviderId");
    }

    protected String getSelectedIDFromPage(PropertyPage page) {
        return (String) page.getAttribute("consolePropertyObjectId");
    }

    protected String[] getPathFromPage(PropertyPage page) {
        return (String[]) (String[]) page.getAttribute("consolePropertyObjectPathTokens");
    }

    @Override
    public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors
    ) throws ApplicationException, AuthorizationException, ValidationException {
        super.doInit(mapping, page, request, errors);

        // A service-provider ID already set through setServiceProviderID takes precedence over the
        // page attribute.
        if (null == serviceProviderID) {
            serviceProviderID = getServiceProviderIDFromPage(page);
        }
        String[] path = getPathFromPage(page);

        if (null == rootPath) {
            try {
                RequestParameters requestParameters = new RequestParameters();
                requestParameters.setLocale(request.getLocale());
                // The root path uses the request's locale. If buildRootPath fails, it throws an
                // ApplicationException with message "96", which the catch below wraps again with
                // message "95".
                rootPath = buildRootPath(serviceProviderID, path, requestParameters);
            } catch (Exception e) {
                MsgObject mo = null;
                mo = ServiceProviderManagedObjectMsg.getMsgObject("95");
                throw ApplicationException.getOne(this, mo, e);
            }
        }

        if (projectItemBean == null) {
            // Only the presence of the attribute is tested, so any non-null value, even
            // Boolean.FALSE, selects the new-item factory.
            if (page.getAttribute("consolePropertyObjectIsNew") != null) {
                projectItemBean = getNewProjectItemBean(page);
            } else {
                projectItemBean = getExistingProjectItemBean(page);
            }
            // The bean is registered in the page only when it is created here, not on later doInit
            // calls that reuse it.
            PropertySheetUtils.setProjectItemBeanInPage(page, projectItemBean);
        }

        try {
            RequestParameters requestParameters;
            // Unlike the cached fields, the request parameters are rebuilt on every doInit, based
            // on the bean's current ID.
            requestParameters = buildRequestParameters(serviceProviderID, path, projectItemBean.getId());

            VgnSession session = VgnSessionMgr.getSession(request, false);
            // Without an existing session, a ValidationException with INVALID_SESSION and common
            // message "43" is thrown.
            if (session == null) { 
                MsgObject mo = UiCommonMsg.getMsgObject("43");
                throw ValidationException.getOne(ASErrorCode.INVALID_SESSION,this,mo);   
            
            }
            session.setAttribute("requestParams", requestParameters);
        } catch (ValidationException e) {
            // This is rethrown as it is, so the general catch below does not turn a session
            // failure into an ApplicationException.
            throw e;
        } catch (Exception e) {
            MsgObject mo = null;
            // Any other failure, including the ApplicationException from buildRequestParameters,
            // is wrapped with message "95".
            mo = ServiceProviderManagedObjectMsg.getMsgObject("95");
            throw ApplicationException.getOne(this, mo, e);
        }
    }
    
    protected String buildRootPath(String serviceProviderID, String[] path, RequestParameters requestParameters) throws ApplicationException
    {
        try {
            return ContentRepositoryUtils.buildRootPath(serviceProviderID, path, requestParameters);
        } catch (Exception e) {
            MsgObject mo = null;
            mo = ServiceProviderManagedObjectMsg.getMsgObject("96");
            throw ApplicationException.getOne(this, mo, e);
        }        
    }

    protected RequestParameters buildRequestParameters(String serviceProviderID, String[] path, String objectID) throws ApplicationException
    {
        try {
            // Delegates to ContentRepositoryUtils and wraps any failure with message "102".
            return ContentRepositoryUtils.buildRequestParameters(serviceProviderID, path, projectItemBean.getId());
        } catch (Exception e) {
            MsgObject mo = null;
            mo = ServiceProviderManagedObjectMsg.getMsgObject("102");
            throw ApplicationException.getOne(this, mo, e);
        }        
    }

    /**
     * doInit calls these hooks only while projectItemBean is null, so each sheet instance calls
     * one of them, normally just once.
     */
    protected abstract ProjectItemBean getNewProjectItemBean(PropertyPage page) throws ApplicationException;

    protected abstract ProjectItemBean getExistingProjectItemBean(PropertyPage page) throws ApplicationException;

    @Override
    public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors
    ) throws AuthorizationException, ValidationException, ApplicationException {
        super.doPopulate(page, request, errors);

        // A missing bean at populate time is reported as a global form error rather than thrown.
        if (projectItemBean == null) {
            errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(ServiceProviderManagedObjectMsg.getMsgObject("36")));
        }
    }

    @Override
    public ActionErrors validateSwitch(ActionMapping mapping
            , HttpServletRequest request
    ) {
        ActionErrors errors = new ActionErrors();
        // An empty or null name fails. Because nothing is trimmed, a name of " " passes.
        if (getName() == null || getName().length() == 0) {
            MsgObject mo = null;
            mo = ServiceProviderManagedObjectMsg.getMsgObject("34");
            VgnActionError error = new VgnActionError(mo);
            errors.add(ActionErrors.GLOBAL_ERROR, error);
        }
        return errors;
    }


    @Override
    public ActionErrors validateSubmit(ActionMapping mapping
            , HttpServletRequest request
    ) {
        // Submitting applies the same single rule as switching pages.
        return validateSwitch(mapping, request);
    }


    public Object getObject() throws ApplicationException, ValidationException, AuthorizationException {
        // Returns the sheet's own bean, not a copy, so callers see and change the same object that
        // the accessors edit.
        return projectItemBean;
    }
}
