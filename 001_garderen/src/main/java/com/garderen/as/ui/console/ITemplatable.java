/*
 * Contract for an item rendered from a template: it exposes a name and image URL, builds a display
 * bean for a button URL action, and holds its button group plus text-label and separator display
 * flags.
 */
package com.garderen.as.ui.console;

import com.garderen.as.ui.spf.ButtonGroup;
import com.garderen.as.ui.spf.ButtonURLAction;

public interface ITemplatable {
  public String getName();

  public String getImageURL();

  public Object createDisplayBean(ButtonURLAction action);

  public ButtonGroup getButtonGroup();

  public void setButtonGroup(ButtonGroup buttonGroup);
  
  public boolean isShowTextLabel();
  
  public void setShowTextLabel(boolean showTextLabel);

  public boolean isShowSeparator();
  
  public void setShowSeparator(boolean showSeparator);
  

}
