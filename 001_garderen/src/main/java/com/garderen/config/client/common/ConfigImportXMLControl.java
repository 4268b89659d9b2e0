/*
 * Subclasses ImportXMLControl and adds IConfigImportXMLControl, with no members of its own.
 */
package com.garderen.config.client.common;

import com.garderen.util.ImportXMLControl;

public class ConfigImportXMLControl extends ImportXMLControl
	implements IConfigImportXMLControl {
}
