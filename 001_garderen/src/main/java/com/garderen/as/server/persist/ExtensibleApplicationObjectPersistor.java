/*
 * Stores extensible application objects as XML that combines two parts: the object's own
 * application data and selected elements from the managed-object XML built by the parent
 * persistor. toXML marshals the base data and grafts the managed-object elements into it.
 * importXML works the other way round: the parent first builds a managed object from the full XML,
 * those elements are stripped, and the remainder is unmarshalled into a fresh application object
 * that takes its publish and unpublish dates from the managed object. All DOM-to-string conversion
 * goes through transform.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.persist.dao.DataObjectIdManager;
import com.garderen.as.server.persist.dao.XMLManager;
import com.garderen.as.server.persist.xml.XmlUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class ExtensibleApplicationObjectPersistor extends ExtensibleObjectPersistor
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(ExtensibleApplicationObjectPersistor.class);
    private Object lock = new Object();

    /**
     * Runs the parent's id handling first, then assigns ids to the data tree. New objects use
     * setIds with false, after recording whether their application id should be preserved;
     * existing objects use true. Lookup failures are rethrown as FINDER_ERROR with the data's id
     * in the message.
     */
    protected void setIdentifiers(ManagedObject mo, boolean isNew) throws ApplicationException, AuthorizationException, ValidationException {
        super.setIdentifiers(mo, isNew);

        ExtensibleApplicationObject eao = (ExtensibleApplicationObject)mo;
        ApplicationObjectData aod = eao.getBaseData();

        
        try {
            if (isNew) {
                aod.preserveAppId(ObjectOpener.preserveAppId(mo));
                // setIds returns the data object to use from here on, so aod is reassigned before
                // its id is read below.
                aod = DataObjectIdManager.setIds(aod, false, null);
            } else {
                aod = DataObjectIdManager.setIds(aod, true, null);
            }
        }
        catch (ApplicationException e) {
            MsgObject msg = ServerPersistMsg.getMsgObject("11", aod.getId());
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, this, msg, e);
        }

        
        // The managed object takes its id from the data object, keeping the two ids equal.
        ObjectOpener.setId(eao, aod.getId());
    }

    /**
     * getElementsByTagName matches at any depth in the source. Exactly one match is deep-copied
     * into the destination and placed first under its root. No match changes nothing. More than
     * one match is an XML error.
     */
    private void copyChildElement(Document destinationDoc, Document sourceDoc, String elementName) throws ApplicationException {
        Element moDocElem = sourceDoc.getDocumentElement();
        Element eaoDocElement = destinationDoc.getDocumentElement();

        NodeList list = moDocElem.getElementsByTagName(elementName);

        if (list.getLength() == 1) {
            Node theNode = list.item(0);

            Node firstChild = eaoDocElement.getFirstChild();

            // A node from another Document must be imported before it can be inserted into this
            // one.
            Node translatedNode = destinationDoc.importNode(theNode, true);

            // Each copy goes before the current first child, so later copies end up earlier: after
            // copying ExtensibleObjectAttributesData and then ManagedObjectMapData,
            // ManagedObjectMapData comes first.
            eaoDocElement.insertBefore(translatedNode, firstChild);
        } else if (list.getLength() > 1) {
            MsgObject mo = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, null);
        }
    }

    /**
     * Same matching rule as copyChildElement: no match leaves elem unchanged, and two or more
     * raise MGD_OBJ_XML_ERROR.
     */
    protected void removeChildElement(Element elem, String elementName) throws ApplicationException {
        NodeList nodes = elem.getElementsByTagName(elementName);

        if (nodes.getLength() == 1) {
            Node theNode = nodes.item(0);

            elem.removeChild(theNode);
        } else if (nodes.getLength() > 1) {
            MsgObject mo = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, null);
        }
    }

    public String toXML(ManagedObject managedObject)
    throws ApplicationException {
        StringWriter stringWriter = new StringWriter();

        ExtensibleApplicationObject exAppObj = (ExtensibleApplicationObject)managedObject;
        try {
            // Marshalling only the base data gives the document that the managed-object elements
            // are grafted into.
            XMLManager.marshal(exAppObj.getBaseData(), stringWriter);
        } catch (ApplicationException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
        }
        try
        {
            String managedObjectXML = super.toXML(managedObject);
            String extensibleAppObjectXML = stringWriter.toString();

            Document moDoc = XmlUtil.parseString(managedObjectXML, null, false);

            Document eaoDoc = XmlUtil.parseString(extensibleAppObjectXML, null, false);

            copyChildElement(eaoDoc, moDoc, "ExtensibleObjectAttributesData");
            copyChildElement(eaoDoc, moDoc, "ManagedObjectMapData");

            // PublishDate is copied only for channels. For other types it stays out of the output.
            if ((managedObject instanceof Channel)) {
                copyChildElement(eaoDoc, moDoc, "PublishDate");
            }
            copyChildElement(eaoDoc, moDoc, "VignLogicalPath");
            copyChildElement(eaoDoc, moDoc, "VignStatus");
            copyChildElement(eaoDoc, moDoc, "VignVCMId");

            // The merged document, not the managed-object XML, is what gets returned.
            String xmlString = transform(eaoDoc);
            return xmlString;
        } catch (ApplicationException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
        }
    }

    public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString)
    throws ApplicationException, ValidationException, AuthorizationException {
        // The parent is given the full XML first, and the managed object it returns supplies the
        // publish and unpublish dates copied further down.
        ManagedObject managedObject = super.importXML(objectTypeRef, xmlString);

        try {
            Document doc = XmlUtil.parseString(xmlString, null, false);

            Element elem = doc.getDocumentElement();
            // These are the managed-object elements that toXML grafts in, plus UnpublishDate.
            // Removing them leaves only the application data for unmarshalling.
            removeChildElement(elem, "VignLogicalPath");
            removeChildElement(elem, "UnpublishDate");
            removeChildElement(elem, "PublishDate");
            removeChildElement(elem, "VignStatus");
            removeChildElement(elem, "VignVCMId");
            removeChildElement(elem, "ManagedObjectMapData");
            removeChildElement(elem, "ExtensibleObjectAttributesData");

            xmlString = transform(doc);
        } catch (ApplicationException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
        }

        ExtensibleApplicationObject applicationObject = null;

        // With no type reference the object is created as an ObjectType, and it must be an
        // ExtensibleApplicationObject for the cast to hold.
        if (objectTypeRef == null) {
            try {
                applicationObject = (ExtensibleApplicationObject)ObjectType.class.newInstance();
            } catch (Exception e) {
                MsgObject mo = ServerPersistMsg.getMsgObject("14");
                throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
            }
        }
        else {
            applicationObject = (ExtensibleApplicationObject)objectTypeRef.getObjectType().newInstance();
        }

        StringReader stringReader = new StringReader(xmlString);

        ApplicationObjectData aod = null;

        try
        {
            // The fresh object's base data class tells unmarshalling which data type to build.
            // setParents then links the resulting data tree.
            aod = XMLManager.unmarshal(stringReader, applicationObject.getBaseData().getClass());
            aod = DataObjectIdManager.setParents(aod, null);
        } catch (Exception e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
        }

        // The dates are read from the managed object's map metadata, because their XML elements
        // were stripped before unmarshalling.
        ObjectOpener.getMap(applicationObject).getMetaData().setPublishDate(ObjectOpener.getMap(managedObject).getMetaData().getPublishDate());

        ObjectOpener.getMap(applicationObject).getMetaData().setUnpublishDate(ObjectOpener.getMap(managedObject).getMetaData().getUnpublishDate());

        applicationObject.setData(aod);

        // The object is flagged to keep its application id, and setIdentifiers reads this flag
        // through ObjectOpener.preserveAppId when the object is saved as new.
        ObjectOpener.preserveAppId(applicationObject, true);

        return applicationObject;
    }

    /**
     * Serialises the document element with an identity transformer, one that has no stylesheet,
     * into a string. A new factory and transformer are created on each call. Both the method
     * monitor and the lock object are held while they are created and used, and any
     * TransformerException becomes MGD_OBJ_XML_ERROR.
     */
    protected synchronized String transform(Document doc) throws ApplicationException {
        StringWriter writer = new StringWriter();
        DOMSource domSource = new DOMSource(doc.getDocumentElement());
        try
        {
            synchronized (this.lock) {
                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                StreamResult streamResult = new StreamResult(writer);
                transformer.transform(domSource, streamResult);
            }
        } catch (TransformerException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo, e);
        }
        return writer.toString();
    }
}
