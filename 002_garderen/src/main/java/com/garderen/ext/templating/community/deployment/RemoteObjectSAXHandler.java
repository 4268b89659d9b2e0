/*
 * Builds ROPlus objects from an XML response of collab-object elements inside a container element,
 * during one SAX parse. startElement creates the result list at container and clears the
 * per-object fields at each collab-object. For each known child element it also starts a fresh
 * text buffer. characters fills the field named by the current child, and endElement turns each
 * finished collab-object into an ROPlus. After parsing, getMatchingRemoteObjects returns the
 * collected objects as an array.
 */
package com.garderen.ext.templating.community.deployment;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RemoteObjectSAXHandler extends DefaultHandler
{
    /**
     * Created only when a container element starts, so a collab-object that ends before any
     * container would find it null.
     */
    private List matchingRemoteObjects;
    private String externalObjectId;
    private String externalObjectContext;
    private String externalObjectSystemType;
    private String externalObjectSystemId;
    private String externalObjectRealm;
    private String externalObjectType;
    private String other;
    private String oid;
    private String name;

    /**
     * Name of the child element whose text is being collected. It is null between elements, so
     * stray text is ignored.
     */
    private String currentROElement;
    /**
     * Replaced at each known child element, so text from one field never runs into the next.
     */
    private StringBuffer currentText;
    private static final String CONTAINER_ELEM = "container";
    private static final String COLLAB_OBJECT_ELEM = "collab-object";
    private static final String EXT_OBJECT_ID_ELEM = "externalObjectId";
    private static final String EXT_OBJECT_CONTEXT_ELEM = "externalObjectContext";
    private static final String EXT_OBJECT_SYSTEM_TYPE_ELEM = "externalObjectSystemType";
    private static final String EXT_OBJECT_SYSTEM_ID_ELEM = "externalObjectSystemId";
    private static final String EXT_OBJECT_REALM_ELEM = "externalObjectRealm";
    private static final String EXT_OBJECT_TYPE_ELEM = "externalObjectType";
    private static final String OID_ELEM = "oid";
    private static final String NAME_ELEM = "name";

    public RemoteObjectSAXHandler()
    {
        super();
    }

    public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
        throws SAXException
    {
        if (CONTAINER_ELEM.equals(qName))
        {
            // A second container element replaces the list and drops the objects collected before
            // it.
            matchingRemoteObjects = new ArrayList();
        }
        if (COLLAB_OBJECT_ELEM.equals(qName))
        {
            // Resetting here means a child element missing from this object leaves its field null
            // instead of keeping the previous object's value.
            clearROFields();
        }
        // Cleared at every start tag, so text inside an unknown nested element is not added to a
        // field.
        currentROElement = null;
        // Names are matched against qName, so a prefixed name such as "x:oid" does not equal "oid"
        // and is skipped.
        if (EXT_OBJECT_ID_ELEM.equals(qName) ||
            EXT_OBJECT_ID_ELEM.equals(qName) ||
            EXT_OBJECT_CONTEXT_ELEM.equals(qName) ||
            EXT_OBJECT_SYSTEM_TYPE_ELEM.equals(qName) ||
            EXT_OBJECT_SYSTEM_ID_ELEM.equals(qName) ||
            EXT_OBJECT_REALM_ELEM.equals(qName) ||
            EXT_OBJECT_TYPE_ELEM.equals(qName) ||
            OID_ELEM.equals(qName) ||
            NAME_ELEM.equals(qName))
        {
            currentROElement = qName;
            currentText = new StringBuffer();
        }
    }

    private void clearROFields()
    {
        externalObjectId = null;
        externalObjectContext = null;
        externalObjectSystemType = null;
        externalObjectSystemId = null;
        externalObjectRealm = null;
        externalObjectType = null;
        other = null;
        oid = null;
        name = null;
    }

    /**
     * A parser may deliver one element's text in several chunks. Appending each chunk and then
     * storing the whole buffer keeps the field equal to all text read so far. For "abc" delivered
     * as "ab" then "c", the field becomes "ab" and then "abc".
     */
    public void characters(char[] ch, int start, int length)
        throws SAXException
    {
        if (currentROElement != null)
        {
            currentText.append(ch, start, length);
            String strValue = currentText.toString();
            if (EXT_OBJECT_ID_ELEM.equals(currentROElement))
            {
                externalObjectId = strValue;
            }
            else if (EXT_OBJECT_CONTEXT_ELEM.equals(currentROElement))
            {
                externalObjectContext = strValue;
            }
            else if (EXT_OBJECT_SYSTEM_TYPE_ELEM.equals(currentROElement))
            {
                externalObjectSystemType = strValue;
            }
            else if (EXT_OBJECT_SYSTEM_ID_ELEM.equals(currentROElement))
            {
                externalObjectSystemId = strValue;
            }
            else if (EXT_OBJECT_REALM_ELEM.equals(currentROElement))
            {
                externalObjectRealm = strValue;
            }
            else if (EXT_OBJECT_TYPE_ELEM.equals(currentROElement))
            {
                externalObjectType = strValue;
            }
            else if (OID_ELEM.equals(currentROElement))
            {
                oid = strValue;
            }
            else if (NAME_ELEM.equals(currentROElement))
            {
                name = strValue;
            }
        }
    }

    public void endElement(String namespaceURI, String localName, String qName)
        throws SAXException
    {
        // Clearing here keeps whitespace between closing and opening tags out of the field just
        // filled.
        currentROElement = null;
        if (COLLAB_OBJECT_ELEM.equals(qName))
        {
            // Passes oid and name first, then the six external-object fields.
            ROPlus ro = new ROPlus(oid,
                                   name,
                                   externalObjectId,
                                   externalObjectContext,
                                   externalObjectSystemType,
                                   externalObjectSystemId,
                                   externalObjectRealm,
                                   externalObjectType);
            matchingRemoteObjects.add(ro);
        }
    }

    /**
     * Returns an empty array when no container element was seen, never null.
     */
    public ROPlus[] getMatchingRemoteObjects()
    {
        if (matchingRemoteObjects != null)
        {
            return (ROPlus[]) matchingRemoteObjects.toArray(new ROPlus[matchingRemoteObjects.size()]);
        }
        else
        {
            return new ROPlus[0];
        }
    }
}
