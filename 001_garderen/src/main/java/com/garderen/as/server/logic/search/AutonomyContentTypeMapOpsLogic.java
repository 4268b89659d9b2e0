/*
 * Reads, updates and removes the search mapping of an object type, going through a persistor for
 * all storage. Every public method pushes the "vcm.search" logging context and pops it in a
 * finally block, so the context stack stays balanced even when a call throws. Lookups pass a
 * searchableFieldsOnly flag to the persistor. findByContentManagementId and
 * findAttrDefMappingHashtableByObjectType pass true, and the "AllAttrDef" methods, remove and
 * update pass false. updateByObjectType loads the stored map with all attribute definitions and
 * merges the incoming data into it, keyed by breadcrumb id path. It records each difference in a
 * change-data object and commits only when that object reports a definition change. In update and
 * remove, any failure calls enableInTransactionRollbackOnlyMode before the exception(e) result is
 * thrown.
 */
package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.AttrDefBreadCrumbData;
import com.garderen.as.client.common.AttrDefBreadCrumbPathData;
import com.garderen.as.client.common.AutonomyAttrDefMapData;
import com.garderen.as.client.common.AutonomyContentTypeMapChangeData;
import com.garderen.as.client.common.AutonomyContentTypeMapData;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.pluggable.IAutonomyContentTypeMapOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;
import com.garderen.as.server.logic.common.PersistableUnmanagedObjectOpsLogic;
import com.garderen.as.server.persist.AutonomyContentTypeMapPersistor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class AutonomyContentTypeMapOpsLogic extends PersistableUnmanagedObjectOpsLogic implements IAutonomyContentTypeMapOps {
    private static final ContextLogger log = LoggingManager.getContextLogger(AutonomyContentTypeMapOpsLogic.class);

    @Override
    protected String getLoggingContext() {
      return "vcm.search";
    }

@Override
public AutonomyContentTypeMapChangeData updateByObjectType(AutonomyContentTypeMap map)
		throws ApplicationException, ValidationException, AuthorizationException {
	
	// Paired with the popContext in the outer finally; the nested lookup at 255 pushes and pops
	// its own context inside this one.
	ContextLogger.pushContext(this.getLoggingContext());

	if (log.isTraceEnabled()) {
		log.trace("updateByObjectType(AutonomyContentTypeMap map)");
		DebugUtil.logParam(log, "updateByObjectType", "map", map);
	}

	try {
		AutonomyContentTypeMapChangeData changes;

		/*
		 * Try to find an existing object type map for the specified ID
		 */
		try {
			// A fresh change record per call; its flags are set only where a difference is found
			// below and start at their defaults otherwise.
			changes = new AutonomyContentTypeMapChangeData();
			AutonomyContentTypeMapData data = map.getData();
			ObjectTypeRef ref = data.getObjectTypeId();
			boolean mappingChanged = false;

			// A map without an object type id is rejected before any lookup, and the catch below
			// turns this into a rollback-only transaction.
			if (ref == null) {
				MsgObject mo = ServerLogicSearchMsg.getMsgObject("1");
				throw ValidationException
						.getOne(ASErrorCode.INVALID_PARAMETER, AutonomyContentTypeMapOpsLogic.class, mo, null);
			}
			
			// Loaded with searchableFieldsOnly false, so the comparison below sees every stored
			// attribute mapping; loading only searchable ones would make the others look new on
			// every update.
			AutonomyContentTypeMap existingMap = findAllAttrDefByObjectType(ref);
			if (existingMap == null) {
				MsgObject mo = ServerLogicSearchMsg.getMsgObject("2");
				throw ValidationException
						.getOne(ASErrorCode.INVALID_PARAMETER, AutonomyContentTypeMapOpsLogic.class, mo, null);
			}
			
			AutonomyContentTypeMapData existingData = existingMap.getData();
			
			// This length check is the only place where removed mappings are detected, because the
			// loop below walks only the incoming entries. Example: 3 stored and 2 incoming, both
			// matching, gives no change in the loop, but 3 != 2 sets the flag.
			if (existingData.getAttrDefMap().length != data.getAttrDefMap().length) {
				mappingChanged = true;
			}
			
			// Must run before clearAttrDefMap at 291, since it reads the stored attribute mappings
			// that the clear removes.
			changes.setCiNameChanged(checkWhetherCiNameChanged(existingData, data));

			existingData.setContentManagementId(data.getContentManagementId());
			existingData.setCustomMapping(data.getCustomMapping());
			
			// The display-name flag is set before the stored name is overwritten, so it compares
			// old and new.
			if(!existingData.getDisplayName().equals(data.getDisplayName()))
			{
				changes.setObjectTypeDisplayNameChanged(true);
			}
			existingData.setDisplayName(data.getDisplayName());

			// The old ignore-type value is captured here, before setIgnoreType overwrites it.
			changes.setOldIgnoreTypeValue(existingData.getIgnoreType());
			changes.setNewIgnoreTypeValue(data.getIgnoreType());
			//indicate whether ignoretype has changed.
		
			existingData.setIgnoreType(data.getIgnoreType());

			// replace existing mapping with new one
			
			Hashtable existingAttrDefMaps = constructAttrDefMappingHashtable(existingMap);
			
			
			
			// The lookup table was built from the stored entries before this clear, so matched
			// entries are re-added below as the same objects; stored entries whose path is absent
			// from the incoming data are dropped.
			existingData.clearAttrDefMap();

			AutonomyAttrDefMapData[] attrDefMaps = data.getAttrDefMap();
	        for (AutonomyAttrDefMapData attrDefMap : attrDefMaps) {
	            // An incoming entry without a breadcrumb path is looked up under the key "".
	            String bcIdPath = attrDefMap.getAttrDefBreadCrumbPath() == null ? "" : attrDefMap.getAttrDefBreadCrumbPath().getBreadCrumbIdPath();
	            if (existingAttrDefMaps.containsKey(bcIdPath)) {
	                AutonomyAttrDefMapData existingAttrDefMap = (AutonomyAttrDefMapData) existingAttrDefMaps.get(bcIdPath);            
	                // An empty or null stored field name counts as equal to an empty or null
	                // incoming one; otherwise the names must match exactly.
	                boolean fieldNameEquals = StringUtil.isEmpty(existingAttrDefMap.getFieldName()) ?
	                        StringUtil.isEmpty(attrDefMap.getFieldName()) : 
	                            existingAttrDefMap.getFieldName().equals(attrDefMap.getFieldName());
	                boolean arrayFieldEquals = existingAttrDefMap.getArrayField() == attrDefMap.getArrayField();
	                boolean contentAreaEquals =  existingAttrDefMap.getContentArea() == attrDefMap.getContentArea();
	                boolean searchableFieldEquals = existingAttrDefMap.getSearchableField() == attrDefMap.getSearchableField();
	                boolean defaultLabelFieldEquals = existingAttrDefMap.getDefaultLabelField() == attrDefMap.getDefaultLabelField();
	                // If any of the five settings differs, all five are copied together and the
	                // mapping counts as changed.
	                if (!fieldNameEquals || !arrayFieldEquals || !contentAreaEquals || !searchableFieldEquals || !defaultLabelFieldEquals) {
	                    existingAttrDefMap.setFieldName(attrDefMap.getFieldName());
	                    existingAttrDefMap.setArrayField(attrDefMap.getArrayField());
	                    existingAttrDefMap.setContentArea(attrDefMap.getContentArea());
	                    existingAttrDefMap.setSearchableField(attrDefMap.getSearchableField());
	                    existingAttrDefMap.setDefaultLabelField(attrDefMap.getDefaultLabelField());
	                    mappingChanged = true;
	                }
	                // Ordering is always copied, but an ordering-only difference does not set
	                // mappingChanged.
	                existingAttrDefMap.setOrdering(attrDefMap.getOrdering());
	                existingData.addAttrDefMap(existingAttrDefMap);
	            }            
	            else {
	                // An unmatched incoming entry is rebuilt as a new object rather than added as
	                // given; each breadcrumb's node id and ordinal are copied into a new path.
	                AutonomyAttrDefMapData newAttrDefMap = new AutonomyAttrDefMapData();
	                AttrDefBreadCrumbPathData newAttrDefBreadCrumbPath  = new AttrDefBreadCrumbPathData();
	                
	                newAttrDefMap.setFieldName(attrDefMap.getFieldName());
	                newAttrDefMap.setArrayField(attrDefMap.getArrayField());
	                newAttrDefMap.setContentArea(attrDefMap.getContentArea());
	                newAttrDefMap.setSearchableField(attrDefMap.getSearchableField());
	                newAttrDefMap.setDefaultLabelField(attrDefMap.getDefaultLabelField());
	                newAttrDefMap.setOrdering(attrDefMap.getOrdering());
	                
	                // A missing incoming path becomes an empty breadcrumb path object on the new
	                // entry, never null.
	                AttrDefBreadCrumbData[] bcs = attrDefMap.getAttrDefBreadCrumbPath() == null ? new AttrDefBreadCrumbData[0] : attrDefMap.getAttrDefBreadCrumbPath().getBreadCrumb();
	                for (AttrDefBreadCrumbData bc : bcs) {
	                    AttrDefBreadCrumbData newBc = new AttrDefBreadCrumbData();
	                    newBc.setNodeId(bc.getNodeId());
	                    newBc.setOrdinal(bc.getOrdinal());
	                    newAttrDefBreadCrumbPath.addBreadCrumb(newBc); 
	                }
	                newAttrDefMap.setAttrDefBreadCrumbPath(newAttrDefBreadCrumbPath);
	                
	                existingData.addAttrDefMap(newAttrDefMap);
	                
	                mappingChanged = true;
	            }
	        }

			if (mappingChanged) {
				changes.setMappingChanged(true);
			}
			
			// The edits to existingMap are committed only when the change record says the object
			// type definition changed; the changes are returned either way.
			if (changes.objectTypeDefinitionChanged()) {
				existingMap.commit();
			}
		
		} catch (Exception e) {
			// This also catches the validation exceptions thrown above.
			enableInTransactionRollbackOnlyMode();

			throw exception(e);
		}

		return changes;

	} finally {
		ContextLogger.popContext();
	}

}

@Override
public void removeByContentManagementId(ManagedObjectVCMRef vcmRef) throws ApplicationException,
		ValidationException, AuthorizationException {
	
	ContextLogger.pushContext(this.getLoggingContext());

	if (log.isDebugEnabled()) {
		log.debug("removeByContentManagementId(ManagedObjectVCMRef vcmRef)");
		DebugUtil.logParam(log, "removeByContentManagementId", "vcmRef", vcmRef);
	}

	try {
		// Looked up with searchableFieldsOnly false; if no map exists for the reference, the
		// method returns without doing anything.
		AutonomyContentTypeMap map = findByContentManagementId(vcmRef, false);
		if (map != null) {
			map.remove();
		}
	} catch (Exception e) {
		enableInTransactionRollbackOnlyMode();

		throw exception(e);
	} finally {
		ContextLogger.popContext();
	}

}

@Override
public AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef vcmRef) throws ApplicationException,
		ValidationException {
	
	 ContextLogger.pushContext(this.getLoggingContext());

      if (log.isTraceEnabled()) {
        log.trace("findByContentManagementId(ManagedObjectVCMRef vcmRef)");
        DebugUtil.logParam(log, "findByContentManagementId", "vcmRef", vcmRef);
      }

      try {
        // Passes searchableFieldsOnly true, so the result may omit non-searchable attribute
        // mappings.
        return findByContentManagementId(vcmRef, true);
      } finally {
        ContextLogger.popContext();
      }	
}

