/*
 * Converts between HTML media markup and a property map, and back into an img tag. toPropertyMap
 * takes the first img or object markup from the content (getFirstElement), parses it with Jericho
 * (getElement), and passes it to the subclass hook for its tag name to fill an attribute map,
 * which the superclass wraps with getPropertyMap. toContentString reads that attribute map,
 * resolves the media id to a source through WrappedFileResolver, and writes an escaped img tag, or
 * only the alt text when no source resolves. getReferencedManagedObjects runs toPropertyMap on
 * each element from getAllElements to collect media ids, and buildDefaultTag builds an attribute
 * map and renders it through toContentString.
 */
package com.garderen.ext.link.transformer;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.wrapper.WrappedFile;
import com.garderen.as.client.common.wrapper.WrappedFileResolver;
import com.garderen.as.client.common.wrapper.WrappedFileType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

import org.springframework.web.util.HtmlUtils;

/**
 * Abstract MediaTransformer supports the following XML terms:
 * <dl>
 * <dt>&lt;img&gt;</dt>
 * <dd>Marks the media to involve</dd>
 * <dt>&lt;object&gt;&lt;embed&gt;</dt>
 * <dd>Marks the media to involve</dd>
 * </dl>
 */
public abstract class MediaTransformer extends TagTransformer {
	
	/**
	 * Serial version for MediaTransformer extends {@link Serializable}
	 */
	private static final long serialVersionUID = -5686581421664276000L;
	public static final String DEFAULT_UC_FORM = "VgnMediaDefinition";

	/**
	 * {@inheritDoc}
	 * @see ITransformer#toPropertyMap(String, String)
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> toPropertyMap(String otName, String contentString) 
			throws ApplicationException, ValidationException {
		Map<String, Object> attributeMap = new HashMap<String, Object>();
		// A null object type name falls back to "linkdef".
		otName = otName == null ? "linkdef" : otName;
		contentString = contentString == null ? "" : contentString;
		// selectedtext keeps the whole input, while tag below holds only the first img or object
		// markup.
		attributeMap.put("selectedtext", contentString);
		// getFirstElement returns the whole string when it holds no img or object, so an embed tag
		// reaches mapEmbedTag only then: "<embed src=x>" is returned unchanged and its first
		// element is embed. Any other first tag, such as p, matches no branch and leaves only
		// selectedtext in the map.
		String tag = getFirstElement(contentString);
		Element element = getElement(tag);
		if (element != null) {
			if ("img".equals(element.getName())) {
				this.mapImgTag(attributeMap, tag);
			} else if ("object".equals(element.getName())) {
				this.mapObjectTag(attributeMap, tag);
			} else if ("embed".equals(element.getName())) {
				this.mapEmbedTag(attributeMap, tag);
			}
		} else { // no HTML tags found, use the whole string as Alt text
			attributeMap.put("alttext", tag);
		}
		return super.getPropertyMap(otName, attributeMap);
	}

	/**
	 * Reads HTML object tag and populates attribute map
	 * @param attributeMap
	 * @param tag
	 */
	public abstract void mapObjectTag(Map<String, Object> attributeMap, String tag)
		throws ApplicationException, ValidationException;
	
	/**
	 * Reads HTML embed tag and populates attribute map
	 * @param attributeMap
	 * @param tag
	 */
	public abstract void mapEmbedTag(Map<String, Object> attributeMap, String tag)
		throws ApplicationException, ValidationException;
	
	/**
	 * Reads HTML img tag and populates attribute map
	 * @param attributeMap
	 * @param tag
	 */
	public abstract void mapImgTag(Map<String, Object> attributeMap, String tag)
		throws ApplicationException, ValidationException;
	
	/**
	 * Obtains JERICHO (simple HTML parser) element for given string
	 * @param tag
	 * @return element
	 */
	protected Element getElement(String tag) {
		Element element = null;
		// Empty input is not parsed and yields null, which callers treat as plain text.
		if (!StringUtil.isEmpty(tag)) {
			Source source = new Source(tag);
			element = source.getFirstElement();
		}
		return element;
	}
	
