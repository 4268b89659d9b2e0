/*
 * Writes a zip stream through either Commons Compress ZipArchiveOutputStream or
 * java.util.zip.ZipOutputStream, chosen once at class load from the useZip64 system property. The
 * static block resolves the constructor, entry methods and write, flush and close methods by name,
 * because the two libraries name the entry methods differently. Each instance wraps one library
 * stream around the given OutputStream. Callers open an entry with putNextEntry, write bytes, then
 * closeEntry, and close when done. Write, flush and close unwrap an IOException from the
 * reflective call, while entry calls wrap every failure in RuntimeException.
 */
package com.garderen.as.client.common.zip;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ZipOutputStream extends java.io.OutputStream
{
	private static Constructor<?> constructor;
	private static Method putNextEntry, closeEntry, write1, write2, write3, flush, close;
	private static Method setUseZip64;
	private static Object useZip64Obj;
	
	static
	{
		boolean useZip64 = Boolean.getBoolean("com.garderen.as.apps.importexport.useZip64");
		Class<?> clz = null, eclz = null, mclz = null;
		// The defaults match java.util.zip and are replaced only once every Commons Compress
		// lookup has succeeded.
		String putNextEntryStr = "putNextEntry", closeEntryStr = "closeEntry";
		if (useZip64)
		{
			try
			{
				clz = Class.forName("org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream");
				// ArchiveEntry is the parameter type of putArchiveEntry, so it must be used for
				// the method lookup rather than ZipArchiveEntry.
				eclz = Class.forName("org.apache.commons.compress.archivers.ArchiveEntry");
				mclz = Class.forName("org.apache.commons.compress.archivers.zip.Zip64Mode");
				setUseZip64 = clz.getMethod("setUseZip64", mclz);
				// Zip64Mode.Always is read as a static enum field; useZip64Obj is set only after
				// the class, setUseZip64 and this field all resolve, so a non-null value means
				// Commons Compress is fully usable.
				useZip64Obj = mclz.getField("Always").get(null);
				// Commons Compress names its entry methods putArchiveEntry and closeArchiveEntry.
				putNextEntryStr = "putArchiveEntry";
				closeEntryStr = "closeArchiveEntry";
			}
			catch (Exception e)
			{
				System.out.println("System property \"com.garderen.as.apps.importexport.useZip64\" is true, but the class \"org.apache.commons.compress.archivers.zip.ZipArchiveEntry\" could not be loaded.");
				useZip64 = false;
			} 
		}
		
		if (!useZip64)
		{
			try
			{
				clz = Class.forName("java.util.zip.ZipOutputStream");
				eclz = Class.forName("java.util.zip.ZipEntry");
				// Reset here so the java.util.zip names are used even if the Commons branch
				// changed them before failing.
				putNextEntryStr = "putNextEntry";
				closeEntryStr = "closeEntry";
			} catch (Exception e) { }
		}
		
		try
		{
			constructor = clz.getConstructor(java.io.OutputStream.class);
			putNextEntry = clz.getMethod(putNextEntryStr, eclz);
			closeEntry = clz.getMethod(closeEntryStr);
			write1 = clz.getMethod("write", int.class);
			write2 = clz.getMethod("write", byte[].class);
			write3 = clz.getMethod("write", byte[].class, int.class, int.class);
			flush = clz.getMethod("flush");
			close = clz.getMethod("close");
		} catch (Exception e) { e.printStackTrace(); }
		
	}
	
	private Object wrappedObject;


	public ZipOutputStream(java.io.OutputStream os)
	{
		try
		{
			this.wrappedObject = constructor.newInstance(os);
			// Only the Commons Compress path sets useZip64Obj, so java.util.zip streams skip the
			// setUseZip64 call.
			if (useZip64Obj != null)
				setUseZip64.invoke(wrappedObject, useZip64Obj);
		}
		catch (Exception e)
		{
			throw new RuntimeException("Unable to create ZipOutputStream object.", e);
		}
	}
	
	public void write(int b) throws java.io.IOException
	{
		try
		{
			// The int is boxed to Integer for invoke, and getMethod with int.class unboxes it back
			// to the primitive parameter.
			write1.invoke(wrappedObject, b);
		}
		catch (Exception e)
		{
			// The cause of the InvocationTargetException is the library's own exception, so an
			// IOException from the wrapped stream reaches the caller unchanged.
			if (e.getCause() instanceof java.io.IOException) {
				throw (java.io.IOException)e.getCause();
			}

			throw new RuntimeException("Unable to write.", e);
		}
	}

	public void putNextEntry(ZipEntry entry)
	{
		try
		{
			// Any failure, including an IOException from the library, surfaces as RuntimeException
			// because this method declares no checked exception.
			putNextEntry.invoke(wrappedObject, entry.wrappedObject);
		}
		catch (Exception e)
		{
			throw new RuntimeException("Unable to put ZipEntry.", e);
		}
	}

	public void closeEntry()
	{
		try
		{
			closeEntry.invoke(wrappedObject);
		}
		catch (Exception e)
		{
			throw new RuntimeException("Unable to close ZipEntry.", e);
		}
	}
	
	public void write(byte[] b) throws java.io.IOException
	{
		try
		{
			write2.invoke(wrappedObject, new Object[] { b });
		}
		catch (Exception e)
		{
			if (e.getCause() instanceof java.io.IOException) {
				throw (java.io.IOException)e.getCause();
			}

			throw new RuntimeException("Unable to write.", e);
		}
	}

	public void write(byte[] b, int off, int len) throws java.io.IOException
	{
		try
		{
			write3.invoke(wrappedObject, b, off, len);
		}
		catch (Exception e)
		{
			if (e.getCause() instanceof java.io.IOException) {
				throw (java.io.IOException)e.getCause();
			}

			throw new RuntimeException("Unable to write.", e);
		}
	}
	
	public void flush() throws java.io.IOException
	{
		try
		{
			flush.invoke(wrappedObject);
		}
		catch (Exception e)
		{
			if (e.getCause() instanceof java.io.IOException) {
				throw (java.io.IOException)e.getCause();
			}

			throw new RuntimeException("Unable to flush.", e);
		}
	}
	
	public void close() throws java.io.IOException
	{
		try
		{
			close.invoke(wrappedObject);
		}
		catch (Exception e)
		{
			if (e.getCause() instanceof java.io.IOException) {
				throw (java.io.IOException)e.getCause();
			}

			throw new RuntimeException("Unable to close.", e);
		}
	}

}