@Override
public AutonomyContentTypeMap findAllAttrDefByContentManagementId(ManagedObjectVCMRef vcmRef)
		throws ApplicationException, ValidationException {
	
	 ContextLogger.pushContext(this.getLoggingContext());

      if (log.isTraceEnabled()) {
        log.trace("findAllAttrDefByContentManagementId(ManagedObjectVCMRef vcmRef)");
        DebugUtil.logParam(log, "findAllAttrDefByContentManagementId", "vcmRef", vcmRef);
      }

      try {
        // Same lookup as findByContentManagementId, but with searchableFieldsOnly false, returning
        // all attribute mappings.
        return findByContentManagementId(vcmRef, false);
      } finally {
        ContextLogger.popContext();
      }	
}

@Override
public AutonomyContentTypeMap findAllAttrDefByObjectType(ObjectTypeRef objectTypeRef)
		throws ApplicationException, ValidationException {
	
	 ContextLogger.pushContext(this.getLoggingContext());

      if (log.isDebugEnabled()) {
        log.debug("findAllAttrDefByObjectType(ObjectTypeRef objectTypeRef)");
        DebugUtil.logParam(log, "findAllAttrDefByObjectType", "objectTypeRef", objectTypeRef);
      }

      try {
        // Used by updateByObjectType, which relies on the unfiltered result.
        return findByObjectType(objectTypeRef, false);
      } finally {
        ContextLogger.popContext();
      }	
}


private AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef vcmRef, boolean searchableFieldsOnly) throws ApplicationException {

    return getPersistor().findByContentManagementId(vcmRef, searchableFieldsOnly);

  }

private AutonomyContentTypeMap findByObjectType(ObjectTypeRef objectTypeRef, boolean searchableFieldsOnly) throws ApplicationException, ValidationException {

    return getPersistor().findByObjectType(objectTypeRef, searchableFieldsOnly);

  }

//It will check whether ciName changed. 

private boolean checkWhetherCiNameChanged(AutonomyContentTypeMapData existingData, AutonomyContentTypeMapData data)
	{
		// Reports whether the ordered list of default-label breadcrumb paths differs between the
		// stored and incoming data. Entries without a path are skipped.
		AutonomyAttrDefMapData[] existingAttrDefMaps = existingData.getAttrDefMap();
		AutonomyAttrDefMapData[] newAttrDefMaps = data.getAttrDefMap();

		// A TreeMap keyed by ordering yields paths in ascending ordering; two entries with the
		// same ordering keep only the later one. Example: stored labels {2:"a", 1:"c"} give [c,
		// a]; incoming {1:"a", 2:"c"} give [a, c], so the result is true.
		SortedMap<Integer, String> existingOrderedDefaultLableAttrMap = new TreeMap<Integer, String>();
		for (AutonomyAttrDefMapData attrDefMapData : existingAttrDefMaps) 
		{
			if (attrDefMapData.getDefaultLabelField() && attrDefMapData.getAttrDefBreadCrumbPath() != null) 
			{
				existingOrderedDefaultLableAttrMap.put(attrDefMapData.getOrdering(), attrDefMapData
						.getAttrDefBreadCrumbPath().getBreadCrumbIdPath());
			}
		}

		SortedMap<Integer, String> newOrderedDefaultLableAttrMap = new TreeMap<Integer, String>();

		for (AutonomyAttrDefMapData attrDefMapData : newAttrDefMaps)
		{
			if (attrDefMapData.getDefaultLabelField() && attrDefMapData.getAttrDefBreadCrumbPath() != null) 
			{

				newOrderedDefaultLableAttrMap.put(attrDefMapData.getOrdering(), attrDefMapData
						.getAttrDefBreadCrumbPath().getBreadCrumbIdPath());
			}
		}

		List<String> existingValues = new ArrayList<String>(existingOrderedDefaultLableAttrMap.values());
		List<String> newValues = new ArrayList<String>(newOrderedDefaultLableAttrMap.values());

		// Lists compare element by element in order, so a changed order alone counts as a change.
		return !existingValues.equals(newValues);

	}




