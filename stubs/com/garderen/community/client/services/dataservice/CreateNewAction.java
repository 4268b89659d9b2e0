// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.dataservice.CreateNewAction.
package com.garderen.community.client.services.dataservice;

public class CreateNewAction extends GenericAction
{
  public CreateNewAction()
  {
    super("CreateNew");
  }
}
