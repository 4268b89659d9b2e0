package com.garderen.ext.templating.menu;

import java.io.Serializable;

/**
 * New Web Developer Menus Interface for all elements in menu.
 * This is important because the velocity template will use "key" as the tag to
 * identify what the element is.
 */
public interface IMenuElement extends Serializable
{
  public final static String MENU_ELEMENT_KEY = "key";
 
  /**
   * Must return the key that templates use to tell elements apart.
   */
  public String getMenuElementKey();
}
