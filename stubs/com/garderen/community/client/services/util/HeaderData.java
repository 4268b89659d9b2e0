// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.util.HeaderData:
// one header of a community server response.
package com.garderen.community.client.services.util;

import java.util.List;

public class HeaderData
{
  private final String name;
  private final List<String> values;

  public HeaderData(String name, List<String> values)
  {
    this.name = name;
    this.values = values;
  }

  public String getName() { return name; }
  public List<String> getValues() { return values; }
}
