/*
 * Maps the content-type XML element onto typed Java accessors backed by the XmlBeans store. The
 * document class reads and writes its first content-type element. ContentTypeImpl exposes that
 * element's repeated attribute-mapping-override children and its xmlname and
 * attribute-mapping-policy attributes. AttributeMappingOverrideImpl exposes the xml-name and
 * index-as child elements of each override. Every accessor takes the lock from monitor() and calls
 * check_orphaned() before using get_store(), so each access sees one consistent tree and fails
 * once a node has been detached from it.
 */
package com.garderen.as.client.common.xmlbeans.impl;

import com.garderen.as.client.common.xmlbeans.ContentTypeDocument;
import com.garderen.as.client.common.xmlbeans.MappingType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ContentTypeDocumentImpl extends XmlComplexContentImpl implements ContentTypeDocument {
	/**
	 * Qualified name of the root element; the getter and setter look it up at index 0, so only the
	 * first matching element is read or overwritten.
	 */
	private static final QName CONTENTTYPE$0 = new QName("http://as.garderen.com", "content-type");

	public ContentTypeDocumentImpl(SchemaType sType) {
		super(sType);
	}

	public ContentType getContentType() {
		synchronized (monitor()) {
			check_orphaned();
			ContentType target = null;
			// The store returns null when no content-type element exists yet, and that null is
			// passed on; callers create the element with setContentType or addNewContentType.
			target = (ContentType) get_store().find_element_user(CONTENTTYPE$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Copies the given value into the first content-type element, creating that element first when
	 * it is absent, so repeated calls overwrite one element rather than adding more.
	 */
	public void setContentType(ContentType contentType) {
		synchronized (monitor()) {
			check_orphaned();
			ContentType target = null;
			target = (ContentType) get_store().find_element_user(CONTENTTYPE$0, 0);
			if (target == null) {
				target = (ContentType) get_store().add_element_user(CONTENTTYPE$0);
			}
			target.set(contentType);
		}
	}

	/**
	 * Appends a fresh, empty content-type element without looking for an existing one, unlike
	 * setContentType, and returns it for the caller to fill in.
	 */
	public ContentType addNewContentType() {
		synchronized (monitor()) {
			check_orphaned();
			ContentType target = null;
			target = (ContentType) get_store().add_element_user(CONTENTTYPE$0);
			return target;
		}
	}

	public static class ContentTypeImpl extends XmlComplexContentImpl implements ContentType {

		private static final QName ATTRIBUTEMAPPINGOVERRIDE$0 = new QName("http://as.garderen.com",
				"attribute-mapping-override");
		/**
		 * The two attribute names use the empty namespace, so xmlname and attribute-mapping-policy
		 * are unqualified attributes, while the overrides above are namespace-qualified child
		 * elements.
		 */
		private static final QName XMLNAME$2 = new QName("", "xmlname");
		private static final QName ATTRIBUTEMAPPINGPOLICY$4 = new QName("", "attribute-mapping-policy");

		public ContentTypeImpl(SchemaType sType) {
			super(sType);
		}

		/**
		 * Collects every override child in document order into a new array; with no overrides the
		 * result is a zero-length array, not null.
		 */
		public AttributeMappingOverride[] getAttributeMappingOverrideArray() {

			synchronized (monitor()) {
				check_orphaned();
				List targetList = new ArrayList();
				get_store().find_all_element_users(ATTRIBUTEMAPPINGOVERRIDE$0, targetList);
				AttributeMappingOverride[] result = new AttributeMappingOverride[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}

		public AttributeMappingOverride getAttributeMappingOverrideArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				AttributeMappingOverride target = null;
				// The store yields null for a position past the last override, and that case
				// becomes IndexOutOfBoundsException: with two overrides, index 2 throws.
				target = (AttributeMappingOverride) get_store().find_element_user(ATTRIBUTEMAPPINGOVERRIDE$0, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		public int sizeOfAttributeMappingOverrideArray() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(ATTRIBUTEMAPPINGOVERRIDE$0);
			}
		}

		/**
		 * Replaces the whole list of override children with the entries of the given array, so
		 * afterwards the count matches the array length.
		 */
		public void setAttributeMappingOverrideArray(AttributeMappingOverride[] attributeMappingOverrideArray) {
			synchronized (monitor()) {
				check_orphaned();
				arraySetterHelper(attributeMappingOverrideArray, ATTRIBUTEMAPPINGOVERRIDE$0);
			}
		}

		public void setAttributeMappingOverrideArray(int i, AttributeMappingOverride attributeMappingOverride) {
			synchronized (monitor()) {
				check_orphaned();
				AttributeMappingOverride target = null;
				// Only an existing position can be overwritten here; unlike the single-valued
				// setters, nothing is created when the index is missing, so a bad index throws
				// instead.
				target = (AttributeMappingOverride) get_store().find_element_user(ATTRIBUTEMAPPINGOVERRIDE$0, i);
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(attributeMappingOverride);
			}
		}

		/**
		 * Creates an empty override at position i and shifts the overrides previously at i and
		 * later one place on, so inserting at 0 into [a, b] gives [new, a, b].
		 */
		public AttributeMappingOverride insertNewAttributeMappingOverride(int i) {
			synchronized (monitor()) {
				check_orphaned();
				AttributeMappingOverride target = null;
				target = (AttributeMappingOverride) get_store().insert_element_user(ATTRIBUTEMAPPINGOVERRIDE$0, i);
				return target;
			}
		}

		public AttributeMappingOverride addNewAttributeMappingOverride() {
			synchronized (monitor()) {
				check_orphaned();
				AttributeMappingOverride target = null;
				target = (AttributeMappingOverride) get_store().add_element_user(ATTRIBUTEMAPPINGOVERRIDE$0);
				return target;
			}
		}

		public void removeAttributeMappingOverride(int i) {
			synchronized (monitor()) {
				check_orphaned();
				// Deletes the i-th override; the overrides after it move up one position, so
				// indexes held by callers may then refer to a different element.
				get_store().remove_element(ATTRIBUTEMAPPINGOVERRIDE$0, i);
			}
		}

		public String getXmlname() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// An absent attribute gives null here rather than an empty string.
				target = (SimpleValue) get_store().find_attribute_user(XMLNAME$2);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Returns the typed XmlString node of the attribute, or null when it is not set, so
		 * callers can work with the schema value instead of a plain string.
		 */
		public XmlString xgetXmlname() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(XMLNAME$2);
				return target;
			}
		}

		public void setXmlname(String xmlname) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_attribute_user(XMLNAME$2);
				if (target == null) {
					// The attribute is created on first write, so this setter works whether or not
					// xmlname was present before.
					target = (SimpleValue) get_store().add_attribute_user(XMLNAME$2);
				}
				target.setStringValue(xmlname);
			}
		}

		public void xsetXmlname(XmlString xmlname) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString) get_store().find_attribute_user(XMLNAME$2);
				if (target == null) {
					target = (XmlString) get_store().add_attribute_user(XMLNAME$2);
				}
				target.set(xmlname);
			}
		}

		public MappingType.Enum getAttributeMappingPolicy() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_attribute_user(ATTRIBUTEMAPPINGPOLICY$4);
				if (target == null) {
					return null;
				}
				// getEnumValue yields the schema enumeration constant for the stored text, which
				// is cast to MappingType.Enum; an absent attribute gives null before this point.
				return (com.garderen.as.client.common.xmlbeans.MappingType.Enum) target.getEnumValue();
			}
		}

		public MappingType xgetAttributeMappingPolicy() {
			synchronized (monitor()) {
				check_orphaned();
				MappingType target = null;
				target = (MappingType) get_store().find_attribute_user(ATTRIBUTEMAPPINGPOLICY$4);
				return target;
			}
		}

		/**
		 * A presence test only: true whenever the attribute exists, whatever its value.
		 */
		public boolean isSetAttributeMappingPolicy() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().find_attribute_user(ATTRIBUTEMAPPINGPOLICY$4) != null;
			}
		}

		public void setAttributeMappingPolicy(MappingType.Enum attributeMappingPolicy) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue) get_store().find_attribute_user(ATTRIBUTEMAPPINGPOLICY$4);
				if (target == null) {
					// As with xmlname, the attribute is added on first write and reused
					// afterwards.
					target = (SimpleValue) get_store().add_attribute_user(ATTRIBUTEMAPPINGPOLICY$4);
				}
				target.setEnumValue(attributeMappingPolicy);
			}
		}

		public void xsetAttributeMappingPolicy(MappingType attributeMappingPolicy) {
			synchronized (monitor()) {
				check_orphaned();
				MappingType target = null;
				target = (MappingType) get_store().find_attribute_user(ATTRIBUTEMAPPINGPOLICY$4);
				if (target == null) {
					target = (MappingType) get_store().add_attribute_user(ATTRIBUTEMAPPINGPOLICY$4);
				}
				target.set(attributeMappingPolicy);
			}
		}

		public void unsetAttributeMappingPolicy() {
			synchronized (monitor()) {
				check_orphaned();
				// After removal, getAttributeMappingPolicy returns null and
				// isSetAttributeMappingPolicy returns false.
				get_store().remove_attribute(ATTRIBUTEMAPPINGPOLICY$4);
			}
		}

		/**
		 * An XML attribute-mapping-override(@http://as.garderen.com).
		 * 
		 * This is a complex type.
		 */
		public static class AttributeMappingOverrideImpl extends XmlComplexContentImpl
				implements AttributeMappingOverride {
			/**
			 * Unlike the xmlname attribute of ContentTypeImpl, xml-name and index-as are
			 * namespace-qualified child elements, and each accessor works on the first of them at
			 * index 0.
			 */
			private static final QName XMLNAME$0 = new QName("http://as.garderen.com", "xml-name");
			private static final QName INDEXAS$2 = new QName("http://as.garderen.com", "index-as");

			public AttributeMappingOverrideImpl(SchemaType sType) {
				super(sType);
			}

			public String getXmlName() {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					target = (SimpleValue) get_store().find_element_user(XMLNAME$0, 0);
					// A missing xml-name child gives null rather than an empty string.
					if (target == null) {
						return null;
					}
					return target.getStringValue();
				}
			}

			public XmlString xgetXmlName() {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					target = (XmlString) get_store().find_element_user(XMLNAME$0, 0);
					return target;
				}
			}

			public void setXmlName(String xmlName) {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					target = (SimpleValue) get_store().find_element_user(XMLNAME$0, 0);
					if (target == null) {
						// The xml-name child is appended on first write, so later calls update
						// that same first child.
						target = (SimpleValue) get_store().add_element_user(XMLNAME$0);
					}
					target.setStringValue(xmlName);
				}
			}

			public void xsetXmlName(XmlString xmlName) {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					target = (XmlString) get_store().find_element_user(XMLNAME$0, 0);
					if (target == null) {
						target = (XmlString) get_store().add_element_user(XMLNAME$0);
					}
					target.set(xmlName);
				}
			}

			public String getIndexAs() {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					target = (SimpleValue) get_store().find_element_user(INDEXAS$2, 0);
					if (target == null) {
						return null;
					}
					return target.getStringValue();
				}
			}

			public XmlString xgetIndexAs() {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					target = (XmlString) get_store().find_element_user(INDEXAS$2, 0);
					return target;
				}
			}

			public boolean isSetIndexAs() {
				synchronized (monitor()) {
					check_orphaned();
					// Counts the index-as children; any count above zero counts as set.
					return get_store().count_elements(INDEXAS$2) != 0;
				}
			}

			public void setIndexAs(String indexAs) {
				synchronized (monitor()) {
					check_orphaned();
					SimpleValue target = null;
					target = (SimpleValue) get_store().find_element_user(INDEXAS$2, 0);
					if (target == null) {
						// Creates the index-as child on first write, which is what makes
						// isSetIndexAs turn true.
						target = (SimpleValue) get_store().add_element_user(INDEXAS$2);
					}
					target.setStringValue(indexAs);
				}
			}

			public void xsetIndexAs(XmlString indexAs) {
				synchronized (monitor()) {
					check_orphaned();
					XmlString target = null;
					target = (XmlString) get_store().find_element_user(INDEXAS$2, 0);
					if (target == null) {
						target = (XmlString) get_store().add_element_user(INDEXAS$2);
					}
					target.set(indexAs);
				}
			}

			public void unsetIndexAs() {
				synchronized (monitor()) {
					check_orphaned();
					// Removes only the first index-as child, the one the getters and setters use.
					get_store().remove_element(INDEXAS$2, 0);
				}
			}
		}
	}
}
