package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.task.jsp.ServiceProviderTaskJspMsg;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadLogic;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;

import java.rmi.RemoteException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Lets the user pick existing items from the content repository and adds them to a task payload.
 * setup runs before the browser opens; performAfterHierarchyBrowser runs when it returns a
 * selection.
 */
public class TaskEditorPayloadAddItemAction extends
        SPFHierarchyBrowserDrivenAction {
    private static final Category log = Category
            .getInstance(TaskEditorPayloadAddItemAction.class);

    /**
     * Returns the service provider ID of the content repository.
     */
    protected String getServiceProviderID(HttpServletRequest request, String hbId)
            throws SPFException {
        return "com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider";
    }

    /**
     * Specifies that multiple asset selection is allowed.
     * 
     * @return true
     * @throws SPFException
     */
    protected boolean getMultiselect() throws SPFException {
        return true;
    }

    /**
     * Specifies that ContainerAsset selection is not allowed.
     * 
     * @return allowContainerAssetSelection
     * @throws SPFException
     */
    protected boolean getAllowContainerAssetSelection() throws SPFException {
        return false;
    }

    /**
     * Specifies that assets are not to be linked if selected.
     * 
     * @return false
     * @throws SPFException
     */
    protected boolean getLinkAssets() throws SPFException {
        return false;
    }

    /**
     * Returns the root path for launching that hierarchy browser.
     */
    protected String getRootPath(HttpServletRequest request, String hbId)
            throws SPFException {
        return "/com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryContainerAsset";
    }

    /**
     * Returns the title of the hierarchy browser.
     */
    protected String getTitle(Locale locale) throws SPFException {
        return ServiceProviderTaskJspMsg.getMsgObject(
                "70").localize(locale);
    }

    /**
     * Performs the action dispatchers job assuming the hierarchy browser is
     * returning a selection: adds the selected items to the payload.
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @param hbId
     *            <code>String</code> ID of the hierarchy browser.
     * @param errors
     * @return <code>ActionForward</code> that closes the window.
     * @throws ApplicationException
     * @throws AuthorizationException
     * @throws ValidationException
     */
    protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response, String hbId, ActionErrors errors)
            throws ApplicationException, AuthorizationException,
            ValidationException {

        if (log.isDebugEnabled()) {
            log.debug("Entering performAfterHierarchyBrowser");
        }

        // Each selected id becomes an ObjectId in the same order. An empty selection gives an
        // empty array, which is still passed to addContent.
        String[] contentItemIds = URLAction.getSelectedIdsFromRequest(request);
        ObjectId[] objectIds = new ObjectId[contentItemIds.length];
        for (int i = 0; i < contentItemIds.length; i++) {
            objectIds[i] = new ObjectId(contentItemIds[i]);
        }

        // setup stored the payload id under this browser id. It is read first and then removed, so
        // a later browser session with the same id does not pick up a stale payload.
        String payloadIdStr = (String) getSessionVariable(request, hbId,
                "VgnTaskPayloadId");
        removeSessionVariable(request, hbId,
                "VgnTaskPayloadId");

        ObjectId payloadId = new ObjectId(payloadIdStr);

        // Failures are recorded in errors instead of thrown, so the refresh flag is still set and
        // the window still closes.
        try {
            PayloadLogic.addContent(payloadId, objectIds);
        } catch (ConfigException ce) {
            errors.add(ApplicationException.class.getName(), new VgnActionError(
                    ce));
        } catch (CMSException cmse) {
            errors.add(ApplicationException.class.getName(), new VgnActionError(
                    cmse));
        } catch (RemoteException re) {
            errors.add(ApplicationException.class.getName(), new VgnActionError(
                    re));
        }

        // The opener is told to refresh whether or not the items were added.
        WindowControlBean.createPropertiesBean(request, false,
                "refresh");

        if (log.isDebugEnabled()) {
            log.debug("Exiting performAfterHierarchyBrowser");
        }

        return mapping.findForward("windowClose");
    }

    /**
     * Sets up access to the hierarchy browser, stores the payloadId and
     * accepts the task.
     * 
     * @param request
     * @param hbId
     * @param forceCreate
     * @param errors
     * @return boolean, TRUE if a new session was created.
     * @throws SPFException
     */
    protected boolean setup(HttpServletRequest request, String hbId,
            boolean forceCreate, ActionErrors errors) throws SPFException {
        if (log.isDebugEnabled()) {
            log.debug("Entering setup");
        }

        // The parent's setup runs first, and its result is what this method returns.
        boolean newSession = super.setup(request, hbId, forceCreate, errors);

        // Save away the Payload ID to a session var
        String payloadId = request
                .getParameter("VgnTaskPayloadId");
        // Stored per browser id, because performAfterHierarchyBrowser reads the payload id from
        // this session variable, not from the request. A null parameter is stored as is.
        setSessionVariable(request, hbId,
                "VgnTaskPayloadId", payloadId);

        // accept the task
        String taskId = request
                .getParameter("VgnTaskEditorTaskIdKey");
        // The task is accepted when the browser is set up, before any item is chosen.
        try {
            TaskLogic.acceptTask(taskId);
        } catch (ValidationException e) {
            errors.add(ValidationException.class.getName(), new VgnActionError(
                    e));
        } catch (CMSException e) {
            errors.add(ApplicationException.class.getName(),
                    new VgnActionError(e));
        } catch (RemoteException e) {
            errors.add(ApplicationException.class.getName(),
                    new VgnActionError(e));
        } catch (ConfigException e) {
            errors.add(ApplicationException.class.getName(),
                    new VgnActionError(e));
        } catch (AuthzException e) {
            errors.add(AuthorizationException.class.getName(),
                    new VgnActionError(e));
        }

        if (log.isDebugEnabled()) {
            log.debug("Exiting doPerform");
        }

        return newSession;
    }
}
