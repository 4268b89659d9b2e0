/*
 * Converts media markup to and from a property map whose userData attribute map carries keys such
 * as filewrapper, filepath, mimetype, alttext and tagattrs. toPropertyMap picks one media element
 * and hands it to the img, object or embed mapper that a subclass supplies. toContentString goes
 * the other way: it resolves the filewrapper id to a file source and writes one img tag.
 * buildDefaultTag and getReferencedManagedObjects are both built on these two methods.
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
import net.htmlparser.jericho.OutputDocument;
import net.htmlparser.jericho.Source;
import net.htmlparser.jericho.StartTag;

import org.springframework.web.util.HtmlUtils;

/**
 * A class to map :
 * 
 * <pre>
 *  &lt;IMG  id  vgn-cps.id="..." externalUrl="" (alttext="...")     /&gt;
 *  or
 *  &lt;object  object  classid="..." (altText="...") /&gt;
 *  or
 *  &lt;embed id  vgn-cps.id="..." externalUrl="" (alttext="...") /&gt;
 * </pre>
 * 
 * 
 */
public abstract class MediaTransformer extends TagTransformer {
	private static final long serialVersionUID = -5686581421664276000L;

	public static final String DEFAULT_UC_FORM = "VgnMediaDefinition";

	/**
	 * selectedtext always keeps the whole input, and a null otName becomes linkdef. Since
	 * getFirstElement ignores embed, mapEmbedTag runs only when the input has no img or object and
	 * its first element is an embed. Text with no markup, such as Sunset, finds no element and
	 * becomes the alttext.
	 */
	@Override
	public Map<String, Object> toPropertyMap(String otName, String contentString) throws ApplicationException,
			ValidationException {

		Map<String, Object> attributeMap = new HashMap<String, Object>();
		otName = otName == null ? "linkdef" : otName;
		contentString = contentString == null ? "" : contentString;
		attributeMap.put("selectedtext", contentString);

		String tag = getFirstElement(contentString);
		Element element = getElement(tag);
		if (element != null) {
			if ("img".equals(element.getName())) {
				mapImgTag(attributeMap, tag);
			} else if ("object".equals(element.getName())) {
				mapObjectTag(attributeMap, tag);
			} else if ("embed".equals(element.getName())) {
				mapEmbedTag(attributeMap, tag);

			}
		} else {
			// not html
			attributeMap.put("alttext", tag);
		}

		return getPropertyMap(otName, attributeMap);
	}

	/**
	 * Subclass hooks receive the map that already holds selectedtext, plus the markup of one
	 * element. They return nothing, so anything they produce must go into that map.
	 */
	public abstract void mapObjectTag(Map<String, Object> attributeMap, String tag) throws ApplicationException,
			ValidationException;

	public abstract void mapEmbedTag(Map<String, Object> attributeMap, String tag) throws ApplicationException,
			ValidationException;

	public abstract void mapImgTag(Map<String, Object> attributeMap, String tag) throws ApplicationException,
			ValidationException;

	/**
	 * parses the tag string and returns its first element, or null if the string is empty.
	 * 
	 * @param tag
	 * @return
	 */
	protected Element getElement(String tag) {
		Element element = null;
		if (!StringUtil.isEmpty(tag)) {
			Source source = new Source(tag);
			element = source.getFirstElement();
		}
		return element;
	}

