/*
 * Builds the console menu bar model for the current user. buildMenuBar asks ServiceProviderManager
 * for the user's service providers. addServiceHashMapEntry turns each visible provider's container
 * assets into MenuBarBean keys of a Hashtable, whose values are lists of child beans capped by
 * MenuBarTag.OVERFLOW_MENU_SIZE. Each list is then stored on its key as common actions. The keys
 * then go through the menu bar view template, which splits them into template, overflow and
 * underflow lists, and getMenuBarBean builds the beans for both containers and children.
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
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class MenuBarBuilder extends ListViewSupport implements IMenuBarBuilder
	{	
	public HashMap buildMenuBar(RequestParameters requestParameters) 
		throws AuthorizationException, ValidationException, ApplicationException
		{
		try
			{
			// Keys are container beans and values are ArrayLists of child beans; a key that
			// MenuBarBean equality matches across providers shares one list, because
			// addServiceHashMapEntry reads any existing value before adding to it.
			Hashtable containerMap = new Hashtable();
	
			// Table is indexed by MenuBarBean
			// Getting the list of service providers that are visible to the user
			IAuthzOps azOps = ConfigUtil.getAuthzOps();
			ServiceProviderAuthn spa = new ServiceProviderAuthn(azOps.getCurrentUser());			
			ServiceProviderManager spm = ServiceProviderManager.create(spa, 
																	   requestParameters.getLocale());
			IServiceProvider serviceProvider = null, sps[] = spm.getServiceProviders(); 
			
			// Iterating over the serviceProvider's
			MenuBarCache cache = MenuBarCache.create(spa);

			for (int k = 0; k < sps.length; k++)
				{
				serviceProvider = sps[k];

				addServiceHashMapEntry(cache, serviceProvider, 
									   containerMap, requestParameters);
				}
								
			//Setting the common actions for the container assets
			
			ArrayList sortedKeyList = new ArrayList(containerMap.keySet());

			//So now we have the list of keys over which we loop and add the common
			//actions as an ArrayList for that AssetBean

			Iterator keyMapIter = sortedKeyList.iterator();
			AssetBean ab;
			while(keyMapIter.hasNext())
				{
				// Each container's child list is copied onto the bean itself, because only the
				// keys, not the map, are handed on to the template step.
				ab = (AssetBean)keyMapIter.next();
				ab.setCommonActions((ArrayList)containerMap.get(ab) );
				}

			//apply menubar template and split items into three lists for display
			HashMap assetMap = 
				AssetBrowser.applyTemplateToMenuBar(
					sortedKeyList, 
					ViewTemplateManager.getInstance().getTemplate(
						ViewTemplateManager.MENU_BAR_TEMPLATE.localize(
							requestParameters.getLocale()), 
						requestParameters.getLocale()), 
					requestParameters);
			
			//fall back in case no view template found
			if (assetMap == null)
				{
				assetMap = new HashMap();
				assetMap.put("templateItems", sortedKeyList);
				assetMap.put("overflowItems", new ArrayList());
				assetMap.put("underflowItems", new ArrayList());
				}
			
			return assetMap;
			} 
		catch(SPFException ex)
			{
			MsgObject msg = ConsoleMsg.getMsgObject("51", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
			}
		catch(ConfigException ex)
			{
			MsgObject msg = ConsoleMsg.getMsgObject("51", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
			}
		catch(AuthzException ex)
			{
			MsgObject msg = ConsoleMsg.getMsgObject("51", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
			}
		}
	
	/**
	 * Adds one entry per container child of a provider; a null or hidden provider adds nothing.
	 * Each entry's list starts from any list already stored for an equal key.
	 */
	private void addServiceHashMapEntry(MenuBarCache cache, IServiceProvider serviceProvider, 
										Hashtable containerMap, RequestParameters requestParameters)
		throws SPFException, ApplicationException
		{
		if (serviceProvider != null && serviceProvider.isVisible())
			{
			// Iterating over the set of containers and adding a hash table
			List containerChildren = cache.getContainerChildren(serviceProvider, 
																requestParameters);
			Iterator containerChildrenIterator = containerChildren.iterator();
				
			while(containerChildrenIterator.hasNext())
				{
				IServiceProviderContainerAsset asset = 
					(IServiceProviderContainerAsset)containerChildrenIterator.next();
				
				MenuBarBean assetBean = getMenuBarBean(asset, 
												   serviceProvider, requestParameters);

				ArrayList value = (ArrayList) containerMap.get(assetBean);
					
				if (value == null)
					{
					value = new ArrayList();
					}

				//adding the children to this container
				List assetChildren = cache.getAssetChildrenSubList(serviceProvider, asset, 
												 MenuBarTag.OVERFLOW_MENU_SIZE, requestParameters);
				
				//keeping a track of the number of children assets
				if (assetChildren != null && assetChildren.size() > 0)
					{
					Iterator assetChildrenIterator = assetChildren.iterator();
					int num = 0;

					while(assetChildrenIterator.hasNext())
						{
						if(num < MenuBarTag.OVERFLOW_MENU_SIZE)
							{
							value.add(getMenuBarBean((IServiceProviderAsset)assetChildrenIterator.next(), 
													 serviceProvider, requestParameters));
							++num;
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
					
				// The put happens even with no children, so an empty container still appears in
				// the menu with an empty list.
				containerMap.put(assetBean, value); 
				}
			}
		}
	
	/**
	 * Fills a new bean from the asset through setAssetBeanData and keeps the asset on it; a null
	 * asset yields null instead of a bean.
	 */
	protected MenuBarBean getMenuBarBean(IServiceProviderAsset asset, 
									   IServiceProvider serviceProvider,
									   RequestParameters requestParameters)
	throws SPFException
		{
		if (asset != null)
			{
			MenuBarBean assetBean = new MenuBarBean();
	
			setAssetBeanData(assetBean, asset, serviceProvider, 
							 requestParameters);
			
			// AssetBean caches a reference to the authorizing asset
			assetBean.setAuthorizingAsset(asset);

			return assetBean;
			}
		
		return null;
		}
	}
