package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This class is the basic event mechanism for raised feature events.
 * This needs to be updated in order to provide a more complete service
 * such as error numbers, messages, levels, and override behaviors for handling.
 * 
 * 
 * TODO: Add more code here to make this do something interesting!
 * TODO: Add XML documentation notations.
 * 
 */
public class VCMXmlFeatureEvent implements IVCMXmlFeatureEvent {
  // -----------------------------------------------------------------------------------
  // private data
  private String _type;
  /**
   * The feature that raised the event, as passed in; it is not checked for null.
   */
  private VCMXmlFeature _feature;

  // -----------------------------------------------------------------------------------
  // Start Debug Logging

  static ContextLogger log = LoggingManager
      .getContextLogger(VCMXmlFeatureEvent.class.getName());

  // End Debug Logging
  // -----------------------------------------------------------------------------------

  // -----------------------------------------------------------------------------------
  // Constructors
  public VCMXmlFeatureEvent(String type_, VCMXmlFeature feature_) {
    // The type is the key dispatchEvent uses in its listener map, so it must equal the string that
    // was passed to addEventListener.
    this.setType(type_);
    this.setFeature(feature_);
  }

  // -----------------------------------------------------------------------------------
  // Interface Methods

  /**
   * Defaults to the DOMEvent interface and returns the type.
   * 
   * @return The event type identification name.
   */
  public String getType() {
    return this._type;
  }

  /**
   * Gets the feature.
   * 
   * @return returns the feature instance.
   */
  public VCMXmlFeature getFeature() {
    return this._feature;
  }

  /**
   * Set the type.
   * 
   * @param type_
   *          the type_
   */
  protected void setType(String type_) {
    // Protected setters keep the type and feature fixed for callers outside subclasses.
    this._type = type_;
  }

  /**
   * Sets the feature.
   * 
   * @param feature_
   *          the feature_
   */
  protected void setFeature(VCMXmlFeature feature_) {
    this._feature = feature_;
  }
}
