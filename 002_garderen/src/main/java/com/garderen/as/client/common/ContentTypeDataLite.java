/*
 * Serializable data holder that extends ObjectTypeDataLite with three more properties: a page
 * reference string, a StaticFileRef for an XSD file and a bean class name, each read and written
 * through a plain getter and setter.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.StaticFileRef;

import java.io.Serializable;

public class ContentTypeDataLite
  extends ObjectTypeDataLite
  implements Serializable
{
  private String _pageRef;
  private StaticFileRef _fileXSDRef;
  private String _beanClassName;
  
  public String getBeanClassName()
  {
    return this._beanClassName;
  }
  
  public StaticFileRef getFileXSDRef()
  {
    return this._fileXSDRef;
  }
  
  public String getPageRef()
  {
    return this._pageRef;
  }
  
  public void setBeanClassName(String beanClassName)
  {
    this._beanClassName = beanClassName;
  }
  
  public void setFileXSDRef(StaticFileRef fileXSDRef)
  {
    this._fileXSDRef = fileXSDRef;
  }
  
  public void setPageRef(String pageRef)
  {
    this._pageRef = pageRef;
  }
}
