package com.garderen.ext.templating.menu;

import java.util.HashMap;
import java.util.Map;

/**
 *  New Web Developer Menus 
 *  MenuItem Object extends MenuElement object  
 *  
 *  this can be extended to supporting different menu's within this object and the velocity template,
 *  as an example you can add a link printer so when an item is clicked it calls a servlet/portlet to execute a function, navigates to a URL (jsCall) or
 *  you could execute command to inside same javascript execution to execute function or change item state (enable/disabled, etc. 
 */
public class MenuItem extends MenuElement
{
  // constants
  public static final String TITLE = "title";
  /**
   * Keys used in getMap output; TITLE carries the label.
   */
  public static final String URL = "url";
  public static final String IMAGE = "image";
  public static final String ALTTEXT = "alttext";
  public static final String ENABLED = "enabled";
  
  // placeholder for the id of this menuitem
  private String id;
  // label to display
  private String label;
  // submenu of this item
  private Menu menu = null;
  // bool to indicate if it should be on the page itself (span)
  // in velocity the span directly loads the span, else it is a sublist
  private boolean spanMenu = false;
  // is this enabled
  private boolean enabled = true;
  // contains the javascript to call when menuitem is clicked
  private String jsCall = null;
  // image for this item
  private String image = null;
  // alternate text for the image
  private String altText = null;
  // confirmation message for this item
  private String confirmationMsg = null;
  
  // constructor for constant items
  public MenuItem(String menuElementKey, String id,String label)
  {
    // set the menuElementKey so we can instanceof in other areas (templates)
    super(menuElementKey);
    
    // set values
    this.setId(id);
    // The remaining fields start unset, and enabled defaults to true.
    this.setLabel(label);
  }

  /** This item's label for display */
  public String getLabel()
  {
    return this.label;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  /* id of the item (so velocity can get elements) */
  public String getId()
  {
    return this.id;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public String getAltText()
  {
    return this.altText;
  }

  public void setAltText(String altText)
  {
    this.altText = altText;
  }

  /* get the submenu associated with this menu element */
  public Menu getMenu()
  {
    // Returns the submenu itself, so changes made by callers affect this item.
    return menu;
  }

  public void setMenu(Menu menu)
  {
    this.menu = menu;
  }

  /* does this item have a menu? */
  public boolean hasMenu()
  {
    // True only when the submenu holds at least one element; a null or empty list counts as no
    // menu.
    return menu != null && menu.getMenuElements() != null && menu.getMenuElements().size() > 0;
  }

  /* span menu load */
  public boolean isSpanMenu()
  {
    return spanMenu;
  }

  public void setSpanMenu(boolean spanMenu)
  {
    this.spanMenu = spanMenu;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  /* get the jsCall */
  public String getJsCall()
  {
    return this.jsCall;
  }

  /* set jsCall (command to execute on click */
  public void setJsCall(String jsCall)
  {
    this.jsCall = jsCall;
  }

  /* does this item have a jsCall? */
  public boolean hasJsCall()
  {
    // Needs at least two characters; a one-character call counts as none.
    return jsCall != null && jsCall.length() > 1;
  }

  /* get image for this menu item */
  public String getImage()
  {
    return this.image;
  }

  /* set image */
  public void setImage(String image)
  {
    this.image = image;
  }

  /* has an image for this menu item? */
  public boolean hasImage()
  {
    // An empty string counts as no image.
    return (image != null && image.length() > 0);
  }

  public String getConfirmationMsg()
  {
    return this.confirmationMsg;
  }

  public void setConfirmationMsg(String confirmationMsg)
  {
    this.confirmationMsg = confirmationMsg;
  }

  public boolean hasConfirmationMsg()
  {
    // An empty message counts as no confirmation.
    return (confirmationMsg != null && confirmationMsg.length() > 0);
  }

  /*
   * Create a map from this object's data attributes (useful to convert to JSON)
   */
  public Map<String, Object> getMap()
  {

    // new Map to return
    Map<String, Object> map = new HashMap<String, Object>();

    // start loading attributes into menuMap
    if (this.label != null)
    {
      // Only title, url, enabled, image and alttext are exported. enabled is always present as
      // "true" or "false"; id, submenu, span flag and confirmation message are left out.
      map.put(TITLE, this.label);
    }

    // only set href if exists
    if (this.jsCall != null)
    {
      // jsCall is exported under "url" whenever it is non-null, even when hasJsCall returns false.
      map.put(URL, this.jsCall);
    }

    // always set enabled
    map.put(ENABLED, String.valueOf(this.enabled));

    // only set image if exists
    if (this.image != null)
    {
      // Unlike hasImage, this exports an empty image string too.
      map.put(IMAGE, this.image);
    }
    // only set alttext if exists
    if (this.altText != null)
    {
      map.put(ALTTEXT, this.altText);
    }

    return map;
  }
}
