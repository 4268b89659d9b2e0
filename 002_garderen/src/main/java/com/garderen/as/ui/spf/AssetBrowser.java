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

/**
 * Container whose children are the service providers of a ServiceProviderManager.
 * Also provides helpers for applying view templates to buttons and menu bars.
*/
public class AssetBrowser implements IContainer
{

    public static final String ENHANCED_TEMPLATE_ITEMS = "enhancedTemplateItems";
    /**
     * Keys of the HashMap built by applyTemplate. TEMPLATE_ITEMS holds the ordered items,
     * OVERFLOW_ITEMS the items no key matched, and UNDERFLOW_ITEMS the keys that matched no item.
     */
    public static final String TEMPLATE_ITEMS = "templateItems";
    public static final String OVERFLOW_ITEMS = "overflowItems";
    public static final String UNDERFLOW_ITEMS = "underflowItems";

    /**
     * Returns a ButtonURLAction to handle either multiselect or individual
     * object properties requests.
     * The default representation is an PropertiesButtonURLAction.
     * @see com.garderen.as.ui.spf.PropertiesButtonURLAction
     * @return the ButtonURLAction
     */
    public static final ButtonURLAction getPropertiesButton(RequestParameters inRequestParameters)
    {
        return PropertiesButtonURLAction.getInstance(inRequestParameters);
    }



    /**
     * getContainerChildren dereferences this. The no-argument constructor leaves it null.
     */
    private ServiceProviderManager spm = null;

    public AssetBrowser() 
    {
        super();
    }

    public AssetBrowser(ServiceProviderManager manager) 
    {
        super();

        spm = manager;
    }

    /**
    * Returns an IPagingList containing all of the container children for
    * this AssetBrowser, which are the service providers of its manager.
    *
    * @return an IPagingList containing just the container children of this
    * AssetBrowser.
    * @exception SPFException can occur when retrieving the children fails
    */
    public IPagingList getContainerChildren(RequestParameters inRequestParameters) throws SPFException
    {
        return new ArrayPagingList(spm.getServiceProviders());
    }

    /**
     * Returns an IPagingList containing all of the non-container children for
     * this AssetBrowser. This AssetBrowser has no non-container children.
     * @return an empty IPagingList
     * @exception SPFException can occur when there is an error getting non-container children
     */
    public IPagingList getNonContainerChildren(RequestParameters inRequestParameters) throws SPFException
    {
        return new ArrayPagingList(null);
    }

    /**
    * Returns an IPagingList containing all of the children for
    * this AssetBrowser: the container children followed by the
    * non-container children.
    *
    * @return an IPagingList containing the children of this
    * AssetBrowser.
    * @exception SPFException can occur when there is an error getting all children
    */
    public IPagingList getAllChildren(RequestParameters inRequestParameters) throws SPFException
    {
        // Container children come first, then non-container children, as one list.
        return new SpanningPagingList(new IPagingList[] { getContainerChildren(inRequestParameters),
                                                                    getNonContainerChildren(inRequestParameters)});
    }

    /**
    * Returns the filter criteria of this container; always null here,
    * meaning no filter criteria were submitted.
    */
    public FilterCriterion[] getFilterCriteria(RequestParameters inRequestParameters)
    {
        return null;
    }

    /**
    * Returns the container child asset for the specified id; always null here.
    */
    public IServiceProviderContainerAsset getContainerChildById(String inId, RequestParameters inRequestParameters) throws SPFException
    {
        return null;
    }

    /**
    * Returns the non-container child asset for the specified id; always null here.
    */
    public IServiceProviderAsset getNonContainerChildById(String inId, RequestParameters inRequestParameters) throws SPFException
    {
        return null;
    }

    /**
    * Returns the child asset for the specified id, whether that child is
    * a container or a non-container; always null here.
    */
    public IServiceProviderAsset getChildById(String inId, RequestParameters inRequestParameters) throws SPFException
    {
        return null;
    }

