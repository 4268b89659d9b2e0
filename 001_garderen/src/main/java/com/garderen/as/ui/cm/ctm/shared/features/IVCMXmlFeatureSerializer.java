/*
 * Writes a VCMXmlFeature beneath a parent DOM node and returns the node it made, with a settable
 * error handler for problems.
 */
package com.garderen.as.ui.cm.ctm.shared.features;

import java.io.Serializable;

import org.w3c.dom.Node;

public abstract interface IVCMXmlFeatureSerializer extends Serializable
{
  public abstract Node serialize(Node parentNode, VCMXmlFeature feature)
    throws VCMFeatureException;

  public abstract void setErrorHandler(IVCMXmlFeatureErrorHandler handler);
}
