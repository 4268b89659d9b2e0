package com.garderen.as.server.persist;

import com.garderen.as.client.exception.ApplicationException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Collator for mapped results: the objects are property maps, an attribute is the map's value
 * under the attribute name, and a parent holds each child relation as the list of the child maps
 * under the relation name.
 */
public class MappedManagedObjectCollator extends ManagedObjectCollator {

   protected void setRelations(Object parent, String relationName, ArrayList<Object> relations)
     throws ApplicationException {
       ((Map) parent).put(relationName, relations);
   }

   protected Object getAttributeValue(Object attrObject, String attrName)
        throws ApplicationException {

       return ((Map) attrObject).get(attrName);
   }
}
