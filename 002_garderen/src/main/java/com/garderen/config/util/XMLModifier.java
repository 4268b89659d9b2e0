/*
 * Applies XPath-addressed value changes to an XML file on disk. An XMLModificationList pairs a
 * file name with XMLModification entries, each holding an XPath and a replacement string.
 * modifyXMLFile reads the whole file and parses it with ClassPathEntityResolver, so external DTDs
 * come from the classpath root when present. It then sets the value of every node each XPath
 * selects and writes the re-indented document back over the same file, using getFileContents as
 * the reader.
 */
package com.garderen.config.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.OutputFormat;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.org.apache.xpath.internal.xpath.XPathAPI;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnException;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class XMLModifier implements Serializable, ITranslatableJavaBean
{

	public XMLModifier()
	{
	}

	public static class XMLModificationList implements Serializable, ITranslatableJavaBean
	{
		private String mFileName;
		private XMLModification[] mXMLMods;

		public XMLModificationList(String xmlFileName, XMLModification[] xmlMods) {
			mFileName = xmlFileName;
			mXMLMods = xmlMods;
		}

		/**
		 * Return the mFileName
		 */
		public String getFileName() {
			return mFileName;
		}

		/**
		 * Return the mXMLMods
		 */
		public XMLModification[] getXMLModifications() {
			return mXMLMods;
		}
	}

	public static class XMLModification implements Serializable, ITranslatableJavaBean
	{
		private String mXPath;
		private String mValue;

		public XMLModification(String xpath, String value)
		{
			mXPath = xpath;
			mValue = value;
		}

		/**
		 * Return the mXPath
		 */
		public String getXPath() {
			return mXPath;
		}

		/**
		 * Return the mValue
		 */
		public String getValue() {
			return mValue;
		}
	}

	public static void modifyXMLFile(XMLModificationList mods) throws VgnException
	{
		// Resolves the file name against the working directory and parses with namespace awareness
		// on.
		modifyXMLFile(null, mods, true);
	}

	public static void modifyXMLFile(File baseDir, XMLModificationList mods, boolean namespaceAware) throws VgnException
	{
		try {

			File xmlFile = null;
			if (baseDir != null) {
				xmlFile = new File(baseDir, mods.getFileName());
			}
			else {
				xmlFile = new File(mods.getFileName());
			}
			String ddContents = getFileContents(xmlFile);
			InputSource in = new InputSource(new StringReader(ddContents));

			DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();
			dfactory.setNamespaceAware(namespaceAware);
			dfactory.setIgnoringElementContentWhitespace(false);
			DocumentBuilder builder = dfactory.newDocumentBuilder();
			ClassPathEntityResolver cer = new ClassPathEntityResolver();
			builder.setEntityResolver(cer);
			Document doc = builder.parse(in);

			XMLModification[] modList = mods.getXMLModifications();
			for (int i = 0; i < modList.length; i++) {
				XMLModification mod = modList[i];
				String xpath = mod.getXPath();
				String value = mod.getValue();
				// Every matched node is given the value. By DOM rules, setNodeValue changes
				// attribute and text nodes but has no effect on element nodes, so XPaths must
				// select the attribute or text() node. An XPath with no match leaves the document
				// unchanged.
				NodeIterator nl = XPathAPI.selectNodeIterator(doc, xpath);

				Node n = nl.nextNode();
				int count = 0;
				if (n != null) {
					while (n != null) {
						n.setNodeValue(value);
						count++;
						n = nl.nextNode();
					}
				}
			}
			// The file was already read above, so these checks run only after all XPaths have been
			// applied, just before writing.
			if (!xmlFile.exists()) {
				throw new FileNotFoundException(xmlFile + " does not exist");
			}
			if (!xmlFile.canWrite()) {
				throw new FileNotFoundException(xmlFile + " is not writeable");
			}

			// Serializing into memory first means a serialization failure throws before the
			// FileOutputStream is opened, which leaves the original file untouched.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			OutputFormat of = new OutputFormat(doc);
			of.setIndenting(true);
			XMLSerializer ser = new XMLSerializer(baos, of);
			ser.serialize(doc);

			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(xmlFile));
			try {
				bos.write(baos.toByteArray());
				bos.flush();
			} finally {
				bos.close();
			}
		} catch (Exception ex) {
			// Any failure, including parse errors and the existence and write checks, reaches
			// callers as a VgnException.
			throw new VgnException(ex);
		}
	}

	public static class ClassPathEntityResolver implements EntityResolver
	{
        static ContextLogger logger = LoggingManager.getContextLogger(ClassPathEntityResolver.class.getName());

		public ClassPathEntityResolver() {
		}

		/**
		 * Uses only the last path segment of the system id and looks it up at the classpath root,
		 * so a system id of dtds/app.dtd becomes /app.dtd. When that resource is missing, building
		 * the reader throws and the catch returns null. The parser then falls back to its own
		 * resolution of the system id.
		 */
		public InputSource resolveEntity(String publicId, String systemId)
		{
			InputSource result = null;
			try {
				File entityFile = new File(systemId);
				String shortName = entityFile.getName();
				shortName = "/" + shortName;
				InputStream fileStream = getClass().getResourceAsStream(shortName);
				result = new InputSource(new InputStreamReader(fileStream));
				if (logger.isDebugEnabled()) {
					logger.debug("Found " + shortName + " in classpath");
				}
			} catch (Exception ex) {
			    return null;
			}
			return result;
		}

	}

	/**
	 * Reads the file in 1024-char chunks with the platform default charset, holds the whole
	 * content in memory, and closes the stream even on failure.
	 */
	public static String getFileContents(File inputFile) throws FileNotFoundException, IOException
	{
		FileInputStream fis = new FileInputStream(inputFile);
		CharArrayWriter writer = new CharArrayWriter();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
			int charsRead = 0;
			char chars[] = new char[1024];
			while ( (charsRead = reader.read(chars)) > 0)
				writer.write(chars, 0, charsRead);
			writer.close();
		} finally {
			fis.close();
		}
		String fileContents = writer.toString();
		return (fileContents);
	}

}
