/*
 * Builds the workflow branch of the workbench tree and resolves ids within it.
 * getContainerChildren returns two lists joined in order: first the assets of a workbench
 * container that holds a project container for the definitions project at a fixed repository path,
 * then a workflow definition state container. getChildById and getContainerChildById find a direct
 * child by rebuilding that list and comparing ids. getDescendantById resolves an id without
 * walking the tree: ids whose length differs from ObjectId.ID_LENGTH are looked up as workflow
 * processes, and all others are parsed as object ids and dispatched on their CMS type. Failures
 * are rethrown as SPFException with an error code and a workflow message object.
 */
package com.garderen.as.ui.serviceprovider.workflow;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.SpanningPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.server.logic.repository.CRWfDefinition;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.WorkbenchContainerAsset;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAssetBase;
import com.garderen.as.ui.spf.ServiceProviderBase;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * This provider starts the Workflow part of the Workbench tree.
 * Its children are the workflow definitions project container
 * and the workflow state container.
 * 
 */
public class WorkflowServiceProvider extends ServiceProviderBase {

    public static final String PROCESS_ID = "PROCESS_ID";
    public static final String CURRENT_TASKS = "CURRENT_TASKS";
    public static final String ALL_TASKS = "ALL_TASKS";
    public static final String TASK_STATE = "TASK_STATE";
    public static final String WF_STATE = "WF_STATE";
    public static final String WF_SELECTED_IDS = "WF_SELECTED_IDS";
    public static final String WF_PROCESSES_ROOT_PATH = "VgnProcesses_";

    /**
     * Constructor, base path is assigned from caller
     * @param parent IHierarchicalObject the parent of this asset
     * @throws SPFException 
     */
    public WorkflowServiceProvider(IHierarchicalObject parent)
            throws SPFException {
        super(parent);
    }

    /**
     * Constructor for use with workbench root.
     * @throws SPFException 
     */
    public WorkflowServiceProvider() throws SPFException {
        // Delegates with a null parent; the cast gives the null literal the parameter type of the
        // other constructor.
        this((IHierarchicalObject) null);
    }

    /**
     * Method getProjectRootPath.
     * @param requestParameters RequestParameters
     * @return String the localized root path
     * @throws SPFException
     */
    public String getProjectRootPath(RequestParameters requestParameters) throws SPFException {
        // The root path is the common message "21" localized to the request locale, so it is
        // display text and not read from the repository.
        MsgObject msg = ServiceProviderCommonMsg.getMsgObject("21");
        return msg.localize(requestParameters.getLocale());
    }

    /**
     * Method getContainerChildren.
     * @param requestParameters RequestParameters
     * @return IPagingList the workbench containers followed by the workflow state container
     * @throws SPFException
     */
    @Override
    public IPagingList getContainerChildren(RequestParameters requestParameters)
            throws SPFException {
        try {
            // A one-element array holds the state container, so it can be wrapped as a second
            // paging list after the workbench assets.
            ServiceProviderAssetBase[] rootContainers = new ServiceProviderAssetBase[1];
            Project baseProj = Project.findProjectByPath("/System/vgnworkflow/definitions");

            WorkflowProjectContainerAsset wpca = new WorkflowProjectContainerAsset(this, new CRProject(baseProj));
            WorkbenchContainerAsset workbenchContainer = new WorkbenchContainerAsset(this);
            // The project container must be added before getAssets is called below, or the first
            // list would not contain it.
            workbenchContainer.addContainerAsset(wpca, requestParameters);
            rootContainers[0] = new WfDefStateContainerAsset(this, requestParameters);
            ArrayPagingList wca = new ArrayPagingList(workbenchContainer.getAssets());
            ArrayPagingList defc = new ArrayPagingList(rootContainers);
            // SpanningPagingList presents the lists back to back, so callers see every workbench
            // asset first and the state container last.
            return new SpanningPagingList(new IPagingList[] { wca, defc });
        } catch (Exception e) {
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderWorkflowMsg.getMsgObject("110"), e);
        }
    }

    /**
     * If there is a user interface associated with the Service Provider, this method 
     * should return true.
     * 
     * @return boolean true if the Service Provider has a user interface, false 
     * otherwise.
     */
    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public IServiceProviderAsset getChildById(
        String assetId, 
        RequestParameters reqParams) throws SPFException {
        // Only direct container children can be found this way; a deeper id yields null, not an
        // exception.
        return getContainerChildById(assetId, reqParams);
    }

    @Override
    public IServiceProviderAsset getDescendantById(
        String assetId,
        RequestParameters requestParameters) throws SPFException {
        // Stays null, and is returned as null, when a full-length object id is neither a workflow
        // definition nor a project.
        IServiceProviderAsset asset = null;
        try {

            // Length is the only test that separates process ids from object ids, so an object id
            // of any other length is sent to the workflow engine instead.
            if (assetId.length() != ObjectId.ID_LENGTH) {
                // Must be a process asset
                WfOps wfOps = ConfigUtil.getWfOps();
                WfProcess process = wfOps.getProcess(new WfId(assetId));
                // The process is fetched with the bundle flags WfProcessAsset provides, and the
                // bundle is wrapped in a new asset for this provider.
                WfProcessBundleFlags processBundleFlags = WfProcessAsset.getProcessBundleFlags();
                WfProcessBundle bundle = process.getBundle(processBundleFlags);
                return new WfProcessAsset(this, bundle);
            }

            ObjectId objectId = new ObjectId(assetId);
            CMSObjectType objectType = objectId.getObjectType();
            CMS cms = ConfigUtil.getCMS();
            // isInstanceOf is used, so subtypes of the definition type also match; the definition
            // test runs before the project test.
            if (objectType.isInstanceOf(CMSConstants.WfDefinition.TYPE)) {
                WfDefinitionBundle bundle = (WfDefinitionBundle) cms.getBundle(objectId, CRWfDefinition.BUNDLE_FLAGS);
                return new WfDefinitionAsset(this, bundle);
            } else if (objectType.isInstanceOf(CMSConstants.Project.TYPE)) {
                Project project = Project.findById(objectId);
                CRProject crProject = new CRProject(project);
                return new WorkflowProjectContainerAsset(this, crProject);
            }
        } catch (ConfigException ce) {
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderWorkflowMsg.getMsgObject("109"), ce);
        } catch (CMSException cmse) {
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderWorkflowMsg.getMsgObject("109"), cmse);
        } catch (RemoteException re) {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderWorkflowMsg.getMsgObject("109"), re);
        } catch (ApplicationException re) {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderWorkflowMsg.getMsgObject("109"), re);
        }
        return asset;

    }

    /**
     * Gets the child with the specified ID from this container's list of
     * children.
     */
    @Override
    public IServiceProviderContainerAsset getContainerChildById(String assetId,
            RequestParameters requestParameters) throws SPFException {

        try {
            // Each lookup rebuilds the full children list, so it repeats the project lookup and
            // asset construction every time.
            IPagingList list = getContainerChildren(requestParameters);
            IServiceProviderContainerAsset myAsset = null;
            Iterator it = list.asList().iterator();
            // The loop never breaks, so when two children share an id the last one is returned;
            // with no match the result is null.
            while (it.hasNext()) {
                // Each element must implement IServiceProviderContainerAsset; a ClassCastException
                // is caught below and reported as FATAL_ERROR with message "111".
                IServiceProviderContainerAsset spca = (IServiceProviderContainerAsset) it.next();
                if (spca.getId().equals(assetId))
                    myAsset = spca;
            }

            return myAsset;

        } catch (Exception e) {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderWorkflowMsg.getMsgObject("111"), e);
        }
    }
}
