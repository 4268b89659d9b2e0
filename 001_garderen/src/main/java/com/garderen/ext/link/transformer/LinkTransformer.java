package com.garderen.ext.link.transformer;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import net.htmlparser.jericho.Attribute;
import net.htmlparser.jericho.Attributes;
import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.OutputDocument;
import net.htmlparser.jericho.Segment;
import net.htmlparser.jericho.Source;
import net.htmlparser.jericho.StartTag;

import org.springframework.web.util.HtmlUtils;

/**
 * Abstract base class for transforming HTML anchor ('a') elements to and from
 * property maps. Sub-classes implement parsing and building of the 'href' value.
 * <P>Handles plain links, links opened in a named frame or target, and popup links
 * defined through a window.open(...) call in the 'onclick' attribute.</P>
 */

public abstract class LinkTransformer extends TagTransformer {

	private static final long serialVersionUID = 2750007844728746214L;

    //----------------
    // Members
    //----------------

    // Default UC Form
    public static final String DEFAULT_UC_FORM = "VgnLinkDefinition";

	//--------------------------------
	// Build the property map.
	//
	// @see com.garderen.ext.link.transformer.TagTransformer#toPropertyMap
	//--------------------------------

    /**
     * Transforms the content of the first anchor tag to a property map.
     * @param otName		the oT name
     * @param contentString the HTML content
     */
	@Override
	public Map<String, Object> toPropertyMap(String otName, String contentString) throws ApplicationException, ValidationException {
		
		// Set default oT
		otName = (otName == null) ? LinkConstants.DEFAULT_LINK_FORM_CT_NAME : otName;
		
		// Null content is treated as empty, so ATTR_SELECTEDTEXT is never null.
		contentString = (contentString == null) ? "" : contentString;
		Source source = new Source(contentString);
		List<Element> elementList = source.getAllElements();
		String tagLabel;

        // Flag indicating that the first anchor tag was found in the content string.
        boolean tagAFound = false;

        // Initialize attribute map
        Map<String, Object> attributeMap = new HashMap<String, Object>();
        attributeMap.put(LinkConstants.ATTR_SELECTEDTEXT, contentString);
		
        // Iterate thru elements
        for (Element element : elementList) {
        	
        	// Only the first encountered 'a' tag is used
        	if (!"a".equals(element.getName()))
        		continue;
        	
            // Set link text
            tagLabel = "";
            // Link text is the inner HTML of the anchor, markup included. It is empty when the
            // parser gives no content.
            Segment content = element.getContent();
            if (content != null) 
            	tagLabel = content.toString();
            attributeMap.put(LinkConstants.ATTR_LINKTEXT, tagLabel);

            // Store a reference to open window attributes call. 
            // This is used to extract the attributes common to both href and onclick 
            List<String> onclickCall = null;
                    
            // Set tag attributes
            StringBuffer tagAttrsBuffer = new StringBuffer();
            // Stays null for bookmark links and for an href of "#" without a usable onclick, in
            // which case parseHref is skipped.
            String hrefValue = null;
            Attributes attributes = element.getAttributes();
            String name, value;
            // When there is no attribute list, ATTR_TAGATTRS is not set and parseHref is not
            // called.
            if (attributes != null) {
            	for (Attribute attribute : attributes) {
            	
                    name = attribute.getKey();
                    value = attribute.getValue();
                    // Attributes without a value are ignored entirely, including a bare href.
                    if (value != null) {
                        if (LinkConstants.TAG_ATTR_HREF.equals(name)) {
                            // An href of exactly "#" marks a popup link whose URL is the first
                            // window.open argument. onclick is looked up directly because it may
                            // come after href, and the parsed call is kept in onclickCall so it is
                            // parsed only once.
                            if (value.equals(LinkConstants.HASH)) {
                                
                                // Take the URL from the onclick attribute
                                if (onclickCall == null) {
                                    String onclickValue = "";
                                    Attribute onclickAttribute = attributes.get(LinkConstants.TAG_ATTR_ONCLICK);
                                    if (onclickAttribute != null) {
                                    	onclickValue = onclickAttribute.getValue();
                                        onclickCall = getWindowOpenArgs(onclickValue);
                                    }
                                }
                                // A popup link was found from onclick attribute
                                if (onclickCall != null && onclickCall.size() > 0)
                                	hrefValue = onclickCall.get(0);
                            } else if (value.startsWith(LinkConstants.HASH) && value.length() > 1) {
                                // Internal link
                                attributeMap.put(LinkConstants.ATTR_LINKTYPE, LinkConstants.LINKTYPE_INTERNAL);
                                // "#top" stores "top". hrefValue stays null, so parseHref is not
                                // called.
                                attributeMap.put(LinkConstants.ATTR_TARGETBK, value.substring(1));
                            } else
                            	hrefValue = value;
                            
                        } else if (LinkConstants.TAG_ATTR_ONCLICK.equals(name)) {
                        	
                            if (onclickCall == null) {
                                onclickCall = getWindowOpenArgs(value);
                            }
                            // A popup link was found from onclick attribute
                            if (onclickCall != null && onclickCall.size() > 1) {
                            	
                                // Reaching here needs both a URL entry and a name entry. A
                                // window.open with only a URL falls to the else branch and is kept
                                // as a plain attribute.
                                attributeMap.put(LinkConstants.ATTR_WINTARGET, LinkConstants.TARGET_BLANK);
                                
                                // Set popup window name 
                                attributeMap.put(LinkConstants.ATTR_WINNAME, onclickCall.get(1));
                                
                                // Flag this link as a window popup 
                                attributeMap.put(LinkConstants.ATTR_WINPOPUP, "1");
                                
                                // Set popup window features 
                                if (onclickCall.size() > 2)
                                    attributeMap.put(LinkConstants.ATTR_WINFEATURES, onclickCall.get(2));
                            } else {
                                // This is not a standard window.open onclick attribute
                                if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(value)) {
                                    // Extra attributes are stored one per line as name="value",
                                    // and toContentString splits them again with readLine. A value
                                    // holding a double quote is wrapped in single quotes, and its
                                    // own single quotes become &#39;.
                                    tagAttrsBuffer.append(name).append(LinkConstants.EQUAL);
                            		if (value.contains(LinkConstants.DOUBLE_QUOTE)) {
                            			// Value is wrapped in single quotes, so escape the single quotes in it
                            			value = value.replaceAll(LinkConstants.SINGLE_QUOTE, HtmlUtils.htmlEscape(LinkConstants.SINGLE_QUOTE));
                                	
                            			tagAttrsBuffer.append(LinkConstants.SINGLE_QUOTE).append(value).append(LinkConstants.SINGLE_QUOTE);
                                	
                            		} else {
                                		tagAttrsBuffer.append(LinkConstants.DOUBLE_QUOTE).append(value).append(LinkConstants.DOUBLE_QUOTE);
                                	}
                            		tagAttrsBuffer.append("\n");
                            	}
                            }
                            
                        } else if (LinkConstants.TAG_ATTR_TARGET.equals(name)) {
                            // Only the four standard targets are kept as they are. Any other value
                            // is taken as a frame name, so target="main" gives TARGET_FRAME with
                            // framename main.
                            if (LinkConstants.TARGET_BLANK.equals(value)
                                || LinkConstants.TARGET_SELF.equals(value)
                                || LinkConstants.TARGET_PARENT.equals(value)
                                || LinkConstants.TARGET_TOP.equals(value))
                                attributeMap.put(LinkConstants.ATTR_WINTARGET, value);
                            else {
                                attributeMap.put(LinkConstants.ATTR_WINTARGET, LinkConstants.TARGET_FRAME);
                                attributeMap.put(LinkConstants.ATTR_FRAMENAME, value);
                            } 
                        } else if (LinkConstants.TAG_ATTR_TITLE.equals(name)) {
                            // title attribute identifies the alt text 
                            attributeMap.put(LinkConstants.ATTR_ALTTEXT, value);
                        } else {
                            // Uses the same serialization as for a non-popup onclick above.
                            if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(value)) {
                                tagAttrsBuffer.append(name).append(LinkConstants.EQUAL);
                        		if (value.contains(LinkConstants.DOUBLE_QUOTE)) {
                        			// Value is wrapped in single quotes, so escape the single quotes in it
                        			value = value.replaceAll(LinkConstants.SINGLE_QUOTE, HtmlUtils.htmlEscape(LinkConstants.SINGLE_QUOTE));
                            	
                        			tagAttrsBuffer.append(LinkConstants.SINGLE_QUOTE).append(value).append(LinkConstants.SINGLE_QUOTE);
                            	
                        		} else {
                            		tagAttrsBuffer.append(LinkConstants.DOUBLE_QUOTE).append(value).append(LinkConstants.DOUBLE_QUOTE);
                            	}
                        		tagAttrsBuffer.append("\n");
                        	}
                        }
                    }
                }
                // Set tag attrs
                attributeMap.put(LinkConstants.ATTR_TAGATTRS, tagAttrsBuffer.toString());
                
                // Find out what type of link
                if (hrefValue != null) 
                	parseHref(hrefValue, attributeMap);
            }
            
