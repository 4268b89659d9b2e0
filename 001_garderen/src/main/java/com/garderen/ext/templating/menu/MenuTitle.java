package com.garderen.ext.templating.menu;

/**
 * The title row of a menu: a label shown above its items.
 */
public class MenuTitle extends MenuElement
{
  // label to display
  private String label;

  public MenuTitle(String menuElementKey, String label)
  {
    super(menuElementKey);
    this.label = label;
  }

  public String getLabel()
  {
    return label;
  }
}
