/*
 * Wraps a zip entry object whose class is chosen once, when this class loads, from the boolean
 * useZip64 system property: the Commons Compress ZipArchiveEntry when the property is true and
 * that class loads, otherwise java.util.zip.ZipEntry. Every instance shares the one static
 * constructor handle. ZipFile and ZipOutputStream pass wrappedObject straight to the matching
 * library calls.
 */
package com.garderen.as.client.common.zip;

import java.lang.reflect.Constructor;

public class ZipEntry
{
	private static Constructor<?> constructor;
	
	static
	{
		boolean useZip64 = Boolean.getBoolean("com.garderen.as.apps.importexport.useZip64");
		Class<?> clz = null;
		if (useZip64)
		{
			try
			{
				clz = Class.forName("org.apache.commons.compress.archivers.zip.ZipArchiveEntry");
			} 
			catch (Exception e)
			{
				System.out.println("System property \"com.garderen.as.apps.importexport.useZip64\" is true, but the class \"org.apache.commons.compress.archivers.zip.ZipArchiveEntry\" could not be loaded.");
				useZip64 = false;
			}
		}
		
		if (!useZip64)
		{
			try { clz = Class.forName("java.util.zip.ZipEntry"); } catch (Exception e) { }
		}
		
		// If no class was found, clz is null and the exception is swallowed, so constructor stays
		// null and each later new ZipEntry(name) throws RuntimeException.
		try { constructor = clz.getConstructor(String.class); } catch (Exception e) { }
	}
	
	protected Object wrappedObject;

	public ZipEntry(String name)
	{
		try
		{
			this.wrappedObject = constructor.newInstance(name);
		}
		catch (Exception e)
		{
			throw new RuntimeException("Unable to create ZipEntry object.", e);
		}
	}

	private ZipEntry(Object wrappedObject)
	{
		this.wrappedObject = wrappedObject;
	}

	public static ZipEntry wrap(Object wrappedObject)
	{
		return (wrappedObject == null) ? null : new ZipEntry(wrappedObject);
	}

}
