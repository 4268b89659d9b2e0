// Stand-in for the community (collaboration) server's client library, com.garderen.community.client.services.dataservice.ApplicationCreateAction:
// creates a community application of a type from a template for a remote object.
package com.garderen.community.client.services.dataservice;

import com.garderen.community.client.services.common.RemoteObjectEntity;

public class ApplicationCreateAction extends GenericAction
{
  public ApplicationCreateAction(RemoteObjectEntity remoteObject, String appType, String template, String managerEmail,
      String appName, boolean moderated)
  {
    super("CreateApplication");
  }
}
