/*
 * Carries the property values collected from one wizard panel, tied to that panel by its path
 * array.
 */
package com.garderen.config.client.common;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;
import java.util.ArrayList;

public class WizardPanelDataBundle
  implements Serializable, ITranslatableJavaBean
{
  private WizardPanelPropertyBundle[] propertyList;
  private String[] panelPath;

  public void setPanelPath(String[] panelPath)
  {
    this.panelPath = panelPath;
  }

  public String[] getPanelPath()
  {
    return this.panelPath;
  }

  public WizardPanelPropertyBundle[] getPropertyBundles() {
    return this.propertyList;
  }

  public void setPropertyBundles(WizardPanelPropertyBundle[] props) {
    this.propertyList = props;
  }

  public void setPropertyBundles(ArrayList aList)
  {
    // Presizing to the list's size lets toArray fill this array instead of allocating another. An
    // empty list yields a zero-length array, and an element that is not a
    // WizardPanelPropertyBundle makes toArray throw ArrayStoreException.
    this.propertyList = new WizardPanelPropertyBundle[aList.size()];
    this.propertyList = ((WizardPanelPropertyBundle[])aList.toArray(this.propertyList));
  }
}
