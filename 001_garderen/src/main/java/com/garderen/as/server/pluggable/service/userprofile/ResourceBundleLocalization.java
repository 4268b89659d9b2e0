package com.garderen.as.server.pluggable.service.userprofile;

import java.util.ResourceBundle;

/**
 * Provides localized attribute information from a resource bundle.
 */
public interface ResourceBundleLocalization {

    /**
     * Returns attribute information.
     */
	AttributeInfo getAttributeInfo(String name, ResourceBundle bundle);
}
