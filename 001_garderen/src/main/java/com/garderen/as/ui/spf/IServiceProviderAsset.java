/*
 * Joins hierarchy, display, control and authorization into one asset type with no further methods.
 */
package com.garderen.as.ui.spf;

public interface IServiceProviderAsset extends IHierarchicalObject,
        IDisplayableAsset, IControllableAsset, IAuthorized {

}
