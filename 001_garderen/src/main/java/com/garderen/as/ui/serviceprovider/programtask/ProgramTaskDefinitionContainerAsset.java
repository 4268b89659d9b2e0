/*
 * Synthetic container node that lists program task definitions. getNonContainerChildren queries
 * the definitions using the request's sort settings and wraps the result so that this container is
 * the parent of each asset. The container offers one button, the new-instance button registered
 * for the ProgramTaskDefinition type, which is built on first request and then cached.
 * isAuthorized checks each action separately: authorizable buttons get role and object checks,
 * while other actions go to the superclass. Any failure is reported as an SPFException.
 */
package com.garderen.as.ui.serviceprovider.programtask;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.server.logic.repository.CRWfProgramTaskDefinition;
import com.garderen.as.ui.serviceprovider.common.ContainerAssetHelper;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.SyntheticAuthorizedContainerAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.common.registry.IAuthorizable;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.as.ui.spf.URLAction;

public class ProgramTaskDefinitionContainerAsset extends SyntheticAuthorizedContainerAsset {

    public static final String PATH_ID = "ProgramTaskDefinitionsId";

    private ButtonURLAction[] containerButtons = null;

    public ProgramTaskDefinitionContainerAsset(IHierarchicalObject parent) {
        super(parent);
    }

    public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException {
        try {
            String sortCrit = requestParameters.getSortCriterion();
            // The request's criterion goes through the helper with the request locale before it
            // and the ascending flag are passed to the query.
            sortCrit = ContainerAssetHelper.getLocaleIndependentSortCriterion(sortCrit, requestParameters.getLocale());
            boolean isAscending = requestParameters.isSortAscending();
            return new ProgramTaskDefinitionAssetPagingList(CRWfProgramTaskDefinition.getProgramTaskDefinitions(this,
                    sortCrit, isAscending), this);
        }
        catch (ApplicationException e) {
            // A repository ApplicationException is reported as asset-not-found for this container,
            // with the cause attached.
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderProgramTaskMsg
                    .getMsgObject(ServiceProviderProgramTaskMsg.ERR_CHILDREN_NOT_FOUND), e);
        }
    }

    /**
     * Synchronized so that concurrent first calls build the cached array only once. The locale of
     * the first caller decides the registry lookup, and later callers get the same array whatever
     * their locale.
     */
    public synchronized ButtonURLAction[] getContainerButtons(RequestParameters requestParameters) throws SPFException {
        if (containerButtons == null) {
            containerButtons = new ButtonURLAction[] { ServiceProviderAssetTypeRegistry.getInstance().get(
                    ProgramTaskDefinitionAsset.TYPE_NAME, requestParameters.getLocale()).getNewInstanceButton() };
        }
        return containerButtons;
    }

    public String getId() throws SPFException {
        return PATH_ID;
    }

    public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException {
        // The label attribute pairs two localized strings, both resolved with the request locale.
        ExtendedAttribute labelAttr = new ExtendedAttribute(ServiceProviderCommonMsg.getMsgObject(
                "24").localize(requestParameters.getLocale()),
                ServiceProviderProgramTaskMsg.getMsgObject(
                        ServiceProviderProgramTaskMsg.TXT_LBL_PROGRAM_TASK_DEFINITION_CONTAINER).localize(
                        requestParameters.getLocale()));
        // Marking the label sortable lets the list be ordered by it.
        labelAttr.setSortable(true);
        return labelAttr;
    }

    public String[] getDefaultToolbarTemplates(RequestParameters requestParameters) throws SPFException {
        return new String[] { SpfMsg.getMsgObject("34").localize(requestParameters.getLocale()) };
    }

    /**
     * Returns one flag per action, in the same order as the input array.
     */
    public boolean[] isAuthorized(URLAction[] actions) throws SPFException {
        try {
            boolean[] authz = new boolean[actions.length];
            for (int i = 0; i < actions.length; i++) {
                URLAction evaluateAction = actions[i];
                try {
                    // The cast separates authorizable buttons from plain actions. Any other
                    // URLAction throws ClassCastException, which is handled below.
                    IAuthorizable authzButton = (AuthzButtonURLAction) actions[i];
                    authz[i] = isAuthorizedForRole(authzButton);
                    if (authz[i]) {
                        // The object check runs only if the role check passed, so a button is
                        // allowed only when both pass.
                        authz[i] = isAuthorizedForObject(authzButton);
                    }
                }
                catch (ClassCastException e) {
                    // Plain actions are checked one at a time through the superclass array form,
                    // taking element 0 of a one-element result.
                    authz[i] = super.isAuthorizedForObject(new URLAction[] { actions[i] })[0];
                }
            }
            return authz;
        }
        catch (Exception e) {
            // Any other exception, including one thrown by a check, is wrapped as an authorization
            // error, and no partial result is returned.
            throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this, ServiceProviderManagedObjectMsg
                    .getMsgObject("67"), e);
        }
    }
}
