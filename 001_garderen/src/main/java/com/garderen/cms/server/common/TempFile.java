/*
 * Builds unique temporary file paths under the configured temporary directory and tells whether a
 * path lies under it.
 */
package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.GUID;

public class TempFile
{
  public static String getFilename() throws CMSException
  {
    StringBuffer buf = null;
    
    try
    {
      // The name is the temporary directory, the platform file separator and a freshly generated
      // GUID string; directory /tmp gives /tmp/ followed by the GUID.
      buf = new StringBuffer(CMSLocalData.getCMSComp().getTemporaryDirectory());
      buf.append(System.getProperty("file.separator"));
      buf.append(GUID.generateString());
    }
    catch (Exception ex)
    {
    	throw CMSException.getOne(TempFile.class, ex);
    }
    
    return buf.toString();
  }
  
  public static boolean isTempFile(String path) throws CMSException
  {
    boolean result = false;
    
    try
    {
      // A plain string prefix test: the path is not normalised, and a null path throws
      // NullPointerException.
      result = path.startsWith(CMSLocalData.getCMSComp().getTemporaryDirectory());
    }
    catch (ConfigException ce)
    {
      throw CMSException.getOne(TempFile.class, ce);
    }
    
    return result;
  }
}
