/*
 * Turns each project in a paged list of subprojects into a MOSPProjectContainerAsset when it is
 * asked for, giving it the object type of the parent container.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.ui.serviceprovider.common.AssetAdapterPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;

public class MOSPProjectContainerAssetPagingList extends AssetAdapterPagingList {

    public MOSPProjectContainerAssetPagingList(IPagingList projects,
            IHierarchicalObject parent) {
        super(projects, parent);
    }

    protected IServiceProviderAsset createAssetFor(IHierarchicalObject parent,
            Object object) throws SPFException {
        // The parent must implement IObjectTyped and each element must be a Project, or the casts
        // throw ClassCastException. A new CRProject wrapper is built for every element.
        IObjectTyped objectTypedThing = (IObjectTyped) parent;
        CRProject crProject = new CRProject((Project) object);
        return new MOSPProjectContainerAsset(parent, crProject, objectTypedThing
                .getObjectType());
    }
}
