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

/**
 * Modifies specified XML files. Input is provided with an XMLModificationList
 * object which contains the name of the XML file to be modified along with an
 * array of XMLModification objects corresponding to the desired
 * modifications.<br>
 * An XMLModification object contains a simple XPath-style String used to select
 * the node to be modified (e.g. <b> //reserved-work-manager-threads-constraint/
 * pool-size</b>) and a value to replace that node's current value with.
 * Note that the modifications specified should be unique. If the
 * XPath-expression matches multiple nodes then each of those nodes will be
 * modified.
 */
public class XMLModifier implements Serializable, ITranslatableJavaBean {

  /**
   * Modifies the XML document specified by the XMLModificationList passed in.<br>
   * All modifications are done to the XML contained in the file as specified in
   * the XMLModificationList object.<br>
   * This means that the file must reside wherever it is in the installation
   * directory. Minimally, it should be accessible by the configuration process.
   * Note that if the names of the elements or attributes, etc., have changed
   * from one server version to another the task of updating them
   * programatically is much more difficult. Failure will likely occur not in
   * this module but later (i.e., the Weblogic server will fail to start
   * properly.)
   *
   * @param a_xmlModificationList the list of modifications that need to be applied to the
   *                              XML file
   * @throws VgnException
   */
  public static void modifyXMLFile(XMLModificationList a_xmlModificationList)
    throws VgnException {

    // A null base dir means the file name is used as given. Namespace awareness is on.
    modifyXMLFile(null, a_xmlModificationList, true);
  }

  /**
   * Modifies the XML document specified by the XMLModificationList passed in.<br>
   * All modifications are done to the XML contained in the file as specified in
   * the XMLModificationList object.<br>
   * This means that the file must reside wherever it is in the installation
   * directory. Minimally, it should be accessible by the configuration process.
   * Note that if the names of the elements or attributes, etc., have changed
   * from one server version to another the task of updating them
   * programatically is much more difficult. Failure will likely occur not in
   * this module but later (i.e., the Weblogic server will fail to start
   * properly.)
   *
   * @param a_baseDir        The directory against which proposed mod's XML file should be
   *                         parsed
   * @param a_xmlModList     the list of modifications that need to be applied to the XML
   *                         file
   * @param a_namespaceAware if an XML namespace is present
   * @throws VgnException
   */
	public static void modifyXMLFile(File a_baseDir, XMLModificationList a_xmlModList, boolean a_namespaceAware) throws VgnException {

    try {
      File xmlFile = null;
      if (a_baseDir != null) {
        xmlFile = new File(a_baseDir, a_xmlModList.getFileName());
      } else {
        xmlFile = new File(a_xmlModList.getFileName());
      }
      // The whole file is read into a string first. Because a character stream is parsed, the
      // encoding in the XML declaration is not used to decode it.
      String ddContents = XMLModifier.getFileContents(xmlFile);

      InputSource in = new InputSource(new StringReader(ddContents));
      DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();
      dfactory.setNamespaceAware(a_namespaceAware);
      dfactory.setIgnoringElementContentWhitespace(false);
      DocumentBuilder builder = dfactory.newDocumentBuilder();
      ClassPathEntityResolver cer = new ClassPathEntityResolver();
      // External entities such as DTDs are looked up on the classpath by file name instead of
      // being fetched from their system id.
      builder.setEntityResolver(cer);
      Document doc = builder.parse(in);

      // Apply modifications
      XMLModification[] modList = a_xmlModList.getXMLModifications();
      // Modifications are applied in array order, so a later one that targets the same node wins.
      for (int i = 0; i < modList.length; i++) {

        XMLModification mod = modList[i];
        String xpath = mod.getXPath();
        String value = mod.getValue();

        // Every node the XPath matches gets the value. No match leaves the document unchanged
        // without error. Under DOM rules setNodeValue has no effect on an element, so the XPath
        // must select a text() or attribute node.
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
      // Throw exception if xmlFile does not exist or is not writable
      if (!xmlFile.exists())
        throw new FileNotFoundException(xmlFile + " does not exist");

      // Checked before the file is opened for output, because FileOutputStream truncates the file
      // when it opens.
      if (!xmlFile.canWrite())
        throw new FileNotFoundException(xmlFile + " is not writeable");

      // Write the modified document back to the file

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // Output is re-indented, so the file's original whitespace layout may change.
      OutputFormat of = new OutputFormat(doc);
      of.setIndenting(true);
      XMLSerializer ser = new XMLSerializer(baos, of);
      ser.serialize(doc);

      // The file is opened only once the document has been serialized, so a failure leaves it
      // untouched.
      BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(xmlFile));
      try {
        bos.write(baos.toByteArray());
        bos.flush();
      } finally {
        bos.close();
      }
    } catch (Exception ex) {
      // Every failure, including parse errors and missing or read-only files, reaches the caller
      // as a VgnException.
      throw new VgnException(ex);
    }
  }

