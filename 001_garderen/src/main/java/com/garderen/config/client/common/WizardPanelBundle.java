/*
 * Serializable description of one wizard panel: its localized title and subtitle, the widget
 * bundles to show, a last-panel flag and the panel path. Title and subtitle accept either plain
 * strings, wrapped as StringMsgObject, or message objects, and are localized on each get. Arrays
 * are stored and returned by reference.
 */
package com.garderen.config.client.common;

import com.garderen.config.util.StringMsgObject;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;

import java.io.Serializable;

public class WizardPanelBundle
  implements Serializable, ITranslatableJavaBean
{
  private MsgObject title;
  private MsgObject subtitle;
  private WizardWidgetBundle[] widgetList;
  private boolean isLastPanel;
  private String[] panelPath;

  public void setTitle(String title)
  {
    this.title = new StringMsgObject(title);
  }

  public void setTitle(MsgObject title)
  {
    this.title = title;
  }

  public String getTitle()
  {
    // Returns null when no title was set, rather than an empty string.
    return (this.title != null) ? this.title.localize() : null;
  }

  public void setSubTitle(String subtitle)
  {
    this.subtitle = new StringMsgObject(subtitle);
  }

  public void setSubTitle(MsgObject subtitle)
  {
    this.subtitle = subtitle;
  }

  public String getSubTitle()
  {
    return (this.subtitle != null) ? this.subtitle.localize() : null;
  }

  public WizardWidgetBundle[] getWidgetBundles()
  {
    return this.widgetList;
  }

  public void setWidgetBundles(WizardWidgetBundle[] widgetList)
  {
    // The array is kept by reference, so later changes made by the caller show through.
    this.widgetList = widgetList;
  }

  public boolean getIsLast() {
    // Defaults to false until setIsLast is called.
    return this.isLastPanel;
  }

  public void setIsLast(boolean isLast) {
    this.isLastPanel = isLast;
  }

  public void setPanelPath(String[] panelPath)
  {
    this.panelPath = panelPath;
  }

  public String[] getPanelPath()
  {
    return this.panelPath;
  }
}
