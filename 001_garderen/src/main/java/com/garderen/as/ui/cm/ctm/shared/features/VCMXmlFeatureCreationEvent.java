package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import org.w3c.dom.Node;

/**
 * This class is based on the feature event and is used when a serializer node
 * is being provided the opportunity to override the base behavior.
 * 
 * 
 * TODO: Add more code here to make this do something interesting! TODO: Add XML
 * documentation notations.
 *  
 */
public class VCMXmlFeatureCreationEvent extends VCMXmlFeatureEvent
{
  private Node _node;

  // -----------------------------------------------------------------------------------
  // Start Debug Logging

  /** The log. */
  static ContextLogger log = LoggingManager
                                       .getContextLogger(VCMXmlFeatureCreationEvent.class
                                           .getName());

  // End Debug Logging
  // -----------------------------------------------------------------------------------

  /**
   * Instantiates a new vCM xml feature creation event.
   * 
   * @param feature_ the feature_
   * @param node_ the node_
   */
  public VCMXmlFeatureCreationEvent(VCMXmlFeature feature_, Node node_)
  {
    // Listeners must register under exactly "create" to receive this event, because dispatchEvent
    // looks them up by this type string.
    super("create", feature_);
    this.setNode(node_);
  }

  /**
   * Gets the node.
   * 
   * @return Returns the node.
   */
  public Node getNode()
  {
    return this._node;
  }

  /**
   * Sets the node.
   * 
   * @param node_
   *          The node to set.
   */
  protected void setNode(Node node_)
  {
    // Protected, so only this class and its subclasses can change the node after construction.
    this._node = node_;
  }
}
