/*
 * Populates objects that hold both attributes and named relations from imported XML. After
 * attribute values are applied, "relation" child elements are grouped by relation name. Each
 * group's instances are then stored on the target as an array under that name. The ObjectTypeRef
 * passed at construction is kept here for subclasses to read.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.util.VgnException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Base handler for objects that implement IRelatedAttribute.
 */
public abstract class IRelatedAttributeHandler extends IAttributedObjectHandler
{
    /**
     * The ObjectTypeRef for this instance.
     */
    private ObjectTypeRef objectTypeRef;
    
    /**
     * Constructs an instance of this class.
     *
     * @param otr the ObjectTypeRef for this instance
     * @param importControl the ImportControl instance for this import
     */
    public IRelatedAttributeHandler(ObjectTypeRef otr, IImportXMLControl importControl)
    {
        super(importControl);
        // The type reference is kept here, not passed up, since IAttributedObjectHandler's
        // constructor takes only the import control.
        objectTypeRef = otr;
    }
   
    public boolean isAttributed() throws VgnException
    {
        return true;
    }
    /* (non-Javadoc)
     * @see com.garderen.as.server.persist.xml.IAttributedObjectHandler#populateInstance(java.lang.Object)
     */
    public void populateInstance(Object obj) throws VgnException
    {
        super.populateInstance(obj);
        // The target must implement IRelatedAttribute; any other object causes a
        // ClassCastException here.
        IRelatedAttribute relatedAttribute = (IRelatedAttribute)obj;
        AttributeHandler[] attributeHandlers;
        if (hasElementValue(IAttributedObjectSerializer.ATTRIBUTE_ELEMENT))
        {
            attributeHandlers = 
                (AttributeHandler[])getElementValue(IAttributedObjectSerializer.ATTRIBUTE_ELEMENT);

            for (int i = 0; i < attributeHandlers.length; i++)
            {
                AttributeHandler attributeHandler = attributeHandlers[i];
                attributeHandler.populateInstance((Object)relatedAttribute);
            }
        }
        
        if (hasElementValue(IAttributedObjectSerializer.RELATION_ELEMENT))
        {
            ContentRelationInstanceHandler[] relationHandlers;
        
            relationHandlers = 
                (ContentRelationInstanceHandler[])getElementValue(IAttributedObjectSerializer.RELATION_ELEMENT);
        
            // Maps each relation name to a list of instances in document order; for example,
            // relations named a, b, a give "a" with two instances and "b" with one.
            HashMap namedHandlers = new HashMap();
            for (int i = 0; i < relationHandlers.length; i++)
            {
                ContentRelationInstanceHandler relationHandler = 
                	relationHandlers[i];
                    
                // Each relation element's handler has already built its instance; it is taken as
                // the AttributedObject to store under the relation name.
                AttributedObject attributedObject = (AttributedObject)relationHandler.getInstance();
                ArrayList holder = (ArrayList)namedHandlers.get(relationHandler.getName());
                // The first instance seen for a name starts a new list, and later ones append to
                // it.
                if (null == holder) { holder = new ArrayList(); }
                holder.add(attributedObject);
                namedHandlers.put(relationHandler.getName(), holder);
            }
        
            Set keys = namedHandlers.keySet();
            Iterator it = keys.iterator();
            // setRelations is called once per distinct name with the whole group; HashMap sets no
            // order in which the names are visited.
            while( it.hasNext() )
            {
                String key = (String) it.next();
                ArrayList relations = (ArrayList)namedHandlers.get(key);
        
                AttributedObject[] attributedObjects = new AttributedObject[relations.size()];
                relations.toArray(attributedObjects);
                relatedAttribute.setRelations(key, attributedObjects);
            }
        }
    }   
        
    /**
     * Package-private accessor for the type reference given to the constructor.
     */
    ObjectTypeRef getObjectTypeRef()
    {
        return objectTypeRef;
    }

    /**
     * Gets the name attribute.
     *
     * @return String The name of the object
     * @exception VgnException
     */
    String getName() throws VgnException
    {
        // Reads the "name" XML attribute of this element; the value is cast to String.
        return (String)getAttributeValue("name");
    }    
}
