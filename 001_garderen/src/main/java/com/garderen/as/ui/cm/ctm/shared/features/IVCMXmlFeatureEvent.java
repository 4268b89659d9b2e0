/*
 * An event with a type string and the VCMXmlFeature it concerns.
 */
package com.garderen.as.ui.cm.ctm.shared.features;

public abstract interface IVCMXmlFeatureEvent
{
  public abstract String getType();

  public abstract VCMXmlFeature getFeature();
}