	/**
	 * {@inheritDoc}
	 * @see ITransformer#toContentString(Map)
	 */
	@SuppressWarnings("unchecked")
	public String toContentString(Map<String, Object> propertyMap)
			throws ApplicationException, ValidationException {
		String ret = "";
		if (propertyMap != null) {
			Map<String, Object> attributeMap = this.getAttributeMap(propertyMap);
			// filewrapper holds the media id and filepath the format id, matching the keys
			// buildDefaultTag writes.
			String mediaId = (String) attributeMap.get("filewrapper");
			String formatId = (String) attributeMap.get("filepath");
			String width = (String) attributeMap.get("width");
			String height = (String) attributeMap.get("height");
			String alt = (String) attributeMap.get("alttext");
			alt = alt == null ? "" : alt;
			ret = alt; // default to alt
			String mimetype = (String) attributeMap.get("mimetype");
			// The default type does not start with "image", so neither branch below runs and only
			// the thumbnail is tried.
			mimetype = mimetype == null ? "application/octet-stream" : mimetype; // binary default
			String src = null;
			if (!StringUtil.isEmpty(mediaId)) {
				WrappedFile wf = null;
				try {
					WrappedFileResolver resolver = WrappedFileResolver.getInstance(mediaId);
					// An image with a format id uses that format's file, and an image without one
					// uses the default media file.
					if (mimetype.startsWith("image") && !StringUtil.isEmpty(formatId)) {
						wf = resolver.getWrappedFileForFormat(WrappedFileType.MEDIA, formatId);
					} else if (mimetype.startsWith("image")) {
						wf = resolver.getWrappedFile(WrappedFileType.MEDIA);
					}
					// Also reached when a format or media lookup returns null.
					if (wf == null) { // no media file resolved, fall back to thumbnail
						wf = resolver.getThumbnail();
					}
					if (wf != null) {
						src = wf.getSource();
					}
				} catch (AuthorizationException e) {
					throw ApplicationException.getOne(this, e);
				}
			}
			// With no media id or nothing resolved, src stays null and the result is the raw alt
			// text, not a tag.
			if (src != null) { // construct an HTML img tag
				StringBuffer sb = new StringBuffer();
				sb.append("<").append("img");
				this.writeTagAttrValue(sb, "src", HtmlUtils.htmlEscape(src));
				// alt is written directly rather than through writeTagAttrValue, so alt="" appears
				// even when empty, while empty src, width and height are skipped.
				sb.append(" ").append("alt").append("=");
				sb.append("\"").append(HtmlUtils.htmlEscape(alt)).append("\"");
				this.writeTagAttrValue(sb, "width", HtmlUtils.htmlEscape(width));
				this.writeTagAttrValue(sb, "height", HtmlUtils.htmlEscape(height));
				// tagattrs holds one name=value pair per line: the line class="wide" gives name
				// "class" and value wide, written as class="wide". Names are trimmed and
				// lowercased, and names that fail isValidAttrName are dropped.
				String extraAttrs = (String) attributeMap.get("tagattrs");
				if (!StringUtil.isEmpty(extraAttrs)) {
					BufferedReader reader = new BufferedReader(new StringReader(extraAttrs));
					try {
						String str = null;
						while ((str = reader.readLine()) != null) {
							if (str.length() > 0) {
								int posEqual = str.indexOf("=");
								// A position of 0 means the line starts with '=' and has no name,
								// so it is skipped along with lines that have no '='.
								if (posEqual > 0) {
									String attrName = str.substring(0, posEqual).trim().toLowerCase();
									String attrValue = removeSurroundingDoubleQuotes(str.substring(posEqual+1));
									if (isValidAttrName(attrName)) {
										this.writeTagAttrValue(sb, attrName, HtmlUtils.htmlEscape(attrValue));
									}
								}
							}
						}
					} catch (IOException e) {
						throw ApplicationException.getOne(this, e);
					}
				}
				// The tag ends with a plain '>' and no self-closing slash.
				sb.append(">");
				ret = sb.toString();
			}
		}
		return ret;
	}
	
