/*
 * Serializable holder for a wizard's title, kept as a message object and localized on each read.
 */
package com.garderen.config.client.common;

import com.garderen.config.util.StringMsgObject;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;

import java.io.Serializable;

public class WizardBundle
  implements Serializable, ITranslatableJavaBean
{
  private MsgObject title;

  public String getTitle()
  {
    return (this.title != null) ? this.title.localize() : null;
  }

  public void setTitle(String title)
  {
    // A plain string is wrapped in a StringMsgObject, so both setters leave the same field type
    // behind.
    this.title = new StringMsgObject(title);
  }

  public void setTitle(MsgObject title)
  {
    this.title = title;
  }
}