	/**
	 * A null propertyMap gives the empty string. With no filewrapper id, or when no file source
	 * resolves, the result is the alt text alone, unescaped.
	 */
	@Override
	public String toContentString(Map<String, Object> propertyMap) throws ApplicationException, ValidationException {
		String ret = "";
		if (propertyMap != null) {
			Map<String, Object> attributeMap = getAttributeMap(propertyMap);
			String mediaId = (String) attributeMap.get("filewrapper");
			String formatId = (String) attributeMap.get("filepath");
			String width = (String) attributeMap.get("width");
			String height = (String) attributeMap.get("height");
			String alt = (String) attributeMap.get("alttext");
			alt = alt == null ? "" : alt;
			ret = alt;
			String mimetype = (String) attributeMap.get("mimetype");
			mimetype = mimetype == null ? "application/octet-stream" : mimetype;

			String src = null;

			if (!StringUtil.isEmpty(mediaId)) {

				WrappedFile wf = null;
				try {
					WrappedFileResolver resolver = WrappedFileResolver.getInstance(mediaId);
					// A missing mimetype defaults to a non-image type. An image with a filepath,
					// such as image/png with fmt1, asks for the fmt1 format, and an image without
					// a filepath asks for the media file. Anything else, or a null result, falls
					// back to the thumbnail.
					if (mimetype.startsWith("image") && !StringUtil.isEmpty(formatId)) {
						wf = resolver.getWrappedFileForFormat(WrappedFileType.MEDIA, formatId);
					} else if (mimetype.startsWith("image")) {
						wf = resolver.getWrappedFile(WrappedFileType.MEDIA);
					}
					if (wf == null) {
						wf = resolver.getThumbnail();
					}
					if (wf != null) {
						src = wf.getSource();
					}

				} catch (AuthorizationException e) {
					// Authorization failures surface as ApplicationException, the type this method
					// declares.
					throw ApplicationException.getOne(this, e);
				}
			}

			if (src != null) {
				StringBuffer sb = new StringBuffer();
				sb.append("<").append("img");
				// src and alt are HTML-escaped. alt is appended directly so it appears even when
				// empty, while writeTagAttrValue drops an empty width or height.
				writeTagAttrValue(sb, "src", HtmlUtils.htmlEscape(src));
				sb.append(" ").append("alt").append("=");
				sb.append("\"").append(HtmlUtils.htmlEscape(alt)).append("\"");
				writeTagAttrValue(sb, "width", width);
				writeTagAttrValue(sb, "height", height);

				// propagate the tagging information
				String extraAttrs = (String) attributeMap.get("tagattrs");
				// tagattrs holds one name=value pair per line. Lines without = or starting with it
				// are skipped, the name is trimmed and lower-cased, and quotes around the value
				// are removed, so DATA-ID="7" adds data-id="7".
				if (!StringUtil.isEmpty(extraAttrs)) {
					BufferedReader reader = new BufferedReader(new StringReader(extraAttrs));

					try {
						for (String str; (str = reader.readLine()) != null;) {
							if (str.length() > 0) {
								int posEqual = str.indexOf("=");
								if (posEqual > 0) {
									String attrName = str.substring(0, posEqual).trim().toLowerCase();
									String attrValue = removeSurroundingDoubleQuotes(str.substring(posEqual + 1));
									writeTagAttrValue(sb, attrName, attrValue);
								}
							}
						}
					} catch (IOException e) {
						throw ApplicationException.getOne(this, e);
					}
				}
				sb.append(">");
				ret = sb.toString();
			}

		}
		return ret;
	}

	/**
	 * Of the three flags, only mediaRef is read. Each media element is remapped with
	 * toPropertyMap, and addToReferenceList keeps its filewrapper id only when the id has 40
	 * characters and is not already listed.
	 */
	@Override
	public List<ManagedObjectVCMRef> getReferencedManagedObjects(String xmlName, String contentString, boolean itemRef,
			boolean fileRef, boolean mediaRef) throws ApplicationException, ValidationException {
		List<ManagedObjectVCMRef> refList = new ArrayList<ManagedObjectVCMRef>();

		if (mediaRef) {
			List<String> allElements = getAllElements(contentString);
			for (String element : allElements) {
				Map<String, Object> propertyMap = toPropertyMap(xmlName, element);
				Map<String, Object> attributeMap = getAttributeMap(propertyMap);
				if (attributeMap != null) {
					addToReferenceList(refList, (String) attributeMap.get("filewrapper"));
				}// if
			}// for
		}// if
		return refList;
	}

