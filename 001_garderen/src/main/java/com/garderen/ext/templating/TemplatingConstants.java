package com.garderen.ext.templating;

import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;

/**
 * Constants shared by the templating beans.
 */
public interface TemplatingConstants
{
  /** Number of results a search or list component shows per page when it sets none. */
  int DEFAULT_RESULTS_PER_PAGE = 10;

  /** Capability needed to change the high-performance delivery caching settings. */
  Capability CAPABILITY_MODIFY_HPD_CACHING_INFO = Capabilities.MODIFY_HPD_CACHING_INFO;
}