  /**
   * Encapsulates a list of modifications that must be applied to one XML file.
   */
  public static class XMLModificationList implements Serializable, ITranslatableJavaBean {

    private String mFileName;
    private XMLModification[] mXMLMods;

    /**
     * Constructor
     *
     * @param xmlFileName the file name
     * @param a_xmlMods   the modification object
     */
    public XMLModificationList(String xmlFileName, XMLModification[] a_xmlMods) {

      mFileName = xmlFileName;
      // The array is stored as given, so later changes the caller makes to it are seen here.
      mXMLMods = a_xmlMods;
    }

    /**
     * Gets modifi. file name
     *
     * @return the Modification file name
     */
    public String getFileName() {
      return mFileName;
    }

    /**
     * Gets modification obj.
     *
     * @return the modification obj.
     */
    public XMLModification[] getXMLModifications() {
      return mXMLMods;
    }
  }

  /**
   * Encapsulates an XPath string and the value to replace the value at that
   * XPath with.<br>
   * Note that XPath specifies relative locations within an XML document.
   */
  public static class XMLModification implements Serializable, ITranslatableJavaBean {

    private String mXPath;
    private String mValue;

    /**
     * Constructor.
     *
     * @param xpath the xpath
     * @param value the value
     */
    public XMLModification(String xpath, String value) {

      mXPath = xpath;
      mValue = value;
    }

    /**
     * Gets xpath
     *
     * @return the given xpath
     */
    public String getXPath() {
      return mXPath;
    }

    /**
     * Gets the String value to be substituted in for what's currently at the
     * XPATH location.
     *
     * @return the string value
     */
    public String getValue() {
      return mValue;
    }
  }

  /**
   * Gets a file as a long String.
   *
   * @param inputFile the given input file
   * @return the String representation of the file
   * @throws FileNotFoundException
   * @throws IOException
   */
  public static String getFileContents(File inputFile)
    throws FileNotFoundException, IOException {

    // No charset is passed, so the file is decoded with the platform default.
    FileInputStream fis = new FileInputStream(inputFile);
    CharArrayWriter writer = new CharArrayWriter();
    try {
    BufferedReader reader = new BufferedReader(new InputStreamReader(fis));

    char[] chars = new char[1024];
    int charsRead = 0;

    while ((charsRead = reader.read(chars)) > 0)
      writer.write(chars, 0, charsRead);

    writer.close();
    } finally {
      fis.close();
    }

    String fileContents = writer.toString();

    return fileContents;
  }

  public static class ClassPathEntityResolver implements EntityResolver {

    static ContextLogger logger = LoggingManager.getContextLogger(ClassPathEntityResolver.class.getName());

    @Override
    public InputSource resolveEntity(String publicId, String systemId) {

      InputSource result = null;
      try {
        // look the entity up on the classpath by its file name
        File entityFile = new File(systemId);
        // Only the last path component of the system id is kept. For example
        // "file:/x/y/config.dtd" becomes "/config.dtd", and the leading '/' makes the lookup start
        // at the classpath root instead of this package.
        String shortName = entityFile.getName();
        shortName = "/" + shortName;
        InputStream fileStream = getClass().getResourceAsStream(shortName);
        result = new InputSource(new InputStreamReader(fileStream));
        if (logger.isDebugEnabled())
          logger.debug("Found " + shortName + " in classpath");
      } catch (Exception ex) {
        // Any failure, including a resource not found on the classpath, returns null. That tells
        // the parser to fall back to its default handling of the system id.
        return null;
      }
      return result;
    }
  }
}
