package com.garderen.ext.templating.menu;

/**
 * New Web Developer Menus 
 * MenuSeparator Object extends MenuElement, 
 * this can be supported in any menu layer to enable a <separator> object (can only be a leaf)  
 */
public class MenuSeparator extends MenuElement
{
  // константы
  public static final String MENU_SEPARATOR_KEY = "separator";
  
  /**
   * Every separator has the key "separator", and Menu.getMap exports only that key for it.
   */
  public MenuSeparator()
  {
    super(MenuSeparator.MENU_SEPARATOR_KEY);
  }
  
}
