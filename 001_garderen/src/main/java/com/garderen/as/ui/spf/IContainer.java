/*
 * Combines container listing and lookup with the button, toolbar and filter operations of its
 * three parent interfaces. ContainerBase implements each lookup by calling the listing methods, so
 * an implementer can supply the children and inherit the searches.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.client.javabean.IPagingList;

public interface IContainer extends IControllableContainer,
        IDisplayableContainer, IFilterable {
    public IPagingList getNonContainerChildren(RequestParameters parms)
            throws SPFException;

    public IPagingList getContainerChildren(RequestParameters parms)
            throws SPFException;

    public IPagingList getAllChildren(RequestParameters parms)
            throws SPFException;

    public IServiceProviderContainerAsset getContainerChildById(String id,
            RequestParameters parms) throws SPFException;

    public IServiceProviderAsset getNonContainerChildById(String id,
            RequestParameters parms) throws SPFException;

    public IServiceProviderAsset getChildById(String id,
            RequestParameters parms) throws SPFException;

    public IServiceProviderAsset getChildByLabel(String name,
            RequestParameters parms) throws SPFException;

    public IServiceProviderAsset getDescendantById(String id,
            RequestParameters parms) throws SPFException;

    /**
     * The argument is a slash-separated label path. ContainerBase returns the matching ids, each
     * preceded by a slash, or null if any label is not found.
     */
    public String getDescendantIdPathFromLabelPath(String nameSlashPath,
            RequestParameters parms) throws SPFException;
}