            // Flag indicating that the first anchor tag was found
            tagAFound = true;
            // Only the first anchor is read, and later anchors in the content are ignored.
            break;
		}
        if (!tagAFound) {
        	// No anchor tag found -- ensure that all the content is used
            attributeMap.put(LinkConstants.ATTR_LINKTEXT, contentString);
        }
        return getPropertyMap(otName, attributeMap);
	}
	
	//--------------------------------
	// Extract the arguments of a window.open(...) call : the URL, the popup
	// window name and the window features. Returns an empty list when the
	// javascript is not a window.open call with a quoted URL.
	// 
	// @param javaScript the javascript code, e.g. the 'onclick' value
	//--------------------------------
	
	public List<String> getWindowOpenArgs(String javaScript) {
    
    	// Returns up to three entries: URL, popup name and features. For example,
    	// "window.open('a.html','w','width=200,height=100'); return false;" gives [a.html, w,
    	// width=200,height=100]. The list is empty when the input is null, when the call is not
    	// window.open, or when the first argument is not quoted. A second argument that is not
    	// quoted yields an empty name.
    	List<String> ret = new ArrayList<String>();
    	
    	if (javaScript == null)
            return ret;

    	StringTokenizer stOpenPar = new StringTokenizer(javaScript, LinkConstants.OPEN_PAR, false);
    	if (stOpenPar.hasMoreTokens()) {
    		String jsName = stOpenPar.nextToken().replaceAll("\\s", LinkConstants.BLANK);
    		jsName = jsName.replaceAll("javascript:", LinkConstants.BLANK);
    		// After a "javascript:" prefix is removed, the text before the first parenthesis must
    		// be exactly window.open.
    		if (jsName.equals(LinkConstants.JS_WINDOW_OPEN)) {
    			if (stOpenPar.hasMoreTokens()) {
    				StringTokenizer stClosePar = new StringTokenizer(stOpenPar.nextToken(), LinkConstants.CLOSE_PAR, false);
    				if (stClosePar.hasMoreTokens()) {
    					StringTokenizer stComma = new StringTokenizer(stClosePar.nextToken(), LinkConstants.COMMA, false);
    					if (stComma.hasMoreTokens()) {
    						String arg = stComma.nextToken().trim();
    						// The URL must be at least two characters long and open and close with
    						// the same kind of quote. An argument of '' gives an empty URL.
    						if (arg.length() < 2 || 
    								(!arg.startsWith(LinkConstants.SINGLE_QUOTE) || !arg.endsWith(LinkConstants.SINGLE_QUOTE)) && 
    								(!arg.startsWith(LinkConstants.DOUBLE_QUOTE) || !arg.endsWith(LinkConstants.DOUBLE_QUOTE)))
    							return ret;
    						
    						// URL found
    						arg = unescapeJavaScriptString(arg.substring(1, arg.length() - 1));
    						ret.add(arg);
    						
    						// Get popup name 
    						if (stComma.hasMoreTokens()) {
    							arg = stComma.nextToken().trim();
        						if (arg.length() >= 2 && 
    									arg.startsWith(LinkConstants.SINGLE_QUOTE) && arg.endsWith(LinkConstants.SINGLE_QUOTE) ||
    									arg.startsWith(LinkConstants.DOUBLE_QUOTE) && arg.endsWith(LinkConstants.DOUBLE_QUOTE)) {    // popup name
    								arg = unescapeJavaScriptString(arg.substring(1, arg.length() - 1));
    								ret.add(arg);
    								
        							// The tokenizer also splits the features string at its commas,
        							// so the pieces are rejoined here. A piece that opens with a
        							// quote, or has no quote, gets a trailing comma, while the
        							// piece that closes the quote gets none. In the example above,
        							// 'width=200 and height=100' become width=200,height=100.
        							StringBuffer features = new StringBuffer();
        							while (stComma.hasMoreTokens()) {
        								String token = stComma.nextToken().trim();
        								if (token.startsWith(LinkConstants.SINGLE_QUOTE) && token.endsWith(LinkConstants.SINGLE_QUOTE) ||
        										token.startsWith(LinkConstants.DOUBLE_QUOTE) && token.endsWith(LinkConstants.DOUBLE_QUOTE)) {
        									features.append(token.substring(1, token.length() - 1));
        								} else if (token.startsWith(LinkConstants.SINGLE_QUOTE) || token.startsWith(LinkConstants.DOUBLE_QUOTE)) {
        									features.append(token.substring(1)).append(LinkConstants.COMMA);
        								} else if (token.endsWith(LinkConstants.SINGLE_QUOTE) || token.endsWith(LinkConstants.DOUBLE_QUOTE)) {
        									features.append(token.substring(0, token.length() - 1));
        								} else {
        									features.append(token).append(LinkConstants.COMMA);
        								}
        							}
        							ret.add(unescapeJavaScriptString(features.toString()));
            					}
        						else
            						ret.add(LinkConstants.BLANK);
        					}
    					}
    				}
    			}
    		}
    	}
    	return ret;
	}
	
	/**
	 * Builds the onclick script for a popup. For example, ("a.html", null, null) gives
	 * window.open('a.html','popup'); return false;. The trailing return false keeps the browser
	 * from following the "#" href. An empty name becomes DEFAULT_WINDOW_OPEN_NAME, and empty
	 * features are left out.
	 */
	public String getWindowOpenStatement(String url, String winName, String winFeatures) {
		
		StringBuffer sb = new StringBuffer();
		sb.append(LinkConstants.JS_WINDOW_OPEN).append(LinkConstants.OPEN_PAR);
		sb.append(LinkConstants.SINGLE_QUOTE).append(escapeJavaScriptString(url)).append(LinkConstants.SINGLE_QUOTE);
		
		winName = StringUtil.isEmpty(winName) ? LinkConstants.DEFAULT_WINDOW_OPEN_NAME : winName;
		sb.append(LinkConstants.COMMA).append(LinkConstants.SINGLE_QUOTE).append(escapeJavaScriptString(winName)).append(LinkConstants.SINGLE_QUOTE);
		
		if (!StringUtil.isEmpty(winFeatures))
			sb.append(LinkConstants.COMMA).append(LinkConstants.SINGLE_QUOTE).append(escapeJavaScriptString(winFeatures)).append(LinkConstants.SINGLE_QUOTE);
		
		sb.append(LinkConstants.CLOSE_PAR).append("; return false;");
		return sb.toString();
	}

	/**
	 * Escapes text for a single-quoted JavaScript literal: backslash, both quotes, CR, LF, U+2028
	 * and U+2029. The last four are line terminators that would end the literal. Null is returned
	 * as null.
	 */
	private static String escapeJavaScriptString(String value) {
		if (value == null)
			return null;
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String unescapeJavaScriptString(String value) {
		if (value == null || value.indexOf('\\') < 0)
			return value;
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c != '\\' || i + 1 >= value.length()) {
				sb.append(c);
				continue;
			}
			char next = value.charAt(++i);
			if (next == 'n') {
				sb.append('\n');
			} else if (next == 'r') {
				sb.append('\r');
			} else if (next == 'u' && i + 4 < value.length()) {
				try {
					sb.append((char) Integer.parseInt(value.substring(i + 1, i + 5), 16));
					i += 4;
				} catch (NumberFormatException e) {
					// If the four characters are not hex, only the u is written and those
					// characters are copied as plain text on later iterations.
					sb.append(next);
				}
			} else {
				sb.append(next);
			}
		}
		return sb.toString();
	}

	//--------------------------------
	// Transform property map to HTML content
	// 
	// @see com.garderen.ext.link.transformer.TagTransformer#toContentString
	//--------------------------------

	@Override
	public String toContentString(Map<String, Object> propertyMap) throws ApplicationException, ValidationException {
	
		// A null map yields an empty string, not an empty anchor.
		String ret = "";
		
		if (propertyMap != null) {
			
	        StringBuffer sb = new StringBuffer();
	        
	        sb.append(LinkConstants.START_TAG).append("a");

	        // From prop map to attr map
	        Map<String, Object> attributeMap = getAttributeMap(propertyMap);
	        
	        // Built first because a popup link puts this URL into the onclick script instead of
	        // href.
	        String hrefValue = buildHref(attributeMap);

	        String winTarget = (String)attributeMap.get(LinkConstants.ATTR_WINTARGET);
	        if (!StringUtil.isEmpty(winTarget)) {
	            // Popup output is written only when the target is _blank and winpopup is set. href
	            // then becomes "#", and the script is HTML-escaped because it sits inside a
	            // double-quoted attribute.
	            if (winTarget.equals(LinkConstants.TARGET_BLANK) && 
	            		!StringUtil.isEmpty(attributeMap.get(LinkConstants.ATTR_WINPOPUP))) {
	                
	                // Javascript popup window
	            	
	                String winName = (String)attributeMap.get(LinkConstants.ATTR_WINNAME);
	                String winFeatures = (String)attributeMap.get(LinkConstants.ATTR_WINFEATURES);
	                if (StringUtil.isEmpty(winName))
	                	winName = LinkConstants.DEFAULT_WINDOW_OPEN_NAME;
	                
	                writeTagAttrValue(sb, LinkConstants.TAG_ATTR_HREF, LinkConstants.HASH);
	                sb.append(LinkConstants.SPACE).append(LinkConstants.TAG_ATTR_ONCLICK).append(LinkConstants.EQUAL);
	                sb.append(LinkConstants.DOUBLE_QUOTE);
	                sb.append(HtmlUtils.htmlEscape(getWindowOpenStatement(hrefValue, winName, winFeatures)));
	                sb.append(LinkConstants.DOUBLE_QUOTE);
	            } else {
	                // Frame
	                writeTagAttrValue(sb, LinkConstants.TAG_ATTR_HREF, hrefValue);
	            	
	            	// The 'target' attribute identifies the frame the link is opened in.
	                if (winTarget.equals(LinkConstants.TARGET_FRAME)) {
	                    // frame name directly stored in target attr
	                	winTarget = (String)attributeMap.get(LinkConstants.ATTR_FRAMENAME);
	                }
	                if (!LinkConstants.TARGET_SELF.equals(winTarget))
	                	writeTagAttrValue(sb, LinkConstants.TAG_ATTR_TARGET, winTarget);
	            }
	        } else {
	            writeTagAttrValue(sb, LinkConstants.TAG_ATTR_HREF, hrefValue);
	        }
	        
	        // Write title attr
	        String altText = (String)attributeMap.get(LinkConstants.ATTR_ALTTEXT);
	        if (!StringUtil.isEmpty(altText)) {
	            // escape the double quotes
	            altText = altText.replaceAll("\\" + LinkConstants.DOUBLE_QUOTE, "&quot;");
	            writeTagAttrValue(sb, LinkConstants.TAG_ATTR_TITLE, altText);
	        } 
	        // Write the tag attribute value pairs as string. 
	        // Each tag/attr pair is on a separate line
	        String extraAttrs = (String)attributeMap.get(LinkConstants.ATTR_TAGATTRS);
	        if (!StringUtil.isEmpty(extraAttrs)) {
	        	// Reads ATTR_TAGATTRS line by line. Empty lines, lines with no '=' and lines
	        	// starting with '=' are skipped, and names are lower-cased.
	        	BufferedReader reader = new BufferedReader(new StringReader(extraAttrs));
	        	try {
		            String str;
		            int posEqual;
		            String attrName, attrValue;
		        	while ((str = reader.readLine()) != null) {
		        		if (str.length() > 0) {
		        			posEqual = str.indexOf(LinkConstants.EQUAL);
		        			if (posEqual > 0) {
		        				attrName = str.substring(0, posEqual).trim().toLowerCase();
		        				attrValue = removeSurroundingDoubleQuotes(str.substring(posEqual+1));
		        				writeTagAttrValue(sb, attrName, attrValue);
		        			}
		        		}
		        	}
	        	} catch (IOException e) {
					// readLine declares IOException, which is rethrown as ApplicationException.
					throw ApplicationException.getOne(this, e);
				}
	        }
	        sb.append(LinkConstants.END_TAG);
	        
	        // Set link text
	        Object linkText = attributeMap.get(LinkConstants.ATTR_LINKTEXT);
	        // Only missing text becomes &nbsp;, while an empty string is written as it is.
	        linkText = (linkText == null) ? LinkConstants.NON_BREAKING_SPACE : linkText;
	        sb.append(linkText);
	        sb.append(LinkConstants.START_CLOSE_TAG).append("a").append(LinkConstants.END_TAG);
	                
	        ret = sb.toString();
		}
		return ret;
	}
    
	//--------------------------------
	// Find out what type of link is defined from the value of the 'href' attribute
	// and store the link details in the target map.
	// This method is called by toPropertyMap() after reading the tag attributes.
	// 
	// @param hrefValue the value of attribute 'href'
	// @param attrMap target map
	//--------------------------------

    public abstract void parseHref(String hrefValue, Map<String, Object> attrMap) throws ApplicationException, ValidationException;

	//--------------------------------
	// Build the value of the attribute 'href'.
	// This method is called by toContentString().
	// 
	// @param attrMap source map
	// @return url the value of the attribute 'href'
	//--------------------------------

    public abstract String buildHref(Map<String, Object> attrMap) throws ApplicationException, ValidationException;
    
    /**
     * Collects the content instance and file wrapper references of all anchor elements.
     */
    @Override
	public List<ManagedObjectVCMRef> getReferencedManagedObjects(
		String xmlName, String contentString, 
		boolean itemRef, boolean fileRef, boolean mediaRef) 
    throws ApplicationException, ValidationException {

    	List<ManagedObjectVCMRef> refList = new ArrayList<ManagedObjectVCMRef>();

    	// Nothing is collected unless itemRef or fileRef is set, and mediaRef is not used here.
    	if (itemRef || fileRef) {
    		
            // Get referenced linked elements
            List<String> allElements = getAllElements(contentString);
            
            // Process each element
            for (String element : allElements) {
            	
	            // Each anchor is parsed on its own. With no anchor, the whole content is parsed
	            // once.
	            Map<String, Object> propertyMap = toPropertyMap(xmlName, element);
	            Map<String, Object> attributeMap = getAttributeMap(propertyMap);
	            if (attributeMap != null) {
	                // Add contentinstance id
	            	if (itemRef)
		                addToReferenceList(refList, (String)attributeMap.get(LinkConstants.ATTR_TARGETCI));
	                
	                // Add file wrapper id
	            	if (fileRef)
		                addToReferenceList(refList, (String)attributeMap.get(LinkConstants.ATTR_TARGETFW));
            	}
            }
        }
        return refList;
    }
    
    /**
	 * updateLinkedObjects: updates the references of each anchor element.
	 * 
	 * @param xmlName
	 * @param contentString
	 * @param updateMap
	 * @return the updated content
	 */
	@Override
	public String updateLinkedObjects(
		String xmlName, String contentString, Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap) 
	throws ApplicationException, ValidationException {
		
		// Initialize return value
		String ret = contentString;
		
		// Validate input
		if (StringUtil.isEmpty(xmlName) || 
			StringUtil.isEmpty(contentString) ||
			updateMap == null ||
			updateMap.isEmpty()) 
			return ret;
		
		// Build the source document
		Source source = new Source(contentString);
        OutputDocument outputDocument = new OutputDocument(source);

        // Each anchor element is replaced with the result of super.updateLinkedObjects on its own
        // fragment. OutputDocument records replacements against positions in the unchanged source,
        // so a change in length does not shift later anchors.
        List<StartTag> anchorStartTags = source.getAllStartTags("a"); 
        for (StartTag anchorStartTag : anchorStartTags) {
        	Element element = anchorStartTag.getElement(); 

        	// Grab the HTML fragment of the anchor element
			String htmlFragment = element.toString();
			
			// Update link
			outputDocument.replace(element, super.updateLinkedObjects(xmlName, htmlFragment, updateMap));
        }
        
        ret = outputDocument.toString();
		return ret;
	}
	
	/**
	 * Returns all anchor elements, or the whole content when there is none.
	 */
	@Override
	public List<String> getAllElements(String contentString) 
	throws ApplicationException, ValidationException {
        
		List<String> ret = new ArrayList<String>();

		contentString = (contentString == null) ? "" : contentString;
		Source source = new Source(contentString);
		List<Element> elementList = source.getAllElements();
		
		for (Element element : elementList) {
            if ("a".equals(element.getName()))
            	ret.add(element.toString());
		}
        // Callers always get at least one entry, which is the whole content when no anchor is
        // found.
        if (ret.size() == 0)
        	ret.add(contentString);
        
        return ret;
	}
    
	/**
	 * Returns the first anchor element, or the whole content when there is none.
	 */
	@Override
	public String getFirstElement(String contentString) 
	throws ApplicationException, ValidationException {
		
		contentString = (contentString == null) ? "" : contentString;
		Source source = new Source(contentString);
		List<Element> elementList = source.getAllElements();

        // Iterate thru elements
        for (Element element : elementList) {
            if ("a".equals(element.getName()))
            	return element.toString();        		
        }
		// Returns the whole content when no anchor is found, and never returns null for null
		// input.
		return contentString;
	}
	
	/**
	 * Replaces each anchor element with its content.
	 */
	@Override
	public String getContent(String htmlText) 
	throws ApplicationException, ValidationException {

		// Use Jericho to replace the anchor elements
		Source source = new Source(htmlText);
        OutputDocument outputDocument = new OutputDocument(source);

        // Iterate thru elements
		List<Element> elementList = source.getAllElements();
		for (Element element : elementList) {
            if ("a".equals(element.getName())) {
				// Unwraps each anchor, leaving its inner content in place.
				outputDocument.replace(element, element.getContent());        		
            }
		}
		return outputDocument.toString();
	}
	
	/**
	 * Builds an anchor tag for the given link type and target.
	 */
	@Override
    public String buildDefaultTag(
    	String ucForm, String linkType, String selectedText, String target, String contextChannelId, 
		Map<String, Object> attrMap) 
	throws ApplicationException, ValidationException {
		
		// Set default UC form
    	if (ucForm == null)
    		ucForm = DEFAULT_UC_FORM;

		// Entries from attrMap are applied last and override the defaults set here.
		Map<String, Object> attributeMap = new HashMap<String, Object>();
		attributeMap.put(LinkConstants.ATTR_LINKTYPE, linkType);
		attributeMap.put(LinkConstants.ATTR_SELECTEDTEXT, (selectedText == null) ? "" : selectedText);
		// Link text is the selected text with its anchors unwrapped, so the built link holds no
		// nested anchor.
		attributeMap.put(LinkConstants.ATTR_LINKTEXT, (selectedText == null) ? "" : getContent(selectedText));
		
        attributeMap.put(LinkConstants.ATTR_LINKTYPE, linkType);
		// Only the target key for the given link type is set. An unknown type gets just linktype,
		// selectedtext and linktext.
		if (LinkConstants.LINKTYPE_CHANNEL.equals(linkType)) {
			attributeMap.put(LinkConstants.ATTR_TARGETCH, target);
		} else if (LinkConstants.LINKTYPE_CI.equals(linkType)) {
			attributeMap.put(LinkConstants.ATTR_TARGETCI, target);
			// A CI link without a context channel resolves against the current site. With one, it
			// becomes an explicit site link that stores the channel id.
			if (StringUtil.isEmpty(contextChannelId)) {
				attributeMap.put(LinkConstants.ATTR_CONTEXTTYPE, LinkConstants.CONTEXTTYPE_CURRENTSITE);
			} else {
				attributeMap.put(LinkConstants.ATTR_CONTEXTTYPE, LinkConstants.CONTEXTTYPE_EXPLICITSITE);
				attributeMap.put(LinkConstants.ATTR_CONTEXTCH, contextChannelId);
			}
        } else if (LinkConstants.LINKTYPE_FILE.equals(linkType)) {
			attributeMap.put(LinkConstants.ATTR_TARGETFW, target);
			// A file link is stored by its wrapper id, with an empty file path.
			attributeMap.put(LinkConstants.ATTR_TARGETSF, "");
        } else if (LinkConstants.LINKTYPE_EXTURL.equals(linkType)) {
			attributeMap.put(LinkConstants.ATTR_TARGETXU, target);
        } else if (LinkConstants.LINKTYPE_INTERNAL.equals(linkType)) {
			attributeMap.put(LinkConstants.ATTR_TARGETBK, target);
        }
		
		// Apply custom attribute map
		if (attrMap != null)
			attributeMap.putAll(attrMap);
		
		// Build the default tag
		return toContentString(getPropertyMap(ucForm, attributeMap));
    }
}
