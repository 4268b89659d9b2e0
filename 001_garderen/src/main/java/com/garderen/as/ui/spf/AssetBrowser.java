/*
 * Serves as the root container of the asset tree: its container children are the service providers
 * of a ServiceProviderManager, and it has no non-container children, while its id and label
 * lookups return null. It also finds assets by a slash-separated id path or by a label search down
 * the tree, and orders toolbar buttons by view templates. applyTemplate walks a template's sort
 * keys, matches items by button group, name and image URL, and returns a map of placed items,
 * leftover (overflow) items and unmatched keys (underflow). applyViewTemplates and
 * applyTemplateToMenuBar chain or extend that step. Keys that name required capabilities are
 * checked through Authorization before their buttons are placed.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.SpanningPagingList;
import com.garderen.as.ui.console.ITemplatable;
import com.garderen.as.ui.console.MenuBarBean;
import com.garderen.as.ui.serviceprovider.common.AuthorizedAsset;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzViewComponent;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectServiceProvider;
import com.garderen.authz.client.Capability;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class AssetBrowser implements IContainer
{
	public static final String ENHANCED_TEMPLATE_ITEMS = "enhancedTemplateItems";

	/**
	 * Key in the map from applyTemplate for the items the template placed, in sort-key order.
	 */
	public static final String TEMPLATE_ITEMS = "templateItems";

	/**
	 * Key for items that no sort key claimed; applyViewTemplates hands them to the next template.
	 */
	public static final String OVERFLOW_ITEMS = "overflowItems";

	/**
	 * Key for sort keys that matched no item.
	 */
	public static final String UNDERFLOW_ITEMS = "underflowItems";

	/**
	 * Delegates to PropertiesButtonURLAction.getInstance; getAllButtons in ButtonURLAction adds
	 * this button when a container's property page button is visible.
	 */
	public static final ButtonURLAction getPropertiesButton(RequestParameters requestParameters)
	{
		return PropertiesButtonURLAction.getInstance(requestParameters);
	}

	/**
	 * Supplies the service providers returned by getContainerChildren; stays null when the
	 * no-argument constructor is used.
	 */
	private ServiceProviderManager spm = null;

	public AssetBrowser()
	{}

	public AssetBrowser(ServiceProviderManager spm)
	{
		this.spm = spm;
	}

	public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException
	{
		// Every service provider is a child container, so this browser sits as the root above
		// them.
		return new ArrayPagingList(spm.getServiceProviders());
	}

	public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException
	{
		return new ArrayPagingList(null);
	}

	public IPagingList getAllChildren(RequestParameters requestParameters) throws SPFException
	{
		// Spans the container list and then the non-container list, so containers come first.
		return new SpanningPagingList(new IPagingList[] { getContainerChildren(requestParameters),
			getNonContainerChildren(requestParameters) });
	}

	public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters)
	{
		return null;
	}

	public IServiceProviderContainerAsset getContainerChildById(String assetId,
			RequestParameters requestParameters) throws SPFException
	{
		return null;
	}

	public IServiceProviderAsset getNonContainerChildById(String assetId,
			RequestParameters requestParameters) throws SPFException
	{
		return null;
	}

	public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters)
			throws SPFException
	{
		return null;
	}

	public IServiceProviderAsset getChildByLabel(String assetLabel,
			RequestParameters requestParameters) throws SPFException
	{
		return null;
	}

	public IServiceProviderAsset getDescendantById(String assetId,
			RequestParameters requestParameters) throws SPFException
	{
		return null;
	}

	public String getDescendantIdPathFromLabelPath(String labelPath,
			RequestParameters requestParameters) throws SPFException
	{
		return null;
	}

	public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters)
			throws SPFException
	{
		return new ButtonURLAction[] {};
	}

	public ViewTemplateSpecification[] getToolbarTemplateSpecifications(
			RequestParameters requestParameters) throws SPFException
	{
		// Looks up each default template name for the request's locale; the result keeps the order
		// of getDefaultToolbarTemplates.
		ArrayList templates = new ArrayList();
		String defTemplates[] = getDefaultToolbarTemplates(requestParameters);
		for (int i = 0; i < defTemplates.length; i++)
		{
			templates.add(ViewTemplateManager.getInstance().getTemplate(defTemplates[i],
					requestParameters.getLocale()));
		}
		return (ViewTemplateSpecification[]) templates
				.toArray(new ViewTemplateSpecification[0]);
	}

	public String[] getDefaultToolbarTemplates(RequestParameters requestParameters)
			throws SPFException
	{
		// Only the standard template, named in the request's locale.
		return new String[] { ViewTemplateManager.STANDARD_TEMPLATE.localize(requestParameters
				.getLocale()) };
	}

	public boolean isPropertyPageButtonVisible() throws SPFException
	{
		return true;
	}

	/**
	 * Walks the path one segment at a time, looking each segment up as a child id of the current
	 * container, starting at the service provider. Descent stops when a segment finds nothing or
	 * finds an asset that is not a container. An empty path, or one made only of slashes, reads no
	 * token and returns null. Example: for "folder/item", folder must be a container for item to
	 * be looked up in it.
	 */
	public IServiceProviderAsset getAssetByPath(IServiceProvider serviceProvider, String assetPath,
			RequestParameters requestParameters) throws SPFException
	{
		StringTokenizer tokenizer = new StringTokenizer(assetPath, "/");
		IContainer container = serviceProvider;
		IServiceProviderAsset asset = null;
		String assetName = null;
		// Runs while segments remain and the last asset found was a container.
		for (; (tokenizer.hasMoreTokens()) && (container != null);)
		{
			assetName = tokenizer.nextToken();
			asset = container.getChildById(assetName, requestParameters);
			if ((asset != null) && (asset instanceof IContainer))
			{
				container = (IContainer) asset;
			} else
			{
				container = null;
			}
		}
		// the last path segment must resolve to an asset with exactly that id
		if ((asset != null) && (!assetName.equals(asset.getId())))
			return null;
		return asset;
	}

	/**
	 * Searches depth-first. It checks this container's non-container children by label first, then
	 * recurses into each child container in turn, and the first match is returned. An
	 * ApplicationException raised while listing children is rethrown as an SPFException with
	 * ASSET_NOT_FOUND_ERROR.
	 */
	public IServiceProviderAsset getAssetByName(IContainer container, String assetName,
			RequestParameters requestParameters) throws SPFException
	{
		IServiceProviderAsset asset = null;
		while (container != null)
		{
			try
			{
				IPagingList assets = container.getNonContainerChildren(requestParameters);
				Iterator it = assets.asList().iterator();
				while (it.hasNext())
				{
					asset = (IServiceProviderAsset) it.next();
					// Compares upper-cased forms, so "Report" matches "REPORT"; the label
					// attribute and its value are read without a null check.
					if (asset.getLabelAttribute(requestParameters).getValue().toUpperCase()
							.equals(assetName.toUpperCase()))
					{
						return asset;
					} else
					{
						// Clears the candidate so a non-matching last child is not returned when
						// the loops end.
						asset = null;
					}

				}
				IPagingList containers = container.getContainerChildren(requestParameters);
				// With no child containers the search at this level ends: container becomes null,
				// the outer loop stops, and null is returned.
				if ((containers == null) || (containers.size() < 1))
				{
					container = null;
					continue;
				}
				it = containers.asList().iterator();
				while (it.hasNext())
				{
					container = (IContainer) it.next();
					// Recursion searches the whole subtree below this child before the next
					// sibling is tried.
					IServiceProviderAsset returnAsset = getAssetByName(container, assetName,
							requestParameters);
					if (returnAsset != null)
					{
						return returnAsset;
					}
				}
			} catch (ApplicationException e)
			{
				throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, SpfMsg
						.getMsgObject("38"), e);
			}
		}
		return asset;
	}

	/**
	 * Builds its own manager and request for the locale, then searches by label from the
	 * managed-object service provider. It returns the found asset's id, or null when no label
	 * matches.
	 */
	public String getAssetIdByName(String assetName, Locale locale) throws SPFException
	{
		String id = null;
		RequestParameters requestParameters = new RequestParameters();
		requestParameters.setLocale(locale);
		ServiceProviderManager spm = ServiceProviderManager.create(new ServiceProviderAuthn(""),
				locale);
		IServiceProvider sp = spm.getServiceProviderById(new ManagedObjectServiceProvider().getId());
		AssetBrowser browser = new AssetBrowser(spm);
		IServiceProviderAsset asset = browser.getAssetByName(sp, assetName, requestParameters);
		if (asset != null)
		{
			id = asset.getId();
		}
		return id;
	}

	public static HashMap applyTemplate(List itemsToSort, ViewTemplateSpecification template,
			RequestParameters requestParameters) throws SPFException
	{
		// Passes no menu bar, so the buttons of unmatched authorized keys are added as the buttons
		// themselves.
		return applyTemplate(itemsToSort, template, null, requestParameters);
	}

	public static HashMap applyTemplate(List itemsToSort, ViewTemplateSpecification template,
			MenuBarBean menuBar, RequestParameters requestParameters) throws SPFException
	{
		// A null template falls back to the standard template for the request's locale.
		if (template == null)
		{
			template = ViewTemplateManager.getInstance().getTemplate(
					ViewTemplateManager.STANDARD_TEMPLATE.localize(requestParameters.getLocale()),
					requestParameters.getLocale());
		}

		HashMap returnMap = new HashMap();
		ArrayList templateItems = new ArrayList();
		ArrayList overflowItems = new ArrayList();
		ArrayList underflowItems = new ArrayList();
		// Works on a copy, so the caller's list is not changed by the removals below; whatever
		// stays in the copy becomes the overflow.
		ArrayList sortItems = new ArrayList(itemsToSort);

		AuthzViewComponent[] sortKeys = template.getSortKeys();
		// Keys are handled in template order, which sets the order of templateItems. Each key
		// takes at most one item: the first remaining item that matches.
		for (int i = 0; i < sortKeys.length; i++)
		{
			AuthzViewComponent key = sortKeys[i];
			Iterator items = sortItems.iterator();
			boolean found = false;
			ITemplatable item = null;
			while ((!found) && (items.hasNext()))
			{
				item = (ITemplatable) items.next();
				// An item named "Project" that has no group gets a group built from two localized
				// messages before the group match below is tried.
				if ((item.getName().equals("Project")) && (item.getButtonGroup() == null))
				{
					ButtonGroup bg = new ButtonGroup(
							ServiceProviderCommonMsg.getMsgObject("40").localize(
									requestParameters.getLocale()), ServiceProviderCommonMsg
									.getMsgObject("7").localize(requestParameters.getLocale()));
					item.setButtonGroup(bg);
				}

				// A key that carries its own button does not consume an item. The first item
				// reached marks the key found; if the key is authorized, that item takes the key's
				// group and a display bean of the key's button is placed. The item stays in the
				// list and can still match later keys.
				if (key.getButton() != null)
				{
					if (item != null)
					{
						if (keyIsAuthorized(key))
						{
							item.setButtonGroup(key.getGroup());
							templateItems.add(item.createDisplayBean(key.getButton()));
						}
						found = true;
					}
					continue;
				}
				// Group match: the item's group label equals the key name, and the image URLs must
				// agree unless the key's image URL is empty.
				if ((item.getButtonGroup() != null)
						&& (item.getButtonGroup().getTextLabel().equals(key.getName()))
						&& ((key.getImageURL().length() == 0) || (item.getButtonGroup()
								.getImageURL().equals(key.getImageURL()))))
				{
					item.setShowSeparator(key.isShowSeparator());
					item.setShowTextLabel(key.isShowTextLabel());
					templateItems.add(item);
					found = true;
					// Setting found ends the while loop right after this removal, so the iterator
					// is not advanced again.
					sortItems.remove(item);
					continue;
				}
				// Name match, with the same image URL rule; the item also takes the key's group.
				if ((item.getName().equals(key.getName()))
						&& ((key.getImageURL().length() == 0) || (item.getImageURL().equals(key
								.getImageURL()))))
				{
					item.setButtonGroup(key.getGroup());
					item.setShowSeparator(key.isShowSeparator());
					item.setShowTextLabel(key.isShowTextLabel());
					templateItems.add(item);
					found = true;
					sortItems.remove(item);
				}
			}
			// An unmatched key is recorded as underflow. If it has a button and the user holds its
			// capabilities, that button is still placed, wrapped by the menu bar when one is
			// given.
			if (!found)
			{
				underflowItems.add(key);
				if ((key.getButton() == null) || (!keyIsAuthorized(key)))
					continue;
				if (menuBar == null)
				{
					templateItems.add(key.getButton());
				} else
				{
					templateItems.add(menuBar.createDisplayBean(key.getButton()));
				}
			}
		}

		// Whatever no key claimed becomes the overflow list.
		sortItems.trimToSize();
		overflowItems = sortItems;
		returnMap.put(TEMPLATE_ITEMS, templateItems);
		returnMap.put(OVERFLOW_ITEMS, overflowItems);
		returnMap.put(UNDERFLOW_ITEMS, underflowItems);
		return returnMap;
	}

	/**
	 * Keeps the menu bars whose name and image URL match a sort key and whose isAuthorized check
	 * passes for that key's capabilities. With OVERFLOW_APPEND, all remaining items are kept too,
	 * and after applyTemplate the overflow is appended to the placed items.
	 */
	public static HashMap applyTemplateToMenuBar(List itemsToSort,
			ViewTemplateSpecification template, RequestParameters requestParameters)
			throws SPFException
	{
		HashMap returnMap = new HashMap();
		ArrayList validMenuBars = new ArrayList();
		AuthzViewComponent[] sortKeys = template.getSortKeys();
		for (int i = 0; i < sortKeys.length; i++)
		{
			AuthzViewComponent key = sortKeys[i];
			Iterator items = itemsToSort.iterator();
			while (items.hasNext())
			{
				MenuBarBean menuBarItem = (MenuBarBean) items.next();
				if ((menuBarItem.getName().equals(key.getName()))
						&& ((key.getImageURL().length() == 0) || (menuBarItem.getImageURL().equals(
								key.getImageURL()))))
				{
					if (menuBarItem.isAuthorized(key.getRequiredCapabilities()))
					{
						validMenuBars.add(menuBarItem);
					} else
					{
						// Removes the item from the caller's list itself, so it is also left out
						// of the OVERFLOW_APPEND pass below.
						items.remove();
					}
				}
			}
		}
		if (template.getOverflowPolicy().equals(ViewTemplateManager.OVERFLOW_APPEND))
		{
			Iterator items = itemsToSort.iterator();
			while (items.hasNext())
			{
				MenuBarBean menuBarItem = (MenuBarBean) items.next();
				// Uses MenuBarBean's equals, so an item already kept is not added twice.
				if (!validMenuBars.contains(menuBarItem))
				{
					validMenuBars.add(menuBarItem);
				}
			}
		}
		// A new MenuBarBean is passed, so the buttons of unmatched keys are turned into display
		// beans.
		returnMap = applyTemplate(validMenuBars, template, new MenuBarBean(), requestParameters);
		if (template.getOverflowPolicy().equals(ViewTemplateManager.OVERFLOW_APPEND))
		{
			// The literal keys here are the values of TEMPLATE_ITEMS and OVERFLOW_ITEMS.
			ArrayList templateItems = (ArrayList) returnMap.get("templateItems");
			ArrayList overflowItems = (ArrayList) returnMap.get("overflowItems");
			templateItems.addAll(overflowItems);
			returnMap.put("templateItems", templateItems);
		}
		return returnMap;
	}

	/**
	 * Groups buttons by their ButtonGroup, which compares text label and image URL, keeping each
	 * group's buttons in input order. Buttons without a group are left out.
	 */
	public static HashMap getButtonGroups(ArrayList buttons)
	{
		HashMap buttonGroups = new HashMap();
		Iterator iterator = buttons.iterator();
		while (iterator.hasNext())
		{
			ITemplatable button = (ITemplatable) iterator.next();
			if (button.getButtonGroup() != null)
			{
				ArrayList buttonList = (ArrayList) buttonGroups.get(button.getButtonGroup());
				if (buttonList == null)
				{
					buttonList = new ArrayList();
				}
				buttonList.add(button);
				buttonGroups.put(button.getButtonGroup(), buttonList);
			}
		}
		return buttonGroups;
	}

	/**
	 * Keeps one button per group. Ungrouped buttons, and buttons whose group is not in the map,
	 * pass through. The first button of a mapped group is kept and its entry is replaced by an
	 * empty list, so later members are skipped. Example: A and B in group G, C ungrouped, and G
	 * mapped to [A, B], give [A, C]. The map passed in is changed.
	 */
	public static ArrayList getButtonGroupButtons(ArrayList buttons, HashMap buttonGroupList)
	{
		ArrayList buttonGroupButtons = new ArrayList();
		Iterator iterator = buttons.iterator();
		while (iterator.hasNext())
		{
			ButtonURLAction button = (ButtonURLAction) iterator.next();
			ArrayList buttonList = (ArrayList) buttonGroupList.get(button.getButtonGroup());
			if ((button.getButtonGroup() == null) || (buttonList == null))
			{
				buttonGroupButtons.add(button);
			} else
			{
				if (buttonList.isEmpty())
					continue;
				buttonGroupButtons.add(button);
				buttonGroupList.put(button.getButtonGroup(), new ArrayList());
			}
		}

		return buttonGroupButtons;
	}

	/**
	 * A key with no required capabilities counts as authorized. Otherwise its capability strings
	 * are converted and checked by Authorization.isAuthorized; authorization failures become
	 * AUTHORIZATION_ERROR and other application failures become FATAL_ERROR.
	 */
	private static boolean keyIsAuthorized(AuthzViewComponent key) throws SPFException
	{
		String[] keyCapStrings = key.getRequiredCapabilities();
		if ((keyCapStrings == null) || (keyCapStrings.length == 0))
		{
			return true;
		}
		Capability[] keyCaps = AuthorizedAsset.getCapabilitiesForStrings(keyCapStrings);
		try
		{
			return Authorization.isAuthorized(keyCaps);
		} catch (AuthorizationException se)
		{
			throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, AssetBrowser.class,
					SpfMsg.getMsgObject("38"), se);
		} catch (ApplicationException ae)
		{
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, AssetBrowser.class, SpfMsg
					.getMsgObject("38"), ae);
		}
	}

	/**
	 * Returns the asset's label value. A localized default message is used instead when the asset,
	 * its label attribute or the value is null, or when the value is empty.
	 */
	public static String getLabel(IServiceProviderAsset asset, RequestParameters requestParameters)
			throws SPFException
	{
		String label;
		if (asset != null)
		{
			ExtendedAttribute lableAttribute = asset.getLabelAttribute(requestParameters);
			if (lableAttribute != null)
			{
				String value = lableAttribute.getValue();
				if ((value == null) || (value.length() == 0))
				{
					label = ServiceProviderCommonMsg.getMsgObject("52").localize(
							requestParameters.getLocale());
				} else
					label = value;
			} else
			{
				label = ServiceProviderCommonMsg.getMsgObject("52").localize(
						requestParameters.getLocale());
			}
		} else
		{
			label = ServiceProviderCommonMsg.getMsgObject("52").localize(
					requestParameters.getLocale());
		}
		return label;
	}

	/**
	 * Each template sorts what the previous one left as overflow, and the loop stops once nothing
	 * is left. OVERFLOW_REMOVE discards the leftovers. The result is the items of every applied
	 * template, in order, followed by the final leftovers.
	 */
	public static ButtonURLAction[] applyViewTemplates(ButtonURLAction[] unsortedButtons,
			RequestParameters requestParameters, ViewTemplateSpecification[] viewTemplates)
			throws SPFException
	{
		HashMap buttonMap = new HashMap();
		ArrayList buttons = new ArrayList(Arrays.asList(unsortedButtons));
		ArrayList templateItems = new ArrayList();
		// Stops early once no buttons remain. A null entry in the array falls back to the standard
		// template inside applyTemplate, and its overflow policy is not checked.
		for (int i = 0; (i < viewTemplates.length) && (buttons.size() != 0); i++)
		{
			buttonMap = applyTemplate(buttons, viewTemplates[i], requestParameters);
			templateItems.addAll((ArrayList) buttonMap.get(TEMPLATE_ITEMS));
			if ((viewTemplates[i] != null)
					&& (viewTemplates[i].getOverflowPolicy().equals(
							ViewTemplateManager.OVERFLOW_REMOVE.localize())))
			{
				buttonMap.put(OVERFLOW_ITEMS, new ArrayList());
			}
			// The overflow of this template becomes the input of the next one.
			buttons = (ArrayList) buttonMap.get(OVERFLOW_ITEMS);
			buttonMap.put(OVERFLOW_ITEMS, new ArrayList());
		}

		// Puts the final leftovers back into the map so the append below reads them.
		buttonMap.put(OVERFLOW_ITEMS, buttons);
		ArrayList newButtons = templateItems;
		newButtons.addAll((ArrayList) buttonMap.get(OVERFLOW_ITEMS));
		return (ButtonURLAction[]) newButtons
				.toArray(new ButtonURLAction[0]);
	}
}
