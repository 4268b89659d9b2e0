/*
 * Stores string key/value pairs in a properties file named `<encoded id>.dat` inside the directory
 * given by the `com.garderen.workingDir` system property, and reads them back once. `saveValues`
 * writes the file. `retrieveValues` loads it, deletes it and returns the entries. Both methods
 * build the file name the same way, so a read finds data only when it is given the same context id
 * that was used to save.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Utility class for saving and retrieving temp data
 */
public class DataPassingUtil {
  private static final String UTF8 = "UTF-8";
      
  /**
   * Saves a set of key value pairs temporarily 
   * in the Vignette working directory
   * under a key or context id.
   * 
   * @param vCContextId Key to store the data under
   * @param values Hashtable of keys and values to store
   * @throws ApplicationException
   */
  public static void saveValues(String vCContextId, Hashtable values)
    throws ApplicationException {
    Properties properties = new Properties();
    Enumeration keys = values.keys();
    while (keys.hasMoreElements()) {
      // Keys and values are cast to String, so a table holding any other type fails here with a
      // ClassCastException.
      String key = (String)keys.nextElement();
      String value = (String)values.get(key);
      properties.put(key, value);
    }
    try {
    	String encodedName = null;
    	try {
            // URL-encoding the id keeps characters such as '/' from creating path segments; for
            // example "a/b c" becomes "a%2Fb+c".
            encodedName = URLEncoder.encode(vCContextId, UTF8);
        } catch (Exception e) {
          throw SysUtil.getApplicationException(DataPassingUtil.class, e);
        } 
      String fileName = System.getProperty("com.garderen.workingDir") +
                  "/" + encodedName +
                  ".dat";
      // Opening the stream truncates any existing file, so saving twice under one id replaces the
      // earlier values instead of merging them.
      FileOutputStream fos = new FileOutputStream(fileName);
      try {
        properties.store(fos, null);
      } finally {
        // Closing in finally releases the file even when store fails; an IOException from close
        // itself goes to the handler below.
        fos.close();
      }
    } 
      catch (FileNotFoundException fnfe) {
      MsgObject msg = CustomerMsg.getMsgObject
      ("com.garderen.ext.templating.TemplatingJavaMsgs", 
      "8");
      throw ApplicationException.getOne(DataPassingUtil.class, msg, fnfe);
    } 
    catch (IOException ioex) {
      MsgObject msg = CustomerMsg.getMsgObject
      ("com.garderen.ext.templating.TemplatingJavaMsgs", 
      "9"); 
      throw ApplicationException.getOne(DataPassingUtil.class, msg, ioex);
    }
  }
  
  /**
   * Retrieves data and removes from the Vignette working
   * directory
   * 
   * @param vCContextId Key to retrieve the data from
   * @return Hashtable Key-Value pairs in hashtable data structure
   * @throws ApplicationException
   */
  
  public static Hashtable retrieveValues(String vCContextId)
    throws ApplicationException {
	Hashtable hashtable = null;
	Properties properties = new Properties();
    try {
      String encodedName = null;
      try {
          encodedName = URLEncoder.encode(vCContextId, UTF8);
      } catch (Exception e) {
        throw SysUtil.getApplicationException(DataPassingUtil.class, e);
      } 
      String fileName = System.getProperty("com.garderen.workingDir") +
                  "/" + encodedName +
                  ".dat";
      File file = new File(fileName);
      // A missing file, meaning nothing was saved or it was already retrieved, yields null rather
      // than an exception.
      if (!file.exists())
        return null;
      FileInputStream fis = new FileInputStream(fileName);
      try {
        properties.load(fis);
      } finally {
        fis.close();
      }
      // Deleting after a successful load makes each save readable only once.
      file.delete();
    } catch (FileNotFoundException fnfe) {
      MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs",
                                         "10");
      throw ApplicationException.getOne(DataPassingUtil.class, msg, fnfe);
    } catch (IOException ioex) {
      MsgObject msg = CustomerMsg.getMsgObject
                       ("com.garderen.ext.templating.TemplatingJavaMsgs", 
                        "11");
      throw ApplicationException.getOne(DataPassingUtil.class, msg, ioex);
    }
    Enumeration enumeration = properties.propertyNames();
    while (enumeration.hasMoreElements()) {
      String key = (String)enumeration.nextElement();
      String value = properties.getProperty(key);
      // The table is created only on the first entry, so an empty file also returns null, the same
      // as a missing one.
      if (hashtable == null)
        hashtable = new Hashtable();
      hashtable.put(key, value);
    }
    return hashtable;
  }
}
