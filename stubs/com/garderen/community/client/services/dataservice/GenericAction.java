// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.dataservice.GenericAction:
// the server operation of the given name.
package com.garderen.community.client.services.dataservice;


public class GenericAction implements Action
{
  private final String name;

  public GenericAction(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public Response execute(CommunityDataServiceIf service, ActionData data)
  {
    return service.execute(this, data);
  }

  public String toString()
  {
    return getClass().getSimpleName() + "[" + name + "]";
  }
}
