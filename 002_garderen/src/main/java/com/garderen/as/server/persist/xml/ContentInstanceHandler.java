/*
 * Imports a <contentInstance> element by extending ContentItemHandler. It adds the content type id
 * as a value element and routes nested relation and attribute elements to their own handlers. When
 * an instance is populated, the inherited content item properties are set first. Next, every
 * relation name already on the instance is emptied, and then the imported relations are grouped by
 * name and set one name at a time. Relations are therefore replaced rather than merged.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

public class ContentInstanceHandler extends ContentItemHandler {
    private static final ContextLogger logger = LoggingManager.getContextLogger(ContentInstanceHandler.class);

    /**
     * Constructor
     */
    public ContentInstanceHandler(ObjectTypeRef otr, IImportXMLControl importControl) {
        super(otr, importControl);
    }

    /**
     * @see ContentItemHandler#populateValueElementNames
     */
    protected void populateValueElementNames(HashSet elementNames)
            throws VgnException {
        super.populateValueElementNames(elementNames);

        // CONTENT INSTANCE CONTENT TYPE ID element
        elementNames.add(ContentInstanceSerializer.CONTENTINSTANCE_CONTENTTYPEID_ELEMENT);
    }

    /**
     * @see ContentItemHandler#getValueElementType
     */
    public Object getValueElementType(String elementName)
            throws VgnException {
        // Adds no types of its own, so the content type id and every other element get whatever
        // type ContentItemHandler chooses.
        return super.getValueElementType(elementName);
    }

    /**
     * @see ContentItemHandler#populateNestedElementNames
     */
    protected void populateNestedElementNames(HashSet elementNames)
            throws VgnException {
        super.populateNestedElementNames(elementNames);

        // RELATIONS
        elementNames.add("relation");

        // ATTRIBUTES
        elementNames.add("attribute");
    }

    /**
     * @see ContentItemHandler#getNestedElementHandler
     */
    protected VgnObjectXmlHandler getNestedElementHandler(String qName)
            throws VgnException {
        // RELATIONS
        if (qName.equals("relation")) {
            // Each <relation> element gets a new handler, which receives this handler's object
            // type ref.
            return new ContentRelationInstanceHandler(getObjectTypeRef(), getImportControl());
        }

        // ATTRIBUTES
        if (qName.equals("attribute")) {
            return new AttributeHandler(getImportControl());
        }

        return super.getNestedElementHandler(qName);
    }

    /**
     * @see ContentItemHandler#populateInstance
     */
    public void populateInstance(Object obj) throws VgnException {

        // First populate generic properties
        super.populateInstance(obj);

        // Now populate type-specific properties
        ContentInstance ci = (ContentInstance) obj;

        // First clear what is already there
        Hashtable oldRelations = ci.getAllRelations();
        // Each relation name already on the instance is set to an empty array. A name that does
        // not appear in the import therefore ends up empty instead of keeping its old members.
        Set keys = oldRelations.keySet();
        Iterator keyIterator = keys.iterator();

        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            // The check avoids building the message string when debug logging is off.
            if (logger.isDebugEnabled()) {
                logger.debug("Removing relations for key: " + key);
            }
            ci.setRelations(key, new AttributedObject[0]);
        }

        // If there are no <relation> elements, the instance is left with all its relations empty.
        if (hasElementValue("relation")) {
            // Place the relations into their named buckets prior to
            // adding them.
            ContentRelationInstanceHandler[] handlers = (ContentRelationInstanceHandler[])
                    getElementValue("relation");

            // Maps each relation name to a list of its related objects, kept in the order the
            // elements appeared. For example, relations named a, b, a end as a mapped to [first,
            // third] and b mapped to [second].
            HashMap namedHandlers = new HashMap();
            // Put each relation into its respective holding area
            for (int x = 0; x < handlers.length; x++) {
                ContentRelationInstanceHandler handler = handlers[x];
                AttributedObject attributedObject = (AttributedObject) handler.getInstance();

                ArrayList holder = (ArrayList) namedHandlers.get(handler.getName());
                if (holder == null) {
                    holder = new ArrayList();
                }

                holder.add(attributedObject);
                // The put is needed the first time a name is seen, because a newly created list is
                // not yet in the map.
                namedHandlers.put(handler.getName(), holder);
            }

            // Now set each of the relations in turn
            keys = namedHandlers.keySet();
            keyIterator = keys.iterator();
            // HashMap gives no fixed key order, so names are set in no particular sequence. Each
            // name gets a single setRelations call that carries all of its objects.
            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                ArrayList relations = (ArrayList) namedHandlers.get(key);
                AttributedObject[] attributedObjects = new AttributedObject[relations.size()];
                relations.toArray(attributedObjects);
                if (logger.isDebugEnabled()) {
                    logger.debug("Adding relations for key: " + key);
                }
                ci.setRelations(key, attributedObjects);
            }
        }
    }
}
