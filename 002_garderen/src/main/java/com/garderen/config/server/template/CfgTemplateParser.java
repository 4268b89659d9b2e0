/*
 * Builds a CfgTemplate object tree from an XML configuration template held in a string, using SAX
 * callbacks. parseTemplate sets up a non-validating parser, runs it over the string with a fresh
 * handler, and returns whatever template that handler built. startElement creates one component
 * per recognized element and attaches it to the current parent; open NODE elements push the
 * previous parent on a stack, and endElement pops it back. Text inside VALUE and DEFAULT elements
 * is gathered by characters and handed to the most recent variable when the element closes. All of
 * this state lives in instance fields, so each parse needs its own handler.
 */
package com.garderen.config.server.template;

import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.util.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.StringReader;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/*
 * SAX handler for structured XML Configuration Templates.
 * Use it with the SAXParser to parse them.
 */

public class CfgTemplateParser extends DefaultHandler
{
  public static final String DEFAULT_PARSER_NAME = "org.apache.xerces.parsers.SAXParser";
  /**
   * startElement and endElement compare element and attribute names against their own string
   * literals, not these constants. Changing a constant therefore does not change what the parser
   * accepts. Several constants share a string, such as RELATION_ATTR and TYPE_ATTR, which are both
   * "TYPE".
   */
  public static final String AGENTASSOCIATION_TAG = "AGENT_ASSOCIATION";
  public static final String INCLUDEALL_ATTR = "INCLUDEALL";
  public static final String CACHEFILE_ATTR = "CACHEFILE";
  public static final String CLASS_ATTR = "CLASS";
  public static final String CONSTANT_ATTR = "CONSTANT";
  public static final String FROM_ATTR = "FROM";
  public static final String ID_ATTR = "ID";
  public static final String ISPROCESSNODE_ATTR = "ISPROCESSNODE";
  public static final String ISPRODUCTNODE_ATTR = "ISPRODUCTNODE";
  public static final String LOGICAL_ASSOCIATION_TAG = "LOGICAL_ASSOCIATION";
  public static final String LOGICAL_INCLUSION_TAG = "LOGICAL_INCLUSION";
  public static final String MACRO_TAG = "MACRO";
  public static final String METHOD_ATTR = "METHOD";
  public static final String NAME_ATTR = "NAME";
  public static final String NODE_TAG = "NODE";
  public static final String OBJECT_ATTR = "OBJECT";
  public static final String PHYSICAL_ASSOCIATION_TAG = "PHYSICAL_ASSOCIATION";
  public static final String PHYSICAL_INCLUSION_TAG = "PHYSICAL_INCLUSION";
  public static final String PROPERTY_ATTR = "PROPERTY";
  public static final String RELATION_ATTR = "TYPE";
  public static final String SUBSTITUTION_TAG = "SUBSTITUTION";
  public static final String TEMPLATE_NAME = "CONFIG_TEMPLATE";
  public static final String TO_ATTR = "TO";
  public static final String VALUE_ATTR = "VALUE";
  public static final String VALUE_TAG = "VALUE";
  public static final String DEFAULTVALUE_ATTR = "DEFAULT";
  public static final String DEFAULTVALUE_TAG = "DEFAULT";
  public static final String VAR_TAG = "VAR";
  public static final String VAR_ATTR = "VAR";
  public static final String RESTARTNEEDED_ATTR = "RESTARTNEEDED";
  public static final String CONFIGFILE_ATTR = "CONFIGFILE";
  public static final String ENCRYPTED_ATTR = "ENCRYPTED";
  public static final String READ_ATTR = "READONLY";
  public static final String FROM_TAG = "FROM";
  public static final String TO_TAG = "TO";
  public static final String TYPE_ATTR = "TYPE";
  public static final String INCLUDED_BY_ATTR = "INCLUDED_BY";

