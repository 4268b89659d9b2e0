/*
 * Reads a zip file through either Commons Compress or java.util.zip, chosen once at class load
 * from the useZip64 system property, with the same fallback rule as ZipEntry. The static block
 * resolves a constructor and three methods by reflection, and every instance invokes them on its
 * own wrapped object. Entries returned by getEntry are wrapped in ZipEntry and must be handed back
 * to getInputStream. Both lookups here and in ZipEntry read the same property, so the two stay on
 * the same library.
 */
package com.garderen.as.client.common.zip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.zip.ZipException;

public class ZipFile
{
	private static Constructor<?> constructor;
	private static Method getEntry, getInputStream, close;
	
	static
	{
		boolean useZip64 = Boolean.getBoolean("com.garderen.as.apps.importexport.useZip64");
		// eclz is loaded only to look up getInputStream, whose parameter type must be the entry
		// class of the chosen library.
		Class<?> clz = null, eclz = null;
		if (useZip64)
		{
			try
			{
				clz = Class.forName("org.apache.commons.compress.archivers.zip.ZipFile");
				eclz = Class.forName("org.apache.commons.compress.archivers.zip.ZipArchiveEntry");
			} 
			catch (Exception e)
			{
				System.out.println("System property \"com.garderen.as.apps.importexport.useZip64\" is true, but the class \"org.apache.commons.compress.archivers.zip.ZipFile\" could not be loaded.");
				useZip64 = false;
			}
		}
		
		if (!useZip64)
		{
			try
			{
				clz = Class.forName("java.util.zip.ZipFile");
				eclz = Class.forName("java.util.zip.ZipEntry");
			} catch (Exception e) { }
		}
		
		// Any failure here is swallowed, leaving the handles null, and later calls then fail
		// inside their try blocks with RuntimeException.
		try
		{
			constructor = clz.getConstructor(File.class);
			getEntry = clz.getMethod("getEntry", String.class);
			getInputStream = clz.getMethod("getInputStream", eclz);
			close = clz.getMethod("close");
		} catch (Exception e) { }
	}
	
	private Object wrappedObject;
    private String name;


	public ZipFile(File file) throws IOException
	{
		try
		{
			// The absolute path is kept for getName and does not depend on the wrapped object.
			this.name = file.getAbsolutePath();
			this.wrappedObject = constructor.newInstance(file);
		}
		catch (Exception e)
		{
            // newInstance wraps the library's exception in InvocationTargetException, so its cause
            // is unwrapped to rethrow the original IOException, such as for a missing file.
            if (e.getCause() instanceof IOException) {
                throw (IOException)e.getCause();
            }

			throw new RuntimeException("Unable to create ZipFile object.", e);
		}
	}

	public ZipFile(String file) throws IOException
	{
		this(new File(file));
	}

	public ZipEntry getEntry(String entry)
	{
		try
		{
			// A null result from the library, meaning no such entry, stays null because
			// ZipEntry.wrap maps null to null.
			return ZipEntry.wrap(getEntry.invoke(wrappedObject, entry));
		}
		catch (Exception e)
		{
			throw new RuntimeException("Unable to get ZipEntry.", e);
		}
	}

	public InputStream getInputStream(ZipEntry entry) throws IOException, ZipException
	{
		try
		{
			// The entry's wrapped object must be of the same library as this file, which holds
			// when both read the same property.
			return (InputStream) getInputStream.invoke(wrappedObject, entry.wrappedObject);
		}
		catch (Exception e)
		{
			if (e.getCause() instanceof IOException) {
				throw (IOException)e.getCause();
			}

			throw new RuntimeException("Unable to get InputStream.", e);
		}
	}

	public void close() throws IOException
	{
		try
		{
			close.invoke(wrappedObject);
		}
		catch (Exception e)
		{
			if (e.getCause() instanceof IOException) {
				throw (IOException)e.getCause();
			}

			throw new RuntimeException("Unable to close ZipFile.", e);
		}
	}

    public String getName()
    {
        return name;
    }

}
