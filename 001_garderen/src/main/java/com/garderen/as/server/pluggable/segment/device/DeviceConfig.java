/*
 * Parses a device configuration XML document, validated against an XML Schema, into a tree of
 * segments, and for each HTTP request works out which named segments the request falls into. The
 * constructor stores the schema, then parses the document with this object acting as entity
 * resolver and error handler. It then builds the root SimpleSegment and ComplexSegment objects,
 * whose inner-class constructors recursively build their children and conditions and add every
 * name attribute to the shared allSegmentNames list. evaluate walks the root segments in list
 * order, and each segment appends its matched names to one output list. toString writes the tree
 * back out as XML under the same namespace and schema file name.
 */
package com.garderen.as.server.pluggable.segment.device;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.segment.SegmentMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Level;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * @class DeviceConfig
 */
public class DeviceConfig implements ErrorHandler, EntityResolver {
	
    private static final ContextLogger log = LoggingManager
        .getContextLogger(DeviceConfig.class);
        
    /**
     * Schema resource name
     */
    public static final String DEVICE_CONFIG_XSD_FILENAME = "device-config.xsd";
    
    /**
     * File name of the default config
     */
    public static final String DEVICE_CONFIG_XML_FILENAME = "device-config.xml";
    
    /**
     *  Strings used to parse our XML
     */
    public final static String DEVICE_CONFIG = "device-config";
    /**
     * Element names for a leaf segment holding conditions and for a group of nested segments;
     * getSubElements looks children up by these exact tag names.
     */
    public final static String SEGMENT = "segment";
    public final static String SEGMENTS = "segments";
    
    /**
     * Every name attribute seen while building the tree, in construction order, filled by the
     * SegmentElement constructor. evaluate uses its size to presize its result, and
     * OpenTextDeviceQuery treats it as the full set of names. A name used by several segments
     * appears once per use.
     */
    private List<String> allSegmentNames;

    /**
     * DeviceConfig
     * @param schema Schema to use
     * @param config Config document
     * @throws ValidationException
     */
    public DeviceConfig(InputSource schema, InputSource config)
        throws ValidationException {
        try {
        	// The schema must be stored before parsing because resolveEntity hands it to the
        	// parser when the document's schema location names the XSD file.
        	setSchema(schema);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Rejects any document that contains a DOCTYPE declaration, so the XML Schema set up
            // below is the only grammar the parser applies.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            // Turns on validation against the XML Schema with full schema checking; together with
            // error() rethrowing, any validation error ends the parse.
            dbf.setValidating(true);
            dbf.setNamespaceAware(true);
            dbf.setAttribute("http://apache.org/xml/features/validation/schema",
                Boolean.TRUE);
            dbf.setAttribute(
                "http://apache.org/xml/features/validation/schema-full-checking", 
                Boolean.TRUE);
            DocumentBuilder db = dbf.newDocumentBuilder();
            // Both callbacks are this object: resolveEntity supplies the stored schema, while
            // warning logs and error and fatalError log and rethrow.
            db.setEntityResolver(this);
            db.setErrorHandler(this);
            Document doc = db.parse(config);
            Element root = doc.getDocumentElement();
            // All direct segment children are added before all direct segments children, so the
            // root list groups simple segments first however they interleave in the document, and
            // evaluate follows that order.
            for(Element element : getSubElements(root, SEGMENT)) {
            	getRootSegments().add(new SimpleSegment(element));
            }
            for(Element element : getSubElements(root, SEGMENTS)) {
            	getRootSegments().add(new ComplexSegment(element));
            }
        } catch (Exception e) {
            // Any failure in parsing, validation or segment building, including an unknown
            // condition tag or a regex that does not compile, is reported as one XSD_VALIDATION
            // ValidationException carrying the config's system id, with the cause attached.
            MsgObject msg = SegmentMsg.getMsgObject("3", config.getSystemId());
            throw ValidationException.getOne(ASErrorCode.XSD_VALIDATION,
                this, msg, e);
        }
    }
    
    /**
     * getAllSegmentNames
     * @return <List>
     */
    public List<String> getAllSegmentNames() {
    	// Created on first use and then returned as the same live list, so anything a caller adds
    	// becomes part of the registered names.
    	if(allSegmentNames == null) {
    		allSegmentNames = new ArrayList<String>();
    	}
    	return allSegmentNames;
    }
    