  /**
   * Is non-null only between the start and end of a VALUE or DEFAULT element. While it is null,
   * text from characters is dropped.
   */
  private StringBuffer mCharacterData = null;
  private CfgTemplate mCfgTemplate;
  /**
   * Holds the parent that was current when each still-open NODE element started. Every NODE start
   * pushes one entry and every NODE end pops one.
   */
  private Stack mComponentStack;
  /**
   * The component that newly created NODE and VAR components are added to: the template, an open
   * NODE, or the last association element started.
   */
  private CfgTemplateComponent mCurrentParent;
  /**
   * The most recently started VAR. The text of a following VALUE or DEFAULT element is stored on
   * this object.
   */
  private CfgTemplateVariable mCurrentVariable;
  private static final ContextLogger logger = LoggingManager.getContextLogger(CfgTemplateParser.class);

  /**
   * Never throws. Parse and setup failures are printed, and the caller gets null if no
   * CONFIG_TEMPLATE element was reached, or a partly built template if parsing stopped partway
   * through.
   */
  public static CfgTemplate parseTemplate(String name, String templateBody) {
    CfgTemplateParser tp = new CfgTemplateParser();
    try {

      SAXParserFactory saxFactory = SAXParserFactory.newInstance();
      // With namespace awareness on, the second startElement argument carries the local element
      // name. All the branches in startElement compare that argument.
      saxFactory.setNamespaceAware(true);
      saxFactory.setValidating(false);
      // keep external entities and DTDs from being resolved
      saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // The factory throws if it does not recognize a feature. That exception lands in the generic
      // catch below, before any parsing, so the method returns null.
      saxFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      SAXParser saxParser = saxFactory.newSAXParser();
      
      InputSource source = new InputSource(new StringReader(templateBody));
      saxParser.parse(source, tp);
    } catch (SAXParseException sx) {
      System.out.println(sx);
      System.out.println("Parse Error in" + name + "!");
      System.out.println("Location:" + ConfigUtil.getLocationString(sx));
      sx.printStackTrace();
    } catch (Exception ex) {
      System.out.println(ex);
      ex.printStackTrace();
    }
    // The template is read after the try block, so it is returned even when an exception was
    // caught.
    CfgTemplate template = tp.getTemplate();

    return template;
  }

  public CfgTemplateParser() {
    mComponentStack = new Stack();
  }

  public CfgTemplate getTemplate() {
    return mCfgTemplate;
  }

  /**
   * The match is exact and case-sensitive: "Y" gives true, "N" gives false, and anything else,
   * such as "y" or "Yes", stops the parse with a SAXException. Every caller checks for null before
   * calling.
   */
  public static boolean getAttrAsBoolean(String attrName, String attrVal) throws SAXException {
    if (attrVal.equals("Y"))
      return true;
    if (attrVal.equals("N")) {
      return false;
    }
    throw new SAXException("[Error]: " + attrName + " must be Y or N");
  }

  public void characters(char[] ch, int start, int length) throws SAXException {
    appendChars(ch, start, length);
  }

  /**
   * SAX may deliver one element's text over several calls, so chunks are appended rather than
   * replacing the buffer.
   */
  public void appendChars(char[] ch, int start, int length) throws SAXException {
    if (mCharacterData != null) {
      String data = new String(ch, start, length);
      if (logger.isTraceEnabled()) {
        logger.trace("Appending chars:" + data);
      }
      mCharacterData.append(data);
    }
  }

