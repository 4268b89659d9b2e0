/*
 * Wraps one configuration service product node of type config.cs, given by its configId, and shows
 * its NAME variable as the GUI label.
 */
package com.garderen.config.client.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;

public class CSProductComponent extends ConfigComponent {

  public static final String TYPE_STR = "config.cs";
  public static final String NAME = "NAME";

  public CSProductComponent(String configId, IConfigSpaceCS cfgSpace) {
    super(configId, TYPE_STR, cfgSpace);
  }

  /**
   * label to be displayed for gui
   */
  public String getLabel() throws ConfigException {
    return getVariableValue(NAME);
  }

}