    /**
     * getSubElements
     * @param element
     * @param name
     * @return <List<Element>>
     */
    private static List<Element> getSubElements(Element element, String name) {
        // getElementsByTagName returns matching descendants at every depth in document order, so
        // the parent check below keeps only direct children. Nested ones are picked up by the
        // ComplexSegment that owns them; without the check a nested segment would also be built at
        // this level.
        NodeList elements = element.getElementsByTagName(name);
        if(elements == null) {
        	return Collections.emptyList();
        } else {
            List<Element> subElements = new ArrayList<Element>(
        		elements.getLength());
            for (int i = 0; i < elements.getLength(); i++) {
            	Element subElement = (Element) elements.item(i);
            	if (subElement.getParentNode().equals(element)) {
                    subElements.add((Element) elements.item(i));
            	}
            }
        	return subElements;
        }
    }
    
    /**
     * evaluate
     * @param request
     * @return <List>
     * @throws AuthorizationException
     * @throws ValidationException
     * @throws ApplicationException
     */
    public List<String> evaluate(HttpServletRequest request)
        throws AuthorizationException, ValidationException,
        ApplicationException {
       	try {
            // Presized from the count of registered names.
            List<String> segments = new ArrayList<String>(
                    getAllSegmentNames().size());
            // Every root is evaluated and its boolean result is ignored here; only the names it
            // appends count. For example, a matching simple root 'tablet' followed by a matching
            // group 'mobile' yields 'tablet', then mobile's matching children, then 'mobile'.
            for(SegmentElement segmentElement : getRootSegments()) {
            	segmentElement.evaluate(request, segments);
            }
    	    return segments;
    	} catch (VgnException e) {
    		// A checked VgnException raised while evaluating conditions is rethrown as an
    		// ApplicationException.
    		throw ApplicationException.getOne(this, e);
    	}
    }
    
    /**
     * Base type of all segments.
     **/
    public abstract class SegmentElement {
        
        /**
         * Attribute that holds the segment's name. A segment without it adds nothing to the result
         * list but still reports match or no match to its parent group.
         */
        public static final String NAME = "name";
        
        private String name = null;
        /**
         * setName
         * @param name
         */
        protected void setName(String name) { 
            this.name = name; 
        }
        /**
         * getName
         * @return <String>
         */
        public String getName() {
            return name;
        }
        
        /**
         * SegmentElement
         * @param element
         * @throws Exception
         */
        public SegmentElement(Element element) throws Exception {
            // As an inner, non-static class, the constructor reaches the enclosing DeviceConfig
            // and registers the name there; unnamed segments are never registered.
            if (!element.hasAttribute(NAME)) {
                setName(null);
            } else {
                setName(element.getAttribute(NAME));
                getAllSegmentNames().add(getName());
            }
        }
        
        /**
         * @param request
         * @param segments
         * @return true if the segment applies to the request.
         * @throws VgnException
         */
        public abstract boolean evaluate(HttpServletRequest request,
                List<String> segments) throws VgnException;
        
        /**
         * equals
         * @param that
         * @return <boolean>
         */
        public boolean equals(Object that) {
            if (that == null) {
                return false;
            }
            if (this == that){
				return true;
			}
            if (!(that instanceof SegmentElement)){
				return false;
			}
            // Equality, like hashCode below, depends on the name alone, so two segments with the
            // same name but different conditions are equal.
            return ((SegmentElement)that).getName().equals(getName());
        }
        /**
         * hashCode
         * @return <int>
         */
        public int hashCode() {
            return getName().hashCode();
        }
        
    }

    /**
     *  SimpleSegment
     **/
    public class SimpleSegment extends SegmentElement {
        
        
        private List<ConditionElement> conditions = new ArrayList<ConditionElement>();
        /**
         * getConditions
         * @return <List<ConditionElement>>
         */
        public List<ConditionElement> getConditions() {
            return conditions;
        }
        
        /**
         * SimpleSegment
         * @param element
         * @throws Exception
         */
        public SimpleSegment(Element element) throws Exception {
            super(element);
            // Conditions are collected type by type in enum order (header, cookie, url,
            // queryparam), not in document order; because all must match, this order only decides
            // which condition is checked first.
            for(ConditionElement.Type type : ConditionElement.Type.values()) {
            	for(Element conditionElement 
            			: getSubElements(element, type.getTag())) {
                    getConditions().add(new ConditionElement(conditionElement));
            	}
            }
        }
        
