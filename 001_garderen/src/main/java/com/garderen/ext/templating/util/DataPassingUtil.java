/*
 * Saves a string map as a properties file in the directory named by the "com.garderen.workingDir"
 * system property, and reads it back once. Each id maps to its URL-encoded name plus ".dat", so
 * saveValues and retrieveValues with the same id address the same file. Retrieval deletes the file
 * after loading it.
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
import java.util.Map;
import java.util.Properties;

/**
 *
 * Utilities for storing and retrieving values in a file in the working directory.
 */
public class DataPassingUtil
{
	private static final String UTF8 = "UTF-8";

	public static void saveValues(String id, Map<String, String> values) throws ApplicationException
	{
		Properties prop = new Properties();

		for (Map.Entry<String, String> en : values.entrySet())
		{
			String key = en.getKey();
			String value = en.getValue();

			// Properties is a Hashtable, so a null key or value throws NullPointerException here.
			prop.put(key, value);
		}

		FileOutputStream fos = null;

		try
		{
			String encodedName = null;

			try
			{
				// URL-encoding keeps the id inside one file name, e.g. "a/b" becomes "a%2Fb".
				encodedName = URLEncoder.encode(id, UTF8);
			}
			catch (Exception e)
			{
				throw SysUtil.getApplicationException(DataPassingUtil.class, e);
			}

			String fileName = System.getProperty("com.garderen.workingDir") + "/" + encodedName + ".dat";
			fos = new FileOutputStream(fileName);
			// FileOutputStream truncates any earlier file for this id, so a second save replaces
			// the first.
			prop.store(fos, null);
		}
		catch (FileNotFoundException fnfe)
		{
			// This catch must precede the IOException catch because FileNotFoundException is its
			// subclass.
			MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "8");

			throw ApplicationException.getOne(DataPassingUtil.class, msg, fnfe);
		}
		catch (IOException ioex)
		{
			MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "9");

			throw ApplicationException.getOne(DataPassingUtil.class, msg, ioex);
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (IOException ioex1)
				{
				}
			}
		}
	}

	public static Hashtable<String, String> retrieveValues(String id) throws ApplicationException
	{
		Hashtable<String, String> hashtable = null;

		FileInputStream fis = null;
		Properties prop = new Properties();

		try
		{
			String encodedName = null;

			try
			{
				encodedName = URLEncoder.encode(id, UTF8);
			}
			catch (Exception e)
			{
				throw SysUtil.getApplicationException(DataPassingUtil.class, e);
			}

			String fileName = System.getProperty("com.garderen.workingDir") + "/" + encodedName + ".dat";
			File f = new File(fileName);

			// A missing file is not an error; callers get null.
			if (f.exists() == false)
			{
				return null;
			}

			fis = new FileInputStream(f);
			prop.load(fis);
			// The stream is closed and nulled before deleting, so the finally block does not close
			// it twice.
			fis.close();
			fis = null;
			// The delete result is ignored.
			f.delete();
		}
		catch (FileNotFoundException fnfe)
		{
			MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "10");

			throw ApplicationException.getOne(DataPassingUtil.class, msg, fnfe);
		}
		catch (IOException ioex)
		{
			MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "11");

			throw ApplicationException.getOne(DataPassingUtil.class, msg, ioex);
		}
		finally
		{
			if (fis != null)
			{
				try
				{
					fis.close();
				}
				catch (IOException ioex1)
				{
				}
			}
		}

		for (Enumeration e = prop.propertyNames(); e.hasMoreElements();)
		{
			String key = (String) e.nextElement();
			String value = prop.getProperty(key);

			// The table is created only on the first key, so an empty file also yields null.
			if (hashtable == null)
			{
				hashtable = new Hashtable<String, String>();
			}

			hashtable.put(key, value);
		}

		return hashtable;
	}

}
