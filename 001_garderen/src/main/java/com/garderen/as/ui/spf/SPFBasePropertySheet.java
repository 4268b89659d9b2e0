package com.garderen.as.ui.spf;

import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.authz.client.Capability;

/**
 * This base SPF property sheet class assumes no capabilities
 * are required to show the property sheet.
 * If a sub class wishes to do check capabilities,
 * it can overwrite this method and provides a set of capabilities.
 */
public class SPFBasePropertySheet extends BasePropertySheet {
  /**
   * An empty array, not null, means no capability is needed to show the sheet. Subclasses override
   * this to require some.
   */
  public Capability[] getRequiredCapabilities() {
    return new Capability[0];
  }
}
