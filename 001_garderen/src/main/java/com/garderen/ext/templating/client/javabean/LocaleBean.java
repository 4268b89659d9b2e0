package com.garderen.ext.templating.client.javabean;

import java.io.Serializable;

/**
 * A locale as the page editor lists it: id, code, display name and whether it is active.
 */
public class LocaleBean implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String id;
  private String name;
  private String displayName;
  private boolean active;

  public String getId() { return id; }
  public void setId(String id) { this.id = id; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getDisplayName() { return displayName; }
  public void setDisplayName(String displayName) { this.displayName = displayName; }
  public boolean isActive() { return active; }
  public void setActive(boolean active) { this.active = active; }
}
