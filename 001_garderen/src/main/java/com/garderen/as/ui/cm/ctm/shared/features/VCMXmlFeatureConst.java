package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This class is used for simple declarations of the basic features tag and name.
 * It is mostly a constants class for feature packaging.
 * 
 */
public class VCMXmlFeatureConst
{

  /**
   * Public and non-final. Features copy the name and tag when constructed, so later changes reach
   * only features constructed afterwards.
   */
  public String FEATURE_NAME;

  public String FEATURE_TAG;

  // -----------------------------------------------------------------------------------
  // Start Debug Logging

  static ContextLogger log = LoggingManager
                                       .getContextLogger(VCMXmlFeatureConst.class.getName());

  // End Debug Logging
  // -----------------------------------------------------------------------------------

  // -----------------------------------------------------------------------------------
  // Constructors
  public VCMXmlFeatureConst(String name_, String tag_)
  {
    // Neither argument is checked; null is stored as given.
    this.FEATURE_NAME = name_;
    this.FEATURE_TAG = tag_;
  }
}