        /**
         * @see com.garderen.as.server.pluggable.segment.device.DeviceConfig.SegmentElement#evaluate(javax.servlet.http.HttpServletRequest, java.util.List)
         */
        public boolean evaluate(HttpServletRequest request, List<String> segments)
            throws VgnException {
            // all must match
            for(ConditionElement condition : getConditions()) {
            	// Stops at the first failing condition; a segment with no conditions matches every
            	// request.
            	if (!condition.evaluate(request)) {
            		return false;
            	}
            }
            // The name is added only on a full match, so a failed segment leaves the list
            // unchanged.
            if (getName() != null) {
                segments.add(getName());
            }
            return true;
        }
        
        /**
         * toString
         * @return <String>
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append('<').append(SEGMENT).append(' ');
            sb.append(NAME).append('=').append('"')
            	.append(getName()).append('"').append(">");
            for(ConditionElement condition : getConditions()) {
            	sb.append(condition.toString());
            }
            sb.append("</").append(SEGMENT).append(">");
            return sb.toString();
        }

    }
    
    /**
     *  ComplexSegment
     **/
    public class ComplexSegment extends SegmentElement {
        
        /**
         * Attribute that decides whether evaluation stops at the first matching child.
         */
        public static final String EXCLUSIVE = "exclusive";
        
        private List<SegmentElement> subSegments = new ArrayList<SegmentElement>();
        /**
         * getSubSegments
         * @return <List<SegmentElement>>
         */
        public List<SegmentElement> getSubSegments() {
            return subSegments;
        }
        
        /**
         * The initial true is always replaced in the constructor by the parsed attribute.
         */
        private boolean exclusive = true;
        /**
         * setExclusive
         * @param exclusive
         */
        protected void setExclusive(boolean exclusive) { 
            this.exclusive = exclusive; 
        }
        /**
         * isExclusive
         * @return <boolean>
         */
        public boolean isExclusive() {
            return exclusive;
        }
        
        /**
         * ComplexSegment
         * @param element
         * @throws Exception
         */
        public ComplexSegment(Element element) throws Exception {
            super(element);
            // Boolean.parseBoolean gives true only for "true" in any letter case. An empty or
            // missing value gives false, and in that case evaluation visits every child.
            setExclusive(Boolean.parseBoolean(element.getAttribute(EXCLUSIVE)));
            // Children are built in the same grouped order as the root, simple segments first and
            // then nested groups, recursing through this constructor.
            for(Element subElement : getSubElements(element, SEGMENT)) {
                getSubSegments().add(new SimpleSegment(subElement));
            }
            for(Element subElement : getSubElements(element, SEGMENTS)) {
                getSubSegments().add(new ComplexSegment(subElement));
            }
        }
        
        /**
         * @see com.garderen.as.server.pluggable.segment.device.DeviceConfig.SegmentElement#evaluate(javax.servlet.http.HttpServletRequest, java.util.List)
         */
        public boolean evaluate(HttpServletRequest request, List<String> segments)
            throws VgnException {
            boolean result = false;
            // Example with matching children iphone and android under 'mobile': exclusive stops
            // after iphone and leaves [iphone, mobile], while non-exclusive evaluates both and
            // leaves [iphone, android, mobile]. Children that fail add nothing.
            for(SegmentElement subSegment : getSubSegments()) {
                if (subSegment.evaluate(request, segments)) {
                	result = true;
                }
                // Once result is true it stays true, so in exclusive mode the loop breaks right
                // after the first matching child.
                if (result && isExclusive()) {
                	break;
                }
            }
            // include parent if any sub-segment evaluates to true
            if (result && getName() != null) {
            	// Because this runs after the loop, the group's name always follows its children's
            	// names; an unnamed group still returns true to its own parent.
            	segments.add(getName());
            }
            return result;
        }
        
