package com.garderen.ext.templating.menu;

/**
 * New Web Developer Menus
 * MenuElement Object implements IMenuElement, base of all elements
 * that can be added to a menu layer
 *
 */
public class MenuElement implements IMenuElement
{   
  
  // menu key, used as the velocity side id for the node
  private String menuElementKey = null;
  
  /**
   * The key may be null; Menu.getMap then stores null under "key".
   */
  public MenuElement(String menuElementKey)
  {
    this.menuElementKey = menuElementKey;
  }
  
  /** getMenuElementKey(), so we can implement IMenuElement Interface */
  @Override
  public String getMenuElementKey()
  {
    return this.menuElementKey;
  }

  /**
   * Menu.getMap reads the key when it is called, so a change made after adding the element still
   * shows up.
   */
  public void setMenuElementKey(String menuElementKey)
  {
    this.menuElementKey = menuElementKey;
  }

}
