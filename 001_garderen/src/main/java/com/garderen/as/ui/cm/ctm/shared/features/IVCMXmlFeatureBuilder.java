/*
 * Contract for filling a VCMXmlFeature from a DOM node, with start and end hooks per feature and a
 * settable error handler; implementations must be serializable.
 */
package com.garderen.as.ui.cm.ctm.shared.features;

import java.io.Serializable;

import org.w3c.dom.Node;

public abstract interface IVCMXmlFeatureBuilder extends Serializable
{
  public abstract boolean build(Node node, VCMXmlFeature feature)
    throws VCMFeatureException;

  public abstract void startFeature(Node node, VCMXmlFeature feature)
    throws VCMFeatureException;

  public abstract VCMXmlFeature endFeature(Node node, VCMXmlFeature feature)
    throws VCMFeatureException;

  public abstract void setErrorHandler(IVCMXmlFeatureErrorHandler handler);
}