        /**
         * toString
         * @return <String>
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append('<').append(SEGMENTS).append(' ');
            if (getName() != null) {
                sb.append(NAME).append('=').append('"').append(getName()).append('"');
            }
            // The exclusive attribute is written only when it is false, and the name only when one
            // is set.
            if (!isExclusive()) {
                sb.append(' ').append(EXCLUSIVE).append("=")
                    .append('"').append(isExclusive()).append('"');
            }
            sb.append('>');
            for(SegmentElement subSegment : getSubSegments()) {
                sb.append(subSegment.toString());
            }
            sb.append("</").append(SEGMENTS).append(">");
            return sb.toString();
        }

    }

    /**
     * A condition that checks whether 
     * requests have specific content (in headers, cookies,
     * url elements, or query parameters).
     */
    public static class ConditionElement {
        
        /**
         * Attributes giving what to look up (a header, cookie or parameter name) and the regex to
         * search the found value for.
         */
        public static final String NAME = "name";
        public static final String PATTERN = "pattern";
        
        /**
         * Each constant maps to the XML tag of one kind of condition; the enum order is also the
         * order in which SimpleSegment collects conditions.
         */
        public enum Type {
            Header("header"),
            Cookie("cookie"),
            Url("url"),
            QueryParam("queryparam");
            
            private String tag;
            /**
             * Constructor
             * @param tag
             */
            Type(String tag) {
                this.tag = tag;
            }
            /**
             * getTag
             * @return <String>
             */
            public String getTag() {
                return tag;
            }
            /**
             * getInstance
             * @param val
             * @return <Type>
             * @throws VgnIllegalArgumentException
             */
            public static Type getInstance(String val)
                throws VgnIllegalArgumentException {
                // Tag lookup is exact and case-sensitive. An unknown tag throws, and the
                // DeviceConfig constructor reports that as a validation failure.
                for(Type type : values()) {
                    if (type.getTag().equals(val)) {
                       return type;
                    }
                }
                MsgObject msg = VgnUtilMsg.getMsgObject("42", val);
                throw new VgnIllegalArgumentException(msg);
            }
        }

        /**
         * Fetches the raw request value this condition tests. A null request or a missing value
         * gives null, which evaluate treats as no match.
         */
        String getValue(HttpServletRequest req) {
            if (req == null) {
                return null;
            }
            final String value;
            switch(getType()) {
                case Header:
                    value = req.getHeader(getName());
                    break;
                case Cookie:
                    // getCookies returns null when the request carries no cookies. Otherwise the
                    // first cookie whose name equals the condition name wins and later ones are
                    // ignored.
                    final Cookie[] cookies = req.getCookies();
                    if (cookies == null) {
                    	value = null;
                    } else {
                        String tempValue = null;
                        for (Cookie cookie : cookies) {
							if(cookie.getName().equals(getName())) {
								tempValue = cookie.getValue();
								break;
							}
						}
                        value = tempValue;
                    }
                    break;
                case Url:
                    // Url ignores the name attribute and tests the request URL as rebuilt by the
                    // servlet container, which excludes the query string.
                    value = req.getRequestURL().toString();
                    break;
                case QueryParam:
                    // For a parameter with several values, getParameter returns the first.
                    value = req.getParameter(getName());
                    break;
                default:
                	value = null;
                	break;
            }
            return value;
        }
        
        private Type type;
        /**
         * setType
         * @param type
         */
        protected void setType(Type type) { 
            this.type = type; 
        }
        /**
         * getType
         * @return <Type>
         */
        public Type getType() {
            return type;
        }
        
        private String name;
        /**
         * setName
         * @param name
         */
        protected void setName(String name) { 
            this.name = name; 
        }
        /**
         * getName
         * @return <String>
         */
        public String getName() {
            return name;
        }
        
        private String regex;
        /**
         * setRegex
         * @param regex
         */
        protected void setRegex(String regex) { 
            this.regex = regex; 
        }
        /**
         * getRegex
         * @return <String>
         */
        public String getRegex() {
            return regex;
        }
        
        private Pattern pattern;
        /**
         * setPattern
         * @param pattern
         */
        protected void setPattern(Pattern pattern) { 
            this.pattern = pattern; 
        }
        /**
         * getPattern
         * @return <Pattern>
         */
        public Pattern getPattern() {
            return pattern;
        }
        
