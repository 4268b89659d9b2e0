package com.garderen.ext.templating.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Menu object to support new Menu object structure to menus should
 * be built hierarchical starting with an empty Menu object then add Menu items
 * to this level, for each menu item sent, if it has sub items they should get
 * added to itself as a menu. This enables indefinite level of menu to be
 * created, supports leafs for <separator> to be supported and allows lazy load
 * of child menus (when necessary)
 */
public class Menu implements Serializable
{
  // constants
  public static final String TITLE = "title";

  public static final String MENU_ELEMENTS = "menuelements";

  // menu title
  private String menuTitle = null;

  // list of menu elements for this part of menu structure
  // can hold IMenuElement interfaces meaning this can have menu items (leaf
  // node/label) or menu item that has another menu for submenus
  private ArrayList menuElements;

  // id of this menu, should match module ID
  private String id;

  // create an empty menu with the given id and title
  public Menu(String id, String title)
  {
    // Start with an empty list so addMenuElement never meets a null list; setMenuElements may
    // still set null, and getMap allows for that.
    this.menuElements = new ArrayList();
    this.setMenuTitle(title);
    this.setId(id);
  }

  // get id
  public String getId()
  {
    return id;
  }

  // set id
  public void setId(String id)
  {
    this.id = id;
  }

  // get menu elements
  public ArrayList getMenuElements()
  {
    // Returns the live list rather than a copy, so changes made by callers show up in this menu.
    return menuElements;
  }

  // set menu elements
  public void setMenuElements(ArrayList menuElements)
  {
    this.menuElements = menuElements;
  }

  // add a menu element to menu elements
  public void addMenuElement(IMenuElement menuElement)
  {
    // Null elements are ignored rather than stored.
    if (menuElement != null)
    {
      this.menuElements.add(menuElement);
    }
  }

  // get menu title
  public String getMenuTitle()
  {
    return menuTitle;
  }

  // set this menus title
  public void setMenuTitle(String menuTitle)
  {
    this.menuTitle = menuTitle;
  }

  /* get map of this object (for ajax/javascript menu calls */
  public Map<String, Object> getMap()
  {
    // new Map to hold menu
    Map<String, Object> menuMap = new HashMap<String, Object>();

    // put title
    if (this.menuTitle != null)
    {
      menuMap.put(TITLE, this.menuTitle);
    }

    // check if menu has elements, if so iterate over them and create items
    if (this.menuElements != null)
    {
      // define a list of menu elements so it keeps the same order
      // as the menu elements
      List<Map<String, Object>> menuElementList = new ArrayList<Map<String, Object>>();
      // The output list keeps insertion order even though each entry is an unordered HashMap.
      for (int x = 0; x < this.menuElements.size(); x++)
      {
        // The list is raw, so an entry that is not an IMenuElement fails here with
        // ClassCastException.
        IMenuElement menuElement = (IMenuElement) this.menuElements.get(x);
        // add initial map (should get updated by getMap call if one exists)
        Map<String, Object> menuElementMap = new HashMap<String, Object>();
        // Every entry gets its key, so separators and plain elements export only this.
        menuElementMap.put(IMenuElement.MENU_ELEMENT_KEY, menuElement.getMenuElementKey());

        // check instanceOf so we can choose how to execute the call based on
        // type of element
        if (menuElement instanceof MenuItem)
        {
          // A MenuItem's submenu is not included here, only its own fields; its map has no "key"
          // entry, so the key set above is kept.
          MenuItem menuItem = (MenuItem) menuElement;
          // call the menuElement's getMap
          menuElementMap.putAll(menuItem.getMap());
        }
        menuElementList.add(menuElementMap);
      }
      // now add this map to the main menu map
      menuMap.put(MENU_ELEMENTS, menuElementList);
    }
    return menuMap;
  }

}
