/*
 * Serializable interface exposing a configuration's values by variable name, its config id, and
 * all of its values as Properties.
 */
package com.garderen.pws.client.processengine;

import java.io.Serializable;
import java.util.Properties;

public abstract interface IConfigPWS extends Serializable
{
  public abstract String getValue(String cfgvar);

  public abstract String getConfigId();

  public abstract Properties getPWSValues();
}
