/*
 * An object type bean that also names its bean class and viewer XSLT.
 */
package com.garderen.as.client.api.bean;

public abstract interface ContentTypeBean extends ObjectTypeBean
{
  public abstract String getBeanClassName();

  public abstract String getViewerXslt();
}
