/*
 * Wraps the custom-content-type-mappings element, which holds a repeated list of content-type
 * entries of the type defined in ContentTypeDocument. The document class reads or writes its first
 * custom-content-type-mappings element. CustomContentTypeMappingsImpl reads, counts, inserts,
 * replaces and removes the content-type children by position. Every accessor locks on monitor()
 * and calls check_orphaned() before using get_store().
 */
package com.garderen.as.client.common.xmlbeans.impl;

import com.garderen.as.client.common.xmlbeans.ContentTypeDocument;
import com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class CustomContentTypeMappingsDocumentImpl extends XmlComplexContentImpl
		implements CustomContentTypeMappingsDocument {
	private static final QName CUSTOMCONTENTTYPEMAPPINGS$0 = new QName("http://as.garderen.com",
			"custom-content-type-mappings");

	public CustomContentTypeMappingsDocumentImpl(SchemaType sType) {
		super(sType);
	}

	public CustomContentTypeMappings getCustomContentTypeMappings() {
		synchronized (monitor()) {
			check_orphaned();
			CustomContentTypeMappings target = null;
			// Gives null when the document has no custom-content-type-mappings element yet.
			target = (CustomContentTypeMappings) get_store().find_element_user(CUSTOMCONTENTTYPEMAPPINGS$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Copies the given value into the first mappings element, creating it when absent, so repeated
	 * calls keep a single element.
	 */
	public void setCustomContentTypeMappings(CustomContentTypeMappings customContentTypeMappings) {
		synchronized (monitor()) {
			check_orphaned();
			CustomContentTypeMappings target = null;
			target = (CustomContentTypeMappings) get_store().find_element_user(CUSTOMCONTENTTYPEMAPPINGS$0, 0);
			if (target == null) {
				target = (CustomContentTypeMappings) get_store().add_element_user(CUSTOMCONTENTTYPEMAPPINGS$0);
			}
			target.set(customContentTypeMappings);
		}
	}

	/**
	 * Appends a new empty mappings element without checking for an existing one, and returns it
	 * for filling in.
	 */
	public CustomContentTypeMappings addNewCustomContentTypeMappings() {
		synchronized (monitor()) {
			check_orphaned();
			CustomContentTypeMappings target = null;
			target = (CustomContentTypeMappings) get_store().add_element_user(CUSTOMCONTENTTYPEMAPPINGS$0);
			return target;
		}
	}

	/**
	 * An XML custom-content-type-mappings(@http://as.garderen.com).
	 * 
	 * This is a complex type.
	 */
	public static class CustomContentTypeMappingsImpl extends XmlComplexContentImpl
			implements CustomContentTypeMappings {
		/**
		 * Same qualified name that ContentTypeDocumentImpl uses, so each entry here is a full
		 * content-type element with its attributes and overrides.
		 */
		private static final QName CONTENTTYPE$0 = new QName("http://as.garderen.com", "content-type");

		public CustomContentTypeMappingsImpl(SchemaType sType) {
			super(sType);
		}

		
		/**
		 * Returns all content-type children in document order as a new array, empty when there are
		 * none.
		 */
		public ContentTypeDocument.ContentType[] getContentTypeArray() {
			synchronized (monitor()) {
				check_orphaned();
				List targetList = new ArrayList();
				get_store().find_all_element_users(CONTENTTYPE$0, targetList);
				ContentTypeDocument.ContentType[] result = new ContentTypeDocument.ContentType[targetList.size()];
				targetList.toArray(result);
				return result;
			}
		}

		public ContentTypeDocument.ContentType getContentTypeArray(int i) {
			synchronized (monitor()) {
				check_orphaned();
				ContentTypeDocument.ContentType target = null;
				target = (ContentTypeDocument.ContentType) get_store().find_element_user(CONTENTTYPE$0, i);
				// Positions past the end come back from the store as null and are reported as
				// IndexOutOfBoundsException; with one entry, only index 0 is valid.
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				return target;
			}
		}

		public int sizeOfContentTypeArray() {
			synchronized (monitor()) {
				check_orphaned();
				return get_store().count_elements(CONTENTTYPE$0);
			}
		}

		public void setContentTypeArray(ContentTypeDocument.ContentType[] contentTypeArray) {
			synchronized (monitor()) {
				check_orphaned();
				// Replaces the whole list of content-type children with the given array's entries,
				// so the count then equals the array length.
				arraySetterHelper(contentTypeArray, CONTENTTYPE$0);
			}
		}

		public void setContentTypeArray(int i, ContentTypeDocument.ContentType contentType) {
			synchronized (monitor()) {
				check_orphaned();
				ContentTypeDocument.ContentType target = null;
				target = (ContentTypeDocument.ContentType) get_store().find_element_user(CONTENTTYPE$0, i);
				// Only an existing entry can be overwritten; nothing is appended for a missing
				// index.
				if (target == null) {
					throw new IndexOutOfBoundsException();
				}
				target.set(contentType);
			}
		}

		public ContentTypeDocument.ContentType insertNewContentType(int i) {
			synchronized (monitor()) {
				check_orphaned();
				ContentTypeDocument.ContentType target = null;
				// Inserts an empty entry at i, shifting the entries previously at i and later one
				// place on: inserting at 1 into [a, b] gives [a, new, b].
				target = (ContentTypeDocument.ContentType) get_store().insert_element_user(CONTENTTYPE$0, i);
				return target;
			}
		}

		public ContentTypeDocument.ContentType addNewContentType() {
			synchronized (monitor()) {
				check_orphaned();
				ContentTypeDocument.ContentType target = null;
				target = (ContentTypeDocument.ContentType) get_store().add_element_user(CONTENTTYPE$0);
				return target;
			}
		}

		public void removeContentType(int i) {
			synchronized (monitor()) {
				check_orphaned();
				// Removing entry i moves every later entry up one position.
				get_store().remove_element(CONTENTTYPE$0, i);
			}
		}
	}
}
