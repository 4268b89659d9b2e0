/*
 * Models one item in a workflow task's payload as a UI asset, built by TaskPayloadContainerAsset
 * with the container's read-only flag, current-user-assigned flag and task state copied in. The
 * constructor localizes four action labels for the request's locale. isAuthorizedForObject later
 * compares each URL action's text label against these strings to pick that action's rule. The
 * toolbar template and the remove and resubmit rules check the same two conditions: the read-only
 * flag, and a task state that is present and closed. A null state counts as open throughout.
 */
package com.garderen.as.ui.serviceprovider.task;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.as.ui.spf.ViewTemplateManager;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfState;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

public class TaskPayloadAsset extends ServiceProviderAssetTypeSpecificationBackedAsset {
    /**
     * getTypeName returns this value, so every instance reports the same type no matter what kind
     * of CMS object its id points to.
     */
    public static final String TYPE_NAME = "TaskPayload";
    /**
     * When true, remove and resubmit are denied and the toolbar falls back to the second template.
     * Edit and preview ignore this flag.
     */
    private boolean isReadOnlyPayload = false;
    private String name = null;
    private boolean isCurrentUserAssigned = false;
    /**
     * Refers to the payload object in the CMS. getId, the static-file test for resubmit and the
     * preview check all read it, so it must not be null once the asset is in use.
     */
    private ObjectId id = null;
    private String removeItemLabel = null;
    private String editItemLabel = null;
    private String resubmitItemLabel = null;
    private String previewItemLabel = null;
    /**
     * May be null when the container's request carried no state criterion. Every check here treats
     * null as an open task.
     */
    private WfState state = null;

    @Override
    protected String getTypeName(RequestParameters parameters) throws SPFException {
        return TYPE_NAME;
    }

    /**
     * rp must be non-null because its locale is read four times. The other arguments are stored as
     * given, with no checks.
     */
    public TaskPayloadAsset(IHierarchicalObject parent, ObjectId id, String name, RequestParameters rp, boolean isReadOnlyPayload,
            boolean isCurrentUserAssigned, WfState state) {
        // Pass parent to the super class
        super(parent);
        setName(name);
        // Initialize the labels
        MsgObject mo = ServiceProviderTaskMsg.getMsgObject("82");
        // The labels must be localized in the same locale as the URL actions they are later
        // matched against in isAuthorizedForObject. A label in another language would not match
        // any action text and would fall through to the generic isAuthorized branch.
        setRemoveItemLabel(mo.localize(rp.getLocale()));
        mo = ServiceProviderTaskMsg.getMsgObject("81");
        setEditItemLabel(mo.localize(rp.getLocale()));
        mo = ServiceProviderTaskMsg.getMsgObject("83");
        setResubmitItemLabel(mo.localize(rp.getLocale()));
        mo = ServiceProviderTaskMsg.getMsgObject("116");
        setPreviewItemLabel(mo.localize(rp.getLocale()));
        setId(id);
        setReadOnlyPayload(isReadOnlyPayload);
        setCurrentUserAssigned(isCurrentUserAssigned);
        setState(state);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public ExtendedAttribute getLabelAttribute(RequestParameters rp) {
        MsgObject mo = ServiceProviderTaskMsg.getMsgObject("10");
        // Pairs a localized caption with the payload's name. A null name is passed through
        // unchanged.
        ExtendedAttribute labelAttr = new ExtendedAttribute(mo.localize(rp.getLocale()), this.name);
        return labelAttr;
    }

    @Override
    public String getId() throws SPFException {
        // Calls toString on the CMS object id, so an asset built with a null id throws a
        // NullPointerException here.
        return id.toString();
    }

    @Override
    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters rp) throws SPFException {
        // The first template is chosen only when the payload is writable and the task is not known
        // to be closed. For example, a writable payload on a task whose state isClosed() gets the
        // second template, and so does a read-only payload with a null state.
        if (!isReadOnlyPayload() && (getState() == null || !getState().isClosed())) {
            return new ViewTemplateSpecification[] { ViewTemplateManager.getInstance().getTemplate(
                    SpfMsg.getMsgObject("56").localize(rp.getLocale()), rp.getLocale()) };
        }

        else
            return new ViewTemplateSpecification[] { ViewTemplateManager.getInstance().getTemplate(
                    SpfMsg.getMsgObject("58").localize(rp.getLocale()), rp.getLocale()) };
    }

