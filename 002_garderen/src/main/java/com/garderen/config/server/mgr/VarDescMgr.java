package com.garderen.config.server.mgr;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.VarDescType;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * VarDescMgr is used both programatically to deliver on-demand descriptions for individual variables as well as a command line utility to generate text descriptions of the variables in .properties files.
 */
public class VarDescMgr
{
	private static TransformerFactory	mTransformerFactory;
	static ContextLogger				cat				= LoggingManager.getContextLogger(VarDescMgr.class.getName());

	private static final String			TEXT_XSL		= "com/garderen/config/util/VarDescText.xsl";
	/**
	 * Both constants name the same stylesheet, so TEXT and HTML results are formatted alike.
	 */
	private static final String			HTML_XSL		= "com/garderen/config/util/VarDescText.xsl";

	/**
	 * Retrieves the descrption of the variable with the given name using the given ComponentMgrOps. The description is formatted according to the given VarDescType.
	 */
	public static String getVariableDescription(ComponentMgrOps componentMgrOps, String fullVarPath, VarDescType resultType)
	{
		try
		{
			// Perform parameter validation
			if (fullVarPath == null)
				return "Variable name was null";

			// Invalid input produces a message string rather than an exception. Every path out of
			// this method returns a string.
			if (resultType == null || resultType == VarDescType.UNKNOWN)
				return "Unknown result type: " + resultType;

			// Split the variable name
			int lastSlash = fullVarPath.lastIndexOf('/');
			// A path without '/' has no node part to search.
			if (lastSlash < 0)
				return "Invalid variable path: " + fullVarPath;

			/*
			 * We now have two variables: nodePath An example might be: /Config.Mgmt.Server.1.0_Cls/System/Cluster Format/Short Circuit Data Manager 4.0_Cls variableName An example might be: Max Active User Count
			 */
			String variableName = fullVarPath.substring(lastSlash + 1);

			// Retrieve static var description converter
			Transformer transformer = getXSLTransformer(resultType);

			String nodePath;

			// Start with the fully qualified cfg path
			int slashIndex = lastSlash;
			nodePath = fullVarPath;

			/*
			 * Our algorithm will be progressively truncate the node path If the type based variable is not found at any level then we will perform one final check of the basic CS info object. (csChecked)
			 */
			boolean csChecked = false;
			// Walks up one level per pass and ends at the product node. For "/A/B/var" it tries
			// "/A/B", then "/A", then PRODUCT_NODE. For "/var" it goes straight to PRODUCT_NODE.
			do
			{
				/*
				 * Check if this is the last iteration
				 */
				if (slashIndex <= 0)
				{
					nodePath = CSComponent.PRODUCT_NODE;
					csChecked = true;
				}

				/*
				 * Truncate
				 */
				if (!csChecked)
					nodePath = nodePath.substring(0, slashIndex);

				if (cat.isDebugEnabled())
					cat.debug("Node path is now: " + nodePath);

				/*
				 * Get the component manager for the current node path
				 */
				ComponentMgr compMgr;
				try
				{
					compMgr = componentMgrOps.getComponentMgrForId(nodePath);
				}
				catch (Exception e)
				{
					if (cat.isDebugEnabled())
						cat.debug("Could not get component manager for " + nodePath, e);
					// A lookup failure at one level counts as "not here", and the search continues
					// one level up.
					compMgr = null;
				}
				if (compMgr != null)
				{
					// The description should be locatable from this mgr
					String xmlDescription = compMgr.getVariableDescription(variableName);
					if (xmlDescription != null)
					{
						String variableDescription = formatVariableDescription(xmlDescription, transformer);
						if (variableDescription != null)
							return variableDescription;
					}
				}

				slashIndex = nodePath.lastIndexOf("/");

			} while (csChecked == false);
		}
		catch (Exception e)
		{
			if (cat.isDebugEnabled())
				cat.debug("An error occurred while trying to retrieve the description", e);
			// Any other failure is returned as the exception's text instead of being thrown.
			return e.toString();
		}

		// We could not find the description...
		return "Could not find description for: " + fullVarPath;
	}

	/**
	 * Cleans up the given description string and performs the XSL tranform.
	 */
	private static String formatVariableDescription(String xmlDescription, Transformer transformer) throws Exception
	{
		xmlDescription = xmlizeVariableDescription(xmlDescription);

		// The bytes are encoded as UTF-8. A document without an XML declaration is read as UTF-8
		// by default.
		ByteArrayInputStream xmlStream = new ByteArrayInputStream(xmlDescription.getBytes("UTF-8"));
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		transformer.transform(new StreamSource(xmlStream), new StreamResult(outputStream));

		// Convert to String
		String rtn = outputStream.toString("UTF-8");

		// The result is decoded as UTF-8.
		outputStream.close();
		xmlStream.close();

		return rtn;
	}