  public void startElement(String uri, String name, String qName, Attributes attrs)
    throws SAXException
  {
    // Everything else in startElement uses mCfgTemplate or mCurrentParent, so this element has to
    // come first. For example, a MACRO seen earlier hits a null template and fails.
    if (name.equals("CONFIG_TEMPLATE")) {
      mCfgTemplate = new CfgTemplate();
      mCurrentParent = mCfgTemplate;
      String className = attrs.getValue("CLASS");
      mCfgTemplate.setClassName(className);
    } else if (name.equals("NODE")) {
      CfgTemplateNode node = new CfgTemplateNode();
      String nodeName = attrs.getValue("NAME");
      node.setName(nodeName);
      if (logger.isTraceEnabled()) {
        logger.trace("Processing node:" + nodeName);
      }
      // The type is resolved in order of precedence. It is "BASIC" by default, OBJECT replaces
      // that, and TYPE replaces both. For example, OBJECT="A" with TYPE="B" gives type "B".
      String nodeType = "BASIC";
      String nodeTypeStr = attrs.getValue("OBJECT");
      if (nodeTypeStr != null) {
        nodeType = nodeTypeStr;
      }
      node.setType(nodeType);

      String idStr = attrs.getValue("ID");
      if (idStr != null) {
        node.setId(idStr);
      }

      String processAttr = attrs.getValue("ISPROCESSNODE");
      if (processAttr != null) {
        node.setIsProcessNode(getAttrAsBoolean("ISPROCESSNODE", processAttr));
      }

      String productAttr = attrs.getValue("ISPRODUCTNODE");
      if (productAttr != null) {
        node.setIsProductNode(getAttrAsBoolean("ISPRODUCTNODE", productAttr));
      }

      String incNodeType = attrs.getValue("TYPE");
      if (incNodeType != null) {
        // A NODE that has a TYPE attribute and sits directly inside an association element is also
        // recorded as a sub node of that association, in addition to being a normal component.
        if ((mCurrentParent instanceof CfgTemplateAssociation))
        {
          ((CfgTemplateAssociation)mCurrentParent).addSubNode(node);
        }
        node.setType(incNodeType);
      }
      String cacheFile = attrs.getValue("CACHEFILE");

      node.setCacheFile(cacheFile);

      mCurrentParent.addComponent(node);
      // Saving the old parent before switching lets endElement return to it when this NODE closes,
      // so nested NODEs form a tree.
      mComponentStack.push(mCurrentParent);
      mCurrentParent = node;
    } else if (name.equals("VAR")) {
      CfgTemplateVariable var = new CfgTemplateVariable();
      var.setName(attrs.getValue("ID"));
      if (logger.isTraceEnabled()) {
        logger.trace("Processing var:" + var.getName());
      }
      String varValue = attrs.getValue("VALUE");
      if (varValue != null) {
        var.setValue(attrs.getValue("VALUE"));
      }
      String varDefValue = attrs.getValue("DEFAULT");
      if (varDefValue != null) {
        var.setDefaultValue(attrs.getValue("DEFAULT"));
      }
      String encryptedValue = attrs.getValue("ENCRYPTED");
      if (encryptedValue != null) {
        var.setEncrypted(getAttrAsBoolean("ENCRYPTED", encryptedValue));
      }
      String readOnlyVar = attrs.getValue("READONLY");
      if (readOnlyVar != null) {
        var.setReadOnly(getAttrAsBoolean("READONLY", readOnlyVar));
      }
      String restartNeededVar = attrs.getValue("RESTARTNEEDED");
      if (restartNeededVar != null)
        var.setRestartNeeded(getAttrAsBoolean("RESTARTNEEDED", restartNeededVar));
      else {
        // RESTARTNEEDED defaults to true when absent. Only an explicit "N" sets it to false.
        var.setRestartNeeded(true);
      }

      mCurrentParent.addComponent(var);

      // A VAR is not pushed as a parent. Its children are only VALUE and DEFAULT, whose text goes
      // to this field.
      mCurrentVariable = var;
    } else if (name.equals("MACRO")) {
      CfgTemplateMacro macro = new CfgTemplateMacro();
      String macroName = attrs.getValue("ID");
      // ID takes precedence and NAME is the fallback. If both are missing, the parse stops.
      if (macroName == null)
        macroName = attrs.getValue("NAME");
      if (macroName == null) {
        throw new SAXException("No name or id for macro");
      }
      macro.setName(macroName);
      if (logger.isTraceEnabled()) {
        logger.trace("Processing macro:" + macro.getName());
      }
      macro.setValue(attrs.getValue("VALUE"));

      // Macros, and substitutions below, go straight to the template whatever element they are
      // nested in.
      mCfgTemplate.addMacro(macro);
    } else if (name.equals("SUBSTITUTION")) {
      CfgTemplateSub sub = new CfgTemplateSub();
      sub.setName(attrs.getValue("NAME"));

      String methodName = attrs.getValue("METHOD");
      if (methodName != null) {
        sub.setMethodName(methodName);
      }
      String propertyName = attrs.getValue("PROPERTY");
      if (propertyName != null) {
        sub.setPropertyName(propertyName);
      }
      String constantName = attrs.getValue("CONSTANT");
      if (constantName != null) {
        sub.setConstantName(constantName);
      }
      if (logger.isTraceEnabled()) {
        logger.trace("Processing substitution:" + sub.getName());
      }

      mCfgTemplate.addSubstitution(sub);
    } else if (name.equals("PHYSICAL_ASSOCIATION")) {
      // All four association kinds first take their end points from the FROM and TO attributes. A
      // nested FROM or TO element later replaces the matching end point. Any exception, including
      // a NullPointerException when no template exists yet, is rethrown wrapped in a SAXException.
      try {
        CfgTemplateAssociation association = new CfgTemplateAssociation();

        CfgTemplateAssociation.AssociationNode fromNode = new CfgTemplateAssociation.AssociationNode();
        fromNode.setNodeId(attrs.getValue("FROM"));

        CfgTemplateAssociation.AssociationNode toNode = new CfgTemplateAssociation.AssociationNode();
        toNode.setNodeId(attrs.getValue("TO"));

        association.setFromNode(fromNode);
        association.setToNode(toNode);

        // Among the association elements, only PHYSICAL_ASSOCIATION reads INCLUDEALL.
        String includeAllAttr = attrs.getValue("INCLUDEALL");
        if (includeAllAttr != null) {
          association.setIncludeAll(getAttrAsBoolean("INCLUDEALL", includeAllAttr));
        }
        ConfigRelation relation = ConfigRelation.PHYSICAL_ASSOCIATION;

        association.setRelation(relation);

        mCfgTemplate.addAssociation(association);

        // endElement has no case for association tags, so the association stays the current parent
        // after its end tag. It remains so until another association starts or an enclosing NODE
        // closes and pops its saved parent.
        mCurrentParent = association;
      } catch (Exception ex) {
        throw new SAXException(ex);
      }
    } else if (name.equals("PHYSICAL_INCLUSION")) {
      try {
        CfgTemplateAssociation association = new CfgTemplateAssociation();

        CfgTemplateAssociation.AssociationNode fromNode = new CfgTemplateAssociation.AssociationNode();
        fromNode.setNodeId(attrs.getValue("FROM"));

        CfgTemplateAssociation.AssociationNode toNode = new CfgTemplateAssociation.AssociationNode();
        toNode.setNodeId(attrs.getValue("TO"));

        association.setFromNode(fromNode);
        association.setToNode(toNode);

        ConfigRelation relation = ConfigRelation.PHYSICAL_INCLUSION;

        association.setRelation(relation);

        mCfgTemplate.addAssociation(association);

        mCurrentParent = association;
      } catch (Exception ex) {
        throw new SAXException(ex);
      }
    } else if (name.equals("LOGICAL_ASSOCIATION")) {
      try {
        CfgTemplateAssociation association = new CfgTemplateAssociation();

        CfgTemplateAssociation.AssociationNode fromNode = new CfgTemplateAssociation.AssociationNode();
        fromNode.setNodeId(attrs.getValue("FROM"));

        CfgTemplateAssociation.AssociationNode toNode = new CfgTemplateAssociation.AssociationNode();
        toNode.setNodeId(attrs.getValue("TO"));

        association.setFromNode(fromNode);
        association.setToNode(toNode);

        ConfigRelation relation = ConfigRelation.LOGICAL_ASSOCIATION;

        association.setRelation(relation);

        mCfgTemplate.addAssociation(association);

        mCurrentParent = association;
      } catch (Exception ex) {
        throw new SAXException(ex);
      }
    } else if (name.equals("LOGICAL_INCLUSION")) {
      try {
        CfgTemplateAssociation association = new CfgTemplateAssociation();

        CfgTemplateAssociation.AssociationNode fromNode = new CfgTemplateAssociation.AssociationNode();
        fromNode.setNodeId(attrs.getValue("FROM"));

        CfgTemplateAssociation.AssociationNode toNode = new CfgTemplateAssociation.AssociationNode();
        toNode.setNodeId(attrs.getValue("TO"));

        association.setFromNode(fromNode);
        association.setToNode(toNode);

        ConfigRelation relation = ConfigRelation.LOGICAL_INCLUSION;

        association.setRelation(relation);

        mCfgTemplate.addAssociation(association);

        mCurrentParent = association;
      } catch (Exception ex) {
        throw new SAXException(ex);
      }
    } else if ((!name.equals("FROM")) && (!name.equals("TO"))) {
      if (name.equals("AGENT_ASSOCIATION")) {
        try {
          CfgTemplateAgentAssociation association = new CfgTemplateAgentAssociation();
          association.setFromNode(attrs.getValue("FROM"));
          association.setToNode(attrs.getValue("TO"));
          association.setConfigFile(attrs.getValue("CONFIGFILE"));

          mCfgTemplate.addAgentAssociation(association);
        } catch (Exception ex) {
          throw new SAXException(ex);
        }
      } else if (name.equals("VALUE")) {
        if (logger.isTraceEnabled()) {
          logger.trace("startElement: Found VALUE Tag");
        }
        // Starting a fresh buffer turns on text collection in appendChars for this element.
        mCharacterData = new StringBuffer();
      } else if (name.equals("DEFAULT")) {
        if (logger.isTraceEnabled()) {
          logger.trace("startElement: Found DEFAULT Tag");
        }
        mCharacterData = new StringBuffer();
      }
    } else {
      try
      {
        // FROM and TO elements are accepted only while an association is the current parent. The
        // SAXException thrown inside this try is caught by the catch below and wrapped again.
        if (!(mCurrentParent instanceof CfgTemplateAssociation)) {
          throw new SAXException("[Error]: " + name + " can only exist within a PHYSCIAL_ASSOCIATION tag");
        }
        CfgTemplateAssociation.AssociationNode node = new CfgTemplateAssociation.AssociationNode();
        node.setNodeId(attrs.getValue("ID"));
        node.setIncludeType(attrs.getValue("TYPE"));
        
        node.setParentNode(attrs.getValue("INCLUDED_BY"));

        // A node needs either an ID, or both TYPE and INCLUDED_BY. For example, TYPE="X" with
        // INCLUDED_BY="Y" passes, while TYPE="X" alone fails.
        if ((node.getNodeId() == null) && (
          (node.getIncludeType() == null) || (node.getParentNode() == null))) {
          throw new SAXException("[Error]: both INCLUDED_BY and TYPE must be set");
        }
        if (name.equals("FROM")) {
          ((CfgTemplateAssociation)mCurrentParent).setFromNode(node);
        }
        else
          ((CfgTemplateAssociation)mCurrentParent).setToNode(node); 
      } catch (Exception ex) { throw new SAXException(ex); }
    }
  }

