/*
 * Presents a repository project as a container in the service-provider tree, bound to one
 * managed-object type that every nested subproject container inherits. Subprojects are listed
 * through MOSPProjectContainerAssetPagingList, which builds one child of this class per project.
 * Non-container children come from the managed-object listing of the superclass. Buttons and
 * toolbar templates come from the type specification that the registry returns for the object
 * type's name and the request locale. Buttons are merged with the superclass's and cached after
 * the first call.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.ui.serviceprovider.common.ContainerAssetHelper;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeSpecification;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;

import java.util.Arrays;
import java.util.HashSet;

public class MOSPProjectContainerAsset extends ProjectContainerAsset implements
        IObjectTyped {

    /**
     * Returned by getTypeName for every instance, whatever its object type.
     */
    public static final String TYPE_NAME = "MOSPProject";

    /**
     * Set once by the constructor and passed unchanged to each child container this asset creates.
     */
    private ObjectType objectType;

    /**
     * Filled on the first getContainerButtons call and returned as is afterwards; null means not
     * built yet.
     */
    private ButtonURLAction[] containerButtons = null;

    public MOSPProjectContainerAsset(IHierarchicalObject parent, CRProject crProject,
            ObjectType objectType) throws SPFException {
        super(parent, crProject);
        this.objectType = objectType;
    }

    protected String getTypeName(RequestParameters requestParameters) throws SPFException {
        return TYPE_NAME;
    }

    public ObjectType getObjectType() {
        return objectType;
    }

    protected ServiceProviderAssetTypeSpecification getObjectTypeSpec(
            RequestParameters requestParameters) throws SPFException {
        // The spec is looked up by the object type's internal name, not its display name, for the
        // request locale.
        return ServiceProviderAssetTypeRegistry.getInstance().get(
                getObjectType().getData().getName(), requestParameters.getLocale());
    }

    public synchronized ButtonURLAction[] getContainerButtons(
            RequestParameters requestParameters) throws SPFException {
        // The cached array is built with the first caller's request parameters, so later calls
        // with another locale get the same result. Collecting into a HashSet drops buttons that
        // compare equal, so a button supplied by both the superclass and the spec appears once.
        // The array order follows the set, not the source arrays.
        if (containerButtons == null) {
            HashSet containerButtonSet = new HashSet();
            containerButtonSet
                    .addAll(Arrays.asList(super.getContainerButtons(requestParameters)));
            containerButtonSet
                    .addAll(Arrays.asList(getObjectTypeSpec(requestParameters)
                            .getContainerButtons()));

            // add our new instance button
            ButtonURLAction nib = getObjectTypeSpec(requestParameters)
                    .getNewInstanceButton();
            // A type may have no new-instance button; a null result is left out of the set.
            if (nib != null) {
                containerButtonSet.add(nib);
            }
            containerButtons = (ButtonURLAction[]) containerButtonSet
                    .toArray(new ButtonURLAction[0]);
        }
        return containerButtons;
    }

    public IPagingList getContainerChildren(RequestParameters requestParameters)
            throws SPFException {
        try {
            String sortCrit = requestParameters.getSortCriterion();
            String newSortCrit = ContainerAssetHelper.getLocaleIndependentSortCriterion(
                    sortCrit, requestParameters.getLocale());
            // The converted criterion is written back into the caller's request parameters before
            // the subproject query reads it, so the caller also sees the changed value afterwards.
            requestParameters.setSortCriterion(newSortCrit);
            return new MOSPProjectContainerAssetPagingList(getCRProject()
                    .getSubprojects(requestParameters.getSortCriterion(),
                            requestParameters.isSortAscending()), this);
        } catch (AuthorizationException ae) {
            // Authorization failures keep their own message; any other failure is reported as
            // asset not found with message 62.
            throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this, ae
                    .getMsgObject(), ae);
        } catch (Exception e) {
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this,
                    ServiceProviderManagedObjectMsg.getMsgObject("62"), e);
        }
    }

    public IPagingList getNonContainerChildren(RequestParameters requestParameters)
            throws SPFException {
        return getManagedObjectChildren(requestParameters);
    }

    public IServiceProviderContainerAsset getContainerChildById(String assetId,
            RequestParameters requestParameters) throws SPFException {
        // get the subproject and make a new MOSPProjectContainerAsset
        CRProject asset = getSubprojectById(new ObjectId(assetId), requestParameters);
        // An unknown subproject id yields null rather than an exception.
        if (asset == null) {
            return null;
        }
        // The child gets this container as its parent and the same object type.
        return new MOSPProjectContainerAsset(this, asset, getObjectType());
    }

    public String[] getDefaultToolbarTemplates(RequestParameters requestParameters)
            throws SPFException {
        return getObjectTypeSpec(requestParameters).getToolbarTemplateNames();
    }

}
