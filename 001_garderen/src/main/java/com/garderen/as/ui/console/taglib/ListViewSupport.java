/*
 * Base tag support that fills AssetBean objects from service provider assets for list views and
 * menus. setAssetBeanData copies an asset's label, raw-HTML flag, id, image, logical path,
 * provider id and read authorization into a given bean, and getAssetBean does the same for a new
 * bean. Each helper fetches the label attribute from the asset itself, so one fill asks the asset
 * for it three times.
 */
package com.garderen.as.ui.console.taglib;

import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.as.ui.console.AssetBean;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IServiceProvider;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

public class ListViewSupport
  extends VgnTagSupport
{
  protected AssetBean getAssetBean(IServiceProviderAsset asset, IServiceProvider serviceProvider, RequestParameters requestParameters)
    throws SPFException
  {
    if (asset != null)
    {
      // The result of setAssetBeanData is ignored, so an asset without a label still yields a bean
      // that holds at most its container flag.
      AssetBean assetBean = new AssetBean();
      setAssetBeanData(assetBean, asset, serviceProvider, requestParameters);
      return assetBean;
    }
    return null;
  }
  
  protected AssetBean setAssetBeanData(AssetBean assetBean, IServiceProviderAsset asset, IServiceProvider serviceProvider, RequestParameters requestParameters)
    throws SPFException
  {
    if (asset != null) {
      // The container flag is set before the label check, so it stays on the passed bean even when
      // the method then returns null.
      if ((asset instanceof IServiceProviderContainerAsset)) {
        assetBean.setContainer(true);
      }
      ExtendedAttribute extAttr = asset.getLabelAttribute(requestParameters);
      if (extAttr != null)
      {
        assetBean.setName(getAssetName(asset, requestParameters));
        assetBean.setRawHTML(isLabelRawHTML(asset, requestParameters));
        assetBean.setId(asset.getId());
        assetBean.setImageURL(asset.getDefaultImageURL(requestParameters));
        // The logical path is the id under the root; for example, id abc gives "/abc".
        assetBean.setLogicalPath("/" + asset.getId());
        assetBean.setProviderId(serviceProvider.getId());
        assetBean.setAuthorizer(asset);
        assetBean.setAuthorizedForRead(asset.isAuthorizedForObjectRead());
        return assetBean;
      }
    }
    return null;
  }
  
  protected String getAssetName(IServiceProviderAsset asset, RequestParameters requestParameters)
    throws SPFException
  {
    ExtendedAttribute extAttr = asset.getLabelAttribute(requestParameters);
    if (extAttr != null) {
      return extAttr.getValue();
    }
    // An asset with no label attribute gets the empty string as its name.
    return "";
  }
  
  private static final boolean isLabelRawHTML(IServiceProviderAsset asset, RequestParameters requestParameters)
    throws SPFException
  {
    ExtendedAttribute extAttr = asset.getLabelAttribute(requestParameters);
    if (extAttr != null) {
      return extAttr.isRawHTML();
    }
    return false;
  }
}
