/*
 * A yes-or-no test applied to one VCMXmlFeature.
 */
package com.garderen.as.ui.cm.ctm.shared.features;

public abstract interface IVCMXmlFeatureFilter
{
  public abstract boolean filter(VCMXmlFeature feature);
}
