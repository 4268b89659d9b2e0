/*
 * Exposes a configuration's id, single variable lookups by path, and all its values as Properties.
 */
package com.garderen.pws.client.processengine;

import java.util.Properties;

public interface IConfigPWS {
	public String getValue(String cfgvar);

	public String getConfigId();

	public Properties getPWSValues();
}
