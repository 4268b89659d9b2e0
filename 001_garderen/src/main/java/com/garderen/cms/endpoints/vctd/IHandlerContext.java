package com.garderen.cms.endpoints.vctd;

import com.garderen.cms.client.javabean.CMS;

/**
 * Interface which implementation classes must implement so that various
 * contextual aspects of the Handler being developed are enumerable by
 * the handler.
 */
public interface IHandlerContext
{
  /** The getter for property cmsObject. */
  CMS getCMSObject();

  /** The getter for property connected. */
  boolean hasCMSConnectivity();
}
