/*
 * Serves a static file's stored bytes as its archive rendition, labelled with the file's own MIME
 * type. render and getMimeType act only on StaticFile objects. render resolves the file's
 * placement path against a docroot that getDADocroot reads from configuration on first use and
 * then keeps in the instance.
 */
package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.common.HasElsName;
import com.garderen.as.client.common.IArchiveRendition;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileRendition
  implements IArchiveRendition, HasElsName
{
  private static final ContextLogger log = LoggingManager.getContextLogger(FileRendition.class);
  public static final String ID = "file";
  public static final String NAME = "FILE";
  public static final String MIME_TYPE = "application/octet-stream";
  public static final String ELS_NAME = "application/octet-stream";
  private String docrootPath;

  public InputStream render(ManagedObject mo)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    // Objects that are not static files have no file rendition, so the caller gets null rather
    // than an exception.
    if (!(mo instanceof StaticFile))
    {
      return null;
    }

    StaticFile sf = (StaticFile)mo;

    // The placement path is taken as relative to the docroot, for example docroot /srv/static with
    // path img/a.png gives /srv/static/img/a.png.
    File file = new File(getDADocroot(), sf.getPlacementPath());
    if (!file.exists())
    {
      return null;
    }
    try
    {
      // The caller receives an open stream and is responsible for closing it.
      return new FileInputStream(file);
    }
    catch (Exception e)
    {
      // A file that exists but cannot be opened is logged at debug level only, and the method then
      // returns null.
      log.debug("exception", e);
    }return null;
  }

  public String getMimeType(ManagedObject mo)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    // Non-static objects get the generic binary type, matching the ELS name below.
    if (!(mo instanceof StaticFile))
    {
      return "application/octet-stream";
    }

    StaticFile sf = (StaticFile)mo;
    return sf.getMimeType();
  }

  public String getElsName(ManagedObject mo)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    return "application/octet-stream";
  }

  private String getDADocroot()
  {
    // The path is looked up once; later calls reuse the cached value.
    if (this.docrootPath == null)
    {
      try
      {
        this.docrootPath = ConfigUtil.getASComponent().getStaticFilePlacementPath();
      }
      catch (ConfigException e)
      {
        MsgObject mo = ServerPluggableMsg.getMsgObject("87", e.getMessage());
        log.error(mo, e);

        // If configuration fails, the JVM working directory becomes the docroot and is cached, so
        // the configuration lookup is not retried.
        this.docrootPath = System.getProperty("user.dir");
      }
    }
    return this.docrootPath;
  }
}
