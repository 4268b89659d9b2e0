/*
 * Holds the content of one XML element as two ordered maps. Simple fields map a child tag to its
 * text when the child has no text-bearing children. Nested fields map a child tag to that child's
 * own simple fields. getBean works as a factory: newInstance creates a fresh object of the
 * subclass type, and parse fills both maps from the element. Subclasses override newInstance so
 * that getBean returns their own type, and they add getters keyed by tag names.
 */
package com.garderen.as.server.pluggable.service.sample;

import com.garderen.as.server.pluggable.XmlDoc;
import com.garderen.util.VgnRuntimeException;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Bean
 */
public class Bean<T extends Bean>
	extends XmlDoc
	implements BeanFactory<T, Element>, Serializable
{
	public static final String NAME = "name";
	public static final String DESCRIPTION = "description";
	
	public String getName() {
		return getSimpleFields().get(NAME);
	}
	
	public String getDescription() {
		return getSimpleFields().get(DESCRIPTION);
	}
	
	/**
	 * @see com.garderen.as.server.pluggable.service.sample.BeanFactory#getBean(java.lang.Object)
	 */
	@Override
	public T getBean(Element element) {
		// Any failure while creating or parsing is wrapped in VgnRuntimeException, so callers
		// handle no checked exceptions.
		try {
			if (element == null) {
				// A null element gives a null bean, not an empty one.
				return null;
			}
			// The receiver serves only as a prototype; a new instance is filled, and this bean's
			// own maps stay unchanged.
			final T bean = newInstance();
			bean.parse(element);
			return bean;
		}
		catch (Exception e) {
			throw new VgnRuntimeException(e);
		}
	}
	
	protected T newInstance() {
		// The base class creates a plain Bean; the cast to T is unchecked, so subclasses must
		// override this to return their own type.
		return (T)new Bean();
	}
	
	protected void parse(Element element) throws Exception {
		// The two maps are built independently, so a child element lands in one map or the other,
		// never in both.
		setSimpleFields(getSimpleFields(element));
		setNestedFields(getNestedFields(element));
	}
	
    /**
     * Gets the simple fields of this Bean.
     * @return the simple fields.
     */
    public Map<String, String> getSimpleFields() {
        // Null until parse or setSimpleFields has run, so getName on a bean that was never parsed
        // fails.
        return simpleFields;
    }

	/**
	 * Gets the nested fields of this Bean.
	 * @return the nested fields.
	 */
	public Map<String, Map<String,String>> getNestedFields() {
		return nestedFields;
	}

    /** Sets the simple fields. */
    public void setSimpleFields(Map<String, String> simpleFields) {
        this.simpleFields = simpleFields;
    }
    
	/** Gets the simple fields from the Element. */
	protected static Map<String, String> getSimpleFields(Element e) throws Exception {
		// A null element gives an empty map, so the recursive leaf test below treats it as having
		// no fields.
		if (e == null) {
			return Collections.emptyMap();
		}
		
		final Map<String, String> fields = new LinkedHashMap<String, String>();
		NodeList nodeList = e.getChildNodes();
		
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			
			if (node instanceof Element) {
				Element subElement = (Element)node;
				// A child counts as simple only when it has no text-bearing element children. For
				// example, <price>10</price> gives price=10, while
				// <memory><type>SD</type></memory> is left for the nested map.
				if (getSimpleFields(subElement).isEmpty()) {
					String text = getTextContent(subElement);
					// Empty text is skipped. A repeated tag overwrites the earlier value but keeps
					// its first position in the ordered map.
					if (text != null && text.length() > 0) {
						fields.put(subElement.getTagName(), text);
					}
				}
			}
		}
		return fields;
	}

    /** Sets the nested field values. */
    public void setNestedFields(Map<String, Map<String, String>> nestedFields) {
        this.nestedFields = nestedFields;
    }
    
    /** Gets the nested fields from the Element. */
	private static Map<String, Map<String /* name */, String/* value */>> getNestedFields(Element e) throws Exception {
		if (e == null) {
			return Collections.emptyMap();
		}
		
		final Map<String, Map<String, String>> nestedFields = new LinkedHashMap<String, Map<String, String>>();
		NodeList nodeList = e.getChildNodes();
		
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			
			if (node instanceof Element) {
				Element subElement = (Element)node;
				// Only one level deep: <display><size>3in</size></display> becomes
				// display={size=3in}, and elements below size's level are not kept.
				if (! getSimpleFields(subElement).isEmpty()) {
					nestedFields.put(subElement.getTagName(), getSimpleFields(subElement));
				}
			}
		}
		return nestedFields;
	}
    
    /**
     * Public, so code elsewhere can read or replace the map without going through the setter.
     */
    public Map<String, String> simpleFields;
	private Map<String, Map<String, String>> nestedFields;
	
	/**
	 * @see com.garderen.as.server.pluggable.XmlDoc#toString()
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(this.getClass().getSimpleName())
			.append('(');
		// A bean with name X and price 10 prints as "CameraBean(name=X,price=10)". The trailing
		// comma is removed only when there is at least one field, so an empty bean prints as
		// "Bean()".
		for (String fieldName: getSimpleFields().keySet()) {
			sb.append(fieldName).append('=').append(getSimpleFields().get(fieldName))
				.append(',');
		}
		if (!getSimpleFields().isEmpty()) {
			sb.deleteCharAt(sb.length()-1);
		}
		sb.append(')');
		return sb.toString();
	}
}
