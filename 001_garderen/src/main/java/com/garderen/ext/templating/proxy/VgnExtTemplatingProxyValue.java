/*
 * Returns the com.garderen.appinstancename system property as the proxy value, falling back to the
 * inherited value when it is unset.
 */
package com.garderen.ext.templating.proxy;

import com.garderen.tas.util.DefaultTASProxyValue;

public class VgnExtTemplatingProxyValue extends DefaultTASProxyValue {
  @Override
  public String getProxyValue() {
    String appInstanceName = System.getProperty("com.garderen.appinstancename");
    if(appInstanceName == null)
      return super.getProxyValue();

    return appInstanceName;
  }
}
