/*
 * Imports one managed object from parsed XML by creating or finding an instance, copying the
 * parsed attributes and nested elements onto it, and then committing it. newInstance builds a
 * fresh object from the stored type reference, and findInstance looks up an existing one by its
 * content management id. populateInstance then fills in identity, status, path, optional
 * scheduling dates and adhoc references. commit applies workflow suppression, saves the object,
 * and then replaces its taxonomy classifications. The import control may be null; when it is
 * absent, workflow suppression, scheduling dates and added classifications are all skipped.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.ManagedObjectWorkflowMode;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.authz.client.AccessControlList;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Subclasses change behaviour through the hooks supportsSchedulingDates,
 * handlesOwnTaxonomyClassifications and supportsAcl instead of overriding the import steps.
 */
public class ManagedObjectHandler extends IAttributedObjectHandler {
    /**
     * Type used by newInstance; when it is null, newInstance yields null instead of an object.
     */
    private ObjectTypeRef objectTypeRef;

    public ManagedObjectHandler(ObjectTypeRef otr, IImportXMLControl importControl) {
        super(importControl);
        objectTypeRef = otr;
    }

    public boolean isAttributed() throws VgnException {
        return true;
    }

    /**
     * The names added here must match the ones getNestedElementHandler accepts. The classification
     * element is registered only when this handler manages classifications itself, so a subclass
     * that handles its own never gets it routed here.
     */
    protected void populateNestedElementNames(HashSet elementNames)
        throws VgnException {
        super.populateNestedElementNames(elementNames);
        elementNames.add(ManagedObjectSerializer.ADHOC_REFERENCES_ELEMENT);
        if (!handlesOwnTaxonomyClassifications())
            elementNames.add(ManagedObjectSerializer.TAXONOMYCLASSIFICATION_ELEMENT);
    }

    protected VgnObjectXmlHandler getNestedElementHandler(String elementName)
        throws VgnException {
        // A new handler is built for each nested element. Adhoc references are checked first, then
        // classifications under the same guard used when the names were registered, and anything
        // else goes to the superclass.
        if (ManagedObjectSerializer.ADHOC_REFERENCES_ELEMENT.equals(elementName))
            return new AdhocReferencesHandler(getImportControl());
        else if (!handlesOwnTaxonomyClassifications()
            && elementName.equals(ManagedObjectSerializer.TAXONOMYCLASSIFICATION_ELEMENT))
            return new TaxonomyClassificationHandler(getImportControl());
        return super.getNestedElementHandler(elementName);
    }

    /**
     * Returns null when the handler was built without a type reference.
     */
    public Object newInstance()
        throws VgnException {
        return (objectTypeRef == null)
            ? null
            : objectTypeRef.getObjectType().newInstance();
    }

    /**
     * The superclass populates first, so the values set below override anything it wrote for the
     * same fields.
     */
    public void populateInstance(Object obj)
        throws VgnException {
        super.populateInstance(obj);
        ManagedObject managedObject = (ManagedObject)obj;
        ManagedObjectMapData mapData = ObjectOpener.getMap(managedObject);
        // The vcm id is copied onto any object that is not an ObjectType. An ObjectType takes it
        // only if it is also a ContentType or is a new instance, so an existing non-content object
        // type keeps its stored id.
        if (hasAttributeValue(ManagedObjectSerializer.VCMID_ATTRIBUTE)
            && (!(obj instanceof ObjectType) || obj instanceof ContentType || isNewInstance())) {
            ManagedObjectVCMRef vcmId =
                new ManagedObjectVCMRef((String)getAttributeValue(ManagedObjectSerializer.VCMID_ATTRIBUTE));
            mapData.getMetaData().setContentManagementId(vcmId);
        }
        if (hasAttributeValue(ManagedObjectSerializer.VCMNAME_ATTRIBUTE))
            mapData.getMetaData().setName((String)getAttributeValue(ManagedObjectSerializer.VCMNAME_ATTRIBUTE));
        if (hasAttributeValue(ManagedObjectSerializer.VCMLOGICALPATH_ATTRIBUTE))
            managedObject.setLogicalPath((String)getAttributeValue(ManagedObjectSerializer.VCMLOGICALPATH_ATTRIBUTE));
        if (hasAttributeValue(ManagedObjectSerializer.VCMSTATUS_ATTRIBUTE))
            managedObject.setManagedObjectStatus(
                ManagedObjectStatus.getInstance( (String)getAttributeValue(ManagedObjectSerializer.VCMSTATUS_ATTRIBUTE) )
            );
        // With no import control, scheduling dates are skipped even when the subclass supports
        // them.
        IImportXMLControl control = getImportControl();
        if (control != null)
        {
            if (control.getProcessSchedulingDates() && supportsSchedulingDates())
                populateSchedulingDates(managedObject);
        }
        // The type id in the metadata is always reset from the object's own type reference,
        // whatever the XML held.
        mapData.getMetaData().setObjectTypeId(managedObject.getObjectTypeRef());
        if (hasElementValue(ManagedObjectSerializer.ADHOC_REFERENCES_ELEMENT))
        {
            // The element value is an array of handlers, and only the first one populates the
            // object.
            AdhocReferencesHandler[] referencesHandler = (AdhocReferencesHandler[])(AdhocReferencesHandler[])
                getElementValue(ManagedObjectSerializer.ADHOC_REFERENCES_ELEMENT);
            referencesHandler[0].populateInstance(managedObject);
        }
    }

