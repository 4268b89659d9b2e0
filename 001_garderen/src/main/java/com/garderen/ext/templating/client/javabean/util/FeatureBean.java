package com.garderen.ext.templating.client.javabean.util;

/**
 * One page feature as a template or a saved page lists it. The flags are kept as stored: "1"
 * for on.
 */
public class FeatureBean
{
  private String id;
  private String name;
  private String displayName;
  private String active;
  private String required;
  private String defaultOn;
  private String enabled;

  public FeatureBean(String id, String name, String displayName, String active, String required, String defaultOn,
      String enabled)
  {
    this.id = id;
    this.name = name;
    this.displayName = displayName;
    this.active = active;
    this.required = required;
    this.defaultOn = defaultOn;
    this.enabled = enabled;
  }

  public String getId() { return id; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getDisplayName() { return displayName; }
  public void setDisplayName(String displayName) { this.displayName = displayName; }
  public String getActive() { return active; }
  public void setActive(String active) { this.active = active; }
  public String getRequired() { return required; }
  public void setRequired(String required) { this.required = required; }
  public String getDefaultOn() { return defaultOn; }
  public String getEnabled() { return enabled; }
  public void setEnabled(String enabled) { this.enabled = enabled; }
}
