/*
 * Writes a content instance as a <contentInstance> element, building on ContentItemSerializer.
 * generateBeginXML writes the VCM attributes and, if requested, the scheduling date attributes,
 * before startElementContent closes the start tag. generateBodyXML then writes, in this order, the
 * content type id, the attributed object attributes, the relation instances and, if requested, the
 * channel associations.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;

/**
 * Content Instance Data Serializer
 */
public class ContentInstanceSerializer extends ContentItemSerializer {

    // ContentInstance XML element, attribute and other constants
    public static final String CONTENTINSTANCE_ELEMENT = "contentInstance";

    /**
     * ContentInstanceHandler lists this name as a value element, so it is read back on import.
     */
    public static final String CONTENTINSTANCE_CONTENTTYPEID_ELEMENT = "contentTypeId";

    /**
     * Override to provide the <contentInstance> element.
     */
    protected void generateBeginXML(Object obj, XMLFilterWriter xmlWriter, IExportXMLControl exportControl)
            throws ApplicationException, AuthorizationException,
            ValidationException, IOException {

        // The start tag needs only ManagedObject methods, so the object is not cast to
        // ContentInstance here.
        ManagedObject contentInstance = (ManagedObject) obj;

        // Write <contentInstance>
        xmlWriter.startElement(ContentInstanceSerializer.CONTENTINSTANCE_ELEMENT);
        generateVCMAttributes(contentInstance, xmlWriter);

        if (exportControl.getProcessSchedulingDates()) {
            generateSchedulingDatesAttributes(contentInstance, xmlWriter);
        }

        xmlWriter.startElementContent();
    }

    /**
     * Core content for a content instance.
     */
    protected void generateBodyXML(Object obj, XMLFilterWriter xmlWriter, IExportXMLControl exportControl)
            throws ApplicationException, AuthorizationException,
            ValidationException, IOException {

        ContentInstance contentInstance = (ContentInstance) obj;

        // Generate CONTENT TYPE ID element
        createElement(CONTENTINSTANCE_CONTENTTYPEID_ELEMENT,
                contentInstance.getObjectType().getId().getId(),
                false, xmlWriter);

        // Common items in a ContentItem
        generateAttributedObjectAttributeXML(contentInstance, xmlWriter);

        // Generate ContentItem data
        generateRelationInstanceXML(contentInstance, xmlWriter);
        // Channel associations are written only when the export control asks for them.
        if (exportControl.getProcessChannelAssocs()) {
            generateChannelAssociationXML(contentInstance, xmlWriter);
        }
    }
}
