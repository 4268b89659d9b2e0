/*
 * Read-only file bean whose getters each forward to the wrapped StaticFile. The file object is
 * kept from the constructor unless it is a read-only proxy; otherwise it is loaded from the object
 * cache by id.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.FileBean;
import com.garderen.as.client.javabean.StaticFile;

/**
 * JavaBean wrapper for AS's StaticFile type
 */

public class FileBeanImpl extends ContentItemBeanImpl
  implements FileBean
{
  private StaticFile getFile ()
  {
    return (StaticFile) getWrappedObject ();
  }

  /**
   * The StaticFile goes through the ContentItem constructor, where its content management id
   * becomes the bean's identity.
   */
  public FileBeanImpl (StaticFile staticFile)
  {
    super (staticFile);
  }

  public String getDescription ()
  {
    return getFile ().getDescription ();
  }

  public String getPlacementPath ()
  {
    return getFile ().getPlacementPath ();
  }

  public String getDirectory ()
  {
    return getFile ().getDirectory ();
  }

  public String getFileName ()
  {
    return getFile ().getFileName ();
  }

  public String getFileNameBase ()
  {
    return getFile ().getFileNameBase ();
  }

  public String getFileNameExtension ()
  {
    return getFile ().getFileNameExtension ();
  }

  public String getDeploymentType ()
  {
    return getFile ().getDeploymentType ();
  }
}
