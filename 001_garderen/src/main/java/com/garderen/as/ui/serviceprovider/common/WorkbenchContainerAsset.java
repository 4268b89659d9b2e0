/*
 * Holds a workbench container whose child containers are placed through a
 * DynamicTreeContainerAssetFactory bound to this asset, under a name and path localized to each
 * request's locale. getAssets returns what the factory holds, taken under this object's lock. The
 * static getWorkbenchName yields the same localized name without needing an instance.
 */
package com.garderen.as.ui.serviceprovider.common;

import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderContainerAssetBase;
import com.garderen.util.MsgObject;

import java.util.Locale;

public
   class WorkbenchContainerAsset
extends ServiceProviderContainerAssetBase
{
/**
 * Message objects are localized on each use, so these shared constants serve every locale.
 */
private static final MsgObject
   PATH = ServiceProviderCommonMsg.getMsgObject("21"),
   NAME = ServiceProviderCommonMsg.getMsgObject("59");
private DynamicTreeContainerAssetFactory assetFactory = null;

public WorkbenchContainerAsset(IHierarchicalObject source)
{
   super(source);
   assetFactory = new DynamicTreeContainerAssetFactory(this);
}

public void addContainerAsset(
   IServiceProviderContainerAsset a, 
   RequestParameters reqParams
)
throws SPFException 
{
   // Name and path are localized with the requesting locale each time, so the same asset is filed
   // under that locale's labels.
   assetFactory.addContainerAssetByPath(
      NAME.localize(reqParams.getLocale()), PATH.localize(reqParams.getLocale()), a, reqParams);
}

public synchronized IServiceProviderContainerAsset[] getAssets () {
   return assetFactory.getAssets();
}
 
public static
   String
getWorkbenchName(Locale reqLocale)
{
   return NAME.localize(reqLocale);
}
}
