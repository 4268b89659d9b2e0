package com.garderen.ext.templating.client.javabean;

import java.io.Serializable;

/** The rendered output (data) of one region of a page, with its name and id. */
public class RegionFragment implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String name;
  private String regionId;
  private String data;

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getRegionId() { return regionId; }
  public void setRegionId(String regionId) { this.regionId = regionId; }
  public String getData() { return data; }
  public void setData(String data) { this.data = data; }
}
