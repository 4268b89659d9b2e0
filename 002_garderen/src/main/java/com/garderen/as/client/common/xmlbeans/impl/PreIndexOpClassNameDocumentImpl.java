/*
 * Wraps a standalone preIndexOpClassName element as an XML document with string accessors;
 * IndexingConfigImpl holds the same element as a child. The plain get and set convert to and from
 * String, and the x-prefixed pair works with the XmlString node. Each accessor locks monitor() and
 * calls check_orphaned() first, and both setters reuse the first matching element or append one
 * when none exists.
 */
package com.garderen.as.client.common.xmlbeans.impl;

import com.garderen.as.client.common.xmlbeans.PreIndexOpClassNameDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document type.
 * Localname: preIndexOpClassName
 * Namespace: http://as.garderen.com
 * Java type: com.garderen.as.client.common.xmlbeans.PreIndexOpClassNameDocument
 */
public class PreIndexOpClassNameDocumentImpl extends XmlComplexContentImpl implements PreIndexOpClassNameDocument
{
    /**
     * The same qualified name as the preIndexOpClassName child in IndexingConfigImpl, so both
     * accessors match the same element.
     */
    private static final QName PREINDEXOPCLASSNAME$0 = new QName("http://as.garderen.com", "preIndexOpClassName");

    public PreIndexOpClassNameDocumentImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Gets the "preIndexOpClassName" element
     */
    public String getPreIndexOpClassName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Index 0 reads the first matching element and ignores any later ones.
            target = (SimpleValue) get_store().find_element_user(PREINDEXOPCLASSNAME$0, 0);
            if (target == null)
            {
                // Null means the document does not contain the element yet.
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "preIndexOpClassName" element
     */
    public XmlString xgetPreIndexOpClassName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // The live XmlString node is returned, or null when the element is absent.
            target = (XmlString) get_store().find_element_user(PREINDEXOPCLASSNAME$0, 0);
            return target;
        }
    }

    /**
     * Sets the "preIndexOpClassName" element
     */
    public void setPreIndexOpClassName(String preIndexOpClassName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(PREINDEXOPCLASSNAME$0, 0);
            // A missing element is appended first, so setting the value on an empty document
            // creates it.
            if (target == null)
            {
                target = (SimpleValue) get_store().add_element_user(PREINDEXOPCLASSNAME$0);
            }
            target.setStringValue(preIndexOpClassName);
        }
    }

    /**
     * Sets (as xml) the "preIndexOpClassName" element
     */
    public void xsetPreIndexOpClassName(XmlString preIndexOpClassName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_element_user(PREINDEXOPCLASSNAME$0, 0);
            if (target == null)
            {
                target = (XmlString) get_store().add_element_user(PREINDEXOPCLASSNAME$0);
            }
            // The value is copied from the given XmlString into this document's element; the
            // argument stays separate.
            target.set(preIndexOpClassName);
        }
    }
}
