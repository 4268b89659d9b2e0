/*
 * Writes the managed-object parts of an XML export: the vcm identity attributes, the scheduling
 * date attributes, the adhoc references block, the taxonomy classifications and the ACL. Its name
 * constants are the ones ManagedObjectHandler looks up on import, so a change to any name here
 * changes both the written and the accepted XML. ISO8601Format is the shared date format for both
 * directions. Concrete subclasses decide when to call each generate method.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.authz.client.AccessControlList;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public abstract class ManagedObjectSerializer extends IAttributedObjectSerializer {

    /**
     * Attribute and element names shared with the import handler; renaming one breaks reading of
     * XML written with the old name.
     */
    public final static String VCMID_ATTRIBUTE = "vcmId";
    public final static String VCMSTATUS_ATTRIBUTE = "vcmStatus";
    public final static String VCMLOGICALPATH_ATTRIBUTE = "vcmLogicalPath";
    public final static String VCMNAME_ATTRIBUTE = "vcmName";
    public final static String TAXONOMYCLASSIFICATION_ELEMENT = "classification";
    public final static String TAXONOMYCLASSIFICATION_PATH_ELEMENT =  "path";
    public final static String PUBLISH_DATE_ATTRIBUTE = "publishDate";
    public final static String UNPUBLISH_DATE_ATTRIBUTE = "unpublishDate";

    public static final String ADHOC_REFERENCES_ELEMENT = "adhocReferences";
    public static final String ADHOC_REFERENCE_ELEMENT = "adhocReference";
    public static final String REFERENCE_NAME_ELEMENT = "referenceName";
    public static final String REFERENCE_REFERENT_ID_ELEMENT = "referentId";
    public static final String REFERENCE_METADATA_ELEMENT = "metadata";


    /**
     * The adhoc references block is always written, even as an empty wrapper. Classifications and
     * the ACL are written only when the export control asks for them, and exportControl is
     * dereferenced, so it must be non-null here.
     */
    protected void generateExtendedXML(
                Object object,
                XMLFilterWriter writer,
                IExportXMLControl exportControl)
            throws ApplicationException, AuthorizationException, ValidationException, IOException
    {
        ManagedObject managedObject = (ManagedObject)object;
        generateAdhocReferenceXML(managedObject, writer);

        if (exportControl.getProcessClassifications())
        {
            generateTaxonomyClassificationXML(managedObject, writer);
        }
        if (exportControl.getProcessACLs())
        {
            AccessControlList acl = ContentManagementOps.getAcl(new ManagedObjectVCMRef(managedObject));
            generateACLXML(acl, writer);
        }
    }

    /**
     * Each attribute is written only when its value is non-null. The id comes from the map's
     * record id, while the name comes from the metadata.
     */
    protected void generateVCMAttributes(ManagedObject managedObject, XMLFilterWriter writer)
            throws IOException
    {
        ManagedObjectMapData map = ObjectOpener.getMap(managedObject);
        ManagedObjectMetaData metaData = map.getMetaData();
        ManagedObjectVCMRef vcmId = map.getRecordId();
        String vcmStatus = managedObject.getManagedObjectStatus().toString();
        String vcmLogicalPath = managedObject.getLogicalPath();
        String vcmName = metaData.getName();

        if (vcmId != null)
            writer.writeAttribute(VCMID_ATTRIBUTE, vcmId.toString());
        if (vcmStatus != null)
            writer.writeAttribute(VCMSTATUS_ATTRIBUTE, vcmStatus);
        if (vcmLogicalPath != null)
            writer.writeAttribute(VCMLOGICALPATH_ATTRIBUTE, vcmLogicalPath);
        if (vcmName != null)
            writer.writeAttribute(VCMNAME_ATTRIBUTE, vcmName);
    }

    /**
     * Writes one classification element per path, each wrapping a single path element; an object
     * with no classifications gets no classification elements.
     */
    protected void generateTaxonomyClassificationXML(ManagedObject managedObject,
                XMLFilterWriter writer)
            throws ApplicationException, AuthorizationException, ValidationException,
                   IOException
    {
        String[] classifications = getTaxonomyClassifications(managedObject);

        for (int i=0; i<classifications.length; i++){
            String classification = classifications[i];
            writer.startElement(TAXONOMYCLASSIFICATION_ELEMENT);
            writer.startElementContent();
            createElement(TAXONOMYCLASSIFICATION_PATH_ELEMENT, classification, true, writer);
            writer.endElement();
        }
    }
    /**
     * Overridable source of the paths, so a subclass can export classifications from somewhere
     * else.
     */
    protected String[] getTaxonomyClassifications(ManagedObject managedObject)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        return ContentManagementOps.getTaxonomyClassifications(managedObject.getManagedObjectRef());
    }

    /**
     * Flattens the name-keyed map of reference sets into one adhocReference element per instance.
     * Each element holds the reference name, the referent's id and the metadata, in that order.
     * The order across sets follows the map's iteration order.
     */
    protected void generateAdhocReferenceXML(ManagedObject managedObject, XMLFilterWriter writer)
        throws ApplicationException, AuthorizationException, ValidationException, IOException
    {
        writer.startElement(ADHOC_REFERENCES_ELEMENT);
        writer.startElementContent();

        Map<String,Set<AdhocMoReferenceInstance>> refMap = managedObject.getAdhocReferenceInstances();
        Collection<Set<AdhocMoReferenceInstance>> refSets = refMap.values();
        for (Set<AdhocMoReferenceInstance> refSet : refSets)
        {
            for (AdhocMoReferenceInstance ref : refSet)
            {
                writer.startElement(ADHOC_REFERENCE_ELEMENT);
                writer.startElementContent();
                createElement(REFERENCE_NAME_ELEMENT, ref.getReferenceName(), false, writer);
                createElement(REFERENCE_REFERENT_ID_ELEMENT, ref
                        .getReferentId().getId(), false, writer);
                createElement(REFERENCE_METADATA_ELEMENT, ref.getMetadata(), true, writer);
                writer.endElement();
            }
        }
        writer.endElement();
    }

    /**
     * Returns a new formatter on every call, because SimpleDateFormat keeps mutable state and must
     * not be shared between threads. The pattern has a literal Z and the zone is set to UTC, so an
     * instant is written in UTC to the second, with no milliseconds. The import side parses with
     * this same format.
     */
    public static synchronized SimpleDateFormat ISO8601Format()
    {
        String DATE_FORMAT_ISO8601 = "yyyy'-'MM'-'dd'T'HH:mm:ss'Z'";
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_ISO8601);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
     }

    /**
     * Both attributes are always written. When a date is missing, null is passed as the value, and
     * the import side treats a null or empty value as clearing that date.
     */
    protected void generateSchedulingDatesAttributes( ManagedObject managedObject, XMLFilterWriter writer ) throws IOException
    {
        Date publishDate = managedObject.getPublishDate();
        Date unpublishDate = managedObject.getUnpublishDate();
        String formattedDate = null;

        if (publishDate != null)
        {
            formattedDate = ISO8601Format().format(publishDate);
        }
        writer.writeAttribute(PUBLISH_DATE_ATTRIBUTE, formattedDate);

        // Reset so that a missing unpublish date is not written with the publish date's text.
        formattedDate = null;
        if (unpublishDate != null)
        {
            formattedDate = ISO8601Format().format(unpublishDate);
        }
        writer.writeAttribute(UNPUBLISH_DATE_ATTRIBUTE, formattedDate);
    }
}