/**
 * Constructs a Hashtable object where the entry key is the breadcrumb path,
 * and value is the attribute definition mapping data object.
 *
 * @param   contentTypeMap AutonomyContentTypeMap object
 */

private Hashtable<String, AutonomyAttrDefMapData> constructAttrDefMappingHashtable(AutonomyContentTypeMap contentTypeMap) {

    // Hashtable rejects null keys, so each entry's breadcrumb id path must be non-null; a
    // duplicate path keeps the last entry.
    Hashtable<String, AutonomyAttrDefMapData> hashtable = new Hashtable<String, AutonomyAttrDefMapData>();

    AutonomyContentTypeMapData data = contentTypeMap.getData();
    AutonomyAttrDefMapData[] attrDefMaps = data.getAttrDefMap();
    
    for (AutonomyAttrDefMapData attrDefData : attrDefMaps) 
    {
        AttrDefBreadCrumbPathData attrDefPath = attrDefData.getAttrDefBreadCrumbPath();
        // An entry without a path is keyed by the id path of an empty path object.
        if (attrDefPath == null) {
            attrDefPath = new AttrDefBreadCrumbPathData();
        }
       
        // The values are the map's own data objects, so updateByObjectType edits the stored
        // entries through this table.
        hashtable.put(attrDefPath.getBreadCrumbIdPath(), attrDefData);
    }

    return hashtable;

 }


/**
 * Returns a Hashtable that contains the mapping between attribute definition
 * breadcrumb and its field mapping configuration.
 * @param   objectTypeRef ObjectTypeRef object
 * @exception   com.garderen.as.client.exception.ApplicationException
 * @exception   ValidationException
 */
@Override
public Hashtable findAttrDefMappingHashtableByObjectType(ObjectTypeRef objectTypeRef) throws ApplicationException, ValidationException {

    ContextLogger.pushContext(this.getLoggingContext());

      if (log.isDebugEnabled()) {
        log.debug("findAttrDefMappingHashtableByObjectType(ObjectTypeRef objectTypeRef)");
        DebugUtil.logParam(log, "findAttrDefMappingHashtableByObjectType", "objectTypeRef", objectTypeRef);
      }

      try {

        // Searchable-only lookup; returns null rather than an empty table when no map exists for
        // the object type.
        AutonomyContentTypeMap map = findByObjectType(objectTypeRef, true);
        
        return (map != null) ? constructAttrDefMappingHashtable(map) : null;    
        
      } finally {   
          ContextLogger.popContext();
      }
}



@Override
protected AutonomyContentTypeMapPersistor getPersistor() throws ApplicationException {

    // Narrows the inherited persistor to the content-type-map persistor that the finder methods
    // above call.
    return (AutonomyContentTypeMapPersistor)super.getPersistor();

 }



@Override
protected Class getPersistClass() {

    return AutonomyContentTypeMapPersistor.class;

  }

  
}