    /**
     * Each date is touched only when its attribute is present. An empty or null value sets the
     * date to null, clearing it. Text that does not parse against the ISO8601 pattern raises a
     * VgnException with message "14" wrapping the ParseException, so the object may already hold a
     * publish date when the unpublish date fails.
     */
    protected void populateSchedulingDates( ManagedObject mo )
        throws VgnException
    {
        if (hasAttributeValue(ManagedObjectSerializer.PUBLISH_DATE_ATTRIBUTE))
        {
            Date date = null;
            // A new formatter is taken from ManagedObjectSerializer for each date, using the same
            // pattern and UTC zone that the export side writes.
            SimpleDateFormat dateFormat = ManagedObjectSerializer.ISO8601Format();
            String attrVal = (String)getAttributeValue(ManagedObjectSerializer.PUBLISH_DATE_ATTRIBUTE);
            if (attrVal != null && attrVal.length() > 0)
            {
                try
                {
                    date = dateFormat.parse(attrVal);
                }
                catch (ParseException e)
                {
                    MsgObject msg = ServerPersistMsg.getMsgObject("14");
                    throw new VgnException(msg, e);
                }
            }
            mo.setPublishDate(date);
        }
        if (hasAttributeValue(ManagedObjectSerializer.UNPUBLISH_DATE_ATTRIBUTE))
        {
            Date date = null;
            SimpleDateFormat dateFormat = ManagedObjectSerializer.ISO8601Format();
            String attrVal = (String)getAttributeValue(ManagedObjectSerializer.UNPUBLISH_DATE_ATTRIBUTE);
            if (attrVal != null && attrVal.length() > 0)
            {
                try
                {
                    date = dateFormat.parse(attrVal);
                }
                catch (ParseException e)
                {
                    MsgObject msg = ServerPersistMsg.getMsgObject("14");
                    throw new VgnException(msg, e);
                }
            }
            mo.setUnpublishDate(date);
        }
    }

    /**
     * Returns null when the vcmId attribute is missing or no stored object matches it. Otherwise
     * the query result supplies only its id, and the returned object is loaded again through
     * findByContentManagementId.
     */
    public Object findInstance()
            throws VgnException
    {
        ManagedObject managedObject = null;
        if (hasAttributeValue(ManagedObjectSerializer.VCMID_ATTRIBUTE))
        {
            ManagedObjectVCMRef vcmId =
                new ManagedObjectVCMRef((String)getAttributeValue(ManagedObjectSerializer.VCMID_ATTRIBUTE));

            ManagedObjectDBQuery moQuery = new ManagedObjectDBQuery();
            ManagedObjectWhereClause moClause = new ManagedObjectWhereClause();
            moClause.checkContentManagementId(ObjectQueryOp.EQUAL, vcmId);
            moQuery.setWhereClause(moClause);
            IPagingList results = QueryManager.execute(moQuery);
            // When several rows match, the first in the list is used.
            int size = results.size();
            if (size > 0)
            {
                List list = results.asList();
                ManagedObject foundManagedObject = (ManagedObject) list.get(0);
                managedObject = ManagedObject.findByContentManagementId(foundManagedObject.getContentManagementId());
            }
        }
        return managedObject;
    }

