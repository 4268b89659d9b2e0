package com.garderen.as.ui.serviceprovider.common;

import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.ServiceProviderContainerAssetBase;

/**
Abstract base for container assets that are built synthetically below a parent object.
*/
public abstract class 
   SyntheticContainerAsset
extends ServiceProviderContainerAssetBase
{

/**
 * Only forwards the parent to the base class; subclasses provide the children.
 */
public
   SyntheticContainerAsset(IHierarchicalObject source)
{
   super(source);
}
}
