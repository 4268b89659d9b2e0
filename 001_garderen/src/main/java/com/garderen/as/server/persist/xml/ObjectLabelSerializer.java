/*
 * Writes an ObjectLabel as XML for export. generateBeginXML opens the "objectLabel" element,
 * writes attributes from generateVCMAttributes, and leaves the element open. generateBodyXML then
 * writes the name, description, parent and domain ids and the publishable flag as children. After
 * those come the member, property, localized-data and aspect sections, each from its own private
 * method. The members section is written only when the export control asks for label associations;
 * the other three sections are always written, even when empty. The public element-name constants
 * are the same strings the import handlers in this package look for.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ObjectLabelAspectData;
import com.garderen.as.client.common.ObjectLabelData;
import com.garderen.as.client.common.ObjectLabelLocalizedData;
import com.garderen.as.client.common.ObjectLabelMemberData;
import com.garderen.as.client.common.ObjectLabelPropertyData;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;

public class ObjectLabelSerializer extends ManagedObjectSerializer
{

    /**
     * Renaming any of these changes the export format and must be mirrored in the matching import
     * handler strings.
     */
    public final static String OBJECTLABEL_ELEMENT = "objectLabel";
    public final static String OBJECTLABEL_PARENT_LABEL_ID_ELEMENT = "parentLabelId";
    public final static String OBJECTLABEL_DOMAIN_LABEL_ID_ELEMENT = "domainLabelId";
    public final static String OBJECTLABEL_PUBLISHABLE_ELEMENT = "publishable";
    public final static String OBJECTLABEL_MEMBERS_ELEMENT = "members";
    public final static String OBJECTLABEL_MEMBER_ELEMENT = "member";
    public final static String OBJECTLABEL_MEMBER_ID_ELEMENT = "memberId";
    public final static String OBJECTLABEL_PROPERTIES_ELEMENT = "properties";
    public final static String OBJECTLABEL_PROPERTY_ELEMENT = "property";
    public final static String OBJECTLABEL_PROPERTY_NAME_ELEMENT = "propertyName";
    public final static String OBJECTLABEL_PROPERTY_VALUE_ELEMENT = "propertyValue";
    public final static String OBJECTLABEL_LOCALIZED_DATA_ENTRIES_ELEMENT = "localizedDataEntries";
    public final static String OBJECTLABEL_LOCALIZED_DATA_ELEMENT = "localizedData";
    public final static String OBJECTLABEL_LOCALE_ELEMENT = "locale";
    public final static String OBJECTLABEL_LOCALIZED_NAME_ELEMENT = "name";
    public final static String OBJECTLABEL_ASPECTS_ELEMENT = "aspects";
    public final static String OBJECTLABEL_ASPECT_ELEMENT = "aspect";
    public final static String OBJECTLABEL_ASPECT_NAME_ELEMENT = "aspectName";

    public ObjectLabelSerializer()
    {
        super();
    }

    protected void generateBeginXML(Object object, XMLFilterWriter writer,
            IExportXMLControl exportControl) throws ApplicationException, AuthorizationException,
            ValidationException, IOException
    {
        // The cast throws ClassCastException if anything other than an ObjectLabel is passed.
        ObjectLabel label = (ObjectLabel) object;

        // Start the object label XML element
        writer.startElement(OBJECTLABEL_ELEMENT);
        // Attributes are written between startElement and startElementContent, while the start tag
        // is still open.
        this.generateVCMAttributes(label, writer);
        // The element is left open here; the body elements become its children, and this class
        // never closes it.
        writer.startElementContent();
    }

    protected void generateBodyXML(Object object, XMLFilterWriter writer,
            IExportXMLControl exportControl) throws ApplicationException, AuthorizationException,
            ValidationException, IOException
    {

        ObjectLabel label = (ObjectLabel) object;
        ObjectLabelRef domainId = label.getData().getDomainLabel();
        ObjectLabelRef parentId = label.getData().getParentLabel();

        String labelName = label.getData().getName();
        String labelDescription = label.getData().getDescription();
        boolean publishable = label.getData().isPublishable();

        this.createElement("name", labelName, false, writer);
        this.createElement("description", labelDescription, false, writer);
        // A missing parent or domain label is written as an empty element, not omitted, so the
        // element appears for every label.
        this.createElement(OBJECTLABEL_PARENT_LABEL_ID_ELEMENT,
                (parentId == null) ? "" : parentId.getId(), false, writer);
        this.createElement(OBJECTLABEL_DOMAIN_LABEL_ID_ELEMENT,
                (domainId == null) ? "" : domainId.getId(), false, writer);
        // The boolean overload of createElement writes the publishable flag.
        this.createElement(OBJECTLABEL_PUBLISHABLE_ELEMENT, publishable, writer);

        // When getProcessObjectLabelAssocs is false, no "members" element is written at all, not
        // even an empty one.
        if (exportControl.getProcessObjectLabelAssocs())
        {
            generateMemberXML(label, writer, exportControl);
        }

        generatePropertyXML(label, writer, exportControl);

        generateLocalizedDataXML(label, writer, exportControl);

        generateAspectXML(label, writer, exportControl);
    }

    private void generateMemberXML(ObjectLabel label, XMLFilterWriter writer,
            IExportXMLControl exportControl) throws IOException
    {
        writer.startElement(OBJECTLABEL_MEMBERS_ELEMENT);
        writer.startElementContent();

        // The returned array is read, never modified, here.
        ObjectLabelMemberData[] members = label.getData().getMemberData(false);

        for (int i = 0; i < members.length; i++)
        {
            ObjectLabelMemberData member = members[i];

            ManagedObjectVCMRef obj = member.getMemberId();
            // Members whose id is null are skipped. For example, three members with one null id
            // produce only two "member" elements inside "members".
            if (obj != null)
            {
                writer.startElement(OBJECTLABEL_MEMBER_ELEMENT);
                writer.startElementContent();
                this.createElement(OBJECTLABEL_MEMBER_ID_ELEMENT, obj.getId(), false, writer);
                writer.endElement();
            }
        }
        writer.endElement();
    }

    private void generatePropertyXML(ObjectLabel label, XMLFilterWriter writer,
            IExportXMLControl exportControl) throws IOException
    {
        writer.startElement(OBJECTLABEL_PROPERTIES_ELEMENT);
        writer.startElementContent();

        ObjectLabelPropertyData[] properties = label.getData().getPropertyData();

        // Every property is written, with no null filter like the member and localized sections
        // use.
        for (int i = 0; i < properties.length; i++)
        {
            ObjectLabelPropertyData property = properties[i];
            writer.startElement(OBJECTLABEL_PROPERTY_ELEMENT);
            writer.startElementContent();
            this.createElement(OBJECTLABEL_PROPERTY_NAME_ELEMENT, property
                    .getPropertyName(), false, writer);
            this.createElement(OBJECTLABEL_PROPERTY_VALUE_ELEMENT, property
                    .getPropertyValue(), false, writer);
            writer.endElement();
        }
        writer.endElement();

    }

    private void generateLocalizedDataXML(ObjectLabel label, XMLFilterWriter writer,
            IExportXMLControl exportControl) throws IOException
    {
        AsLocaleRef localeRef;
        String localizedName;
        writer.startElement(OBJECTLABEL_LOCALIZED_DATA_ENTRIES_ELEMENT);
        writer.startElementContent();

        ObjectLabelLocalizedData[] localizedDatas = label.getData().getLocalizedData();

        for (int i = 0; i < localizedDatas.length; i++)
        {
            ObjectLabelLocalizedData entry = localizedDatas[i];
            localeRef = entry.getLocale();
            localizedName = entry.getName();
            // Entries without a locale are dropped entirely, name included. An entry with a locale
            // but a null name is still written.
            if (localeRef != null)
            {
                writer.startElement(OBJECTLABEL_LOCALIZED_DATA_ELEMENT);
                writer.startElementContent();
                String localeId = localeRef.getId();
                this.createElement(OBJECTLABEL_LOCALE_ELEMENT, localeId, false, writer);
                this.createElement(OBJECTLABEL_LOCALIZED_NAME_ELEMENT, localizedName, false, writer);
                writer.endElement();
            }
        }
        writer.endElement();
    }

    private void generateAspectXML(ObjectLabel label, XMLFilterWriter writer,
            IExportXMLControl exportControl) throws ApplicationException, IOException
    {
        writer.startElement(OBJECTLABEL_ASPECTS_ELEMENT);
        writer.startElementContent();

        // The aspect bridge is a private field of the label data, read via reflection
        ObjectLabelData.ObjectLabelAspectDataBridge bridge = (ObjectLabelData.ObjectLabelAspectDataBridge) ReflectionUtil
                .getDeclaredField(ObjectLabelData.class, "aspectDataBridge", label.getData());
        ObjectLabelAspectData[] aspects = bridge.getAspectData();

        for (int i = 0; i < aspects.length; i++)
        {
            ObjectLabelAspectData aspect = aspects[i];
            writer.startElement(OBJECTLABEL_ASPECT_ELEMENT);
            writer.startElementContent();
            // Only the aspect name is exported; nothing else from an aspect entry reaches the XML.
            this.createElement(OBJECTLABEL_ASPECT_NAME_ELEMENT, aspect.getAspectName(), false, writer);
            writer.endElement();
        }

        // Closes "aspects", the last section; the enclosing "objectLabel" element is still open
        // afterwards.
        writer.endElement();
    }
}
