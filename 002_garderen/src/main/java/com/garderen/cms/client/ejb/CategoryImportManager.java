/*
 * Turns a taxonomy category XML string into two parallel lists, slash-joined category paths and
 * their descriptions, leaving out categories flagged as already existing. The constructor first
 * validates the string with a schema-validating DOM parse, then reads it again with a pull parser
 * into an ImportTree, then walks that tree depth-first to fill the lists. Callers read the results
 * through getPathArray and getDescriptionArray after construction; index i in both arrays refers
 * to the same category.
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

class CategoryImportManager {
	static ContextLogger logger = LoggingManager.getContextLogger(CategoryImportManager.class);
	/**
	 * Filled in step with mDescs by processChildren, so both lists always have the same length.
	 */
	private ArrayList mPaths;
        private ArrayList mDescs;
	private PullParser mParser;
	private static DocumentBuilderFactory docFactory;

	// Shared validating, schema-aware factory
	static {
		docFactory = null;
		docFactory = DocumentBuilderFactory.newInstance();
		docFactory.setNamespaceAware(true);
		docFactory.setValidating(true);
		// Failures setting the schema feature or disabling external entities are swallowed, so
		// class initialization continues with whatever settings the factory accepted.
		try {
			docFactory.setAttribute("http://apache.org/xml/features/validation/schema",Boolean.TRUE);
		} catch (Throwable t) {}
		try {
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Throwable t) {}
	}
    
        protected CategoryImportManager(String xmlStr) throws CMSException {
		mPaths = new ArrayList();
		mDescs = new ArrayList();
		if (logger.isDebugEnabled()) {
			logger.debug("CategoryImportManager()");
		}
		// Runs before the pull parse, so a null or schema-invalid string fails here with its own
		// message before any tree is built.
		validateImportString(xmlStr);
		ImportTree tree = null;
		StringReader in = null;
		try {
			mParser = new PullParser();
			in = new StringReader(xmlStr);
			mParser.setMixedContent(false);
			mParser.setInput(in);
			tree = parseTop();
		} catch(Exception ex) {
			MsgObject mo = CEJBMsg.getMsgObject("39");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
		}
		if (tree != null) {
			ImportTree.Node root = tree.getRoot();
			processChildren(root, null);
		}
	}

    /**
     * Requires the root element Tax-Categories and parses each child as a root category until the
     * root's end tag.
     */
    private ImportTree parseTop()
		throws PullParser.SyntaxException, IOException, CMSException {
		mParser.next();
		mParser.expectStartTag();
		String root = mParser.getText();
		if (!root.equals("Tax-Categories")) {
			MsgObject mo = CEJBMsg.getMsgObject("40");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
		}
		mParser.next();
		ImportTree tree = new ImportTree(root, null);
		ImportTree.Node top = tree.getRoot();
		while(!mParser.isEndTag()) {
			parseRootCategory(top);
		}
		mParser.parseEndTag(root);
		return tree;
	}
    
	/**
	 * Children of a TAX_CATEGORY are read through parseAttribute, so nested TAX_CATEGORY elements
	 * become ordinary subtree nodes that processChildren later recurses into.
	 */
	private void parseRootCategory(ImportTree.Node parent)
		throws PullParser.SyntaxException, IOException, CMSException {
		mParser.expectStartTag();
		String catTag = mParser.getText();
		if (!catTag.equals("TAX_CATEGORY")) {
			MsgObject mo = CEJBMsg.getMsgObject("41");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
		}
		ImportTree.Node me = parent.addChild(catTag, null);
		mParser.next();
		while(!mParser.isEndTag()) {
			while(mParser.isStartTag()) {
				parseAttribute(me);
			}
		}
		mParser.parseEndTag(catTag);
	}
    
	/**
	 * Text content becomes a leaf with that value, nested elements become a null-valued node with
	 * recursive children, and an empty element adds no node.
	 */
	private void parseAttribute(ImportTree.Node parent) 
		throws PullParser.SyntaxException, IOException {
		mParser.expectStartTag();
		String attrTag = mParser.getText();
		mParser.next();
		if(mParser.isContent()) {
			parent.addChild(attrTag, mParser.parseContent());
		} else if(!mParser.isEndTag()) {
			mParser.expectStartTag();
			ImportTree.Node me = parent.addChild(attrTag, null);
			while(mParser.isStartTag()) {
				parseAttribute(me);
			}
		}
		mParser.parseEndTag(attrTag);
	}

	/**
	 * Example: TAX_CATEGORY NAME=News containing TAX_CATEGORY NAME=Sports yields "/News" and
	 * "/News/Sports". If News has EXISTS true, only "/News/Sports" is recorded, but it still
	 * carries the "/News" prefix. Children with any other tag are skipped along with their
	 * subtrees.
	 */
	private void processChildren(ImportTree.Node node, String prefix) throws CMSException {
	    
        prefix = (prefix == null) ? "" : prefix; 
        
		for( ImportTree.Node child = node.getChild(); child != null; child = child.getSib() ) {

            //only process tax_categories, ignore anything else here.
            if (!child.getTag().equals("TAX_CATEGORY"))
                continue;
			String name = child.getChildValue("NAME"); 
            String desc = child.getChildValue("DESC");
			String path = prefix + '/' + name;
			String exists = child.getChildValue("EXISTS");
            //only add those which do not already exist
            if (exists == null || !exists.equals("true")) {
                mPaths.add(path);
                mDescs.add(desc);
            }
            processChildren(child, path);
		}
	}

	/**
	 * Builds prefix plus "/" plus the NAME element's text from a DOM element.
	 */
	private String getCategoryPath(Element e, String prefix) throws Exception {
		Element nel = XmlUtil.getElement(e,"NAME");
		String name = XmlUtil.getElementText(nel);
		return prefix + "/" + name;
	}

	private String getCategoryDesc(Element e) throws Exception {
		Element nel = XmlUtil.getElement(e,"DESC");
		return XmlUtil.getElementText(nel);
	}

	/**
	 * Returns an empty array when every category was flagged as existing.
	 */
	protected String[] getPathArray() throws CMSException {
		return (String[]) mPaths.toArray((String[]) new String[mPaths.size()]);
	}
	protected String[] getDescriptionArray() throws CMSException {
		return (String[]) mDescs.toArray((String[]) new String[mDescs.size()]);
	}

	/**
	 * Synchronized because the shared factory is not guaranteed thread-safe.
	 */
	private static synchronized DocumentBuilder getDocumentBuilder() throws Exception {
		return docFactory.newDocumentBuilder();
	}

    
	private TopLevel validateImportString(String strXML) throws CMSException {

        if (strXML == null) {
			MsgObject mo = CEJBMsg.getMsgObject("36");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
        }

		// parse the request string as DOM
		// Notes on DOM, Unicode, and Java Strings
		// http://www.w3.org/TR/REC-xml/#sec-known-enc for details on a parser
		// that is processing XML that does not specify an encoding (i.e. us)
		// This might be hard to even specifically require in the specs, soooo
		// we will just take the default and recommend that you avoid special
		// characters.
		
        try {
			// DOM custom entity resolver
			// http://www.xml.com/pub/a/2003/11/12/dom3.html?page=2
			DocumentBuilder builder = getDocumentBuilder();
			// Warnings are rethrown like errors, so any parser warning also makes validation fail.
			ErrorHandler eh = new ErrorHandler() {
					public void warning(SAXParseException ex) throws SAXException {
						throw ex;
					}					
					public void error(SAXParseException ex) throws SAXException {
						throw ex;
					}
					public void fatalError(SAXParseException ex) throws SAXException {
						throw ex;
					}};
			builder.setErrorHandler(eh);;
			// Set after the error handler and before parsing, so validation of the document runs
			// against the taxonomyCategories.xsd schema.
			VgnEntityResolver.setSchemaResolver(builder, CategoryImportManager.class, "taxonomyCategories.xsd");
			StringReader sr = new StringReader(strXML);
			InputSource is = new InputSource(sr);
			Document doc = builder.parse(is);
			TopLevel top = new TopLevel();
			top.init(doc);
			return top;
		} catch( Exception ex ) {
			MsgObject mo = CEJBMsg.getMsgObject("37",ex.getMessage());
			logger.debug(mo,ex);
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
		}
	}
}
