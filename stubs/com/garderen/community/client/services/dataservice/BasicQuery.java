// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.dataservice.BasicQuery.
package com.garderen.community.client.services.dataservice;



public class BasicQuery extends AbstractQuery
{
  private final String path;

  public BasicQuery(String path)
  {
    this.path = path;
  }

  public String toString()
  {
    return "BasicQuery[" + path + ", " + getAdditionalParams() + "]";
  }
}
