/*
 * Callback for feature events; handleEvent declares no checked exceptions.
 */
package com.garderen.as.ui.cm.ctm.shared.features;

public abstract interface IVCMXmlFeatureEventListener
{
  public abstract void handleEvent(IVCMXmlFeatureEvent event);
}
