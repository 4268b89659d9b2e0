/*
 * Builds the console menu bar from three sources: the localized menu bar view template, the
 * service providers visible to the current user, and a cache obtained for that user's
 * authentication. When the cache lacks either bean list, it rebuilds both. It maps each provider's
 * root containers by label, then walks the template components, turning them into colorbands,
 * grouped child items, plain labels or actions. Next it fills colorbands with child assets, sorts
 * the workbench items by name and works out read authorization. The two lists are stored back in
 * the cache and returned in a map. Provider, configuration and authorization failures are rethrown
 * as ApplicationException.
 */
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
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

/**
 * A menu bar builder whose result also carries EnhancedMenuBarBean entries, each pairing a
 * colorband bean with its template component's image URL and required capabilities.
 */
public class EnhancedMenuBarBuilder extends MenuBarBuilder {

  /**
   * Class name that identifies the menubar service provider. That provider is not scanned for root
   * containers; it adds a single workbench entry that uses this name as its provider id.
   */
  private static final String MENUBAR_SP_NAME = "com.garderen.as.ui.serviceprovider.menubar.MenubarServiceProvider";

  /**
   * Prefixed with "/", this becomes the logical path of the workbench entry added for the menubar
   * provider.
   */
  private static final String MENUBAR_SP_ROOT = "com.garderen.as.ui.serviceprovider.menubar.MenubarRootContainer";

