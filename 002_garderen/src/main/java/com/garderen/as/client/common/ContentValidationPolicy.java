package com.garderen.as.client.common;

import java.io.Serializable;

/**
 * Serializable abstract base of the content validation policies: it holds whether the policy is
 * enabled; subclasses supply the rest of the behaviour.
 */
public abstract class ContentValidationPolicy
  implements Serializable
{
  private boolean enabled;

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
}
