/*
 * Serializable single choice within a wizard widget: the localized label shown to the user, the
 * value it stands for, and whether it starts selected.
 */
package com.garderen.config.client.common;

import com.garderen.config.util.StringMsgObject;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;

import java.io.Serializable;

public class WizardWidgetItemBundle
  implements Serializable, ITranslatableJavaBean
{
  private MsgObject label;
  private String value;
  private boolean isSelected;

  public void setLabel(String label)
  {
    this.label = new StringMsgObject(label);
  }

  public void setLabel(MsgObject label)
  {
    this.label = label;
  }

  public String getLabel()
  {
    // Localized on each call; returns null when no label was set.
    return (this.label != null) ? this.label.localize() : null;
  }

  public String getValue()
  {
    return this.value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  public boolean getIsSelected() {
    // False until setIsSelected(true) is called.
    return this.isSelected;
  }

  public void setIsSelected(boolean isSelected) {
    this.isSelected = isSelected;
  }
}