  /**
   * Only NODE, VALUE and DEFAULT need closing work. Every other end tag leaves the parser state as
   * it is.
   */
  public void endElement(String uri, String name, String qName)
    throws SAXException
  {
    if (name.equals("NODE")) {
      mCurrentParent = ((CfgTemplateComponent)mComponentStack.pop());
    }
    else if (name.equals("VALUE")) {
      if (logger.isTraceEnabled()) {
        logger.trace("VALUE tag value=" + mCharacterData);
      }

      // The element text overrides any VALUE attribute already set. For example, a VAR with
      // VALUE="1" that contains a VALUE element with text 2 ends with the value "2".
      mCurrentVariable.setValue(mCharacterData.toString());
      // Resetting the buffer to null stops appendChars from adding later text, such as whitespace
      // between elements, to the buffer.
      mCharacterData = null;
    }
    else if (name.equals("DEFAULT")) {
      if (logger.isTraceEnabled()) {
        logger.trace("DEFAULT tag value=" + mCharacterData);
      }

      mCurrentVariable.setDefaultValue(mCharacterData.toString());
      mCharacterData = null;
    }
  }

  /**
   * warning, error and fatalError all print the parser location and message to standard error and
   * do not rethrow.
   */
  public void warning(SAXParseException ex) {
    System.err.println("[Fatal Error] " + 
      ConfigUtil.getLocationString(ex) + ": " + ex.getMessage());
  }

  public void error(SAXParseException ex) {
    System.err.println("[Fatal Error] " + 
      ConfigUtil.getLocationString(ex) + ": " + ex.getMessage());
  }

  /**
   * Overriding this method keeps the exception from being thrown here. Only the printed message
   * reports the failure.
   */
  public void fatalError(SAXParseException ex) throws SAXException {
    System.err.println("[Fatal Error] " + 
      ConfigUtil.getLocationString(ex) + ": " + ex.getMessage());
  }
}
