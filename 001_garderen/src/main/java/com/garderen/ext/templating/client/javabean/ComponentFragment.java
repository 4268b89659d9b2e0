package com.garderen.ext.templating.client.javabean;

import java.io.Serializable;

/** The rendered output (data) of one component of a page, with its name and id. */
public class ComponentFragment implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String name;
  private String componentId;
  private String data;

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getComponentId() { return componentId; }
  public void setComponentId(String componentId) { this.componentId = componentId; }
  public String getData() { return data; }
  public void setData(String data) { this.data = data; }
}
