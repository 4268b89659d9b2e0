/*
 * Reads a wizard XML script, either as a classloader resource or from a file path, and passes the
 * text to the Wizard constructor, which parses it into panels. A single shared manager instance
 * does the reading. getWizardByName passes the support object, parent panel and classloader, so
 * the wizard can load its message class. getWizardByPath passes nulls for all three.
 */
package com.garderen.config.server.wizard;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IWizardSupport;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WizardMgr
{

	/**
	 * Only the initial capacity of the read buffer; longer scripts make it grow.
	 */
	public static final int WIZBUFSIZ = 4096;

	private static WizardMgr mWizardMgr;
	
	static ContextLogger cat = LoggingManager.getContextLogger(WizardMgr.class.getName());

	/**
	 * Loads a wizard script as a resource and creates the wizard.
	 */
	public static Wizard getWizardByName(String name, 
		IWizardSupport support, ClassLoader cl, WizardPanel parentPanel)
		throws ConfigException
	{

		WizardMgr mgr = getWizardMgr();
		String script = mgr.getScriptAsResource(cl, name);
		
		// The classloader is passed on so that Wizard.parse loads the MSGCLASS through it instead
		// of through the support object's loader.
		Wizard wizard = new Wizard(script, name, support, parentPanel, cl);
		return wizard;
	}

	/**
	 * Loads a wizard script from a file and creates the wizard.
	 */
	public static Wizard getWizardByPath(String path)
		throws ConfigException
	{
		// Note that using this one, no utility class will get set.
		WizardMgr mgr = getWizardMgr();
		String script = mgr.getScriptAsFile(path);
		
		// With a null support object, Wizard.parse skips loading the message class, so the title
		// stays the plain TITLE attribute.
		Wizard wizard = new Wizard(script, path, null, null, null);
		return wizard;
	}

	/**
	 * Returns the shared WizardMgr instance.
	 */
	public static WizardMgr getWizardMgr()
	{
		// Created on the first call; every later call returns the same instance.
		if (mWizardMgr == null)
		{
			mWizardMgr = new WizardMgr();
		}
		return mWizardMgr;
	}

	public String getScriptAsResource(ClassLoader cl, String name)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
		{
			cat.debug("Getting wizard script as resource:" + name);
		}
		
		StringBuffer buffer = new StringBuffer(WizardMgr.WIZBUFSIZ);
		// classloaders don't like names that start with /.
		String wizardName = name;
		// For example, "/wiz/a.xml" becomes "wiz/a.xml". An empty name makes charAt throw
		// StringIndexOutOfBoundsException.
		if (name.charAt(0) == '/')
		{
			wizardName = name.substring(1, name.length());
		}
		InputStream stream = cl.getResourceAsStream(wizardName);
		if (stream == null)
		{
			throw new ConfigException("Wizard not found:" + wizardName);
		}
		
		try
		{
			InputStreamReader isr = new InputStreamReader(stream);
			BufferedReader br = new BufferedReader(isr);
			int c = br.read();
			// Reading ends when read returns -1, and also at a NUL character, because the test is
			// c > 0.
			while (c > 0)
			{
				buffer.append((char)c);
				c = br.read();
			}
		}
		catch(IOException e)
		{
			throw new ConfigException("Error loading wizard:" + name, e);
		}
		finally
		{
			try
			{
				stream.close();
			}
			catch(IOException e)
			{
			}
		}
		// An empty resource counts as a load failure and is never handed to the parser.
		if (buffer.length() == 0)
		{
			throw new ConfigException("Error loading wizard:" + name);
		}
		return new String(buffer);
	}
	public String getScriptAsFile(String path)
		throws ConfigException
	{
		if (cat.isDebugEnabled())
		{
			cat.debug("Getting wizard script as file:" + path);
		}
		
		StringBuffer buffer = new StringBuffer(WizardMgr.WIZBUFSIZ);
		InputStream stream = null;
		try
		{
			stream = new FileInputStream(path);
			if (stream == null)
			{
				return null;
			}
			char [] cbuf = new char[WizardMgr.WIZBUFSIZ];
			InputStreamReader isr = new InputStreamReader(stream);
			BufferedReader br = new BufferedReader(isr);
			int c = br.read();
			while (c > 0)
			{
				buffer.append((char)c);
				c = br.read();
			}
		}
		catch(IOException e)
		{
			throw new ConfigException("Error loading wizard:" + path, e);
		}
		finally
		{
			if (stream != null)
			{
				try
				{
					stream.close();
				}
				catch(IOException e)
				{
				}
			}
		}
		// An empty file yields an empty string here; the Wizard constructor's parse then fails on
		// it with a ConfigException.
		return new String(buffer);
	}
}
