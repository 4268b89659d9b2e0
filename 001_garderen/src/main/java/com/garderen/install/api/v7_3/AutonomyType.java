package com.garderen.install.api.v7_3;

/**
 * Search engine settings of a 7.3 install.
 */
public class AutonomyType
{
  private String type;

  public String getType() { return type; }
  public void setType(String type) { this.type = type; }
}
