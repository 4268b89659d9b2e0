/*
 * Reads a content instance from imported XML by building on the content item handler and adding
 * the content type id value plus nested relation and attribute elements. Nested relation elements
 * are parsed by ContentRelationInstanceHandler objects, and attribute elements by
 * AttributeHandler. After parsing, populateInstance empties every relation the instance already
 * holds. It then runs the base population and finally installs the parsed relations, grouped by
 * relation name.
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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ContentInstanceHandler extends ContentItemHandler
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(ContentInstanceHandler.class);
	
	public ContentInstanceHandler(ObjectTypeRef otr, IImportXMLControl importControl)
	{      
		super(otr, importControl);
	}

	protected void populateValueElementNames(HashSet elementNames) throws VgnException
	{
		super.populateValueElementNames(elementNames);

		elementNames.add("contentTypeId");
	}

	public Object getValueElementType(String elementName) throws VgnException
	{
		return super.getValueElementType(elementName);
	}

	protected void populateNestedElementNames(HashSet elementNames) throws VgnException
	{
		super.populateNestedElementNames(elementNames);

		elementNames.add("relation");
    	elementNames.add("attribute");
	}

	protected VgnObjectXmlHandler getNestedElementHandler(String elementName) throws VgnException
	{
		VgnObjectXmlHandler elementHandler;
		
		// Each relation handler gets this handler's object type ref, so the relation rows are
		// built against the same content type as the instance.
		if (elementName.equals("relation")) {
			elementHandler = new ContentRelationInstanceHandler(getObjectTypeRef(), getImportControl());
    	}
    	else if (elementName.equals("attribute")) {
    		elementHandler = new AttributeHandler(getImportControl());
        }
    	else {
    		elementHandler = super.getNestedElementHandler(elementName);
    	}

		return elementHandler;
	}

	public void populateInstance(Object obj) throws VgnException
	{
		ContentInstance ci = (ContentInstance) obj;

		// Clear all existing relations first, so that if the XML has no relations
		// the content instance is left without any; relations in the XML replace them.
		// This comes before the base handler, whose attribute elements put the values of the top
		// relation's columns into its row (ContentInstance.setAttributeValue), as the export writes them.
		
		Map<String, AttributedObject []> oldRelations = ci.getRelations();
		// Only existing keys are visited. Each one is overwritten with an empty array rather than
		// removed, so the relation names remain and only their rows are dropped.
		Set keys = oldRelations.keySet();
		Iterator it = keys.iterator();
		while(it.hasNext())
		{
			String key = (String) it.next();
			if (logger.isDebugEnabled())
				logger.debug("Removing relations for key: " + key);
			
			ci.setRelations(key, new AttributedObject[0]);
		}

		// This runs the content item steps, which are the base fields, then taxonomy
		// classifications, then channel associations, between the clearing above and the relation
		// setup below.
		super.populateInstance(obj);

		// Now, set up the relations from the XML, grouped by relation name
		if (hasElementValue("relation")) {

			// The cast relies on the stored value being an array of the
			// ContentRelationInstanceHandler objects created in getNestedElementHandler, one per
			// relation element.
			ContentRelationInstanceHandler [] relationHandlers = (ContentRelationInstanceHandler []) getElementValue("relation");
			Map<String, ArrayList<AttributedObject>> namedHandlers = new HashMap<String,ArrayList<AttributedObject>>();

			for( int i = 0; i < relationHandlers.length; i++ )
			{
				ContentRelationInstanceHandler relationHandler = relationHandlers[i];

				com.garderen.as.client.javabean.AttributedObject attributedObject = (com.garderen.as.client.javabean.AttributedObject) relationHandler.getInstance();

				// Rows are grouped by handler name in XML order. For example, relations named A,
				// B, A give A two rows in that order and B one row.
				ArrayList<AttributedObject> holder = namedHandlers.get(relationHandler.getName());
				if (null == holder) {
					holder = new ArrayList<AttributedObject>();
				}

				holder.add(attributedObject);

				// Putting the list back is harmless when it was already in the map, and it is
				// needed the first time a name is seen.
				namedHandlers.put(relationHandler.getName(), holder);
			}
			keys = namedHandlers.keySet();
			it = keys.iterator();
			while(it.hasNext())
			{
				String key = (String) it.next();
				ArrayList<AttributedObject> relations = namedHandlers.get(key);
				AttributedObject [] attributedObjects = new AttributedObject[relations.size()];
				relations.toArray(attributedObjects);

				if (logger.isDebugEnabled())
					logger.debug("Adding relations for key: " + key);

				// Names that have no relation element in the XML keep the empty array set during
				// the clearing loop.
				ci.setRelations(key, attributedObjects);
			}
		}
   	}
}