	/**
	 * Returns the content unchanged unless xmlName and contentString are non-empty and updateMap
	 * has entries. Only img elements are replaced, each by the superclass result for its own
	 * markup.
	 */
	@Override
	public String updateLinkedObjects(String xmlName, String contentString,
			Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap) throws ApplicationException, ValidationException {
		String ret = contentString;
		if (!StringUtil.isEmpty(xmlName) && !StringUtil.isEmpty(contentString) && updateMap != null
				&& (!updateMap.isEmpty())) {

			Source source = new Source(contentString);
			// Replacements are recorded against positions in the original source and applied
			// together by toString, so earlier replacements do not shift later elements.
			OutputDocument outputDocument = new OutputDocument(source);
			List<StartTag> imgStartTags = source.getAllStartTags("img");
			for (StartTag imgStartTag : imgStartTags) {
				Element element = imgStartTag.getElement();
				String htmlFragment = element.toString();
				outputDocument.replace(element, super.updateLinkedObjects(xmlName, htmlFragment, updateMap));
			}
			ret = outputDocument.toString();
		}// if

		return ret;
	}

	/**
	 * Collects img, object and embed elements in document order, nested ones included. When there
	 * are none, as with plain text, the content itself (empty for null) is the only entry, so
	 * callers still process it once.
	 */
	@Override
	public List<String> getAllElements(String contentString) throws ApplicationException, ValidationException {
		List<String> ret = new ArrayList<String>();
		contentString = contentString == null ? "" : contentString;

		Source source = new Source(contentString);
		List<Element> elementList = source.getAllElements();

		for (Element element : elementList) {
			if ("img".equals(element.getName()) || "object".equals(element.getName())
					|| "embed".equals(element.getName())) {
				ret.add(element.toString());
			}
		}

		// for not html contentString
		if (ret.size() == 0) {
			ret.add(contentString);
		}
		return ret;
	}

	/**
	 * Only img and object count here. Returns the markup of the first such element, or else the
	 * whole content.
	 */
	@Override
	public String getFirstElement(String contentString) throws ApplicationException, ValidationException {
		contentString = contentString == null ? "" : contentString;

		Source source = new Source(contentString);
		List<Element> elementList = source.getAllElements();

		for (Element element : elementList) {
			if ("img".equals(element.getName()) || "object".equals(element.getName())) {
				return element.toString();
			}
		}
		return contentString;
	}

	/**
	 * Reads alt from the first element of any kind, so <p><img alt="x"></p> gives the empty string
	 * because the p comes first. Text without markup is returned as is.
	 */
	@Override
	public String getContent(String contentString) throws ApplicationException, ValidationException {

		if (contentString == null) {
			return "";
		}

		Element element = getElement(contentString);

		String ret = contentString;
		if (element != null) {
			ret = element.getAttributeValue("alt");
			ret = ret == null ? "" : ret;
		}
		return ret;
	}

	/**
	 * Works on a copy of attrMap. For link type XU the target becomes externalurl; otherwise it
	 * becomes filewrapper, with format as filepath. The map is then rendered by toContentString
	 * under ucForm, or DEFAULT_UC_FORM when ucForm is null.
	 */
	@Override
	public String buildDefaultTag(String ucForm, String linkType, String selectedText, String target, String format,
			Map<String, Object> attrMap) throws ApplicationException, ValidationException {

		ucForm = ucForm == null ? DEFAULT_UC_FORM : ucForm;
		Map<String, Object> attributeMap = new HashMap<String, Object>();
		if (attrMap != null) {
			attributeMap.putAll(attrMap);
		}

		attributeMap.put("linktype", linkType);

		// always update selectedtext
		attributeMap.put("selectedtext", selectedText == null ? "" : selectedText);
		// Selected markup contributes its alt attribute via getContent, while plain selected text
		// is used whole.
		String altText = (selectedText == null ? "" : getContent(selectedText));
		if (!StringUtil.isEmpty(altText) || StringUtil.isEmpty(attributeMap.get("alttext"))) {
			// override the alttext whenever the selected text yields one,
			// otherwise only update it when it's not initialized.
			attributeMap.put("alttext", altText);
		}

		attributeMap.put("linktype", linkType);
		if ("XU".equals(linkType)) {
			attributeMap.put("externalurl", target);
		} else {
			attributeMap.put("filewrapper", target);
			attributeMap.put("filepath", format);
		}
		return toContentString(getPropertyMap(ucForm, attributeMap));
	}

}
