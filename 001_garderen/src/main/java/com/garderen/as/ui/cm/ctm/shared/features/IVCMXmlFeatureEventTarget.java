/*
 * Keeps listeners registered per event type string, removes them by the same type and listener,
 * and dispatches events.
 */
package com.garderen.as.ui.cm.ctm.shared.features;

public abstract interface IVCMXmlFeatureEventTarget
{
  public abstract void addEventListener(String type, IVCMXmlFeatureEventListener listener);

  public abstract void dispatchEvent(IVCMXmlFeatureEvent event);
  public abstract void removeEventListener (String type, 
		  IVCMXmlFeatureEventListener listener);
  
}
