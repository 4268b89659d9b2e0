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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import net.htmlparser.jericho.Attribute;
import net.htmlparser.jericho.Attributes;
import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.OutputDocument;
import net.htmlparser.jericho.Segment;
import net.htmlparser.jericho.Source;

/**
 * Transformer between HTML anchor links and managed 
 * property maps.
 */
public abstract class LinkTransformer extends TagTransformer {
	/**
	 * Kept fixed so serialized instances stay compatible with this class.
	 */
	private static final long serialVersionUID = 2750007844728746214L;
	/**
	 * Used by buildDefaultTag when no form name is given.
	 */
	public static final String DEFAULT_UC_FORM = "VgnLinkDefinition";

    /**
     * Converts an HTML link to a VCM managed
     * property object.
     * 
     * @return the property objects representing the 
     *         the link values.
     */
    @Override
    public Map<String,Object> toPropertyMap(String ucTypeName, String contentString)
    throws ApplicationException, ValidationException {
    	// initialize parameters
    	ucTypeName = (ucTypeName == null? LinkConstants.DEFAULT_LINK_FORM_CT_NAME : ucTypeName);
    	// Null content is treated as empty, so the selected text stored below is never null.
    	contentString = (contentString == null? LinkConstants.BLANK : contentString);
    	Source source = new Source(contentString);
	    	
		List<Element> elementList = source.getAllElements();
		// Only the first anchor is converted; any later anchors in the input are ignored.
		boolean tagAFound = false;
		
		// initialize attribute map
		Map<String,Object> attributeMap = new HashMap<String,Object>();
    	// selected text can be overridden later
    	attributeMap.put(LinkConstants.ATTR_SELECTEDTEXT, contentString);
		
		// parse the tags in the input HTML text
		for (Element element : elementList) {
			if (! "a".equals(element.getName()))
				continue;
			
			// Link text is the anchor's raw inner markup, nested tags included.
			String linkText = LinkConstants.BLANK;
			Segment content = element.getContent();
			if( content != null )
				linkText = content.toString();
			attributeMap.put(LinkConstants.ATTR_LINKTEXT, linkText);
			
			List<String> onclickCall = null;
			String href = null;
			StringBuffer tagAttrsBuffer = new StringBuffer();

			Attributes attributes = element.getAttributes();
			// An anchor without attributes still counts as found, so its inner markup stays the
			// link text, but no tag attributes or href are stored.
			if( attributes == null ) {
				tagAFound = true;
				break;
			}
			
			for(Attribute attribute: attributes) {
		        String name = attribute.getKey();
		        String value = attribute.getValue();
		        
		        // skip any attribute that has a null value
		        if( value == null )
		        	continue;
		        
		        // href="#" takes the real URL from an onclick window.open() call
		        if( LinkConstants.TAG_ATTR_HREF.equals(name) ) {
		        	// For href="#", the URL is the first window.open argument of onclick. The
		        	// onclick attribute is looked up directly, so this works whichever attribute
		        	// comes first, and its parsed arguments are reused by the onclick branch.
		        	if( value.equals(LinkConstants.HASH) ) {
		        		if( onclickCall == null ) {
		        			value = LinkConstants.BLANK;
		        			attribute = attributes.get(LinkConstants.TAG_ATTR_ONCLICK);
		        			if( attribute != null ) {
					        	value = attribute.getValue();
					        	onclickCall = getWindowOpenArgs(value);
		        			}
		        		}
		        		// If onclick is missing or is not a window.open call, href stays null and
		        		// parseHref is skipped.
		        		if( onclickCall != null && onclickCall.size() > 0) {
		        			href = onclickCall.get(0);
		        		}
		        	} else if( value.startsWith(LinkConstants.HASH) && value.length() > 1 ) {
		        		attributeMap.put(LinkConstants.ATTR_LINKTYPE, LinkConstants.LINKTYPE_INTERNAL);
		        		attributeMap.put(LinkConstants.ATTR_TARGETBK, value.substring(1));
		        	} else {
		        		href = value;
		        	}
		        } else if( LinkConstants.TAG_ATTR_ONCLICK.equals(name) ) {
		        	if( onclickCall == null )
		        		onclickCall = getWindowOpenArgs(value);
		        	// A popup needs a window name. A target attribute that follows onclick
		        	// replaces the _blank set here, so attribute order matters.
		        	if( onclickCall != null && onclickCall.size() > 1 ) {
		        		attributeMap.put(LinkConstants.ATTR_WINTARGET, LinkConstants.TARGET_BLANK);
		        		attributeMap.put(LinkConstants.ATTR_WINNAME, onclickCall.get(1));
		        		attributeMap.put(LinkConstants.ATTR_WINPOPUP, "1");
		        		if( onclickCall.size() > 2 )
		        			attributeMap.put(LinkConstants.ATTR_WINFEATURES, onclickCall.get(2));
		        	} else {
		        		if (! (StringUtil.isEmpty(name) || StringUtil.isEmpty(value)) ) {
			        		tagAttrsBuffer.append(name).append(LinkConstants.EQUAL);
			        		tagAttrsBuffer.append(LinkConstants.DOUBLE_QUOTE).append(value).append(LinkConstants.DOUBLE_QUOTE);
			        		tagAttrsBuffer.append("\n");
		        		}
		        	}
		        } else if( LinkConstants.TAG_ATTR_TARGET.equals(name) ) {
		        	// target="main" is stored as wintarget "_frame" with framename "main".
		        	if( LinkConstants.TARGET_BLANK.equals(value) ||
		        		LinkConstants.TARGET_SELF.equals(value) ||
		        		LinkConstants.TARGET_PARENT.equals(value) ||
		        		LinkConstants.TARGET_TOP.equals(value) ) {
		        		attributeMap.put(LinkConstants.ATTR_WINTARGET, value);
		        	} else {
		        		attributeMap.put(LinkConstants.ATTR_WINTARGET, LinkConstants.TARGET_FRAME);
		        		attributeMap.put(LinkConstants.ATTR_FRAMENAME, value);
		        	}
		        } else if( LinkConstants.TAG_ATTR_TITLE.equals(name) ) {
		        	attributeMap.put(LinkConstants.ATTR_ALTTEXT, value);
		        } else {
		        	// Attributes with empty values are dropped. Each entry takes one line because
		        	// toContentString reads them back line by line.
		        	if (! (StringUtil.isEmpty(name) || StringUtil.isEmpty(value)) ) {
		        		tagAttrsBuffer.append(name).append(LinkConstants.EQUAL);
		        		tagAttrsBuffer.append(LinkConstants.DOUBLE_QUOTE).append(value).append(LinkConstants.DOUBLE_QUOTE);
		        		tagAttrsBuffer.append("\n");
		        	}	        	
		        }
			}
			
			// any attributes not mapped otherwise 
			// will be eventually mapped back to the tag attributes
			attributeMap.put(LinkConstants.ATTR_TAGATTRS, tagAttrsBuffer.toString());
			
			// add the href to the attribute map
			if( href != null ) {
				// The subclass maps the URL into link type and target properties.
				parseHref(href,attributeMap);
			}
			tagAFound = true;
			break;
		}
		
		// if html text is not a valid tag A, assume the entire string is the link text
		if( ! tagAFound )
			attributeMap.put(LinkConstants.ATTR_LINKTEXT, contentString);
    	
        return getPropertyMap(ucTypeName, attributeMap);
    }
    
