/*
 * Imports the parts that all content items share, building on ExtensibleObjectHandler. Nested
 * classification and channelAssociation elements get their own handlers, and populateInstance
 * applies their results to the ContentItem after the inherited properties are set. Classifications
 * are set as a whole, and only when the import control asks for them. Channel associations may
 * first be cleared; the imported refs may then be filtered against channels that exist in the
 * database before they are added. With a null import control, classifications are skipped, nothing
 * is cleared and no refs are filtered.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;

public class ContentItemHandler extends ExtensibleObjectHandler {

    /**
     * Constructor
     */
    public ContentItemHandler(ObjectTypeRef otr, IImportXMLControl importControl) {
        super(otr, importControl);
    }

    /**
     * @see ManagedObjectHandler#handlesOwnTaxonomyClassifications
     */
    protected boolean handlesOwnTaxonomyClassifications() {
        // Returns true; populateTaxonomyClassifications below sets the classifications for content
        // items.
        return true;
    }

    /**
     * Override to true as content items can have scheduling dates specified
     * on their generic element definition.
     *
     * @see ManagedObjectHandler#supportsSchedulingDates()
     */
    protected boolean supportsSchedulingDates() {
        return true;
    }

    /**
     * @see ExtensibleObjectHandler#populateNestedElementNames
     */
    protected void populateNestedElementNames(HashSet elementNames)
            throws VgnException {
        super.populateNestedElementNames(elementNames);

        // TAXONOMY CLASSIFICATION handler
        elementNames.add("classification");

        // CHANNEL ASSOCIATIONS handler
        elementNames.add("channelAssociation");
    }

    /**
     * @see ExtensibleObjectHandler#getNestedElementHandler
     */
    protected VgnObjectXmlHandler getNestedElementHandler(String qName)
            throws VgnException {
        // TAXONOMY CLASSIFICATION handler
        if (qName.equals("classification")) {
            return new TaxonomyClassificationHandler(getImportControl());
        }

        // CHANNEL ASSOCIATIONS handler
        if (qName.equals("channelAssociation")) {
            return new ContentChannelAssociationHandler(getImportControl());
        }

        return super.getNestedElementHandler(qName);
    }

    /**
     * @see ExtensibleObjectHandler#populateInstance
     */
    public void populateInstance(Object obj) throws VgnException {
        // First populate generic properties
        super.populateInstance(obj);

        // Now populate type-specific properties
        ContentItem ci = (ContentItem) obj;

        // Classifications are applied before channel associations.
        populateTaxonomyClassifications(ci);
        populateChannelAssociations(ci);
    }

    /**
     * Taxonomy processing - entire breadcrumbs
     */
    protected void populateTaxonomyClassifications(ContentItem ci) {
        // Compile the breadbox paths and set them en masse
        IImportXMLControl control = getImportControl();
        // A null control, or one that does not ask to process classifications, leaves the item's
        // classifications untouched.
        if (control == null ||
                !control.getProcessClassifications()) {
            return;
        }

        if (hasElementValue("classification")) {
            TaxonomyClassificationHandler[] handlers = (TaxonomyClassificationHandler[])
                    getElementValue("classification");

            // Collects one path per classification element, in document order, and sets them all
            // in a single call. For example, two elements give the item a two-entry array.
            ArrayList classificationsToAdd = new ArrayList();
            for (int x = 0; x < handlers.length; x++) {
                TaxonomyClassificationHandler handler = handlers[x];

                String classificationPath = handler.getTaxonomyClassificationPath();
                classificationsToAdd.add(classificationPath);
            }

            String[] addTheseClassifications = (String[])
                    classificationsToAdd.toArray(new String[classificationsToAdd.size()]);
            ci.setTaxonomyClassifications(addTheseClassifications);
        }
    }

    /**
     * Channel association handling
     */
    protected void populateChannelAssociations(ContentItem ci)
            throws VgnException {
        // Are we clearing what already exists?
        if (getImportControl() != null) {
            boolean overwrite =
                    getImportControl().getOverwriteContentChannelAssociations();
            // When overwriting, existing associations are removed even if the import has no
            // channelAssociation element, which leaves the item with none.
            if (overwrite) {
                ci.clearChannelAssociations();
            }
        }

        // Insert any channel assocs
        if (hasElementValue("channelAssociation")) {
            ContentChannelAssociationHandler[] handlers = (ContentChannelAssociationHandler[])
                    getElementValue("channelAssociation");

            // Only the first handler's refs are read.
            ChannelRef[] channelRefs =
                    handlers[0].getChannelRefs();

            // Remove invalid channel assocs?
            if (getImportControl() != null &&
                    getImportControl().getIgnoreMissingChannels()) {
                // Keeps only the refs whose channel exists. For example, given refs c1, c2 and c3
                // where c2 is not in the database, the list becomes c1, c3.
                ArrayList refList =
                        new ArrayList(channelRefs.length);
                for (int x = 0; x < channelRefs.length; x++) {
                    try {
                        if (AsChannelDao.exists(new ObjectId(channelRefs[x].getId()))) {
                            refList.add(channelRefs[x]);
                        }
                    } catch (SQLException e) {
                        // A database failure on any lookup stops the import with a DB_ERROR that
                        // carries the id of the channel being checked.
                        MsgObject msgObj = ServerPersistMsg.getMsgObject("11", channelRefs[x].getId());
                        throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
                                this, msgObj, e);
                    }
                }

                // Reformulate the channels array to remove missing channels
                channelRefs = (ChannelRef[]) refList.toArray(new ChannelRef[refList.size()]);
            }

            // If no refs were given, or every ref was filtered out, no associations are added.
            if (channelRefs.length > 0) {
                ci.addChannelAssociations(channelRefs);
            }
        }
    }
}