	/**
	 * Retrieves an XSL transformer which can convert the type which specified with the given VarDescType
	 */
	private static Transformer getXSLTransformer(VarDescType type) throws Exception
	{
		// Created once on first use and shared by all later calls.
		if (mTransformerFactory == null)
			mTransformerFactory = TransformerFactory.newInstance();

		// Check for associated file
		String xslResource = null;
		if (type == VarDescType.TEXT)
			xslResource = TEXT_XSL;
		else if (type == VarDescType.HTML)
			xslResource = HTML_XSL;

		// Returns null for types with no stylesheet. getVariableDescription has already rejected
		// null and UNKNOWN.
		if (xslResource == null)
			return null;

		// Load the transformer
		try
		{
			InputStream xslStream = VarDescMgr.class.getClassLoader().getResourceAsStream(xslResource);
			try
			{
				Transformer transformer = mTransformerFactory.newTransformer(
						new javax.xml.transform.stream.StreamSource(xslStream));
				return transformer;
			}
			finally
			{
				if (xslStream != null)
					xslStream.close();
			}
		}
		catch (Exception e)
		{
			throw ConfigException.getOne("Could not load converter: " + xslResource + ". ", e);
		}
	}

	/**
	 * This method removes any requirement for the document to begin with encoding attributes.
	 */
	private static String xmlizeVariableDescription(String description)
	{
		if (description == null)
			return null;

		// Drops any text before the first '<' and after the last '>'. For example, "see <v>x</v>
		// ." becomes "<v>x</v>".
		int startIndex = description.indexOf('<');
		int endIndex = description.lastIndexOf('>');

		// Text lacking either bracket is returned unchanged.
		if (startIndex < 0 || endIndex < 0)
			// NOT XML
			return description;

		if (startIndex <= 0 && endIndex >= description.length() - 1)
			// Nothing to strip around the xml elements
			return description;

		return description.substring(startIndex, endIndex + 1);
	}

	public static void usage()
	{
		System.err.println("Usage: ");
		System.err.println("\tVarDescMgr [-o] [propertiesFile ...] [directory ...] ");
		System.err.println();
		System.err.println("\t-o Create corresponding .txt and .html files with exanded output");
		System.err.println("\tpropertiesFile A .properties file which contains the config variables.");
		System.err.println("\tdirectory Process all .properties in the directory.");
		// Exits the JVM with status 1, so callers never continue past usage().
		System.exit(1);
	}

	public static void main(String[] args) throws Exception
	{
		boolean outputToFile = false;
		int argIndex = 0;

		// Only leading "-o" flags are options. The first other argument ends option parsing, so a
		// later "-o" is treated as a path.
		for (; argIndex < args.length; argIndex++)
		{
			if (args[argIndex].equals("-o"))
				outputToFile = true;
			else
				break;
		}

		for (; argIndex < args.length; argIndex++)
			processArg(args[argIndex], outputToFile);
	}

	/**
	 * A file argument is processed whatever its extension. For a directory, only its direct
	 * ".properties" entries are processed, without descending into subdirectories.
	 */
	public static void processArg(String argValue, boolean outputToFile)
	{
		File propFile = new File(argValue);

		/*
		 * If we are already looking at a file, process and return
		 */
		if (propFile.isFile())
		{
			processPropertiesFile(propFile, outputToFile);
			return;
		}

		/*
		 * Verify the directory
		 */
		if (!propFile.isDirectory())
		{
			System.err.println("Parameter is not a file or directory: " + argValue);
			usage();
		}

		File[] allFiles = propFile.listFiles();
		if (allFiles == null)
		{
			System.err.println("Could not retrieve files in directory: " + argValue);
			usage();
		}

		// Process each .properties file in the directory
		for (int index = 0; index < allFiles.length; index++)
		{
			if (allFiles[index].getName().endsWith(".properties"))
				processPropertiesFile(allFiles[index], outputToFile);
		}
	}

	public static void processPropertiesFile(File propertiesFile, boolean outputToFile)
	{
		// Cfg var description output. Doesn't have to exist.
		PrintWriter outputWriter = null;

		// Variable currently being processed
		String varName = null;

		try
		{
			if (outputToFile)
			{
				System.out.println("Generating cfg var output: " + propertiesFile + ".txt");
				outputWriter = new PrintWriter(new FileWriter(propertiesFile + ".txt"));
			}
			else
				outputWriter = new PrintWriter(new OutputStreamWriter(System.out));

			Properties vars = new Properties();

			FileInputStream fis = new FileInputStream(propertiesFile);
			vars.load(fis);
			fis.close();

			Enumeration varList = vars.propertyNames();

			StringBuffer noValidVars = new StringBuffer();

			while (varList.hasMoreElements())
			{
				varName = (String) varList.nextElement();
				String xmlDescription = vars.getProperty(varName);

				// Retrieve static var description converter
				Transformer transformer = getXSLTransformer(VarDescType.TEXT);
				outputWriter.println("---" + varName + ":");

				String txtDescription = formatVariableDescription(xmlDescription, transformer);

				outputWriter.println(txtDescription);

				// Variables whose formatted text lacks "Valid Values" are collected and reported
				// on stderr after all of them are written.
				if (txtDescription.indexOf("Valid Values") < 0)
					noValidVars.append("\n\t").append(varName);
			}

			outputWriter.flush();
			if (outputToFile)
				outputWriter.close();

			if (noValidVars.length() > 0)
			{
				System.err.print("Warning: No Valid Values found for these variables (" + propertiesFile + ")");
				System.err.println(noValidVars);
			}
		}
		catch (Exception e)
		{
			// The first failure flushes partial output and exits with status 1. Any remaining
			// variables and files are not processed.
			if (outputWriter != null)
			{
				outputWriter.flush();
				outputWriter.close();
			}

			System.err.println("There was an error processing: " + varName + " " + propertiesFile.getAbsolutePath());
			e.printStackTrace();
			System.exit(1);
		}
	}
}
