/*
 * Parses a page widget configuration against its schema and turns each pagewidgettype element into
 * an AbstractPageWidget.Type. The constructor requires a non-null schema and document and calls
 * the inherited parse. It then reads the name, description and customoptionsxmlname attributes of
 * each element, rejects repeated names and appends the new type to the types list. The custom
 * options content type is looked up by name through getContentTypeRef; the reference is null when
 * no content type has that name.
 */
package com.garderen.as.server.pluggable.service.pagewidget;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.PageWidgetOptions;
import com.garderen.as.server.pluggable.XmlDoc;
import com.garderen.as.server.pluggable.service.Validate;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * PageWidgetConfig wraps the XML for the pagewidget-config.
 */
public class PageWidgetConfig
	extends XmlDoc
{
	public static final String PAGEWIDGET_CONFIG = "pagewidget-config";
	public static final String PAGEWIDGET_CONFIG_XSD = "pagewidget-config.xsd";
	public static final String PAGEWIDGETTYPE = "pagewidgettype";
	public static final String NAME = "name";
	public static final String DESCRIPTION = "description";
	public static final String CUSTOMOPTIONSXMLNAME = "customoptionsxmlname";
	
	/**
	 * Parses the XML.
	 * @param xsd the schema.
	 * @param xml the XML.
	 */
	public PageWidgetConfig(InputSource xsd, InputSource xml) {
		Validate.notNull("xsd", xsd);
		Validate.notNull("xml", xml);
		parse(xsd, xml);
		// Elements are visited in document order, and that order becomes the order of the types
		// list.
		for (Element e: getElements(PAGEWIDGETTYPE)) {
			String name = e.getAttribute(NAME);
			String description = e.getAttribute(DESCRIPTION);
			String xmlname = e.getAttribute(CUSTOMOPTIONSXMLNAME);
			// Linear scan over the types added so far. If two elements are both named "banner",
			// the second one throws error "4" with that name, and the whole constructor fails.
			for (PageWidget.Type type: getTypes()) {
				if (type.getName().equals(name)) {
					throw Validate.exception("4", name);
				}
			}
			// The system options content type is the same PageWidgetOptions reference for every
			// type; only the custom one depends on the element.
			AbstractPageWidget.Type type = (AbstractPageWidget.Type)new AbstractPageWidget.Type()
				.setName(name)
				.setDescription(description)
				.setSystemOptionsContentTypeRef(PageWidgetOptions.CONTENT_TYPE_REF)
				.setCustomOptionsContentTypeRef(getContentTypeRef(xmlname));
			getTypes().add(type);
		}
	}

	/**
	 * Gets a {@link ContentTypeRef} for a {@link ContentType} by name.
	 * @param xmlName the name.
	 * @return the ref.
	 */
	public ContentTypeRef getContentTypeRef(String xmlName) {
		try {
		// The checked VgnException is rethrown unchecked, so the constructor that calls this
		// method does not have to declare it.
		ContentType contentType = ContentType.findByName(xmlName);
		if (contentType == null) {
			return null;
		}
		return new ContentTypeRef(contentType);
		} catch (VgnException e) {
			throw new VgnRuntimeException(e);
		}
	}
	
	/**
	 * Although declared after the constructor, this field is initialized before the constructor
	 * body runs, so the loop above can add to it.
	 */
	private final List<PageWidget.Type> types = new ArrayList<PageWidget.Type>();

	/** Gets the types. */
	public List<PageWidget.Type> getTypes() {
		return types;
	}

}
