package com.garderen.config.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import java.io.Serializable;

/**
 * One property posted from a wizard panel: the property name and the value entered for it.
 */
public class WizardPanelPropertyBundle
  implements Serializable, ITranslatableJavaBean
{
  private String name;
  private String value;

  public String getName()
  {
    return this.name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getValue()
  {
    return this.value;
  }

  public void setValue(String value)
  {
    this.value = value;
  }
}
