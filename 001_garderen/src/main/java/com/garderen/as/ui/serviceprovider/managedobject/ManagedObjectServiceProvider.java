/*
 * Supplies the top level of the managed object tree, with one container asset for each visible,
 * non-content object type found in the type registry. getContainerChildren keeps the list in a
 * field but rebuilds it whenever parameters are given, so only a call with null parameters can
 * reuse the cached list. setContainerChildren reads an optional TypeName filter. It then either
 * places each type's asset under its logical path through a DynamicTreeContainerAssetFactory or
 * lists it directly. Any failure while building is rethrown as an ASSET_NOT_FOUND_ERROR
 * SPFException.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.DynamicTreeContainerAssetFactory;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeSpecification;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class ManagedObjectServiceProvider extends ManagedObjectServiceProviderBase {
    // ------------------------------------------------------------------------
    // Member variables
    // ------------------------------------------------------------------------
    public static final String FILTER_CRITERION_TYPE_NAME = "TypeName";
    
    /**
     * Static, so every provider instance hands out this same array from getFilterCriteria.
     */
    private static final FilterCriterion[] FILTER_CRITERIA = { new FilterCriterion(FILTER_CRITERION_TYPE_NAME) };
    
    /**
     * Result of the last build; written only by setContainerChildren, which is reached only
     * through the synchronized getContainerChildren.
     */
    private IPagingList containerChildren = null;
    
    @Override
    public FilterCriterion[] getFilterCriteria(RequestParameters parameters) {
        return FILTER_CRITERIA;
    }
    
    @Override
    public synchronized IPagingList getContainerChildren(RequestParameters parameters) throws SPFException
    {
        // Apply the filter every time
        if (containerChildren == null || parameters != null) {
            setContainerChildren(parameters);
        }
        return containerChildren;
    }
    
    private void setContainerChildren(RequestParameters parameters) throws SPFException
    {
        try
        {
            // A default RequestParameters supplies the filter and the locale when none is given.
            if (parameters == null) {
                parameters = new RequestParameters();
            }
            HashSet<String> filterTypeNames = null;
            if (parameters != null) {
                // With no TypeName criterion, filterTypeNames stays null and every visible type is
                // kept; duplicate values collapse in the set.
                FilterCriterion filter = parameters.getFilter().getFilterCriterion(FILTER_CRITERION_TYPE_NAME);
                if (filter != null) {
                    filterTypeNames = new HashSet<String>();
                    filterTypeNames.addAll(Arrays.asList(filter.getValues()));
                }
            }
            ArrayList<IServiceProviderContainerAsset> visibleObjectTypes = new ArrayList<IServiceProviderContainerAsset>();
            // Collects the assets placed under logical paths; they are appended after the directly
            // listed types at the end.
            DynamicTreeContainerAssetFactory assetFactory = new DynamicTreeContainerAssetFactory(this);

            HashMap<String, ServiceProviderAssetTypeSpecification>typeSpecs = 
            		ServiceProviderAssetTypeRegistry.getInstance().getTypeSpecifications(parameters.getLocale());
            for (Iterator<ServiceProviderAssetTypeSpecification> i = typeSpecs.values().iterator(); i.hasNext();)
            {
                ServiceProviderAssetTypeSpecification typeSpec = i.next();
                // Null or hidden specifications are skipped before the filter is consulted.
                if (typeSpec != null && typeSpec.isVisible()) {
                    // When filtering by type names, skip the unrelated types
                    if (filterTypeNames != null && !filterTypeNames.contains(typeSpec.getTypeName())) {
                        continue;
                    }

                    // Types that the name lookup cannot resolve, and content types, get no asset.
                    ObjectType objectType = ObjectType.findByName(typeSpec.getTypeName());
                    if (objectType != null && !(objectType instanceof ContentType))
                    {
                        // A null or empty logical path puts the asset directly at the top level.
                        if (typeSpec.getLogicalPath() != null && typeSpec.getLogicalPath().length() > 0)
                        {
                            // When the logical path equals localized message 21, the asset is
                            // added with localized message 59 as an extra first argument; every
                            // other path uses the two-argument form.
                            if (typeSpec.getLogicalPath().equals(
                                    ServiceProviderCommonMsg.getMsgObject("21").localize(parameters.getLocale())))
                            {
                                assetFactory.addContainerAssetByPath(
                                        ServiceProviderCommonMsg.getMsgObject("59").localize(parameters.getLocale()),
                                        typeSpec.getLogicalPath(), new ProjectBackedObjectTypeContainerAsset(this,
                                                objectType), parameters);
                            } else {
                                assetFactory.addContainerAssetByPath(typeSpec.getLogicalPath(),
                                        new ProjectBackedObjectTypeContainerAsset(this, objectType), parameters);

                            }
                        } else {
                            visibleObjectTypes.add(new ProjectBackedObjectTypeContainerAsset(this, objectType));
                        }
                    }
                }
            }
            // Directly listed types come first, then whatever assets the factory built from the
            // logical paths.
            visibleObjectTypes.addAll(Arrays.asList(assetFactory.getAssets()));
            containerChildren = new ArrayPagingList(visibleObjectTypes.toArray(new IServiceProviderContainerAsset[0]));
        }
        catch (Exception e)
        {
            // Any exception from the build is wrapped in a new ASSET_NOT_FOUND_ERROR with message
            // 62 and the original as its cause; containerChildren keeps its previous value.
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg
                    .getMsgObject("62"), e);
        }
    }

    @Override
    public IServiceProviderAsset getDescendantById(String assetId, RequestParameters parameters)
    throws SPFException {
        // Returns null for every id, so descendant lookup by id finds nothing through this
        // provider.
        return null;
    }
}
