package com.garderen.as.ui.console.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.console.ConsoleMsg;
import com.garderen.as.ui.console.EnhancedMenuBarBean;
import com.garderen.as.ui.console.MenuBarBean;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.WorkbenchContainerAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzViewComponent;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.serviceprovider.taxonomy.TaxonomyServiceProvider;
import com.garderen.as.ui.spf.ButtonGroup;
import com.garderen.as.ui.spf.IServiceProvider;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderManager;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.as.ui.spf.ViewTemplateManager;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.ui.template.serviceprovider.TemplateServiceProvider;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Builds the menu bar model for the current user from the menu bar view template, caching the
 * result per user in EnhancedMenuBarCache.
 */
public class EnhancedMenuBarBuilder extends MenuBarBuilder {

	// Variables
	private static final String MENUBAR_SP_NAME = "com.garderen.as.ui.serviceprovider.menubar.MenubarServiceProvider";
	private static final String MENUBAR_SP_ROOT = "com.garderen.as.ui.serviceprovider.menubar.MenubarRootContainer";

	/**
	 * Method to build an object that contains all entries in the default menu bar. The method takes an ordered
	 * list of entries from the menu bar view template. It iterates through that list
	 * looking up whether the item matches a root container MenuBarBean. If so it adds that bean
	 * to the list with the same order as the template. If not, it creates a Bean with the
	 * name or from the component's button and adds that instead.
	 *
	 * The onscreen name of an entry doubles as its key. That name is matched against:
	 * Root container labels - used to match top level Menu bar beans.
	 * Button group labels - items of a group are set as the common actions of the bean with that name.
	 *
	 * @param requestParameters RequestParameters
	 * @return  HashMap
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	public HashMap buildMenuBar(RequestParameters requestParameters) throws
      AuthorizationException, ValidationException, ApplicationException
	{
		// Result keys are templateItems, overflowItems, underflowItems and enhancedTemplateItems.
		// The overflow and underflow lists are always empty here.
		HashMap assetMap = new HashMap();
		try
		{
			Locale locale = requestParameters.getLocale();
			String menubarTemplateName = ViewTemplateManager.MENU_BAR_TEMPLATE.localize(locale);
			ViewTemplateSpecification menubarTemplate = ViewTemplateManager.getInstance().getTemplate(menubarTemplateName, locale);
			AuthzViewComponent[] componentArray = menubarTemplate.getSortKeys();
			IAuthzOps azOps = ConfigUtil.getAuthzOps();
			String currentUser = azOps.getCurrentUser();
			ServiceProviderAuthn spa = new ServiceProviderAuthn(currentUser);
			ServiceProviderManager spm = ServiceProviderManager.create(spa, requestParameters.getLocale());
			IServiceProvider[] spArray = spm.getVisibleServiceProviders();
			EnhancedMenuBarCache cache = EnhancedMenuBarCache.create(spa);

			ArrayList assetBeanList = cache.getMbbList();
			ArrayList embbList = cache.getEmbbList();

			// if cache hasn't been populated, create the list of beans off the componentArray
			if (assetBeanList == null || embbList == null)
			{
				// Both lists are cleared before the rebuild, so a cache holding only one list is
				// never reused. They are stored again only after the whole build succeeds, so an
				// exception leaves the cache empty and the next request rebuilds.
				cache.setEmbbList(null);
				cache.setMbbList(null);
				embbList = new ArrayList();
				assetBeanList = new ArrayList();
				HashMap rootContainers = new HashMap();
				HashMap serviceProviders = new HashMap();
				ArrayList workbenchItemList = new ArrayList();
				buildRootContainerMaps(requestParameters, spArray, cache, rootContainers, serviceProviders, workbenchItemList);
				HashMap groups = new HashMap();
				Map containerMap = new HashMap();
				// Template order decides the order of the top-level entries in assetBeanList.
				for (int i=0; i <componentArray.length; i++)
				{
					AuthzViewComponent component = componentArray[i]; // the component
					String name = component.getName();
					AuthzButtonURLAction button  = component.getButton();
					if (name == null)
						continue;
					if (button == null)
					{
						// Match against the names of the Root Containers that were found above
						// If a match is found, add that bean at this position
						if (rootContainers.containsKey(name))
						{
							MenuBarBean mbb = (MenuBarBean)rootContainers.get(name);
							// The root container's image is cleared; the image shown comes from
							// the template component via the enhanced bean below.
							mbb.setImageURL("");
							ArrayList items = new ArrayList();
							// The workbench entry receives the items collected from root
							// containers whose parent is a workbench container.
							if (mbb.getName().equals(WorkbenchContainerAsset.getWorkbenchName(locale)))
							{

								items.addAll(workbenchItemList);
							}
							// Keyed by bean identity. The item list is filled by later group
							// components and becomes the bean's common actions.
							containerMap.put(mbb, items);
							assetBeanList.add(mbb);
						}
						else
						{
							ButtonGroup buttonGroup = component.getGroup();
							if (buttonGroup != null)
							{
								String groupName = buttonGroup.getTextLabel();
								// Items are added only if the named container appeared earlier in
								// the template. Otherwise containerMap has no list for it and the
								// item is dropped.
								if (rootContainers.containsKey(groupName))
								{
									MenuBarBean mbb = (MenuBarBean)rootContainers.get(groupName);
									ArrayList menuItems = (ArrayList)containerMap.get(mbb);
									if (menuItems != null)
									{
										IServiceProvider serviceProvider = (IServiceProvider)serviceProviders.get(groupName);
										if (serviceProvider != null)
										{
											IServiceProviderAsset asset = null;
											try
											{
												// The component name is used as the descendant id
												// within that container's service provider.
												asset = serviceProvider.getDescendantById(name, requestParameters);
											}
											catch (SPFException ex)
											{
												// an asset that cannot be looked up is left out
											}
											if (asset != null)
											{
												MenuBarBean assetBean = getMenuBarBean(asset, serviceProvider, requestParameters);
												menuItems.add(assetBean);
											}
										}
									}
								}
							}
							else
							{
								// Plain label with no action and no provider, always readable.
								MenuBarBean mbb = new MenuBarBean();
								mbb.setId(name);
								mbb.setName(name);
								mbb.setActionURL("");
								mbb.setImageURL("");
								mbb.setProviderId(null);
								mbb.setAuthorizedForRead(true);
								assetBeanList.add(mbb);
							}
						}
					}
					else
					{
						// The name is associated with an action.  Collect it under its group.
						ButtonGroup buttonGroup = component.getGroup();
						if (buttonGroup != null)
						{
							String groupName = buttonGroup.getTextLabel();
							MenuBarBean mbb = new MenuBarBean();
							// Actions are collected under their group label. They are attached
							// later to the top-level entry of the same name.
							MenuBarBean ab = (MenuBarBean)mbb.createDisplayBean(button);
							ab.setGroup(buttonGroup);
							ArrayList itemList = null;
							if (groups.containsKey(groupName))
							{
								itemList = (ArrayList)groups.get(groupName);
							}
							else
							{
								itemList = new ArrayList();
								groups.put(groupName, itemList);
							}
							itemList.add(ab);
						}
						// Top level action.
						else
						{
							String homePageLabel = ServiceProviderCommonMsg.getMsgObject("54").localize(locale);
							// The home page entry always points at /secure/home.jsp, whatever
							// action the template gave it.
							if (name.equals(homePageLabel))
							{
								button.setAction("/secure/home.jsp");
							}
							MenuBarBean mbb = new MenuBarBean();
							MenuBarBean ab = (MenuBarBean)mbb.createDisplayBean(button);
							ab.setImageURL("");
							if (ab.getActionURL() == null)
							{
								ab.setActionURL("");
							}
							ab.setProviderId(null);
							assetBeanList.add(ab);
						}
					}
				}
				// Each group is attached to the first entry with the same name. Groups with no
				// matching entry are dropped.
				Set groupNames = groups.keySet();
				Iterator gIter = groupNames.iterator();
				while (gIter.hasNext())
				{
					String groupName = (String)gIter.next();
					Iterator iter = assetBeanList.iterator();
					while (iter.hasNext())
					{
						MenuBarBean currMbb = (MenuBarBean)iter.next();
						String name = currMbb.getName();
						if (groupName.equals(name))
						{
							currMbb.setCommonActions((ArrayList)groups.get(groupName));
							break;
						}
					}
				}
				Set rootContainersSet = containerMap.keySet();
				Iterator iter = rootContainersSet.iterator();
				while (iter.hasNext())
				{
					MenuBarBean currMbb = (MenuBarBean)iter.next();
					String name = currMbb.getName();
					// The container's item list replaces any actions attached from groups above.
					currMbb.setCommonActions((ArrayList)containerMap.get(currMbb));
					ArrayList commonActions = currMbb.getCommonActions();
					if (commonActions == null)
					{
						commonActions = new ArrayList();
					}
					// If not taken care of above,
					// fill the common actions of Root Containers from their children
					if (commonActions.size() != 0 && !currMbb.getName().equals(WorkbenchContainerAsset.getWorkbenchName(locale)))
					{
						continue;
					}
					IServiceProvider serviceProvider = (IServiceProvider)serviceProviders.get(name);
					IServiceProviderContainerAsset asset = (IServiceProviderContainerAsset)currMbb.getAuthorizingAsset();
					// At most 20 children are fetched for each container.
					List children = cache.getAssetChildrenSubList(serviceProvider, asset, 20, requestParameters);
					if (children != null && children.size() > 0)
					{
						Iterator childrenIterator = children.iterator();
						int num = 0;
						while (childrenIterator.hasNext())
						{
							if ( num < 20)
							{
								IServiceProviderAsset childAsset = (IServiceProviderAsset)childrenIterator.next();
								MenuBarBean childBean = getMenuBarBean(childAsset, serviceProvider, requestParameters);
								// a child of the root container: its path starts at that container
								childBean.setLogicalPath("/" + asset.getId() + "/" + childAsset.getId());
								commonActions.add(childBean);
								num++;
							}
							else
							{
								MenuBarBean overflowBean = new MenuBarBean();
								overflowBean.setName(ConsoleMsg.getMsgObject("48").localize(requestParameters.getLocale()));
								overflowBean.setProviderId(serviceProvider.getId());
								commonActions.add(overflowBean);
								break;
							}
						}
						currMbb.setCommonActions(commonActions);
					}
				}
				Iterator lIter = assetBeanList.iterator();
				while (lIter.hasNext())
				{
					MenuBarBean mbb = (MenuBarBean)lIter.next();
					ArrayList ca = mbb.getCommonActions();
					// Empty action lists are stored as null.
					if (ca != null && ca.size() == 0)
					{
						mbb.setCommonActions(null);
					}
					else if (mbb.getName().equals(WorkbenchContainerAsset.getWorkbenchName(locale)))
					{
						// Workbench actions are sorted by name. Entries with the same name
						// are all kept, in the order seen, so two "Sites" entries stay two.
						TreeMap treeMap = new TreeMap();
						Iterator caIter = ca.iterator();
						while (caIter.hasNext())
						{
							MenuBarBean b = (MenuBarBean)caIter.next();
							ArrayList sameName = (ArrayList)treeMap.get(b.getName());
							if (sameName == null)
							{
								sameName = new ArrayList();
								treeMap.put(b.getName(), sameName);
							}
							sameName.add(b);
						}
						Set set = treeMap.keySet();
						Iterator sIter = set.iterator();
						ArrayList newList = new ArrayList();
						while (sIter.hasNext())
						{
							String theKey = (String)sIter.next();
							newList.addAll((ArrayList)treeMap.get(theKey));
						}
						mbb.setCommonActions(newList);
					}
					// A bean gets one enhanced entry for each template component with the same
					// name, so a repeated name yields repeated entries.
					for (int i = 0; i < componentArray.length; i++)
					{
						AuthzViewComponent currComp = componentArray[i];
						if (currComp.getName() != null && currComp.getName().equals(mbb.getName()))
						{
							// With an authorizing asset, the bean checks the capabilities itself.
							if (mbb.getAuthorizingAsset() != null) {
								mbb.setAuthorizedForRead(mbb.isAuthorized(
										currComp.getRequiredCapabilities()));
							} else {
								String[] compCap = currComp.getRequiredCapabilities();
								// With no required capabilities the entry stays readable.
								// Otherwise the first failing capability denies it.
								mbb.setAuthorizedForRead(true);
								if (compCap != null) {
									for (int j=0; j < compCap.length; j++) {
										String currCap = compCap[j];

										// capabilities have the form prefix:suffix
										int pos = currCap.indexOf(":");
										if (pos <= 0) {
											mbb.setAuthorizedForRead(false);
											break;
										}
										else {
											String prefix = currCap.substring(0, pos);
											String suffix = currCap.substring(pos+1);
											Capability cap = new Capability(prefix, suffix);

											try {
												azOps.checkCapability(currentUser, cap);
											}
											catch (Exception e) {
												mbb.setAuthorizedForRead(false);
												break;
											}
										}
									}
								}
							}
							EnhancedMenuBarBean embb = new EnhancedMenuBarBean(mbb);
							embb.setComponentName(currComp.getName());
							embb.setImageURL(currComp.getImageURL());
							embb.setCapArray(currComp.getRequiredCapabilities());
							embbList.add(embb);
						}
					}
				}
				cache.setMbbList(assetBeanList);
				cache.setEmbbList(embbList);
			}

			assetMap.put("templateItems",  assetBeanList);
			assetMap.put("overflowItems", new ArrayList());
			assetMap.put("underflowItems", new ArrayList());
			assetMap.put("enhancedTemplateItems",  embbList);
		}
		catch (SPFException ex)
		{
			// All three failure types are wrapped in an ApplicationException with the same
			// message, 51, carrying the cause's text.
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
		return assetMap;
	}

	/**
	 * Builds HashMaps of root container label to MenuBarBean and to service provider across all service providers
	 * @param requestParameters RequestParameters
	 * @param spArray IServiceProvider[]
	 * @param cache EnhancedMenuBarCache
	 * @param rootContainers HashMap
	 * @param serviceProviders HashMap
	 * @param workbenchItemList ArrayList
	 * @throws ApplicationException
	 * @throws SPFException
	 */
	private void buildRootContainerMaps(RequestParameters requestParameters, IServiceProvider[] spArray, EnhancedMenuBarCache cache, HashMap rootContainers,	HashMap serviceProviders, ArrayList workbenchItemList) throws ApplicationException, SPFException {
		// The menubar provider itself is never walked; its presence only adds the workbench entry
		// at the end.
		boolean existMenubarSP = false;
		for (int i=0; i < spArray.length; i++) {
			IServiceProvider serviceProvider = spArray[i];
			if (serviceProvider.isVisible()) {
				// dont run through the menubar serviceprovider
				if (serviceProvider.getClass().getName().equals(MENUBAR_SP_NAME)) {
					existMenubarSP = true;
				} else {
					List rootContainerList = cache.getContainerChildren(serviceProvider, requestParameters);
					Iterator eIter = rootContainerList.iterator();
					while (eIter.hasNext()) {
						IServiceProviderContainerAsset rootContainer = (IServiceProviderContainerAsset)eIter.next();
						if (rootContainer.getParent() instanceof WorkbenchContainerAsset) {
							String serviceProviderClassName = serviceProvider.getClass().getName();
							// Taxonomy and template providers contribute nothing to the workbench.
							// Other providers add up to 19 children per workbench container.
							if( !serviceProviderClassName.equals(TaxonomyServiceProvider.class.getName()) &&
								!serviceProviderClassName.equals(TemplateServiceProvider.class.getName())) {
								List workbenchItems = cache.getAssetChildrenSubList(serviceProvider, rootContainer, 19, requestParameters);
								Iterator wiIter = workbenchItems.iterator();
								while (wiIter.hasNext()) {
									IServiceProviderContainerAsset container = (IServiceProviderContainerAsset)wiIter.next();
									MenuBarBean assetBean = getMenuBarBean(container, serviceProvider, requestParameters);
									// listed below the workbench container, so its path starts there
									assetBean.setLogicalPath("/" + rootContainer.getId() + "/" + container.getId());
									workbenchItemList.add(assetBean);
								}
							}
						} else {
							String rootContainerLabel = rootContainer.getLabelAttribute(requestParameters).getValue();

							// only the first root container with a given label is kept
							if (!rootContainers.containsKey(rootContainerLabel)) {
								MenuBarBean assetBean = getMenuBarBean(rootContainer, serviceProvider, requestParameters);
								rootContainers.put(rootContainerLabel, assetBean);
								serviceProviders.put(rootContainerLabel, serviceProvider);
							}
						}
					}
				}
			}
		}

			// set up the workbench container
			if(existMenubarSP) {
				// The workbench entry is appended after all the items collected from providers.
				MenuBarBean workbenchBarBean = new MenuBarBean();
				workbenchBarBean.setName(SpfMsg.getMsgObject("72").localize((requestParameters.getLocale())));
				workbenchBarBean.setProviderId(MENUBAR_SP_NAME);
				workbenchBarBean.setLogicalPath("/" + MENUBAR_SP_ROOT);
				workbenchItemList.add(workbenchBarBean);
			}
	}
}
