/*
 * Reads computedReference elements from an export and stores them as ReferenceMapRow objects in a
 * managed object's metadata. The outer handler registers computedReference as a nested element and
 * creates one inner handler per occurrence. Its populateInstance(ManagedObject) then collects each
 * inner handler's row into a list and stores that list under a fixed metadata key. The inner
 * handler fills one row from up to six value elements, setting only those present.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.ReferenceMapRow;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * This class handles the computed references of a managed object. This is used for deserialization of ComputedReference elements.
 */
public class ComputedReferencesHandler extends AsObjectXmlHandler
{
    /**
     * Constructor for ComputedReferencesHandler.
     * 
     * @param control
     */
    public ComputedReferencesHandler(IImportXMLControl control)
    {
        super(control);
    }

    /**
     * @see com.garderen.as.server.persist.xml.AsObjectXmlHandler#populateNestedElementNames(java.util.HashSet)
     */
    protected void populateNestedElementNames(HashSet elementNames)
        throws VgnException
    {
        // Keeps the base class's names and adds the single nested element routed to
        // ComputedReferenceHandler.
        super.populateNestedElementNames(elementNames);
        elementNames.add("computedReference"); //$NON-NLS-1$
    }

    /**
     * @see com.garderen.as.server.persist.xml.AsObjectXmlHandler#getNestedElementHandler(java.lang.String)
     */
    protected VgnObjectXmlHandler getNestedElementHandler(String elementName)
        throws VgnException
    {
        if ("computedReference".equals(elementName)) //$NON-NLS-1$
        {
            return new ComputedReferenceHandler(this.getImportControl());
        }
        return super.getNestedElementHandler(elementName);
    }

    /**
     * Stores the parsed computed references in the metadata of the given managed object.
     */
    public void populateInstance(ManagedObject object)
        throws VgnException
    {
        // This method takes a ManagedObject, so it overloads rather than overrides the inherited
        // populateInstance(Object). Callers must invoke it with the managed object that should
        // receive the references. With no computedReference elements it returns without touching
        // the metadata.
        if (this.hasElementValue("computedReference")) //$NON-NLS-1$
        {
            ComputedReferenceHandler[] objects = 
                (ComputedReferenceHandler[]) 
                getElementValue("computedReference"); //$NON-NLS-1$
            // Sized to the handler count; rows are added in the order of the handler array.
            List<ReferenceMapRow> alladds = new ArrayList<ReferenceMapRow>(objects.length);
            for (ComputedReferenceHandler handler : objects)
            {
                ReferenceMapRow row = (ReferenceMapRow) handler.getInstance();
                alladds.add(row);
            }
            // The list is stored under the ManagedObjectMetaData.computedReferences key through
            // the metadata reached from the object's map.
            ManagedObjectMetaData metadata = ObjectOpener.getMap(object).getMetaData();
            metadata.setOutOfBoxValue("ManagedObjectMetaData.computedReferences", alladds);
        }
    }

    /**
     * Builds a single ReferenceMapRow from one computedReference element.
     */
    protected static class ComputedReferenceHandler extends AsObjectXmlHandler
    {
        public ComputedReferenceHandler(IImportXMLControl control)
        {
            super(control);
        }

        /**
         * @see com.garderen.as.server.persist.xml.AsObjectXmlHandler#newInstance()
         */
        public Object newInstance()
            throws VgnException
        {
            return new ReferenceMapRow();
        }

        /**
         * @see com.garderen.as.server.persist.xml.AsObjectXmlHandler#populateValueElementNames(java.util.HashSet)
         */
        protected void populateValueElementNames(HashSet elementNames)
            throws VgnException
        {
            super.populateValueElementNames(elementNames);
            // These are the six value element names read in populateInstance; each maps to one
            // setter on the row.
            elementNames.add("referenceName"); //$NON-NLS-1$
            elementNames.add("referentId"); //$NON-NLS-1$
            elementNames.add("referenceType"); //$NON-NLS-1$
            elementNames.add("publishPolicy"); //$NON-NLS-1$
            elementNames.add("unpublishPolicy"); //$NON-NLS-1$
            elementNames.add("metadata"); //$NON-NLS-1$
        }

        /**
         * @see com.garderen.as.server.persist.xml.AsObjectXmlHandler#populateInstance(java.lang.Object)
         */
        public void populateInstance(Object object) throws VgnException
        {
            // The cast is unchecked, so any object other than a ReferenceMapRow fails with
            // ClassCastException; unlike the other handlers here, super.populateInstance is not
            // called.
            ReferenceMapRow row = (ReferenceMapRow) object;
            if (hasElementValue("referenceName")) //$NON-NLS-1$
            {
                row.setReferenceName((String) this.getElementValue("referenceName")); //$NON-NLS-1$
            }
            if (hasElementValue("referentId")) //$NON-NLS-1$
            {
                String id = (String) this.getElementValue("referentId"); //$NON-NLS-1$
                // A null or empty referentId leaves the referent unset instead of building an
                // ObjectId from it.
                if (id != null && id.length() > 0)
                {
                    row.setReferentId(new ObjectId(id));
                }
            }
            // Unlike referentId, the string fields below are copied as given, empty strings
            // included.
            if (hasElementValue("referenceType")) //$NON-NLS-1$
            {
                row.setType((String) this.getElementValue("referenceType")); //$NON-NLS-1$
            }
            if (hasElementValue("publishPolicy")) //$NON-NLS-1$
            {
                row.setPublishPolicy((String) this.getElementValue("publishPolicy")); //$NON-NLS-1$
            }
            if (hasElementValue("unpublishPolicy")) //$NON-NLS-1$
            {
                row.setUnpublishPolicy((String) this.getElementValue("unpublishPolicy")); //$NON-NLS-1$
            }
            if (hasElementValue("metadata")) //$NON-NLS-1$
            {
                row.setMetadata((String) this.getElementValue("metadata")); //$NON-NLS-1$
            }
        }
    }
}
