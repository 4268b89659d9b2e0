/*
 * Produces a VCMXmlFeature from a given feature and a DOM node.
 */
package com.garderen.as.ui.cm.ctm.shared.features;

import java.io.Serializable;

import org.w3c.dom.Node;

public abstract interface IVCMXmlFeatureFactory extends Serializable
{
  public abstract VCMXmlFeature build(VCMXmlFeature feature, Node node);
}
