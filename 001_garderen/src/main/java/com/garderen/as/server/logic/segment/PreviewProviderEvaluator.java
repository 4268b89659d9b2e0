/*
 * Extends ProviderEvaluator and overrides its provider lookup to read the preview segment
 * properties of a named instance; resolution itself is inherited unchanged.
 */
package com.garderen.as.server.logic.segment;

import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.pluggable.segment.SegmentProperties;

import java.util.Map;

public class PreviewProviderEvaluator extends ProviderEvaluator
{
  private String instanceName;

  public PreviewProviderEvaluator(String instanceName)
  {
    setInstanceName(instanceName);
  }

  protected void setInstanceName(String instanceName)
  {
    this.instanceName = instanceName;
  }

  public String getInstanceName()
  {
    return this.instanceName;
  }

  /**
   * The base class reads this hook only while filling its static provider caches, and those caches
   * are shared with the base class and all other subclasses.
   */
  protected Map<String, SegmentProperties> getSegmentProperties()
  {
    return PluggableInterfaceFactory.getPreviewSegmentProperties(getInstanceName());
  }
}