    @Override
    public boolean[] isAuthorizedForObject(URLAction[] actions) throws SPFException {
        // Java initializes every slot to false. Any branch that assigns nothing, such as a remove
        // on an open task by an unassigned user without global rights, leaves that action denied.
        boolean[] authz = new boolean[actions.length];

        try {
            for (int i = 0; i < actions.length; i++) {
                String actionLabel = actions[i].getTextLabel();
                // Actions are matched by text label, checking remove, then resubmit, then edit,
                // then preview. If two labels localize to the same string, the earlier branch
                // wins.
                if (actionLabel.equals(getRemoveItemLabel())) {
                    // The order of checks matters: read-only and closed state deny the action
                    // before TaskLogic is consulted, so the global-rights lookup only runs for
                    // open, writable payloads.
                    if (isReadOnlyPayload()) { // never authorized on read only 
                        authz[i] = false;
                    } else if (getState() != null && getState().isClosed()) { // never authorized if task is closed
                        authz[i] = false;
                    } else if (isCurrentUserAssigned() || TaskLogic.isCurrentUserAuthorizedToModifyPayload()) {
                        // If current user has global authorization 
                        // or payload is assigned to current user
                        authz[i] = true;
                    }
                } else if (actionLabel.equals(getResubmitItemLabel())) {
                    if (isReadOnlyPayload()) { // never authorized on read only
                        authz[i] = false;
                    } else if (getState() != null && getState().isClosed()) { // never authorized if task is closed
                        authz[i] = false;
                    } else {
                        { // only authorize resubmit for static files
                            // The type check comes after the read-only and closed checks. The
                            // continue skips the assignment test, so a non-static-file payload is
                            // always denied resubmit even for a user with global rights.
                            CMSObjectType staticFileObjectType = CMSConstants.StaticFile.TYPE;
                            if (!id.getObjectType().isInstanceOf(staticFileObjectType)) {
                                authz[i] = false;
                                continue;
                            }
                        }
                        
                        // Grants the action when either the payload is assigned to the current
                        // user or TaskLogic reports global modify rights. Otherwise the slot stays
                        // at its default false.
                        if (isCurrentUserAssigned() || TaskLogic.isCurrentUserAuthorizedToModifyPayload()) {
                            // If current user has global authorization 
                            // or payload is assigned to current user
                            authz[i] = true;
                        }
                    }
                } else if (actionLabel.equals(getEditItemLabel())) {
                    // Edit is granted unconditionally, even on read-only payloads and closed
                    // tasks.
                    authz[i] = true;
                } else if (actionLabel.equals(getPreviewItemLabel())) {
                    try {
                        // Preview depends only on the object id, through TaskLogic, and not on the
                        // read-only flag or task state.
                        authz[i] = TaskLogic.isAssetPreviewable(this.id);
                    } catch (CMSException ce) {
                        MsgObject msg = ServiceProviderTaskMsg.getMsgObject("94",
                                getName());
                        // Each of the three catches wraps its own cause as a fatal error with the
                        // same message, which is built from the payload name.
                        throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, msg, null, ce);
                    } catch (ApplicationException e) {
                        MsgObject msg = ServiceProviderTaskMsg.getMsgObject("94",
                                getName());
                        throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, msg, null, e);
                    } catch (RemoteException e) {
                        MsgObject msg = ServiceProviderTaskMsg.getMsgObject("94",
                                getName());
                        throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, msg, null, e);
                    }
                }

                else {
                    // Any action with an unrecognized label is decided one at a time by the
                    // inherited single-action isAuthorized.
                    authz[i] = isAuthorized(actions[i]);
                }
            }
        } catch (AuthorizationException e) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("94", getName());
            // An AuthorizationException raised anywhere in the loop ends the whole call, so no
            // partial array is returned.
            throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, msg, null, e);
        } catch (ApplicationException e) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("94", getName());
            // Unlike the authorization case above, this passes the asset itself as context for the
            // error.
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, e);
        }
        return authz;
    }

    /**
     * @return Returns the state.
     */
    public WfState getState() {
        // Shared with the container. A null value means no state was supplied.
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
        // Comes from the container's request filter and is not re-checked per payload item.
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
     * @return Returns the removeItemLabel.
     */
    public String getRemoveItemLabel() {
        return removeItemLabel;
    }

    /**
     * @param removeItemLabel The removeItemLabel to set.
     */
    public void setRemoveItemLabel(String removeItemLabel) {
        this.removeItemLabel = removeItemLabel;
    }

    /**
     * @return Returns the editItemLabel.
     */
    public String getEditItemLabel() {
        return editItemLabel;
    }
    /**
     * @param editItemLabel The editItemLabel to set.
     */
    public void setEditItemLabel(String editItemLabel) {
        this.editItemLabel = editItemLabel;
    }

    /**
     * @return Returns the resubmitItemLabel.
     */
    public String getResubmitItemLabel() {
        return resubmitItemLabel;
    }

    /**
     * @param resubmitItemLabel The resubmitItemLabel to set.
     */
    public void setResubmitItemLabel(String resubmitItemLabel) {
        this.resubmitItemLabel = resubmitItemLabel;
    }

    /**
     * @param id The id to set.
     */
    public void setId(ObjectId id) {
        this.id = id;
    }

    /**
     * @return Returns the previewItemLabel.
     */
    public String getPreviewItemLabel() {
        return previewItemLabel;
    }

    /**
     * @param previewItemLabel The previewItemLabel to set.
     */
    public void setPreviewItemLabel(String previewItemLabel) {
        this.previewItemLabel = previewItemLabel;
    }
}
