package com.garderen.as.client.javabean;

/**
 * A property group: a content instance holding named properties with default values in one of
 * its relations. The names say which attributes and relation hold them.
 */
public interface IPropertyGroup
{
  public String getGroupAttributeName();

  public String getPropertyAttributeName();

  public String getPropertyValueAttributeName();

  public String getPropertyDescriptionAttributeName();

  public String getPropertyIndexAttributeName();

  public String getPropertiesRelationName();
}
