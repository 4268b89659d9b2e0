// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.dataservice.ModifyObjectAction.
package com.garderen.community.client.services.dataservice;

public class ModifyObjectAction extends GenericAction
{
  public ModifyObjectAction()
  {
    super("ModifyObject");
  }
}
