/*
 * Shared media-tag operations: set the source, size, type or any attribute, then render to a
 * string.
 */
package com.garderen.ext.link.tag;

public interface IMediaTag
{
  public String render();

  public void setSource(String source);

  public void setWidth(String width);

  public void setHeight(String height);

  public void setType(String type);
  
  public void setAttribute(String pname, String pvalue);
}
