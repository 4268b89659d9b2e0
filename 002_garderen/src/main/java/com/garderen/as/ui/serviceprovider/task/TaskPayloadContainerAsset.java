/*
 * Presents a workflow task's payload as a container of TaskPayloadAsset children. The constructor
 * reads four filter criteria from the request: read-only, current-user-assigned, task state and
 * activity id. Each criterion is taken from its first value, and an absent criterion leaves its
 * default. getNonContainerChildren uses the activity id to fetch the task's payload from the
 * workflow service and skips job and site entries. It resolves each remaining entry's name from
 * the managed object or, failing that, the CMS bundle, then wraps it in a child that inherits this
 * container's flags and state. Navigation and container children are delegated to ContainerBase.
 * isAuthorized applies the same read-only, closed and assignment rules as the child's remove
 * action.
 */
package com.garderen.as.ui.serviceprovider.task;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.SpanningPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.as.ui.spf.ContainerBase;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.javabean.WfActivity;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class TaskPayloadContainerAsset extends ServiceProviderAssetTypeSpecificationBackedAsset implements
        IServiceProviderContainerAsset {
    /**
     * Used only for the debug message when a payload entry is missing from the CMS.
     */
    private static ContextLogger log = LoggingManager.getContextLogger(TaskPayloadContainerAsset.class);
    public static final String TYPE_NAME = "TaskPayloadContainerAsset";
    /**
     * These keys name request filter criteria. The constructor reads only the first value of each
     * and ignores any further values.
     */
    public static final String TASK_PAYLOAD_FILTER_CRIT_ACTIVITY_ID = "VgnTaskPayloadFilterCritActivityId";
    public static final String TASK_PAYLOAD_FILTER_CRIT_RO_PAYLOAD = "VgnTaskPayloadFilterCritROPayload";
    public static final String TASK_PAYLOAD_FILTER_CRIT_STATE = "VgnTaskPayloadFilterCritTaskState";
    public static final String TASK_PAYLOAD_FILTER_CRIT_CURRENT_USER_ASSIGNED = "VgnTaskPayloadFilterCritCurrentUserAssigned";

    /**
     * Handles the generic container operations. It is built with this asset and its parent, so
     * lookups it performs run against this container.
     */
    private ContainerBase containerBase = null;
    private boolean isReadOnlyPayload = false;
    private boolean isCurrentUserAssigned = false;
    private WfState state = null;
    /**
     * Stays null when the request has no activity id criterion. getNonContainerChildren builds a
     * WfId from this value to look up the activity, so listing payloads needs it to be set.
     */
    private WfId taskId = null;

    /**
     * Constructor.
     * 
     * @param parent
     *            The parent asset.
     * @param rp
     *            The request parameters.
     */
    public TaskPayloadContainerAsset(IHierarchicalObject parent, RequestParameters rp) {
        super(parent);
        // Must be created before any delegating method is called. The constructor does this first,
        // so later steps can rely on it.
        this.containerBase = new ContainerBase(this, parent);

        // get and set read only
        boolean readOnlyPayload = false;
        // rp.getFilter() is dereferenced without a null check, so the request must carry a filter
        // object even when it holds none of these criteria.
        Filter filter = rp.getFilter();
        FilterCriterion roPayloadFilter = filter.getFilterCriterion(TASK_PAYLOAD_FILTER_CRIT_RO_PAYLOAD);
        if (roPayloadFilter != null) {
            String[] roPayloadValues = roPayloadFilter.getValues();
            if (roPayloadValues.length > 0) {
                // The Boolean string constructor gives true only for "true" in any case. For
                // example, "TRUE" gives true while "yes" or "1" gives false.
                readOnlyPayload = new Boolean(roPayloadValues[0]).booleanValue();
            }
        }
        setPayloadReadOnly(readOnlyPayload);

        //Get and set current user assigned
        boolean isCurrentUserAssigned = false;
        FilterCriterion currentUserFilter = filter.getFilterCriterion(TASK_PAYLOAD_FILTER_CRIT_CURRENT_USER_ASSIGNED);
        if (currentUserFilter != null) {
            String[] currentUserValues = currentUserFilter.getValues();
            if (currentUserValues.length > 0) {
                // Uses the same string rule as the read-only flag: only "true", ignoring case,
                // sets the flag.
                isCurrentUserAssigned = Boolean.parseBoolean(currentUserValues[0]);
            }
        }
        setCurrentUserAssigned(isCurrentUserAssigned);

        // Get and set state
        WfState state = null;
        FilterCriterion stateFilter = filter.getFilterCriterion(TASK_PAYLOAD_FILTER_CRIT_STATE);
        if (stateFilter != null) {
            String[] stateValues = stateFilter.getValues();
            if (stateValues.length > 0) {
                // The first value is converted through WfState.getInstance. With no criterion or
                // an empty value array, the state stays null, which the children and isAuthorized
                // treat as an open task.
                state = WfState.getInstance(stateValues[0]);
            }
        }
        setState(state);

        // get and set taskId
        WfId taskId = null;
        FilterCriterion taskIdFilter = filter.getFilterCriterion(TASK_PAYLOAD_FILTER_CRIT_ACTIVITY_ID);
        if (taskIdFilter != null) {
            String[] taskIdValues = taskIdFilter.getValues();
            if (taskIdValues.length > 0) {
                // The first value is wrapped as the workflow id that getNonContainerChildren later
                // uses to fetch the activity.
                taskId = new WfId(taskIdValues[0]);
            }
        }
        setTaskId(taskId);
    }

    @Override
    public boolean isPropertyPageButtonVisible() throws SPFException {
        // The container never offers a property page button, whatever the flags are.
        return false;
    }

    /**
     * @see IServiceProviderContainerAsset#getDescendantIdPathFromLabelPath(String,
     *      RequestParameters)
     */
    public String getDescendantIdPathFromLabelPath(String pathFragment, RequestParameters rp) throws SPFException {
        return this.containerBase.getDescendantIdPathFromLabelPath(pathFragment, rp);
    }

    /**
     * @see IServiceProviderContainerAsset#getChildById(String,
     *      RequestParameters)
     */
    public IServiceProviderAsset getChildById(String id, RequestParameters rp) throws SPFException {
        return this.containerBase.getChildById(id, rp);
    }

    /**
     * @see IServiceProviderContainerAsset#getContainerChildById(String,
     *      RequestParameters)
     */
    public IServiceProviderContainerAsset getContainerChildById(String id, RequestParameters rp) throws SPFException {
        return this.containerBase.getContainerChildById(id, rp);
    }

    /**
     * @see IServiceProviderContainerAsset#getNonContainerChildById(String,
     *      RequestParameters)
     */
    public IServiceProviderAsset getNonContainerChildById(String id, RequestParameters rp) throws SPFException {
        TaskPayloadAsset asset = null;
        try {
            //first guess existing asset
            String name = null;
            // Looks the id up as a managed object first. Only if none exists is the CMS asked for
            // a bundle holding just the id, object type and name, which is all the child needs.
            ManagedObjectVCMRef moVcmRef = new ManagedObjectVCMRef(id);
            ManagedObject managedObj = moVcmRef.retrieveManagedObject();
            if (managedObj == null) {
                ProjectItemBundleFlags pibf = new ProjectItemBundleFlags();
                pibf.setId();
                pibf.setObjectType();
                pibf.setName();
                // Unlike getNonContainerChildren, a NOT_FOUND CMSException here is not skipped: it
                // falls to the catch below and becomes a fatal error.
                CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(new ObjectId(id), pibf);
                name = bundle.getName();
            } else {
                name = managedObj.getName();
            }

            //create synthetic asset
            asset = new TaskPayloadAsset(this, new ObjectId(id), name, rp, this.isReadOnlyPayload(),
                    isCurrentUserAssigned(), getState());
        } catch (RemoteException re) {
            // All four failure types produce the same fatal error and message, differing only in
            // the wrapped cause.
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("95");
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, re);
        } catch (ConfigException e) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("95");
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, e);
        } catch (CMSException e) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("95");
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, e);
        } catch (ApplicationException e) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("95");
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, e);
        }
        // The child is built directly from the id, without checking that the id is actually in
        // this task's payload.
        return asset;
    }

    /**
     * @see IServiceProviderContainerAsset#getChildByLabel(String,
     *      RequestParameters)
     */
    public IServiceProviderAsset getChildByLabel(String pathFragment, RequestParameters rp) throws SPFException {
        return this.containerBase.getChildByLabel(pathFragment, rp);
    }

    public FilterCriterion[] getFilterCriteria(RequestParameters rp) {
        return null;
    }

    /**
     * @see IServiceProviderContainerAsset#getContainerChildren(RequestParameters)
     */
    public IPagingList getContainerChildren(RequestParameters rp) throws SPFException {
        return this.containerBase.getContainerChildren(rp);
    }

    /**
     * @see IServiceProviderContainerAsset#getAllChildren(RequestParameters)
     */
    public IPagingList getAllChildren(RequestParameters rp) throws SPFException {
        // Lists container children first, followed by payload items. Each call rebuilds the
        // payload list from the workflow service.
        return new SpanningPagingList(new IPagingList[] { getContainerChildren(rp), getNonContainerChildren(rp) });
    }

    @Override
    protected String getTypeName(RequestParameters parameters) throws SPFException {
        return TYPE_NAME;
    }

    /**
     * @see IServiceProviderContainerAsset#getDescendantById(String,
     *      RequestParameters)
     */
    public IServiceProviderAsset getDescendantById(String id, RequestParameters rp) throws SPFException {
        return this.containerBase.getDescendantById(id, rp);
    }

    @Override
    public String getId() throws SPFException {
        // The same fixed id is returned for every instance, regardless of which task it shows.
        return "TaskEditorPayload"; // arbitrary label
    }

    public IPagingList getNonContainerChildren(RequestParameters rp) throws SPFException {
        ArrayList payloadAssets = new ArrayList();
        try {
            // get all payloads for this task
            WfOps wfOps = ConfigUtil.getWfOps();
            // Copies the task id into a new WfId before asking the workflow service for the
            // activity.
            WfId id = new WfId(this.getTaskId());
            WfActivity activity = wfOps.getActivity(id);
            WfPayload payload = activity.getPayload();
            // Reads the payload content from the root path. Only the keys of the returned map are
            // used, each cast to ObjectId, and the values are ignored.
            Map payloadPaths = payload.getContent("/");

            if (payloadPaths.size() > 0) {
                // create a synthetic asset for each ObjectId
                Iterator iter = payloadPaths.keySet().iterator();
                while (iter.hasNext()) {

                    ObjectId objectId = (ObjectId) iter.next();

                    // getTypeCode's result is compared with equals, so it must not be null for any
                    // payload key.
                    String typeCode = objectId.getTypeCode();

                    // skip UJOB and PJOB payload entries
                    if (typeCode.equals("UJOB") || typeCode.equals("PJOB")) {
                        continue;
                    }
                    // skip entries that resolve to a site
                    if (typeCode.equals("____")) {
                        // An entry with this type code is skipped only if it resolves to an
                        // existing Site. Otherwise it falls through and is named like any other
                        // object.
                        SiteRef siteRef = new SiteRef(objectId.toString());
                        Site site = Site.findById(siteRef);
                        if (site != null) {
                            continue;
                        }
                    }

                    String name = null;
                    // Uses the same name resolution as getNonContainerChildById: first the managed
                    // object, then a CMS bundle limited to id, type and name.
                    ManagedObjectVCMRef moVcmRef = new ManagedObjectVCMRef(objectId);
                    ManagedObject managedObj = moVcmRef.retrieveManagedObject();
                    if (managedObj == null) {
                        ProjectItemBundleFlags pibf = new ProjectItemBundleFlags();
                        pibf.setId();
                        pibf.setObjectType();
                        pibf.setName();
                        CMSObjectBundle bundle = null;
                        try {
                            bundle = ConfigUtil.getCMS().getBundle(objectId, pibf);
                        } catch (CMSException e) {
                            // no object in the CMS for this id, so move on
                            // to the next one
                            if (e.getErrorCode() == CMSErrorCode.NOT_FOUND) {
                                // A payload entry that no longer exists in the CMS is silently
                                // dropped, with a debug log when debug is enabled. For example, a
                                // payload of three ids where one was deleted lists two children.
                                if (log.isDebugEnabled()) {
                                    log.debug("Unable to find object in cms with id: " + objectId);
                                }
                                continue;
                            }

                            // this is a genuine failure, so throw an exception
                            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("95");
                            // Any CMS error other than NOT_FOUND aborts the whole listing rather
                            // than skipping the entry.
                            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, e);
                        }
                        name = bundle.getName();
                    } else {
                        name = managedObj.getName();
                    }

                    // Every child receives this container's read-only flag, assignment flag and
                    // state, so all items in one listing share the same authorization inputs.
                    TaskPayloadAsset asset = new TaskPayloadAsset(this, objectId, name, rp, this.isReadOnlyPayload(),
                            isCurrentUserAssigned(), getState());
                    payloadAssets.add(asset);
                }
            }
        } catch (ConfigException ce) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("95");
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, ce);
        } catch (CMSException cmse) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("95");
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, cmse);
        } catch (RemoteException re) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("95");
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, re);
        } catch (ApplicationException cmse) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("95");
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, cmse);
        } catch (ValidationException cmse) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("95");
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, cmse);
        }

        // The children appear in the payload map's key iteration order.
        return new ArrayPagingList(payloadAssets.toArray());
    }

    @Override
    public boolean[] isAuthorized(URLAction[] actions) throws SPFException {
        try {
            // Every action gets the same answer, since the loop body never inspects actions[i].
            // For example, three actions on a read-only payload yield three false values.
            boolean[] authz = new boolean[actions.length];
            for (int i = 0; i < actions.length; i++) {
                if (isReadOnlyPayload()) {
                    // never authorized on read only
                    authz[i] = false;
                } else if (getState() != null && getState().isClosed()) {
                    // never authorized if task is closed
                    authz[i] = false;
                } else if (isCurrentUserAssigned() || TaskLogic.isCurrentUserAuthorizedToModifyPayload()) {
                    // If current user has global authorization
                    // or payload is assigned to current user
                    authz[i] = true;
                }
            }

            return authz;
        } catch (Exception e) {
            // Any Exception, including runtime ones from TaskLogic, is reported as an
            // authorization error rather than a fatal one.
            throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this, ServiceProviderTaskMsg
                    .getMsgObject("32"), e);
        }
    }

    /**
     * @param readOnly
     *            The read-only value to set.
     */
    protected void setPayloadReadOnly(boolean readOnly) {
        // Forwards to setReadOnlyPayload, so both setters write the same field.
        setReadOnlyPayload(readOnly);
    }

    /**
     * set using setReadOnlyPayload
     * @return The ReadOnly value
     */
    protected boolean getPayloadReadOnly() {
        return isReadOnlyPayload();
    }

    @Override
    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters rp) throws SPFException {
        // Unlike the child asset, the toolbar here does not depend on the read-only flag or the
        // task state.
        return this.containerBase.getToolbarTemplateSpecifications(rp);
    }

    /**
     * @return Returns the isReadOnlyPayload.
     */
    public boolean isReadOnlyPayload() {
        return isReadOnlyPayload;
    }

    /**
     * @param isReadOnlyPayload
     *            The isReadOnlyPayload to set.
     */
    public void setReadOnlyPayload(boolean isReadOnlyPayload) {
        this.isReadOnlyPayload = isReadOnlyPayload;
    }

    /**
     * @return Returns the isCurrentUserAssigned.
     */
    public boolean isCurrentUserAssigned() {
        return isCurrentUserAssigned;
    }

    /**
     * @param isCurrentUserAssigned
     *            The isCurrentUserAssigned to set.
     */
    public void setCurrentUserAssigned(boolean isCurrentUserAssigned) {
        this.isCurrentUserAssigned = isCurrentUserAssigned;
    }

    /**
     * @return Returns the state.
     */
    public WfState getState() {
        return state;
    }

    /**
     * @param state
     *            The state to set.
     */
    public void setState(WfState state) {
        this.state = state;
    }

    /**
     * @return Returns the taskId.
     */
    public WfId getTaskId() {
        // Set only from the activity id criterion in the constructor unless a caller sets it
        // afterwards.
        return taskId;
    }

    /**
     * @param taskId The taskId to set.
     */
    public void setTaskId(WfId taskId) {
        this.taskId = taskId;
    }
    

}
