/*
 * Assigns channels picked in the site hierarchy browser to the static files and managed objects
 * reached from the projects the user had selected. setup stores the selected project IDs in the
 * session under the interaction ID. Once the browser returns, performAfterHierarchyBrowser reads
 * them back, gathers the chosen channel IDs and hands ProjectRecursor this action as the item
 * processor. The callbacks share one RecursorData: prepare empties its list, the process methods
 * add content-management references, and finish sends the collected references with the channel
 * IDs to ChannelLogic in a single call.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.logic.repository.CRManagedObject;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.server.logic.repository.CRStaticFile;
import com.garderen.as.server.logic.repository.IProjectItemProcessor;
import com.garderen.as.server.logic.repository.ProjectRecursor;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.managedobject.SiteObjectTypeContainerAsset;
import com.garderen.as.ui.serviceprovider.managedobject.SiteServiceProvider;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.CMSActionUtils;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.serviceprovider.site.struts.logic.ChannelLogic;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProjectItemAssociateAction extends SPFHierarchyBrowserDrivenAction implements IProjectItemProcessor {
    private static ContextLogger logger = LoggingManager.getContextLogger(ProjectItemAssociateAction.class.getName());
    /**
     * Session key under which setup keeps the selected object IDs for the later browser step.
     */
    private static final String SELECTED_OBJECT_IDS = "selectedObjectIds";

    protected String getServiceProviderID(HttpServletRequest request, String intID) throws SPFException {
        return new SiteServiceProvider().getId();
    }

    protected boolean setup(HttpServletRequest request, String intID, boolean doCheckAuth, ActionErrors errors)
            throws SPFException {
        boolean result = super.setup(request, intID, doCheckAuth, errors);
        // Selections are stored only when the base setup succeeds; a failed setup does not store
        // them.
        if (result == true)
            setSessionVariable(request, intID, SELECTED_OBJECT_IDS, CMSActionUtils.getSelectedObjectIDs(request));
        return result;
    }

    public ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, String intID, ActionErrors errors) throws ApplicationException, AuthorizationException,
            ValidationException {
        ActionForward af = this.getIndirectActionForward(request);
        ObjectId projectIds[] = (ObjectId[]) getSessionVariable(request, intID, SELECTED_OBJECT_IDS);
        // With no saved projects nothing is recursed and no reload is requested; the indirect
        // forward is returned straight away.
        if (projectIds == null || projectIds.length == 0)
            return af;
        RecursorData data = new RecursorData();
        // Multiselect is on, so several channel IDs may come back, and the whole set is passed on
        // with the collected items.
        data.channelIds = URLAction.getSelectedIdsFromRequest(request);
        data.movrList = new ArrayList();
        // State for each run travels in RecursorData rather than in fields of this action, and it
        // reaches the callbacks as sessionData.
        ProjectRecursor.recurse(this, projectIds, true, data);
        setReload(request, true);
        return af;
    }

    protected String getRootPath(HttpServletRequest request, String intID) throws SPFException {
        // Browsing starts at the site object type container: an ID of X gives the root path /X.
        String rootPath = "/" + new SiteObjectTypeContainerAsset(null).getId();
        return rootPath;
    }

    protected boolean getAllowAssetSelection() throws SPFException {
        return false;
    }

    protected boolean getMultiselect() throws SPFException {
        return true;
    }

    public void prepare(Object sessionData) throws ApplicationException, ValidationException, AuthorizationException {
        RecursorData rData = (RecursorData) sessionData;
        // Anything gathered before prepare is dropped, so items count only if they are processed
        // after it and before finish.
        rData.movrList.clear();
    }

    public void finish(Object sessionData) throws ApplicationException, ValidationException, AuthorizationException {
        logger.debug(" finsih");
        RecursorData rData = (RecursorData) sessionData;
        try {
            // The list is copied into a typed array sized to its current length. An empty list
            // yields an empty array, which is still sent.
            ManagedObjectVCMRef movrArray[] = (ManagedObjectVCMRef[]) rData.movrList
                    .toArray(new ManagedObjectVCMRef[rData.movrList.size()]);
            logger.debug(" calling ChannelLogic.assignChannelsToContentItems");
            ChannelLogic.assignChannelsToContentItems(movrArray, rData.channelIds);
        } catch (RemoteException e) {
            // A remote failure becomes site message 97 with the cause attached.
            MsgObject mo = ServiceProviderSiteMsg.getMsgObject("97");
            throw ApplicationException.getOne(this, mo, e);
        }
    }

    /**
     * Projects themselves add nothing; only the items reached inside them are collected.
     */
    public void processProject(CRProject project, Object sessionData) throws ApplicationException, ValidationException,
            AuthorizationException {
    }

    public void processStaticFile(CRStaticFile staticFile, Object sessionData) throws ApplicationException, ValidationException,
            AuthorizationException {
        RecursorData rData = (RecursorData) sessionData;
        StaticFile sf = staticFile.getStaticFile();
        // Static files are collected by their content-management reference, the same kind of
        // reference gathered for managed objects below.
        ManagedObjectVCMRef ref = sf.getContentManagementId();
        logger.debug(" processStaticFile " + ref.getId());
        rData.movrList.add(ref);
    }

    public void processManagedObject(CRManagedObject managedObject, Object sessionData) throws ApplicationException,
            ValidationException, AuthorizationException {
        RecursorData rData = (RecursorData) sessionData;
        ManagedObject mo = managedObject.getManagedObject();
        ManagedObjectVCMRef ref = mo.getContentManagementId();
        logger.debug(" processManagedObject " + ref.getId());
        rData.movrList.add(ref);
    }

    /**
     * Holds the chosen channel IDs and the growing list of references for one association run.
     */
    private static class RecursorData {
        String channelIds[];
        ArrayList movrList;

        public RecursorData() {
            movrList = new ArrayList();
        }
    }
}
