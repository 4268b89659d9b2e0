package com.garderen.as.ui.spf;

import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzTextLinkURLAction;

/**
 * PropertiesLinkURLAction is used to augment the AuthzTextLinkURLAction class to provide
 * information used by the Properties link in the toolbar, including security privileges, the text
 * for the link, and the targetWindow for display of the Properties page in the toolbar
 * If a PROPERTIES text link should be added to the toolbar, then this class should be instantiated and
 * added to the toolbar using the ViewTemplateBuilder
 */
public class PropertiesLinkURLAction extends AuthzTextLinkURLAction {

    /**
     * Sets the Properties link action and the location of the services
     */
    public PropertiesLinkURLAction() {
        // Uses the same action text as the Properties button's action argument. It is localized
        // without a request locale.
        setAction(ServiceProviderCommonMsg.getMsgObject("5").localize());
        // Must match PROPERTIES_CONTEXT in PropertiesButtonURLAction.
        setLocation("/AppConsole");
    }

}
