package com.garderen.as.ui.spf;

import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.authz.client.Capability;

public class SPFBasePropertySheet extends BasePropertySheet {

    /**
     * Returns the capabilities required by this property sheet.
     */
    public Capability[] getRequiredCapabilities() {
        // This returns an empty array rather than null: no capability is required.
        return new Capability[0];
    }
}