  /**
   * Returns a map with templateItems (MenuBarBean list) and enhancedTemplateItems
   * (EnhancedMenuBarBean list), plus overflowItems and underflowItems, which are always new empty
   * lists. Cached lists are reused only when both are present; if either is null, both are rebuilt
   * and stored back.
   */
  @Override
  public HashMap buildMenuBar(RequestParameters requestParameters)
      throws AuthorizationException, ValidationException, ApplicationException 
  {
    HashMap assetMap = new HashMap();
    
    try
    {   
      Locale locale = requestParameters.getLocale();
      
      String menubarTemplateName =
        ViewTemplateManager.MENU_BAR_TEMPLATE.localize(locale);
      ViewTemplateSpecification menubarTemplate = ViewTemplateManager.getInstance().getTemplate(menubarTemplateName, locale); 
      
      // Components come in the order returned by getSortKeys, and that order decides the order of
      // beans in assetBeanList and embbList.
      AuthzViewComponent[] componentArray = menubarTemplate.getSortKeys();
      
      IAuthzOps azOps = ConfigUtil.getAuthzOps();
      String currentUser = azOps.getCurrentUser();
      
      ServiceProviderAuthn spa = new ServiceProviderAuthn(currentUser);
      ServiceProviderManager spm = ServiceProviderManager.create(spa, requestParameters.getLocale());
      IServiceProvider[] spArray = spm.getVisibleServiceProviders();
      
      // The lists read from this cache are returned unchanged when both exist, so nothing below
      // runs on a hit.
      EnhancedMenuBarCache cache = EnhancedMenuBarCache.create(spa);
      
      ArrayList assetBeanList = cache.getMbbList();
      ArrayList embbList = cache.getEmbbList();
      
      if (assetBeanList == null || embbList == null)
      {
        // clear cached lists before rebuilding them
        cache.setEmbbList(null);
        cache.setMbbList(null);
        
        // The fresh lists are stored into the cache only at the end, after authorization has been
        // worked out for each bean.
        embbList = new ArrayList();
        assetBeanList = new ArrayList();
        HashMap rootContainers = new HashMap();
        HashMap serviceProviders = new HashMap();
        
        // items in the workbench
        ArrayList workbenchItemList = new ArrayList();
      
        // Fills rootContainers (label to colorband bean), serviceProviders (label to owning
        // provider) and workbenchItemList, all used by the template walk below.
        buildRootContainerMaps(requestParameters, spArray, cache, rootContainers, serviceProviders, workbenchItemList);
        
        // build "common actions"
        HashMap groups = new HashMap();
        // groups collects grouped action buttons by group label. containerMap maps each root
        // colorband bean to the child items gathered for it, which later become its common
        // actions.
        Hashtable containerMap = new Hashtable();
        for (int i = 0; i < componentArray.length; i++)
        {
          AuthzViewComponent component = componentArray[i];
          String name = component.getName(); // - such as "Preview Site"
          AuthzButtonURLAction button = component.getButton(); // - such as previewSite.jsp
          
          MenuBarBean mbb;
          if (name != null)
          {
            if (button == null) // - i.e. the template component is a parent of other colorbands
            {
              // A name equal to a root container label makes that container a top-level colorband;
              // the workbench colorband starts out with the items gathered from workbench
              // containers.
              if (rootContainers.containsKey(name))
              {
                mbb = (MenuBarBean)rootContainers.get(name);
                // Cleared because the enhanced bean later takes its image from the template
                // component instead.
                mbb.setImageURL("");
      
                ArrayList items = new ArrayList();
                if (mbb.getName().equals(WorkbenchContainerAsset.getWorkbenchName(locale)))
                {
                  items.addAll(workbenchItemList);
                }
      
                containerMap.put(mbb, items);
                assetBeanList.add(mbb); 
              }
              else // - it might be a grouped color band
              {
                // A grouped component without a button is looked up by id through the group's
                // provider and appended to that colorband's items. This only happens when the
                // colorband's own component came earlier in the template, because containerMap is
                // filled in template order.
                ButtonGroup buttonGroup = component.getGroup();
                if (buttonGroup != null)
                {
                  String groupName = buttonGroup.getTextLabel();
                  if (rootContainers.containsKey(groupName))
                  {
                    mbb = (MenuBarBean)rootContainers.get(groupName);
                    
                    IServiceProviderAsset asset;
                    ArrayList menuItems = (ArrayList)containerMap.get(mbb);
                    if (menuItems != null)
                    {
                      IServiceProvider serviceProvider = (IServiceProvider)serviceProviders.get(groupName);
                      if (serviceProvider != null)
                      {
                        asset = null;
                        try
                        {
                          // A failed lookup is treated like a missing asset, so the item is simply
                          // left out.
                          asset = serviceProvider.getDescendantById(name, requestParameters);
                        }
                        catch (SPFException ex)
                        {
                          // suppressed
                        }
                        if (asset != null)
                        {
                          MenuBarBean assetBean = this.getMenuBarBean((IServiceProviderAsset)asset, serviceProvider, requestParameters);
                          menuItems.add(assetBean);
                        }
                      }
                    }
                  }
                }
                else
                {
                  // Neither a root container nor grouped, so the name becomes a plain label with
                  // no action, no provider and read access granted.
                  MenuBarBean mbb1 = new MenuBarBean();
                  mbb1.setId(name);
                  mbb1.setName(name);
                  mbb1.setActionURL("");
                  mbb1.setImageURL("");
                  mbb1.setProviderId(null);
                  mbb1.setAuthorizedForRead(true);
                  assetBeanList.add(mbb1);
                }
              }
            } 
            else // - the template component is an "action" and not a colorband
            {
              ButtonGroup buttonGroup = component.getGroup();          
              if (buttonGroup != null) // - it's part of a color band
              {
                String groupName = buttonGroup.getTextLabel();
                MenuBarBean mbb1 = new MenuBarBean();
                
                // The display bean returned by createDisplayBean is what gets stored, not mbb1
                // itself.
                MenuBarBean ab = (MenuBarBean)mbb1.createDisplayBean(button);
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
                // Grouped actions wait here until the template walk is done; they are then
                // attached to the colorband whose name equals the group label.
                itemList.add(ab);
              }
              else // - because it's not part of a colorband
              {
                // point the home button at the home page
                String homePageLabel = ServiceProviderCommonMsg.getMsgObject("54").localize(locale);
                // The comparison uses the label localized for the request, so it matches only when
                // the template name is in that same locale.
                if (name.equals(homePageLabel)) 
                {
                  button.setAction("/secure/home.jsp");
                }
                
                MenuBarBean mbb1 = new MenuBarBean();
                MenuBarBean ab = (MenuBarBean)mbb1.createDisplayBean(button);
                // clear out image url
                ab.setImageURL("");
      
                // prevent a null action URL
                if (ab.getActionURL() == null)
                {
                  ab.setActionURL("");
                }
                ab.setProviderId(null);
                assetBeanList.add(ab);
              }
            }
          }
        }
      
        // attach common actions to root colorbands
        Set groupNames = groups.keySet();
        // Each group's actions go to the first bean in assetBeanList whose name equals the group
        // label; a group with no such bean is dropped.
        Iterator gIter = groupNames.iterator();
        while(gIter.hasNext())
        {
          String groupName = (String)gIter.next();
          Iterator iter = assetBeanList.iterator();
          while(iter.hasNext())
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
      
        for (Iterator iter = rootContainersSet.iterator(); iter.hasNext();) 
        {
          MenuBarBean currMbb = (MenuBarBean)iter.next();
          String name = currMbb.getName();
          // Root colorbands take their common actions from containerMap, overwriting any set by
          // the group loop above; the list may be empty.
          currMbb.setCommonActions((ArrayList)containerMap.get(currMbb));
          
          // build "common actions" from other sources
          ArrayList commonActions = currMbb.getCommonActions();
          if (commonActions == null)
          {
            commonActions = new ArrayList();
          }
      
          // build the set of items for other colorbands but use the menubar sp cache
          if (commonActions.size() == 0 || (currMbb.getName().equals(WorkbenchContainerAsset.getWorkbenchName(locale))))
          {
            IServiceProvider serviceProvider = (IServiceProvider)serviceProviders.get(name);
            IServiceProviderContainerAsset asset = (IServiceProviderContainerAsset)currMbb.getAuthorizingAsset();
            List assetChildren = cache.getAssetChildrenSubList(serviceProvider, asset, 20, requestParameters);
            if (assetChildren != null && assetChildren.size() > 0)
            {
              Iterator assetChildrenIterator = assetChildren.iterator();
              int num = 0;
              while (assetChildrenIterator.hasNext())
              {
                // The first 20 children become beans. If the list holds more, one overflow bean is
                // appended, carrying a localized console label and the provider id, and the loop
                // stops. For example, 25 children give 20 items plus the overflow entry; exactly
                // 20 give no overflow entry.
                if (num < 20)
                {
                  commonActions.add(getMenuBarBean(
                    (IServiceProviderAsset)assetChildrenIterator.next(), 
                    serviceProvider,
                    requestParameters));
                  num++;
                }
                else
                {
                  // place a "More" link at the end if there are more assets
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
        }
        
        // finalize common actions and authorization for each colorband
        Iterator lIter = assetBeanList.iterator();
        while(lIter.hasNext())
        {
          MenuBarBean mbb1 = (MenuBarBean)lIter.next();
          
          ArrayList ca = mbb1.getCommonActions();
          // Empty action lists are replaced by null; non-empty lists outside the workbench keep
          // their order.
          if (ca != null && ca.size() == 0)
          {
            mbb1.setCommonActions(null);
          }
          else if (mbb1.getName().equals(WorkbenchContainerAsset.getWorkbenchName(locale)))
          {          
            // sort children alphabetically by name
            TreeMap treeMap = new TreeMap();
            Iterator caIter = ca.iterator();
            while(caIter.hasNext())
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
            while(sIter.hasNext())
            {
              String theKey = (String)sIter.next();
              newList.addAll((ArrayList)treeMap.get(theKey));
            }
            
            mbb1.setCommonActions(newList);
          }
          
          // Each template component with the bean's name adds its own enhanced bean, so a name
          // used twice yields two entries. A bean with no matching component gets no enhanced
          // entry.
          for (int i = 0; i < componentArray.length; i++)
          {
            AuthzViewComponent currComp = componentArray[i];
            if (currComp.getName() != null && currComp.getName().equals(mbb1.getName()))
            {
              if (mbb1.getAuthorizingAsset() != null)
              {
                // Beans backed by a provider asset leave the capability check to the bean itself.
                mbb1.setAuthorizedForRead(mbb1.isAuthorized(currComp.getRequiredCapabilities()));
              }
              else
              {
                // Otherwise each required capability must have the form prefix:suffix and pass
                // checkCapability. A missing or leading colon, or any exception, denies read
                // access and ends the check. For example, "a:b" checks Capability("a","b"),
                // "x:y:z" splits at the first colon into "x" and "y:z", and ":b" is denied. A null
                // array grants access.
                String[] compCap = currComp.getRequiredCapabilities();
                mbb1.setAuthorizedForRead(true);
                if (compCap != null)
                {
                  for (int j = 0; j < compCap.length; j++)
                  {
                    String currCap = compCap[j];
                    int pos = currCap.indexOf(":");
                    
                    if (pos > 0)
                    {
                      String prefix = currCap.substring(0, pos); 
                      String suffix = currCap.substring(pos + 1);
                      Capability cap = new Capability(prefix, suffix);
                      boolean isPermitted = true;
                      try
                      {
                        azOps.checkCapability(currentUser, cap);
                      }
                      catch (Exception e)
                      {
                        isPermitted = false;
                      }
                      if (!isPermitted)
                      {
                        mbb1.setAuthorizedForRead(false);
                        break;
                      }
                    }
                    else
                    {
                      mbb1.setAuthorizedForRead(false);
                      break;
                    }
                  }
                }
              }
              // Wraps the colorband together with the component's name, image URL and capability
              // array.
              EnhancedMenuBarBean embb = new EnhancedMenuBarBean(mbb1);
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
      
      assetMap.put("templateItems", assetBeanList);
      assetMap.put("overflowItems", new ArrayList());
      assetMap.put("underflowItems", new ArrayList());
      assetMap.put("enhancedTemplateItems", embbList);
      
    }
    catch (SPFException ex)
    {
      // All three failure types are wrapped the same way, with one console message that carries
      // the cause's text.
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
   * Scans the cached top-level containers of each visible provider. A container whose parent is a
   * WorkbenchContainerAsset contributes its children, from a cache sublist call for 19, to
   * workbenchItemList. Any other container becomes a colorband under its localized label, unless
   * an earlier provider already used that label. When the menubar provider is present, one
   * workbench entry for it is appended after all providers.
   */
  private void buildRootContainerMaps(
      RequestParameters requestParameters,
      IServiceProvider[] spArray,
      EnhancedMenuBarCache cache,
      HashMap rootContainers,
      HashMap serviceProviders,
      ArrayList workbenchItemList)
    throws ApplicationException, SPFException
  {
    boolean existMenubarSP = false;

    // build root containers hashmap
    for (int i = 0; i < spArray.length; i++)
    {
      IServiceProvider serviceProvider = spArray[i];

      if (serviceProvider.isVisible())
      {
        // avoid the menubar service provider
        if ((serviceProvider.getClass().getName()).equals(MENUBAR_SP_NAME))
        {
          // combine with workbench items, if necessary
          existMenubarSP = true;
        }
        else
        {
          List rootContainerList = cache.getContainerChildren(serviceProvider, requestParameters);
          Iterator eIter = rootContainerList.iterator();
          while(eIter.hasNext())
          {
            IServiceProviderContainerAsset rootContainer = (IServiceProviderContainerAsset)eIter.next();
            if (rootContainer.getParent() instanceof WorkbenchContainerAsset)
            {
              List workbenchItems = cache.getAssetChildrenSubList(serviceProvider, rootContainer, 19, requestParameters);
              Iterator wiIter = workbenchItems.iterator();
              while(wiIter.hasNext())
              {
                IServiceProviderContainerAsset container = (IServiceProviderContainerAsset)wiIter.next();
                MenuBarBean assetBean = getMenuBarBean(container, serviceProvider, requestParameters);
                workbenchItemList.add(assetBean);
              }
            }
            else
            {
              String rootContainerLabel = rootContainer.getLabelAttribute(requestParameters).getValue();
              // The first provider wins a label; later containers with the same label, and their
              // providers, are ignored.
              if (!rootContainers.containsKey(rootContainerLabel))
              {
                MenuBarBean assetBean = getMenuBarBean(rootContainer, serviceProvider, requestParameters);
                rootContainers.put(rootContainerLabel, assetBean);
                serviceProviders.put(rootContainerLabel, serviceProvider);
              }
            }
          }
        }
      }

    }

    if (existMenubarSP)
    {
      // This entry has no backing asset: it is named by an SPF message and addressed by provider
      // class name and logical path.
      MenuBarBean workbenchBarBean = new MenuBarBean();
      workbenchBarBean.setName(SpfMsg.getMsgObject("72").localize(requestParameters.getLocale()));
      workbenchBarBean.setProviderId(MENUBAR_SP_NAME);
      workbenchBarBean.setLogicalPath("/" + MENUBAR_SP_ROOT);
      workbenchItemList.add(workbenchBarBean);
    }
  }

}
