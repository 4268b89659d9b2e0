/*
 * Maps the ignore-content-types element to Java: a single wrapper element reached through the
 * document class, holding any number of content-type children that IgnoreContentTypesImpl manages
 * by position. The children reuse ContentTypeDocument.ContentType, so each entry carries the same
 * xmlname, attribute-mapping-policy and override data as any content-type element. All access goes
 * through the lock from monitor() after check_orphaned(), so a detached node fails before the
 * store is read.
 */
package com.garderen.as.client.common.xmlbeans.impl;

import com.garderen.as.client.common.xmlbeans.ContentTypeDocument;
import com.garderen.as.client.common.xmlbeans.IgnoreContentTypesDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class IgnoreContentTypesDocumentImpl extends XmlComplexContentImpl implements IgnoreContentTypesDocument {
	private static final QName IGNORECONTENTTYPES$0 = new QName("http://as.garderen.com", "ignore-content-types");

	public IgnoreContentTypesDocumentImpl(SchemaType sType) {
		super(sType);
	}

	public IgnoreContentTypes getIgnoreContentTypes() {
		synchronized (monitor()) {
			check_orphaned();
			IgnoreContentTypes target = null;
			// Returns null when no ignore-content-types element is present; only the first such
			// element is ever looked at.
			target = (IgnoreContentTypes) get_store().find_element_user(IGNORECONTENTTYPES$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Overwrites the first ignore-content-types element with a copy of the given value, creating
	 * it first when missing.
	 */
	public void setIgnoreContentTypes(IgnoreContentTypes ignoreContentTypes) {
		synchronized (monitor()) {
			check_orphaned();
			IgnoreContentTypes target = null;
			target = (IgnoreContentTypes) get_store().find_element_user(IGNORECONTENTTYPES$0, 0);
			if (target == null) {
				target = (IgnoreContentTypes) get_store().add_element_user(IGNORECONTENTTYPES$0);
			}
			target.set(ignoreContentTypes);
		}
	}

	/**
	 * Always appends another ignore-content-types element, even when one exists, and returns it
	 * empty.
	 */
	public IgnoreContentTypes addNewIgnoreContentTypes() {
		synchronized (monitor()) {
			check_orphaned();
			IgnoreContentTypes target = null;
			target = (IgnoreContentTypes) get_store().add_element_user(IGNORECONTENTTYPES$0);
			return target;
		}
	}

	
	public static class IgnoreContentTypesImpl extends XmlComplexContentImpl implements IgnoreContentTypes {
		/**
		 * Children use the same namespace-qualified content-type name as the element handled by
		 * ContentTypeDocumentImpl.
		 */
		private static final QName CONTENTTYPE$0 = new QName("http://as.garderen.com", "content-type");

		public IgnoreContentTypesImpl(SchemaType sType) {
			super(sType);
		}

		/**
		 * Builds a new array of every content-type child in document order; no children gives a
		 * zero-length array.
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
				// A null from the store means i is at or past the end, for example index 3 when
				// three entries exist, and becomes IndexOutOfBoundsException.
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
				// Replaces every content-type child with the given array's entries, in array
				// order.
				arraySetterHelper(contentTypeArray, CONTENTTYPE$0);
			}
		}

		public void setContentTypeArray(int i, ContentTypeDocument.ContentType contentType) {
			synchronized (monitor()) {
				check_orphaned();
				ContentTypeDocument.ContentType target = null;
				target = (ContentTypeDocument.ContentType) get_store().find_element_user(CONTENTTYPE$0, i);
				// Overwriting requires an existing entry at i; a missing one throws instead of
				// being created.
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
				// The new empty entry takes position i and pushes the entries previously there one
				// place later.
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
				// Deletes entry i; later entries shift up one index.
				get_store().remove_element(CONTENTTYPE$0, i);
			}
		}
	}
}
