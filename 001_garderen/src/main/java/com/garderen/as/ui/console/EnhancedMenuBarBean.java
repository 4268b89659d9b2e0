/*
 * Wraps a MenuBarBean and renders it as XML component markup for a menu bar, adding a component
 * name and required capabilities that the wrapped bean does not carry. toXml emits one component
 * for the wrapped bean and then one per entry of its common actions. The remaining getters either
 * return these added fields or delegate to the wrapped bean; getName and getActionURL turn an
 * empty string into null, which toXml uses to decide whether a button is drawn.
 */
package com.garderen.as.ui.console;

import com.garderen.as.ui.spf.IAuthorized;
import com.garderen.as.ui.spf.TargetWindow;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Enhanced MenuBarBean
 */
public class EnhancedMenuBarBean {

  private MenuBarBean menuBarBean;
  private String componentName;
  private String imageURL;
  private String[] capArray;

  public EnhancedMenuBarBean(MenuBarBean menuBarBean) {
    this.menuBarBean = menuBarBean;
  }

  /**
   * Requires a wrapped bean, since the common actions are read from it. A button element appears
   * only when both name and action URL are non-empty, so a blank action URL gives a component with
   * no button.
   */
  public String toXml() {
    StringBuffer sb = new StringBuffer("");

    sb.append("<component name=\"").append(componentName).append("\">");
    String textLabel = getName();
    String action = getActionURL();

    if ((textLabel != null) && (action != null)) {
      sb.append("<button text-label=\"" + textLabel + "\" action=\"" + action + "\">");
      // The target-window attributes come from the wrapped bean and are written only when it
      // supplies one.
      if (getTargetWindow() != null) {
        sb.append("<target-window");
        sb.append(" name=\"").append(getTargetWindow().getName()).append("\"");
        sb.append(" width=\"").append(getTargetWindow().getWidth()).append("\"");
        sb.append(" height=\"").append(getTargetWindow().getHeight()).append("\"");
        sb.append(" resizable=\"").append(getTargetWindow().isResizable()).append("\"");
        sb.append(" modal=\"").append(getTargetWindow().isModal()).append("\"");
        sb.append("/>");
      }
      sb.append("</button>");
    }
    
    // Each capability becomes its own required-capability element; a null array adds none.
    if(capArray != null) {
      for(int i = 0; i < capArray.length; i++) {
        sb.append("<required-capability>").append(capArray[i]).append("</required-capability>");
      }
    }

    sb.append("</component>");

    // Each common action must be a MenuBarBean and becomes a sibling component; it reuses the
    // wrapped bean's target window rather than its own, and is grouped under the wrapped bean's
    // text label.
    ArrayList commonActions = menuBarBean.getCommonActions();
    if (commonActions != null) {
      MenuBarBean mbb;
      for (Iterator iter = commonActions.iterator(); iter.hasNext();) {
        mbb = (MenuBarBean) iter.next();
        
        sb.append("<component name=\"").append(mbb.getName()).append("\">");
        
        // Here an empty name or action URL still counts as present, since only null is tested.
        if ((mbb.getName() != null) && (mbb.getActionURL() != null)) {
          sb.append("<button text-label=\"" + mbb.getName() + "\" action=\"" + mbb.getActionURL() + "\">");
          
          if(getTargetWindow() != null) {
            sb.append("<target-window");
            sb.append(" name=\"").append(getTargetWindow().getName()).append("\"");
            sb.append(" width=\"").append(getTargetWindow().getWidth()).append("\"");
            sb.append(" height=\"").append(getTargetWindow().getHeight()).append("\"");
            sb.append(" resizable=\"").append(getTargetWindow().isResizable()).append("\"");
            sb.append(" modal=\"").append(getTargetWindow().isModal()).append("\"");
            sb.append("/>");
          }
          sb.append("</button>");
        }
        sb.append("<group image-url=\"\" text-label=\"").append(textLabel).append("\"/>");
        sb.append("</component>");      
      }
    }

    return sb.toString();
  }

  public MenuBarBean getMenuBarBean() {
    return menuBarBean;
  }

  public void setMenuBarBean(MenuBarBean menuBarBean) {
    this.menuBarBean = menuBarBean;
  }

  public String getComponentName() {
    return componentName;
  }

  public void setComponentName(String componentName) {
    this.componentName = componentName;
  }

  public String getImageURL() {
    return imageURL;
  }

  public void setImageURL(String imageURL) {
    this.imageURL = imageURL;
  }

  public String[] getCapArray() {
    return capArray;
  }

  public void setCapArray(String[] capArray) {
    this.capArray = capArray;
  }

  /**
   * These delegates, unlike getName and getActionURL, call the wrapped bean without a null check,
   * so they require one to be set.
   */
  public boolean isTargetWindowSpecified() {
    return menuBarBean.isTargetWindowSpecified();
  }

  /**
   * Returns null both when no bean is wrapped and when its action URL is empty.
   */
  public String getActionURL() {
    String ret = null;
    
    if(menuBarBean != null) {
      ret = menuBarBean.getActionURL();
      if("".equals(ret)) {
        ret = null;
      }
    }
    
    return ret;
  }

  public TargetWindow getTargetWindow() {
    return menuBarBean.getTargetWindow();
  }

  public IAuthorized getAuthorizingAsset() {
    return menuBarBean.getAuthorizingAsset();
  }

  public ArrayList getCommonActions() {
    return menuBarBean.getCommonActions();
  }

  public String getName() {
    String ret = null;
    
    if(menuBarBean != null) {
      ret = menuBarBean.getName();
      if("".equals(ret)) {
        ret = null;
      }
    }
    
    return ret;
  }

  public String getLogicalPath() {
    return menuBarBean.getLogicalPath();
  }

  public boolean isAuthorizedForRead() {
    return menuBarBean.isAuthorizedForRead();
  }

}