	/**
	 * Checks that an attribute name holds no characters that HTML does not allow in attribute names
	 * @param name
	 * @return true if the name can be written as an attribute name
	 */
	private static boolean isValidAttrName(String name) {
		// An empty name passes this loop, but writeTagAttrValue skips empty names. A name such as
		// "data x" fails on its space.
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isWhitespace(c) || Character.isISOControl(c) || c == '"' || c == '\''
					|| c == '<' || c == '>' || c == '/' || c == '=') {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 * @see ITransformer#getReferencedManagedObjects(String, String, boolean, boolean, boolean)
	 */
	@SuppressWarnings("unchecked")
	public List<ManagedObjectVCMRef> getReferencedManagedObjects(String xmlName,
			String contentString, boolean itemRef, boolean fileRef,
			boolean mediaRef) throws ApplicationException, ValidationException {
		List<ManagedObjectVCMRef> refList = new ArrayList<ManagedObjectVCMRef>();
		// Only media references are collected, and itemRef and fileRef have no effect here.
		if (mediaRef) {
			List<String> allElements = this.getAllElements(contentString);
			for (String element : allElements) {
				// Each element is parsed on its own, so one content string with three img tags
				// yields up to three filewrapper ids.
				Map<String, Object> propertyMap = this.toPropertyMap(xmlName, element);
				Map<String, Object> attributeMap = super.getAttributeMap(propertyMap);
				if (attributeMap != null) {
					this.addToReferenceList(refList, (String) attributeMap.get("filewrapper"));
				}
			}
		}
		return refList;
	}
	
	/**
	 * {@inheritDoc}
	 * @see ITransformer#getAllElements(String)
	 */
	public List<String> getAllElements(String contentString)
			throws ApplicationException, ValidationException {
		List<String> ret = new ArrayList<String>();
		contentString = contentString == null ? "" : contentString;
		Source source = new Source(contentString);
		List<Element> elementList = source.getAllElements();
		for (Element element : elementList) {
			// embed is not collected here. All nested elements are visited, so an img inside an
			// object is returned twice: once as the object's markup and once on its own.
			if ("img".equals(element.getName()) || "object".equals(element.getName())) {
				ret.add(element.toString());
			}
		}
		// When no img or object is found, the whole string is the only entry, so the list is never
		// empty.
		if (ret.size() == 0) {
			ret.add(contentString);
		}
		return ret;
	}

	/**
	 * {@inheritDoc}
	 * @see ITransformer#getFirstElement(String)
	 */
	public String getFirstElement(String contentString)
			throws ApplicationException, ValidationException {
		contentString = contentString == null ? "" : contentString;
		Source source = new Source(contentString);
		List<Element> elementList = source.getAllElements();
		for (Element element : elementList) {
			if ("img".equals(element.getName()) || "object".equals(element.getName())) {
				return element.toString();
			}
		}
		// With no img or object the input itself comes back, and null comes back as "".
		return contentString;
	}
	
	/**
	 * {@inheritDoc}
	 * @see TagTransformer#getContent(String)
	 */
	public String getContent(String contentString)
		throws ApplicationException, ValidationException { 
		String ret = null;
		if (contentString == null) {	 
			ret = "";
		} else {
			Element element = getElement(contentString);
			ret = contentString;
			// '<img src="a.png" alt="Cat">' gives "Cat". A tag without alt gives "", and plain
			// text with no element is returned unchanged.
			if (element != null) { // extract alt from an HTML tag
				ret = element.getAttributeValue("alt");
				ret = ret == null ? "" : ret;
			}
		}
		return ret;
	}
	
	public String buildDefaultTag(String ucForm, String linkType, String selectedText, 
			String target, String format) throws ApplicationException, ValidationException {
		if (ucForm == null) ucForm = DEFAULT_UC_FORM;
		Map<String, Object> attributeMap = new HashMap<String, Object>();
		attributeMap.put("linktype", linkType);
		attributeMap.put("selectedtext", (selectedText == null ? "" : selectedText));
		// The alt text comes from the alt attribute of the selected markup through getContent, or
		// from the selected text itself when it is plain text.
		String altText = (selectedText == null ? "" : this.getContent(selectedText));
		attributeMap.put("alttext", altText);
		attributeMap.put("linktype", linkType);
		// An "XU" link stores only externalurl, so toContentString finds no filewrapper and
		// returns just the alt text.
		if ("XU".equals(linkType)) {
			attributeMap.put("externalurl", target);
		} else {
			attributeMap.put("filewrapper", target);
			attributeMap.put("filepath", format);
		}
		return this.toContentString(super.getPropertyMap(ucForm, attributeMap));
	}
}
