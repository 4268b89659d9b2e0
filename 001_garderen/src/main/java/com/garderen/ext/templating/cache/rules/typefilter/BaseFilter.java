/*
 * Common helpers for cache rule filters. Type lookups classify a name as a content type, a
 * non-content object type or a content component type. Another check tests whether a deployment
 * touched the name or logicalPath system attributes, and a third whether changed caching settings
 * became stricter. Lookup failures are logged at debug and yield false.
 */
package com.garderen.ext.templating.cache.rules.typefilter;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.List;

public abstract class BaseFilter implements IBaseFilter
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(BaseFilter.class);
	
    /**
     * Stale policy value that makes isCachingUpdated report true when a deployment sets it.
     */
    private static final String NO_SERVE_STALE = "0";
	protected DeployInfo mCachedDeployInfo;
	protected boolean mCachedIsUpdatedResult;
	
    private static final String[] sMOAttrColNames = {
        "name", "logicalPath"
    };
	
	/**
	 * Stops at the first listed column for which compareSystemAttr reports a difference.
	 * deployInfo must not be null.
	 */
	public static boolean isMoMetaChanged(DeployInfo deployInfo) {
		boolean hasChanged = false;
		
		for (int i=0;i<sMOAttrColNames.length;i++) {
			hasChanged = !deployInfo.compareSystemAttr(sMOAttrColNames[i]);
			if (hasChanged)
				break;
		}
		
		return hasChanged;
	}
	
	public boolean isValidTypeFilter() {
		return true;
	}
	
	public void clear() {
		mCachedDeployInfo = null;
	}
	
	/**
	 * Names starting with "VgnExt" and "ClearCacheContentType" are never content types. Any other
	 * name must resolve, through the object cache when SysUtil has one or otherwise
	 * ObjectType.findByName, to a ContentType. ctName must not be null.
	 */
	protected boolean isValidContentType(String ctName) {
		if (logger.isDebugEnabled())
			logger.debug("ctName=" + ctName);
		
		boolean result = false;
		if (ctName.startsWith("VgnExt") || ctName.equals("ClearCacheContentType") ) {
			// do not add
		} else {
			try {
				ObjectType ot;
				if (SysUtil.getObjectCache() != null)
				    ot = ContentUtil.getObjectTypeByName(ctName);
				else
					ot = ObjectType.findByName(ctName);
				if (ot != null) {
					if (ot instanceof ContentType) {
						result = true;
					}
				}
			} catch (Exception ex) {
				if (logger.isDebugEnabled())
					logger.debug("Exception while retrieving ObjectType " + ctName + " ignored.", ex);
			}
		}
		if (logger.isDebugEnabled())
			logger.debug("result=" + result);
		
		return result;
	}
	
	/**
	 * Mirror of isValidContentType: true only if the name resolves to an ObjectType that is not a
	 * ContentType, and no names are excluded.
	 */
	protected boolean isValidObjectType(String otName) {
		boolean result = false;
		try {
			ObjectType ot;
			if (SysUtil.getObjectCache() != null)
			    ot = ContentUtil.getObjectTypeByName(otName);
			else
				ot = ObjectType.findByName(otName);
			if (ot != null) {
				if (!(ot instanceof ContentType)) {
					result = true;
				}
			}
		} catch (Exception ex) {
			if (logger.isDebugEnabled())
				logger.debug("Exception while retrieving ObjectType " + otName + " ignored.", ex);
		}		
		return result;
	}
	
	/**
	 * True for a shorter TTL, a TTL set where there was none, or a stale policy switched to
	 * NO_SERVE_STALE. Only primary attribute updates are inspected.
	 */
	protected boolean isCachingUpdated(DeployInfo deployInfo, String ttlXMLColName, String stalePolicyColName) {
		boolean result = false;
		try {
			if (deployInfo.isPrimaryUpdated()) {
				boolean ttlChanged = !deployInfo.comparePrimaryAttr(ttlXMLColName);
				boolean stalePolicyChanged = !deployInfo.comparePrimaryAttr(stalePolicyColName);
				// TTLs are compared in milliseconds: a change from 60000 to 30000 counts, 30000 to
				// 60000 does not, and a TTL removed (new value null) does not.
				if (ttlChanged) {
					String ttlxml = deployInfo.getPrimaryAttr(ttlXMLColName, false);
					String prevTtlxml = deployInfo.getPrimaryAttr(ttlXMLColName, true);
					if (ttlxml != null) {
						CachingDetail.TTL ttl = CachingDetail.TTL.createFromXML(ttlxml);
						if (prevTtlxml != null) {
							CachingDetail.TTL prevttl = CachingDetail.TTL.createFromXML(prevTtlxml);
							long ttlMillis = Long.parseLong(ttl.toMillis());
							long prevTtlMillis = Long.parseLong(prevttl.toMillis());							
							if (ttlMillis < prevTtlMillis) {
								result = true;
							}
						} else {
							result = true;
						}
					} else {
						result = false;
					}
				}
				// The stale policy is checked only when the TTL did not already decide.
				if (!result && stalePolicyChanged) {
					String stalePolicy = deployInfo.getPrimaryAttr(stalePolicyColName, false); 
					if (NO_SERVE_STALE.equals(stalePolicy)) {
						result = true;	
					}
				}
			}						
		} catch (Exception ex) {
			// Any failure, such as unparsable TTL XML or a non-numeric millisecond value, is
			// treated as a stricter change.
			result = true;
			if (logger.isDebugEnabled())
				logger.debug("Exception while checking for more conservative cache settings. Assuming true.", ex);
		}	
		return result;		
	}
	
	/**
	 * Returns null when the ref yields no ObjectType.
	 */
	protected String getColName(ObjectTypeRef otRef, String attrName) throws ApplicationException {
		String colName = null;
		ObjectType ot = otRef.getObjectType();
		
	    if (ot != null) {
	        AttributeDefinitionData add = ot.getData().getAttributeDefinition(attrName);
	        colName = add.getColumn();
	    }		
	    return colName;
	}
	
    protected String getTableName(ObjectTypeRef otRef, String attrName) throws ApplicationException {
        String tableName = null;
        ObjectType ot = otRef.getObjectType();
        
        if (ot != null) {
            AttributeDefinitionData add = ot.getData().getAttributeDefinition(attrName);
            tableName = add.getTable();
        }
        return tableName;
    }
    
    /**
     * Check if the passed asset type is a Content Component ObjectType
     * @param objectTypeName ObjectType name that needs to be validated
     * @return true if it is a valid Content Component ObjectType or false
     */
    protected boolean isValidContentComponentType(String objectTypeName) {
        boolean isValid = false;
        
        try {
            // The names are fetched on every call.
            List<String> componentTypeNames = ContentComponent.getAllContentComponentTypeNames();
            if (componentTypeNames.contains(objectTypeName))
                isValid = true;
        } catch (ApplicationException aexp) {
            if (logger.isDebugEnabled())
                logger.debug("Exception while validating the Content Component Type ObjectType " + objectTypeName + " ignored.", aexp);
        }
        
        return isValid;
    }
}