    /**
    * Returns the child asset for the specified label; always null here.
    */
    public IServiceProviderAsset getChildByLabel(String inLabel, RequestParameters inRequestParameters) throws SPFException
    {
        return null;
    }

    /**
     * Returns the descendant asset requested by id; always null here.
     */
    public IServiceProviderAsset getDescendantById(String inAssetId, RequestParameters inRequestParameters) throws SPFException
    {
        return null;
    }

    /**
    * Returns the id path corresponding to the label path provided; always null here.
    */
    public String getDescendantIdPathFromLabelPath(String inLabelPath, RequestParameters inRequestParameters) throws SPFException
    {
        return null;
    }

    /**
    * Returns an ordered array of ButtonURLAction objects representing containerButtons that
    * will be displayed along with this AssetBrowser.
    * @return an empty array, as no containerButtons are defined.
    * @exception SPFException can occur when any error occurs
    */
    public ButtonURLAction[] getContainerButtons(RequestParameters inRequestParameters) throws SPFException
    {
        return new ButtonURLAction[0];
    }


    /**
    * Returns an array of ViewTemplateSpecification objects that are to be applied to this container,
    * built from the default toolbar templates, with 0 index being the top-most template specification.
    */
    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters inRequestParameters) throws SPFException
    {
        ArrayList templates = new ArrayList();


        // One template is looked up per default name, keeping their order, so index 0 stays the
        // top-most specification.
        String[] defaultTemplates = getDefaultToolbarTemplates(inRequestParameters);
        for (int x = 0; x < defaultTemplates.length; x++)
            templates.add(ViewTemplateManager.getInstance().getTemplate(defaultTemplates[x], inRequestParameters.getLocale()));

        return ((ViewTemplateSpecification[])
                    templates.toArray(new ViewTemplateSpecification[0]));
    }

    public String[] getDefaultToolbarTemplates(RequestParameters inRequestParameters) throws SPFException
    {
        return new String[] { ViewTemplateManager.STANDARD_TEMPLATE.localize(inRequestParameters.getLocale())};
    }

    /**
    * Returns whether the Property Page button is shown.
    * @return boolean true, the button is always shown.
    * @exception SPFException can occur when any error occurs
    */
    public boolean isPropertyPageButtonVisible() throws SPFException
    {
        return true;
    }



    /**
     * Returns a IServiceProviderAsset based on the requested Asset Path.
     *
     * @param inServiceProvider the IServiceProvider instance to search
     * @param inAssetPath the path of the desired Asset
     * @return the desired Asset
     * @exception SPFException can occur when any error occurs
     */
     public IServiceProviderAsset getAssetByPath (IServiceProvider inServiceProvider, String inAssetPath, RequestParameters inRequestParameters)
    throws SPFException
    {
        // StringTokenizer skips empty segments, so "a//b" and "/a/b" walk the same nodes as "a/b".
        // The walk stops once a segment is missing or names a non-container.
        StringTokenizer pathParser = new StringTokenizer (inAssetPath, "/");
        IContainer current = inServiceProvider;
        IServiceProviderAsset ret = null;
        String lastNodeId = null;
        while (pathParser.hasMoreTokens() && current != null)
        {
            lastNodeId =pathParser.nextToken();
            ret = current.getChildById (lastNodeId, inRequestParameters);
            if (ret != null && ret instanceof IContainer)
            {
                current = (IContainer)ret;
            }
            else
            {
                current = null;
            }
        }
        //If the path is bogus then we need to return null
        if (ret != null && !lastNodeId.equals(ret.getId()))
            return null;

        return ret;
    }


    /**
     * Searches the container hierarchy for a non-container asset whose label
     * matches the requested name, ignoring case.
     *
     * @param inContainer the container to search
     * @param inAssetName the label of the desired Asset
     * @return the desired Asset, or null if none is found
     * @exception SPFException can occur when any error occurs
     */
     public IServiceProviderAsset getAssetByName (IContainer inContainer, String inAssetName, RequestParameters inRequestParameters)
    throws SPFException
    {
        // Depth-first search: a container's non-container children are checked before its
        // sub-containers are searched recursively, and the first match is returned.
        IServiceProviderAsset ret = null;
        IPagingList subContainers = null;
        IPagingList filesInContainer =null;
        IContainer current = inContainer;
        while (current != null)
        {
            try
            {
                filesInContainer = current.getNonContainerChildren(inRequestParameters);
                Iterator fileIterator = filesInContainer.asList().iterator();
                while (fileIterator.hasNext())
                {
                    ret = (IServiceProviderAsset)(fileIterator.next());
                    // Both sides are upper-cased in the default locale, so "report" matches
                    // "REPORT". A null label value throws NullPointerException.
                    if ((ret.getLabelAttribute(inRequestParameters).getValue()).toUpperCase().equals (inAssetName.toUpperCase()))
                      return ret;
                    else
                       ret = null;
                }
                subContainers = current.getContainerChildren(inRequestParameters);
                if (subContainers == null || subContainers.size() < 1)
                    current = null;
                if (subContainers != null)
                {
                    Iterator containerIterator = subContainers.asList().iterator();
                    while (containerIterator.hasNext())
                    {
                        current = (IContainer)containerIterator.next();
                        //Recurse through the container
                        ret = getAssetByName(current, inAssetName, inRequestParameters);
                        if (ret != null)
                            return ret;
                    }
                }
            }
            catch (ApplicationException ae)
            {
                // Only ApplicationException is wrapped here. An SPFException from a recursive call
                // passes through unchanged.
                throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, SpfMsg.getMsgObject("38"), ae);
            }
        }

        return ret;
    }

    public String getAssetIdByName(String labelName, Locale inLocale) throws SPFException
    {
    	String assetId = null;
    	RequestParameters inRequestParameters = new RequestParameters();
        inRequestParameters.setLocale(inLocale);
    	// The search starts only at the managed-object service provider. A label that matches
    	// nothing gives null.
    	ServiceProviderManager spm = ServiceProviderManager.create(new ServiceProviderAuthn(""), inLocale);
        ManagedObjectServiceProvider moSP = new ManagedObjectServiceProvider();
        IServiceProvider sp = spm.getServiceProviderById(moSP.getId());
        AssetBrowser ab = new AssetBrowser(spm);
        IServiceProviderAsset asset = ab.getAssetByName(sp,  labelName, inRequestParameters);
        if(asset !=null)
        {
        	assetId = asset.getId();
        }
        return assetId;
    }

    static public HashMap applyTemplate(List inItemsToSort, ViewTemplateSpecification inTemplate, RequestParameters inRequestParameters) throws SPFException
    {
        return applyTemplate(inItemsToSort, inTemplate, null, inRequestParameters);
    }

    /**
     * Works through the template's sort keys in order. Each key claims at most one item, and
     * unclaimed items become overflow. A null template is replaced by the standard template for
     * the request locale.
     */
    static public HashMap applyTemplate(List inItemsToSort, ViewTemplateSpecification inTemplate, MenuBarBean inEmptyBean, RequestParameters inRequestParameters) throws SPFException
    {

        // Properly initialize the template
            if (inTemplate == null)
                inTemplate =
                    ViewTemplateManager.getInstance().getTemplate(ViewTemplateManager.STANDARD_TEMPLATE.localize(inRequestParameters.getLocale()), inRequestParameters.getLocale());

        HashMap sortedLists = new HashMap();
        ArrayList sortedItems = new ArrayList();
        ArrayList overflowItems = new ArrayList();
        ArrayList underflowItems = new ArrayList();
        // Works on a copy so that the remove calls below leave the caller's list untouched. The
        // items themselves are still changed through their setters.
        ArrayList  itemsToSort = new ArrayList(inItemsToSort);

          // Sort the items in the list
            ITemplatable item;
            AuthzViewComponent key ;
            AuthzViewComponent[] sortKeys = inTemplate.getSortKeys();

          for (int x = 0; x < sortKeys.length; x++)
          {
            key = (AuthzViewComponent)sortKeys[x];
            Iterator i = itemsToSort.iterator();
            boolean inserted = false;

            item = null;
            while (!inserted && i.hasNext())
            {
                item = (ITemplatable)i.next();

                // Any "Project" item that has no group is given a group, whichever key is being
                // processed.
                if (item.getName().equals("Project") && item.getButtonGroup() == null)
                {
                    ButtonGroup bg = new ButtonGroup(ServiceProviderCommonMsg.getMsgObject("40").localize(inRequestParameters.getLocale()), ServiceProviderCommonMsg.getMsgObject("7").localize(inRequestParameters.getLocale()));
                    item.setButtonGroup(bg);
                }

               // A key that carries its own button is satisfied by the first item examined,
               // whatever that item's name. The display bean is built from the key's button, and
               // the item stays in the list. An unauthorized key still counts as inserted, so it
               // never reaches underflow.
               if (key.getButton() != null)
                {
                        if (item != null)
                        {
                            if (keyIsAuthorized(key))
                            {
                                item.setButtonGroup(key.getGroup());
                                sortedItems.add(item.createDisplayBean(key.getButton()));
                            }
                            inserted = true;
                        }
                }
                else
                {
                    // Group match: the group's text label must equal the key name. An empty key
                    // image URL matches any image, and otherwise the image URLs must be equal.
                    if (item.getButtonGroup() != null &&
                        item.getButtonGroup().getTextLabel().equals(key.getName())  &&
                            (key.getImageURL().length() == 0 ||
                                item.getButtonGroup().getImageURL().equals(key.getImageURL())))
                    {
                        //Found the correct button group, add it
                         item.setShowSeparator(key.isShowSeparator());
                         item.setShowTextLabel(key.isShowTextLabel());
                         sortedItems.add(item);
                        inserted = true;
                        // Removing while iterating is only done after inserted becomes true. The
                        // loop then ends without calling next() again, so no
                        // ConcurrentModificationException is raised.
                        itemsToSort.remove(item);
                    }
                    else if (item.getName().equals(key.getName()) &&
                        (key.getImageURL().length() == 0 ||
                            item.getImageURL().equals(key.getImageURL())))
                    {
                      item.setButtonGroup(key.getGroup());
                      item.setShowSeparator(key.isShowSeparator());
                      item.setShowTextLabel(key.isShowTextLabel());

                      sortedItems.add(item);
                      inserted = true;
                      itemsToSort.remove(item);
                    }
                }
          }
          // A key with no match is recorded as underflow. If it carries an authorized button, that
          // button is still shown: added as is, or wrapped by inEmptyBean when one is given.
          if (!inserted)
          {
            underflowItems.add(key);
            if (key.getButton() != null && keyIsAuthorized(key))
            {
                  if(inEmptyBean == null)
                        sortedItems.add(key.getButton());
                  else
                        sortedItems.add(inEmptyBean.createDisplayBean(key.getButton()));
            }
          }
        }

      //Everything else is overflow
        itemsToSort.trimToSize();
        // Overflow is the remaining copy itself, in the original input order.
        overflowItems = (ArrayList)itemsToSort;
        sortedLists.put(TEMPLATE_ITEMS, sortedItems);
        sortedLists.put(OVERFLOW_ITEMS, overflowItems);
        sortedLists.put(UNDERFLOW_ITEMS, underflowItems);

         return sortedLists;
    }

    /**
     * Keeps a menu bar item only if a sort key matches it and the user holds that key's required
     * capabilities. Matched but unauthorized items are removed from the caller's inItemsToSort
     * list itself.
     */
    static public HashMap applyTemplateToMenuBar(List inItemsToSort, ViewTemplateSpecification inTemplate, RequestParameters inRequestParameters) throws SPFException
    {
        HashMap sortedLists = new HashMap();

        //Trim out the menubar items that should not be displayed
        ArrayList validMenuBars = new ArrayList();
        AuthzViewComponent key;
        AuthzViewComponent[] sortKeys = inTemplate.getSortKeys();

        for (int x = 0; x < sortKeys.length; x++)
        {
            key = (AuthzViewComponent)sortKeys[x];
            Iterator i = inItemsToSort.iterator();

            while (i.hasNext())
            {
                MenuBarBean menuBarItem = null;
                menuBarItem = (MenuBarBean)i.next();
                if (menuBarItem.getName().equals(key.getName()) &&
                    (key.getImageURL().length() == 0 ||
                        menuBarItem.getImageURL().equals(key.getImageURL())))
                {
                    if (menuBarItem.isAuthorized(key.getRequiredCapabilities()))
                        validMenuBars.add(menuBarItem);
                    else
                      i.remove();
                }
            }
        }

        //have created a new list of valid menubar items to sort
        //if we are in overflow append mode, then add everything back
        if (inTemplate.getOverflowPolicy().equals(ViewTemplateManager.OVERFLOW_APPEND))
        {
            // Under OVERFLOW_APPEND the unmatched, still-present items also go through
            // applyTemplate. contains() keeps each item from being listed twice.
            Iterator filteredItr = inItemsToSort.iterator();
            while (filteredItr.hasNext())
            {
                MenuBarBean menuBarItem = (MenuBarBean)filteredItr.next();
                if (!validMenuBars.contains(menuBarItem))
                    validMenuBars.add(menuBarItem);
            }
        }


        //Now actually apply the template to the valid menubar items
        sortedLists = applyTemplate(validMenuBars, inTemplate, new MenuBarBean(), inRequestParameters);

        //If we're in the Overflow append mode, add the overflow items
        //to the template items of the template
        if (inTemplate.getOverflowPolicy().equals(ViewTemplateManager.OVERFLOW_APPEND))
        {
            // Under OVERFLOW_APPEND the overflow follows the template-ordered items in one list.
            ArrayList sortedItems = (ArrayList)sortedLists.get(TEMPLATE_ITEMS);
            ArrayList overflowItems = (ArrayList)sortedLists.get(OVERFLOW_ITEMS);
            sortedItems.addAll(overflowItems);
            sortedLists.put(TEMPLATE_ITEMS,sortedItems);

        }
        return sortedLists;
    }

    /**
     * Buttons are grouped by their ButtonGroup, using it as the map key. Buttons without a group
     * are skipped, and order within a group follows the input.
     */
    static public HashMap getButtonGroups(ArrayList inButtonList)
    {
     ArrayList groupList;
     HashMap groups = new HashMap();
     ITemplatable button;

     Iterator i = inButtonList.iterator();

     while (i.hasNext())
     {
        button = (ITemplatable)i.next();

        if (button.getButtonGroup() != null)
        {
            groupList = ((ArrayList)groups.get(button.getButtonGroup()));
            if (groupList == null)
            {
                groupList = new ArrayList();
            }

            groupList.add(button);
            groups.put(button.getButtonGroup(), groupList);
        }
     }

     return groups;
    }

    /**
     * Keeps the first button of each group and replaces that group's entry with an empty list, so
     * later buttons of the same group are dropped. This changes inButtonGroupList. Ungrouped
     * buttons, and groups missing from the map, are always kept. Example: [A(g1), B(g1), C(no
     * group)] with {g1: [A, B]} gives [A, C].
     */
    static public ArrayList getButtonGroupButtons(ArrayList inButtonList, HashMap inButtonGroupList)
    {
        ArrayList menuBarButtons = new ArrayList();
        ArrayList buttonList;

        Iterator i = inButtonList.iterator();

        while (i.hasNext())
        {
            ButtonURLAction button = (ButtonURLAction)i.next();

            buttonList = (ArrayList)inButtonGroupList.get(button.getButtonGroup());

            if (button.getButtonGroup() == null || buttonList == null)
            {
                menuBarButtons.add(button);
            }
            else
            {
                if (!buttonList.isEmpty())
                {
                    menuBarButtons.add(button);
                    inButtonGroupList.put(button.getButtonGroup(), new ArrayList());
                }
            }
        }

        return menuBarButtons;
    }


    private static boolean keyIsAuthorized(AuthzViewComponent inKey) throws SPFException
    {
        String [] keyCapStrings = inKey.getRequiredCapabilities();
        // No required capabilities means the key is authorized without calling Authorization.
        if (keyCapStrings== null || keyCapStrings.length == 0)
            return true;

        boolean retVal = false;
        Capability[] keyCaps =  AuthorizedAsset.getCapabilitiesForStrings(keyCapStrings);
        try
        {
            retVal = Authorization.isAuthorized (keyCaps);
        }
        catch (AuthorizationException se)
        {
            throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, AssetBrowser.class, SpfMsg.getMsgObject("38"), se);
        }
        catch (ApplicationException ae)
        {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, AssetBrowser.class, SpfMsg.getMsgObject("38"), ae);
      }

      return retVal;
    }

    public static String getLabel(IServiceProviderAsset asset, RequestParameters inRequestParameters)throws SPFException
    {
          String label;
          if(asset != null)
          {
            ExtendedAttribute lableAttribute = asset.getLabelAttribute(inRequestParameters);
            if(lableAttribute!=null)
            {
                String value = lableAttribute.getValue();
                // A null or empty label value falls back to the same localized default as a
                // missing attribute or asset.
                label = value==null || value.length()==0?ServiceProviderCommonMsg.getMsgObject("52").localize(inRequestParameters.getLocale()):value;
            }
            else
            {
                label = ServiceProviderCommonMsg.getMsgObject("52").localize(inRequestParameters.getLocale());
            }
          }
          else
          {
        	  label = ServiceProviderCommonMsg.getMsgObject("52").localize(inRequestParameters.getLocale());
          }

          return label;
    }

      public static ButtonURLAction[] applyViewTemplates(ButtonURLAction[] buttons, RequestParameters inRequestParameters, ViewTemplateSpecification[] viewTemplates) throws SPFException
      {
          HashMap sortedLists = new HashMap();

          //This array stores the leftover items as they go through the sort process
          ArrayList leftOvers = new ArrayList(Arrays.asList(buttons));
          ArrayList templateItems = new ArrayList();

          int x = 0;
          // Templates are applied in cascade: each template receives only the previous template's
          // overflow. The loop stops when the templates run out or nothing is left over.
          while (x < viewTemplates.length &&
              leftOvers.size() != 0)
          {
            sortedLists = AssetBrowser.applyTemplate(leftOvers, viewTemplates[x], inRequestParameters);
            templateItems.addAll((ArrayList)sortedLists.get(TEMPLATE_ITEMS));

              //If we're in the overflow remove mode, delete the contents of the
              //overflow items list before setting it as the new leftOvers list

              if (viewTemplates[x] != null && viewTemplates[x].getOverflowPolicy().equals(ViewTemplateManager.OVERFLOW_REMOVE.localize()))
                    sortedLists.put(OVERFLOW_ITEMS, new ArrayList());

              // The leftovers become the input for the next template. An OVERFLOW_REMOVE template
              // has already emptied this list, which ends the loop.
              leftOvers = (ArrayList)sortedLists.get(OVERFLOW_ITEMS);

              //Now create and empty list so that the first run through the loop looks the same as
              //all of the other iterations.

              sortedLists.put(OVERFLOW_ITEMS, new ArrayList());
              x++;
          }

            //leftOvers now holds everything that is overflow
            //Add it to the template items -- leftOvers at the end

          sortedLists.put(OVERFLOW_ITEMS, leftOvers);

          ArrayList newButtons = templateItems;
          newButtons.addAll((ArrayList)sortedLists.get(OVERFLOW_ITEMS));

          return (ButtonURLAction[])newButtons.toArray(new ButtonURLAction[0]);
      }
  }
