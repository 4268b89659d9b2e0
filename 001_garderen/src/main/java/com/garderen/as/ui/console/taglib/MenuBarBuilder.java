/*
 * Builds the console menu bar data for the current user. For each visible service provider it
 * takes the provider's top-level containers and turns each into a MenuBarBean key. It collects up
 * to 20 child beans for each key, reading through a per-user MenuBarCache. The keys then receive
 * their child lists as common actions, and the menu bar view template lays them out into template,
 * overflow and underflow lists; when the template yields no map, every key goes into
 * templateItems. Provider, configuration and authorization failures are rethrown as
 * ApplicationException with console message 51.
 */
package com.garderen.as.ui.console.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.console.AssetBean;
import com.garderen.as.ui.console.ConsoleMsg;
import com.garderen.as.ui.console.MenuBarBean;
import com.garderen.as.ui.spf.AssetBrowser;
import com.garderen.as.ui.spf.IServiceProvider;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderManager;
import com.garderen.as.ui.spf.ViewTemplateManager;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MenuBarBuilder
  extends ListViewSupport
  implements IMenuBarBuilder
{
  public HashMap buildMenuBar(RequestParameters requestParameters)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    try
    {
      Map containerMap = new HashMap();
      IAuthzOps azOps = ConfigUtil.getAuthzOps();
      // The authn object is the key that MenuBarCache.create looks up, so equal identities share
      // one cache until it expires.
      ServiceProviderAuthn spa = new ServiceProviderAuthn(azOps.getCurrentUser());
      ServiceProviderManager spm = ServiceProviderManager.create(spa, requestParameters.getLocale());
      IServiceProvider serviceProvider = null;
      IServiceProvider[] sps = spm.getServiceProviders();
      MenuBarCache cache = MenuBarCache.create(spa);
      for (int k = 0; k < sps.length; k++)
      {
        serviceProvider = sps[k];
        addServiceHashMapEntry(cache, serviceProvider, containerMap, requestParameters);
      }
      // The template receives the keys in the HashMap's iteration order; nothing here orders them.
      ArrayList sortedKeyList = new ArrayList(containerMap.keySet());
      Iterator keyMapIter = sortedKeyList.iterator();
      while (keyMapIter.hasNext())
      {
        AssetBean ab = (AssetBean)keyMapIter.next();
        // Each container bean carries its own child list, so the template sees the children
        // without needing the map.
        ab.setCommonActions((ArrayList)containerMap.get(ab));
      }
      // The template is looked up by the menu bar template name localized to the request locale.
      HashMap assetMap = AssetBrowser.applyTemplateToMenuBar(sortedKeyList, ViewTemplateManager.getInstance().getTemplate(ViewTemplateManager.MENU_BAR_TEMPLATE.localize(requestParameters.getLocale()), requestParameters.getLocale()), requestParameters);
      // A null result falls back to a map of the same shape, so callers can read all three keys.
      if (assetMap == null)
      {
        assetMap = new HashMap();
        assetMap.put("templateItems", sortedKeyList);
        assetMap.put("overflowItems", new ArrayList());
        assetMap.put("underflowItems", new ArrayList());
      }
      return assetMap;
    }
    catch (SPFException ex)
    {
      MsgObject msg = ConsoleMsg.getMsgObject("51", ex.getMessage());
      throw ApplicationException.getOne(this, msg, ex);
    }
    catch (ConfigException ex)
    {
      MsgObject msg = ConsoleMsg.getMsgObject("51", ex.getMessage());
      throw ApplicationException.getOne(this, msg, ex);
    }
    catch (AuthzException ex)
    {
      MsgObject msg = ConsoleMsg.getMsgObject("51", ex.getMessage());
      throw ApplicationException.getOne(this, msg, ex);
    }
  }
  
  private void addServiceHashMapEntry(MenuBarCache cache, IServiceProvider serviceProvider, Map containerMap, RequestParameters requestParameters)
    throws SPFException, ApplicationException
  {
    // Null and invisible providers add nothing.
    if ((serviceProvider != null) && (serviceProvider.isVisible()))
    {
      List containerChildren = cache.getContainerChildren(serviceProvider, requestParameters);
      Iterator containerChildrenIterator = containerChildren.iterator();
      while (containerChildrenIterator.hasNext())
      {
        IServiceProviderContainerAsset asset = (IServiceProviderContainerAsset)containerChildrenIterator.next();
        
        MenuBarBean assetBean = getMenuBarBean(asset, serviceProvider, requestParameters);
        // An existing list is reused, so a container reached twice, as judged by MenuBarBean
        // equality, collects children from both visits.
        ArrayList value = (ArrayList)containerMap.get(assetBean);
        if (value == null) {
          value = new ArrayList();
        }
        // The cache returns at most 20 children, or null when the asset gives no child list. In
        // that case the container is still entered, with an empty list.
        List assetChildren = cache.getAssetChildrenSubList(serviceProvider, asset, 20, requestParameters);
        if ((assetChildren != null) && (assetChildren.size() > 0))
        {
          Iterator assetChildrenIterator = assetChildren.iterator();
          int num = 0;
          while (assetChildrenIterator.hasNext()) {
            // After 20 children, an overflow bean is appended and the loop stops, so a list holds
            // at most 21 entries. That bean is named by localized message 48 and carries the
            // provider id.
            if (num < 20)
            {
              value.add(getMenuBarBean((IServiceProviderAsset)assetChildrenIterator.next(), serviceProvider, requestParameters));
              num++;
            }
            else
            {
              MenuBarBean overflowBean = new MenuBarBean();
              overflowBean.setName(ConsoleMsg.getMsgObject("48").localize(requestParameters.getLocale()));
              overflowBean.setProviderId(serviceProvider.getId());
              value.add(overflowBean);
              break;
            }
          }
        }
        containerMap.put(assetBean, value);
      }
    }
  }
  
  protected MenuBarBean getMenuBarBean(IServiceProviderAsset asset, IServiceProvider serviceProvider, RequestParameters requestParameters)
    throws SPFException
  {
    if (asset != null)
    {
      MenuBarBean assetBean = new MenuBarBean();
      // The label-based result of setAssetBeanData is ignored, so a bean is returned even for an
      // asset without a label.
      setAssetBeanData(assetBean, asset, serviceProvider, requestParameters);
      
      // Unlike getAssetBean, the bean also keeps the asset it authorizes against.
      assetBean.setAuthorizingAsset(asset);
      return assetBean;
    }
    return null;
  }
}
