/*
 * Holds the display state of one property-page button: whether it is visible and enabled, whether
 * it is enabled on dirty, plus its label, command, onclick script and an arbitrary info object.
 * Plain getters and setters store each value, and getDisabled turns the enabled flag into text.
 */
package com.garderen.as.ui.common.property;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class PropertyPageButton extends PropertyElement {
  private static ContextLogger log =
      LoggingManager.getContextLogger(PropertyPageButton.class.getName());

  protected boolean _visible;

  protected boolean _enabled;

  protected boolean _enabledOnDirty;

  protected Object _info;

  protected String _onclick;

  protected String _label;

  protected String _command;

  /**
   * All three flags start true, so a new button is shown and enabled until a caller turns a flag
   * off.
   */
  public PropertyPageButton() {
    setVisible(true);
    setEnabled(true);
    setEnabledOnDirty(true);
  }

  public boolean isVisible() {
    return _visible;
  }

  public void setVisible(boolean visible) {
    _visible = visible;
  }

  public boolean isEnabled() {
    return _enabled;
  }

  public void setEnabled(boolean enabled) {
    _enabled = enabled;
  }

  public boolean isEnabledOnDirty() {
    return _enabledOnDirty;
  }

  public void setEnabledOnDirty(boolean enabled) {
    _enabledOnDirty = enabled;
  }

  /**
   * Returns "DISABLED" only when the enabled flag is false. Otherwise it returns an empty string
   * rather than null, so appending the result adds nothing.
   */
  public String getDisabled() {
    String ret = "";
    if (!this.isEnabled())
      ret = "DISABLED";
    return ret;
  }

  public Object getInfo() {
    return _info;
  }

  public void setInfo(Object info) {
    _info = info;
  }

  public String getOnclick() {
    return _onclick;
  }

  public void setOnclick(String onclick) {
    _onclick = onclick;
  }

  public void setLabel(String label) {
    _label = label;
  }

  public String getLabel() {
    return _label;
  }

  public void setCommand(String command) {
    _command = command;
  }

  public String getCommand() {
    return _command;
  }
}
