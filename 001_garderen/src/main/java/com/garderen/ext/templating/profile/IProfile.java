package com.garderen.ext.templating.profile;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

/**
 * The profile of the user a request is rendered for: name, attributes, groups and segments. The
 * implementation is named by the templating property profile.impl.
 */
public interface IProfile
{
  void setRequestContext(RequestContext requestContext);

  String getCurrentUserName() throws ApplicationException;

  Object getAttribute(String profileAttr);

  String getAttributeType(String profileAttr);

  String[] getSegments() throws ApplicationException;

  String[] getGroups() throws ApplicationException;

  String[] getAllSegmentNames();

  String[] getAllGroupNames();

  String[] getAllProfileAttributeNames();
}
