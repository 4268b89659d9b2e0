/*
 * Turns a taxonomy-category import XML string into two parallel lists: slash-separated category
 * paths and their descriptions. The constructor first validates the whole string against the
 * taxonomyCategories.xsd schema with a DOM builder. It then reads the string again with a pull
 * parser into an ImportTree, where parseTop, parseRootCategory and parseAttribute each consume one
 * element level. processChildren then walks that tree depth first to fill the lists, which
 * getPathArray and getDescriptionArray return. All the work happens in the constructor, so the
 * getters only read finished results.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ImportTree;
import com.garderen.cms.client.common.VgnEntityResolver;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.PullParser;
import com.garderen.util.TopLevel;
import com.garderen.util.XmlUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

class CategoryImportManager 
{
  static ContextLogger logger = LoggingManager.getContextLogger(CategoryImportManager.class);

  /**
   * Parallel lists filled in the same depth-first order, so index i in each refers to the same
   * category.
   */
  private ArrayList mPaths = new ArrayList();
  private ArrayList mDescs = new ArrayList();
  private PullParser mParser;
  /**
   * One factory is configured once in the static block and shared by every instance.
   */
  private static DocumentBuilderFactory docFactory = null;
  static {
      docFactory = DocumentBuilderFactory.newInstance();
      docFactory.setNamespaceAware(true);
      // With validation on, and the error handler in validateImportString rethrowing even
      // warnings, any schema complaint rejects the import.
      docFactory.setValidating(true);
      // A failure to set schema validation is swallowed so the factory is still usable; the entity
      // features below are handled the same way.
      try{              docFactory.setAttribute("http://apache.org/xml/features/validation/schema", Boolean.TRUE); }
      catch(Throwable t){}
      // keep external entities out of the parsed import document
      try {
        docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      }
      catch(Throwable t){}
  }

  /**
   * Null or schema-invalid input throws before the pull parse starts; any Exception raised during
   * the pull parse becomes a single INVALID_PARAMETER error.
   */
  protected CategoryImportManager(String xmlStr)	 throws CMSException{
    //call the validate method
    validateImportString(xmlStr);
    ImportTree tree = null;
    StringReader in = null;
    try {
      mParser = new PullParser();
      in = new StringReader(xmlStr);
      mParser.setMixedContent(false);
      mParser.setInput(in);
      tree = parseTop();
    }
    catch (Exception ex) {
      MsgObject mo = CEJBMsg.getMsgObject("39");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    if (tree != null) {
      ImportTree.Node root = tree.getRoot();
      // A null prefix becomes empty, so top-level paths start with a single slash.
      processChildren(root, null);
    }
  }


  /**
   * Parse the top-most node of the import doc
   *
   *<Tax-Categories>
   */
  private ImportTree parseTop()
    throws PullParser.SyntaxException, IOException, CMSException
  {
    // advance to the root start tag
    mParser.next();
    // The first element must be Tax-Categories; any other name is an INVALID_PARAMETER error.
    mParser.expectStartTag();

    String root = mParser.getText();
    if (!root.equals("Tax-Categories")) {
      MsgObject mo = CEJBMsg.getMsgObject("40");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    mParser.next();
    ImportTree tree = new ImportTree(root, null);
    ImportTree.Node top = tree.getRoot();
    // Each parse method starts on a start tag and returns after consuming its matching end tag, so
    // this loop reads TAX_CATEGORY elements until it reaches the root's end tag.
    while (!mParser.isEndTag())
      parseRootCategory(top);
    mParser.parseEndTag(root);
    return tree;
  }

  /**
   *
   * <TAX_CATEGORY>
   *    <attribute>value</attribute>
   * </TAX_CATEGORY>
   *
   * @param parent
   * @throws PullParser.SyntaxException
   * @throws IOException
   * @throws CMSException
   */

  private void parseRootCategory(ImportTree.Node parent)
    throws PullParser.SyntaxException, IOException, CMSException
  {
    mParser.expectStartTag();   // <category> tag
    // get the category tag name
    String catTag = mParser.getText();
    if (!catTag.equals("TAX_CATEGORY")) {
      MsgObject mo = CEJBMsg.getMsgObject("41");
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
    }

    // The category node holds no value; its NAME, DESC, EXISTS and nested categories become its
    // child nodes through parseAttribute.
    ImportTree.Node me = parent.addChild(catTag, null);

    mParser.next();
    while (!mParser.isEndTag()) {
      while (mParser.isStartTag())
        parseAttribute(me);
    }
    mParser.parseEndTag(catTag);
  }


 /**
 * <tagName>
 *  <tagName>stuff</tagName>
 * </tagName>
 *
 * [					<tagName> stuff </tagName>  ]
 *
 * @param parent
 * @throws PullParser.SyntaxException
 * @throws IOException
 */
  private void parseAttribute(ImportTree.Node parent)
    throws PullParser.SyntaxException, IOException
  {
    mParser.expectStartTag();
    String attrTag = mParser.getText();

    mParser.next();

    // An element holding text becomes a leaf with that text, and an element holding other elements
    // becomes a valueless node filled recursively. An element with nothing inside adds no node at
    // all.
    if (mParser.isContent()) {
      parent.addChild(attrTag, mParser.parseContent());
    }
    else {
      if (!mParser.isEndTag()) {
        mParser.expectStartTag();
        ImportTree.Node me = parent.addChild(attrTag, null);
        while (mParser.isStartTag())
          parseAttribute(me);
      }
    }
    mParser.parseEndTag(attrTag);
  }



  private void processChildren(ImportTree.Node node, String prefix) throws CMSException {
    prefix = (prefix == null) ? "" : prefix;
    ImportTree.Node child = node.getChild();
    while (child != null) {
      if (child.getTag().equals("TAX_CATEGORY")) {
        String name = child.getChildValue("NAME");
        String desc = child.getChildValue("DESC");
        // For a category named Sports that holds a category named Golf, this gives /Sports and
        // then /Sports/Golf.
        String path = prefix + "/" + name;
        String exists = child.getChildValue("EXISTS");
        // A category whose EXISTS is exactly "true" is not collected, but its children still are,
        // under its path. For example, if Sports is marked, only /Sports/Golf is added. Any other
        // EXISTS value counts as new.
        if ((exists == null)
            || (!exists.equals("true"))) {
          mPaths.add(path);
          mDescs.add(desc);
        }
        processChildren(child, path);
      }
      child = child.getSib();
    }
  }


  private String getCategoryPath(Element e, String prefix)
      throws Exception {
    Element nel = XmlUtil.getElement(e, "NAME");
    String name = XmlUtil.getElementText(nel);
    return prefix + "/" + name;
  }

  private String getCategoryDesc(Element e)
      throws Exception {
    Element nel = XmlUtil.getElement(e, "DESC");
    return XmlUtil.getElementText(nel);
  }

  /**
   * The arrays keep collection order, so they match index for index. Both are empty when no
   * category is found or every category is marked as existing.
   */
  protected String[] getPathArray() throws CMSException {
    return (String[]) mPaths.toArray(new String[mPaths.size()]);
  }

  protected String[] getDescriptionArray() throws CMSException {
    return (String[]) mDescs.toArray(new String[mDescs.size()]);
  }

    /**
     * Synchronized because the factory is shared across instances and a DocumentBuilderFactory is
     * not guaranteed to be thread-safe.
     */
    private static synchronized DocumentBuilder getDocumentBuilder()
      throws Exception
    {
      return docFactory.newDocumentBuilder();
    }

    private TopLevel validateImportString(String strXML)
      throws CMSException
    {
      if (strXML == null) {
 	      MsgObject mo = CEJBMsg.getMsgObject("36");
 	      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }

      try{
        DocumentBuilder builder = getDocumentBuilder();
        ErrorHandler eh = new ErrorHandler() {
          public void warning(SAXParseException ex) throws SAXException { throw ex; }
          public void error(SAXParseException ex) throws SAXException { throw ex; }
          // Warnings are rethrown like errors, so parsing stops at the first issue of any
          // severity.
          public void fatalError(SAXParseException ex) throws SAXException { throw ex; }
        };
        builder.setErrorHandler(eh);
        //use our schema to validate the importString
        VgnEntityResolver.setSchemaResolver(builder, CategoryImportManager.class, "taxonomyCategories.xsd");
        StringReader sr = new StringReader(strXML);
        InputSource is = new InputSource(sr);
        Document doc = builder.parse(is);
        TopLevel top = new TopLevel();
        top.init(doc);
        return top;
      } catch (Exception ex) {
        // Any failure, including a schema violation, is logged at debug and rethrown as
        // INVALID_PARAMETER carrying the underlying message.
        MsgObject mo = CEJBMsg.getMsgObject("37", ex.getMessage());
        logger.debug(mo, ex);
        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
      }
    }


}