	/**
	 * Extracts all the arguments from a Javascript window.open() call.
	 * Ex: <pre>window.open('LoginOptionsIntro.html','NetworkLogin','height=400,width=600,resizable=yes,status=yes,scrollbars=yes,toolbar=no,location=no,menubar=no,directories=no') ; return false;</pre>
	 * @param javaScript window.open() call.
	 * @return list of window.open() arguments.  
	 */
	public List<String> getWindowOpenArgs(String javaScript) {
		// Never returns null. Null input, a call other than window.open, or an unquoted URL
		// argument gives an empty list. Example: window.open('a.html','w','height=400,width=600')
		// gives ["a.html", "w", "height=400,width=600"].
		List<String> ret = new ArrayList<String>();
    	if( javaScript == null )
    		return ret;
    	    	
    	// Only the text before the first '(' is checked, and only the text up to the next ')' is
    	// read as arguments, so a URL containing '(', ')' or ',' is cut short.
    	StringTokenizer st = new StringTokenizer(javaScript,LinkConstants.OPEN_PAR,false);
    	if( st.hasMoreTokens() ) {
    		// validate that current token corresponds to the javascript function
    		String jsName = st.nextToken().replaceAll("\\s","");
    		// Dropping the "javascript:" prefix lets onclick values written as URLs match
    		// window.open.
    		jsName = jsName.replaceAll("javascript:", "");
    		
    		if( LinkConstants.JS_WINDOW_OPEN.equals(jsName) && st.hasMoreTokens() ) {
    			StringTokenizer stParam = new StringTokenizer(st.nextToken(),LinkConstants.CLOSE_PAR,false);
    			if( stParam.hasMoreTokens()) {
    				StringTokenizer stParams = new StringTokenizer(stParam.nextToken(),LinkConstants.COMMA,false);
			    	if( stParams.hasMoreTokens() ) {
			    		// extract url param
			    		String param = stParams.nextToken().trim();
			    		// The URL argument must be a quoted literal. A variable or expression ends
			    		// parsing with an empty list.
			    		if (! (param.length() >= 2 && 
			    				((param.startsWith(LinkConstants.SINGLE_QUOTE) && param.endsWith(LinkConstants.SINGLE_QUOTE)) ||
			    		        (param.startsWith(LinkConstants.DOUBLE_QUOTE) && param.endsWith(LinkConstants.DOUBLE_QUOTE))) ) )
			    			return ret;
			    		param = param.substring(1,param.length() - 1);
			    		ret.add(param);
			    		// extract name param
			    		if( stParams.hasMoreTokens() ) {
			    			param = stParams.nextToken().trim();
			    			if ( (param.length() >= 2 && 
			    					param.startsWith(LinkConstants.SINGLE_QUOTE) && param.endsWith(LinkConstants.SINGLE_QUOTE)) ||
			    			        (param.startsWith(LinkConstants.DOUBLE_QUOTE) && param.endsWith(LinkConstants.DOUBLE_QUOTE)) ) {
				    			param = param.substring(1,param.length() - 1);
				    			ret.add(param);
					    		// extract features param
				    			StringBuffer features = new StringBuffer();
				    			// The comma split breaks the features string apart, so the pieces
				    			// are rejoined with commas; the piece closing the quote gets none.
				    			// 'height=400 and width=600' yield height=400,width=600.
				    			while ( stParams.hasMoreTokens() ) {
									param = stParams.nextToken().trim();
									if ((param.startsWith(LinkConstants.SINGLE_QUOTE) && param.endsWith(LinkConstants.SINGLE_QUOTE)) ||
											(param.startsWith(LinkConstants.DOUBLE_QUOTE) && param.endsWith(LinkConstants.DOUBLE_QUOTE)) ) {
										features.append(param.substring(1,param.length() - 1));
									} else if (param.startsWith(LinkConstants.SINGLE_QUOTE) || param.startsWith(LinkConstants.DOUBLE_QUOTE)) {
										features.append(param.substring(1)).append(LinkConstants.COMMA);
									} else if (param.endsWith(LinkConstants.SINGLE_QUOTE) || param.endsWith(LinkConstants.DOUBLE_QUOTE)) {
										features.append(param.substring(0, param.length() - 1));
									} else {
										features.append(param).append(LinkConstants.COMMA);
									}
								}
				    			ret.add(features.toString());
			    			} else {
			    				// A blank name still makes the list two long, so toPropertyMap
			    				// treats the link as a popup and toContentString later names the
			    				// window "popup".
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
	 * Creates the javascript window.open() statement based on the input parameters.
	 */
	public String getWindowOpenStatement(String url, String winName, String winFeatures) {
		// ("a.html", null, "width=600") gives window.open('a.html','popup','width=600'); return
		// false; the trailing return false stops the browser following href "#". Features are left
		// out when empty.
		StringBuffer sb = new StringBuffer();
		sb.append(LinkConstants.JS_WINDOW_OPEN).append(LinkConstants.OPEN_PAR);
		sb.append(LinkConstants.SINGLE_QUOTE).append(escapeWindowOpenArg(url)).append(LinkConstants.SINGLE_QUOTE);
		if( StringUtil.isEmpty(winName) )
			winName = LinkConstants.DEFAULT_WINDOW_OPEN_NAME;
		sb.append(LinkConstants.COMMA).append(LinkConstants.SINGLE_QUOTE).append(escapeWindowOpenArg(winName)).append(LinkConstants.SINGLE_QUOTE);
		if( ! StringUtil.isEmpty(winFeatures) )
			sb.append(LinkConstants.COMMA).append(LinkConstants.SINGLE_QUOTE).append(escapeWindowOpenArg(winFeatures)).append(LinkConstants.SINGLE_QUOTE);
		sb.append(LinkConstants.CLOSE_PAR).append("; return false;");
		return sb.toString();
	}

	/**
	 * Encodes a window.open() argument for a single-quoted Javascript
	 * string inside a double-quoted HTML attribute.
	 */
	private static String escapeWindowOpenArg(String value) {
		if( value == null )
			return value;
		StringBuilder sb = new StringBuilder(value.length());
		// Escapes for two layers. Backslash, quote and line breaks are escaped for the
		// single-quoted Javascript string, and &, ", < and > become entities because the statement
		// is written inside a double-quoted onclick attribute. O'Hara becomes O\'Hara.
		for( int i = 0; i < value.length(); i++ ) {
			char c = value.charAt(i);
			switch( c ) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '"': sb.append("&quot;"); break;
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
    
    /**
     * Converts the VCM managed property map into an
     * HTML link string.
     * 
     * @return the HTML formatted version of the property 
     *         objects values.
     */
    @Override
    public String toContentString(Map<String,Object> propertyMap)
    throws ApplicationException, ValidationException {
    	String ret = LinkConstants.BLANK;
    	// A null map renders as an empty string, not an empty anchor.
    	if( propertyMap == null )
    		return ret;
    	
    	StringBuffer sb = new StringBuffer();
    	
    	sb.append(LinkConstants.START_TAG).append("a");

    	Map<String,Object> attributeMap = getAttributeMap(propertyMap);
    	
    	// build href
		String hrefValue = buildHref(attributeMap);
		// populate tag attribute
		String target = (String)attributeMap.get(LinkConstants.ATTR_WINTARGET);
		if( ! StringUtil.isEmpty(target) ) {
			// The popup form is written only when target is _blank and winpopup is set, the pair
			// toPropertyMap stores for window.open links. A plain _blank target is written as
			// target="_blank".
			if( target.equals(LinkConstants.TARGET_BLANK) && 
					! StringUtil.isEmpty(attributeMap.get(LinkConstants.ATTR_WINPOPUP))) {
				String winName = (String)attributeMap.get(LinkConstants.ATTR_WINNAME);
				String winFeatures = (String)attributeMap.get(LinkConstants.ATTR_WINFEATURES);
				if( StringUtil.isEmpty(winName) )
					winName = LinkConstants.DEFAULT_WINDOW_OPEN_NAME;
				// open the link in a popup window via javascript
				writeTagAttrValue(sb,LinkConstants.TAG_ATTR_HREF,LinkConstants.HASH);
				sb.append(LinkConstants.SPACE).append(LinkConstants.TAG_ATTR_ONCLICK).append(LinkConstants.EQUAL);
				sb.append(LinkConstants.DOUBLE_QUOTE);
				sb.append(getWindowOpenStatement(hrefValue,winName,winFeatures));
				sb.append(LinkConstants.DOUBLE_QUOTE);
			} else {
				writeTagAttrValue(sb,LinkConstants.TAG_ATTR_HREF,hrefValue);
				// "_frame" is replaced by the stored frame name, and _self is left out because it
				// is the browser default.
				if( target.equals(LinkConstants.TARGET_FRAME) ) {
					target = (String)attributeMap.get(LinkConstants.ATTR_FRAMENAME);
				}
				if( ! LinkConstants.TARGET_SELF.equals(target) )
					writeTagAttrValue(sb,LinkConstants.TAG_ATTR_TARGET,target);
			}
		} else {
			writeTagAttrValue(sb,LinkConstants.TAG_ATTR_HREF,hrefValue);
		}
		// populate alt text
		String altText = (String)attributeMap.get(LinkConstants.ATTR_ALTTEXT);
		if (! StringUtil.isEmpty(altText)) {
			// escape double quotes
			altText = altText.replaceAll("\\\"", "&quot;");
			writeTagAttrValue(sb,LinkConstants.TAG_ATTR_TITLE,altText);
		}
		// add any non-standard attributes that were found in the source HTML
		String extraAttrs = (String)attributeMap.get(LinkConstants.ATTR_TAGATTRS);
		if( ! StringUtil.isEmpty(extraAttrs) ) {
	    	// Lines without '=' or starting with '=' are skipped. Names are lowercased, and
	    	// splitting at the first '=' keeps any '=' inside the value.
	    	BufferedReader reader = new BufferedReader(new StringReader(extraAttrs));
	    	try {
		    	for(String str; (str = reader.readLine()) != null; ) {
		    		if( str.length() <= 0 )
		    			continue;
		    		int posEqual = str.indexOf(LinkConstants.EQUAL);
		    		if( ! ( posEqual > 0 ) )
		    			continue;
		    		String attrName = str.substring(0,posEqual).trim().toLowerCase();
		    		String attrValue = removeSurroundingDoubleQuotes(str.substring(posEqual + 1));
		    		writeTagAttrValue(sb,attrName,attrValue);        		
		    	}
	    	} catch (IOException e) {
	    		throw ApplicationException.getOne(this, e);
	    	}
		}
		sb.append(LinkConstants.END_TAG);
    	Object linkText = attributeMap.get(LinkConstants.ATTR_LINKTEXT);
    	// Only a null link text is replaced; an empty one yields an empty anchor.
    	if(linkText == null)
    		linkText = LinkConstants.NON_BREAKING_SPACE;
    	// Link text is appended unescaped, since it holds inner markup as read by toPropertyMap.
    	sb.append(linkText);
    	sb.append(LinkConstants.START_CLOSE_TAG).append("a").
    	append(LinkConstants.END_TAG);
       
    	ret = sb.toString();
        return ret;
    }
    
    /**
     * Maps the HTML href value to the appropriate link 
     * properties in the attribute map.
     */
    public abstract void parseHref(String href, Map<String,Object> attributeMap)
    throws ApplicationException, ValidationException;
    
    /**
     * Assembles the HTML href value from the property 
     * values specified in the attribute map. 
     * 
     * @return the href string extracted from the attribute map.
     */
    public abstract String buildHref(Map<String,Object> attributeMap)
    throws ApplicationException, ValidationException;
    
    /**
     * Captures all the referenced objects in the specified HTML <i>contentString</i>.
     * The boolean parameters indicate what kind of references need to be 
     * returned.
     * 
     * @return the list of managed objects that are referenced 
     * 		   in <i>contentString</i> and matching the specified parameter.
     */
    @Override
    public List<ManagedObjectVCMRef> getReferencedManagedObjects(String ucTypeName, String contentString, 
    		boolean wantItemRef, boolean wantFileRef, boolean wantMediaRef)
    throws ApplicationException, ValidationException {
    	List<ManagedObjectVCMRef> refList = new ArrayList<ManagedObjectVCMRef>();
    	// Only item and file references are collected, so a call asking for media references alone
    	// returns an empty list without parsing.
    	if (!(wantItemRef || wantFileRef)) 
    		return refList;
    	
    	List<String> allElements = getAllElements(contentString);
    	Iterator<String> it = allElements.iterator();
    	while (it.hasNext()) {
    		String element = it.next();
    		// convert to managed property
    		Map<String,Object> propertyMap = toPropertyMap(ucTypeName, element);
    		Map<String,Object> attributeMap = getAttributeMap(propertyMap);
    		if (attributeMap == null)
    			continue;
    		if (wantItemRef)
    			addToReferenceList(refList, 
    					(String) attributeMap.get(LinkConstants.ATTR_TARGETCI));
    		if (wantFileRef)
    			addToReferenceList(refList, 
    					(String) attributeMap.get(LinkConstants.ATTR_TARGETFW));
    	}
    	return refList;
    }

    /**
     * Extracts all the anchor (a) elements from the input <i>contentString</i>.
     * 
     * @return the list of HTML links embeded in the passed <i>contentString</i>,
     *         or the string itself if it contains none.
     */
    @Override
    public List<String> getAllElements(String contentString)
    throws ApplicationException, ValidationException {
    	// Never empty. When no anchor is found, the input itself, or "" for null, is the single
    	// element.
    	List<String> ret = new ArrayList<String>();
    	
    	contentString = (contentString == null? LinkConstants.BLANK : contentString);
    	
    	Source source = new Source(contentString);
    	List<Element> elementList = source.getAllElements();
	    		    	
		// parse the tags in the input HTML text
		for (Element element : elementList) {
			if (! "a".equals(element.getName()))
				continue;
			ret.add(element.toString());
		}
		if(ret.size() == 0)
			ret.add(contentString);
		
		return ret;    	
    }
    
    /**
     * Extracts the first anchor (a) element from the input <i>contentString</i>.
     * 
     * @return the first HTML link found in the passed <i>contentString</i>.
     */
    @Override
    public String getFirstElement(String contentString)
    throws ApplicationException, ValidationException {
    	// Falls back to the whole string when no anchor is present, and to "" for null.
    	contentString = (contentString == null? LinkConstants.BLANK : contentString);
    	Source source = new Source(contentString);
    	List<Element> elementList = source.getAllElements();
	    		    	
		// parse the tags in the input HTML text
		for (Element element : elementList) {
			if (!"a".equals(element.getName()))
				continue;
			return element.toString();
		}
		// assume string is already stripped of any HTML tag
		// ex: <a href..>linkText</a>
		return contentString;
    }
    
    /**
     * Strips out any anchor tags that surround a text content and 
     * keeps their inner content.
     * 
     * @return the text embeded in <i>htmlText</i>
     */
    @Override
    public String getContent(String htmlText)
	throws ApplicationException, ValidationException {
		// Each anchor is replaced by its inner content while other markup is kept, so "x <a
		// href='y'>z</a>" gives "x z".
		Source source = new Source(htmlText);
		OutputDocument outputDocument = new OutputDocument(source);
		List<Element> elementList = source.getAllElements();
		
		// strip surrounding tags and keep inner text
		for (Element element : elementList) {
			if (! "a".equals(element.getName()))
				continue;
			outputDocument.replace(element, element.getContent());
		}
		
		return outputDocument.toString();
	}
    
    @Override
    public String buildDefaultTag(String ucTypeName, String linkType, String selectedText,
    		String target, String contextChannelId)
    throws ApplicationException, ValidationException {
    	// Null falls back to DEFAULT_UC_FORM here, unlike toPropertyMap, which uses
    	// LinkConstants.DEFAULT_LINK_FORM_CT_NAME.
    	if( ucTypeName == null )
    		ucTypeName = DEFAULT_UC_FORM;
    	Map<String,Object> attributeMap = new HashMap<String,Object>();
 
    	attributeMap.put(LinkConstants.ATTR_LINKTYPE, linkType);
        attributeMap.put(LinkConstants.ATTR_SELECTEDTEXT, ((selectedText == null)? LinkConstants.BLANK : selectedText));
	    // Selected text is stored as given, while link text has any anchor tags stripped.
	    attributeMap.put(LinkConstants.ATTR_LINKTEXT, ((selectedText == null)? LinkConstants.BLANK : getContent(selectedText)));
 
	    attributeMap.put(LinkConstants.ATTR_LINKTYPE, linkType);
	    
	    // An unrecognized link type sets no target, leaving only the texts and the type.
	    if( LinkConstants.LINKTYPE_CHANNEL.equals(linkType)) {
	    	//set channel id on the UC form
	    	attributeMap.put(LinkConstants.ATTR_TARGETCH, target);
	    } else if( LinkConstants.LINKTYPE_CI.equals(linkType)) {
	    	// set content instance on the UC form
	    	attributeMap.put(LinkConstants.ATTR_TARGETCI, target);
	    	// if the context channel ID is not specified then set context type to CURRENT_SITE
	    	if( StringUtil.isEmpty(contextChannelId) )
	    		attributeMap.put(LinkConstants.ATTR_CONTEXTTYPE, LinkConstants.CONTEXTTYPE_CURRENTSITE);
	    	else {
	    		// A context channel switches the context type from currentSite to explicitSite and
	    		// records the channel.
	    		attributeMap.put(LinkConstants.ATTR_CONTEXTTYPE, LinkConstants.CONTEXTTYPE_EXPLICITSITE);
	    		attributeMap.put(LinkConstants.ATTR_CONTEXTCH, contextChannelId);
	    	}
	    } else if( LinkConstants.LINKTYPE_FILE.equals(linkType)) {
	    	// set file wrapper on the UC form
	    	attributeMap.put(LinkConstants.ATTR_TARGETFW, target);
	    	// The file path is blanked, so the file target is carried by the file wrapper alone.
	    	attributeMap.put(LinkConstants.ATTR_TARGETSF, LinkConstants.BLANK);
	    } else if( LinkConstants.LINKTYPE_EXTURL.equals(linkType)) {
		    	// set external URL on the UC form
		    attributeMap.put(LinkConstants.ATTR_TARGETXU, target);
	    } else if( LinkConstants.LINKTYPE_INTERNAL.equals(linkType)) {
		    	// set bookmark on the UC form
		   attributeMap.put(LinkConstants.ATTR_TARGETBK, target);
	    }
	
	    return toContentString(getPropertyMap(ucTypeName, attributeMap));    
	}
}