        /**
         * Constructor
         * @param element
         */
        public ConditionElement(Element element) {
            // The type comes from the element's own tag name, so this one constructor builds every
            // kind of condition.
            setType(Type.getInstance(element.getTagName()));
            setName(element.getAttribute(NAME));
            setRegex(element.getAttribute(PATTERN));
            // Compiled once per condition and case-insensitive; an empty pattern matches any value
            // that is present.
            setPattern(Pattern.compile(getRegex(), Pattern.CASE_INSENSITIVE));
        }
        
        /**
         * Check whether the data on the request matches the regex.
         * @param req
         * @return true if the data on the request matches the regex.
         */
        public boolean evaluate(HttpServletRequest req) {
            final String value = getValue(req);
            if(value == null) {
            	return false;
            } else {
                // find() searches anywhere in the value, so the pattern "iphone" matches a
                // User-Agent such as "Mozilla/5.0 (iPhone; ...)". A missing header, cookie or
                // parameter never matches, even for a pattern that would match empty text.
                final Matcher matcher = getPattern().matcher(value);
                return matcher.find();
            }
        }
        
        /**
         * toString
         * @return <String>
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append('<').append(getType().getTag()).append(' ');
            sb.append(NAME).append('=').append('"').append(getName()).append('"').append(' ');
            sb.append(PATTERN).append('=').append('"')
            	.append(StringEscapeUtils.escapeXml(getRegex())).append('"');
            sb.append("/>");
            return sb.toString();
        }
    }
    
    /**
     * Schema
     */
    private InputSource schema;
    /**
     * getSchema
     * @return <InputSource>
     */
    public InputSource getSchema() {
    	return schema;
    }
    
    /**
     * setSchema
     * @param schema
     */
    protected void setSchema(InputSource schema) {
        this.schema = schema;
    }
    
    /**
     * Top-level segments in evaluation order, filled only by the constructor; the getter returns
     * the live list.
     */
    private List<SegmentElement> rootSegments = new ArrayList<SegmentElement>();
    /**
     * getRootSegments
     * @return <List<SegmentElement>>
     */
    public List<SegmentElement> getRootSegments() {
    	return rootSegments;
    }

	// EntityResolver / ErrorHandler //
	
	/**
	 * @see org.xml.sax.EntityResolver#resolveEntity(java.lang.String, java.lang.String)
	 */
    public InputSource resolveEntity(String publicId, String systemId) {
        // Only the configured XSD name, matched as a suffix so any directory or URL prefix is
        // accepted, is redirected to the supplied schema. Returning null for any other id lets the
        // parser resolve it its default way.
        if (systemId != null && systemId.endsWith(DEVICE_CONFIG_XSD_FILENAME)) {
            if (log.isDebugEnabled()) {
                log.debug("resolveEntity(" + publicId + ", " + systemId + ")");
            }
            return getSchema();
        }
        return null;
    }

	/**
	 * @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException)
	 */
    public void warning(SAXParseException exception) throws SAXException {
        // Warnings are only logged and parsing continues.
        if (log.isWarnEnabled()) {
            log.log(exception.getMessage(), Level.WARN, null, exception);
        }
    }

	/**
	 * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
	 */
	public void error(SAXParseException exception) throws SAXException {
        if (log.isErrorEnabled()) {
            log.log(exception.getMessage(), Level.ERROR, null, exception);
        }
        // Rethrowing turns every recoverable validation error into a parse failure, which the
        // constructor wraps as a ValidationException.
        throw exception;
	}

	/**
	 * @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException)
	 */
	public void fatalError(SAXParseException exception) throws SAXException {
        if (log.isErrorEnabled()) {
            log.log(exception.getMessage(), Level.FATAL, null, exception);
        }
        throw exception;
	}
	
	/**
	 * toString
	 * @return <String>
	 */
	public String toString() {
    	StringBuilder sb = new StringBuilder();
    	// The namespace and schemaLocation written here use the same XSD file name that
    	// resolveEntity looks for.
    	sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    	sb.append('<').append(DEVICE_CONFIG);
    	sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://www.garderen.com/xmlschemas/device-config\"");
        sb.append(" xsi:schemaLocation=\"http://www.garderen.com/xmlschemas/device-config "
        			+ DEVICE_CONFIG_XSD_FILENAME + "\"");
    	sb.append('>');
    	for(SegmentElement segment : getRootSegments()) {
    		sb.append(segment.toString());
    	}
    	sb.append("</").append(DEVICE_CONFIG).append('>');
    	return sb.toString();
    }
}