    public ObjectTypeRef getObjectTypeRef()
    {
        return objectTypeRef;
    }


    /**
     * The order is: keep the app id, set the workflow modes, commit the object, then rework the
     * classifications through the object's ref.
     */
    protected void commit(Object obj)
        throws VgnException
    {
        ManagedObject managedObject = (ManagedObject) obj;

        // preserve the application id
        ObjectOpener.preserveAppId(managedObject, true);

        // Handle workflow suppression
        IImportXMLControl control = getImportControl();
        // Both create and update workflows are suppressed together, and only when a control is
        // present and asks for it.
        if (control != null) {
            if (control.getSuppressWorkflows()) {
                managedObject.setCreateWorkflowMode(ManagedObjectWorkflowMode.SUPPRESSED);
                managedObject.setUpdateWorkflowMode(ManagedObjectWorkflowMode.SUPPRESSED);
            }
        }

        managedObject.commit();
        // Classifications are replaced, not merged: every existing one is removed first, then the
        // parsed ones are added. The removal runs even when the control is null or classification
        // processing is off; in that case nothing is added back.
        if (!handlesOwnTaxonomyClassifications())
        {
            unassociateTaxonomyClassifications(managedObject);
            associateTaxonomyClassifications(managedObject);
        }
    }

    /**
     * Adds nothing unless a control is present, classification processing is on, and
     * classification elements were parsed.
     */
    protected void associateTaxonomyClassifications(ManagedObject managedObject)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        IImportXMLControl control = getImportControl();
        if (control != null)
        {
            if (control.getProcessClassifications())
            {
                if (hasElementValue(ManagedObjectSerializer.TAXONOMYCLASSIFICATION_ELEMENT))
                {
                    TaxonomyClassificationHandler[] classificationHandlers = (TaxonomyClassificationHandler[])(TaxonomyClassificationHandler[])
                        getElementValue(ManagedObjectSerializer.TAXONOMYCLASSIFICATION_ELEMENT);
                    ArrayList classificationsToAdd = new ArrayList();
                    // One path is collected from each handler, in parse order, and all are sent in
                    // a single call.
                    for (int i=0; i<classificationHandlers.length; i++)
                    {
                        TaxonomyClassificationHandler classificationHandler = classificationHandlers[i];
                        String classificationPath = classificationHandler.getTaxonomyClassificationPath();
                        classificationsToAdd.add(classificationPath);
                    }

                    String[] addTheseClassifications = new String[classificationsToAdd.size()];
                    classificationsToAdd.toArray(addTheseClassifications);
                    ContentManagementOps.addTaxonomyClassifications(
                            managedObject.getManagedObjectRef(),
                            addTheseClassifications);
                }
            }
        }
    }

    /**
     * Reads the object's current classifications and removes all of them in one call; it makes no
     * call when the object has none.
     */
    private void unassociateTaxonomyClassifications(ManagedObject managedObject)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        String[] existingClassifications = ContentManagementOps.getTaxonomyClassifications(managedObject.getManagedObjectRef());
        if (existingClassifications.length > 0)
        {
            ContentManagementOps.removeTaxonomyClassifications(
                    managedObject.getManagedObjectRef(),
                    existingClassifications);
        }
    }

    protected boolean supportsAcl()
    {
        return true;
    }

    /**
     * Default is off. Subclasses return true so that populateInstance reads the publish and
     * unpublish attributes.
     */
    protected boolean supportsSchedulingDates()
    {
        return false;
    }

    /**
     * Default is false, so this handler registers, parses and commits classification elements
     * itself.
     */
    protected boolean handlesOwnTaxonomyClassifications()
    {
        return false;
    }

    /**
     * Used when supportsAcl is true; the cast means obj must be a ManagedObject.
     */
    protected void setAcl(Object obj, AccessControlList acl) throws VgnException
    {
        ((ManagedObject)obj).setAcl(acl);
    }
}
