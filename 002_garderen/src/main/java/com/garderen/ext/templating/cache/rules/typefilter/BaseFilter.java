package com.garderen.ext.templating.cache.rules.typefilter;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Shared base for type and attribute filters. It holds per-deployment cached results, name-based
 * type lookups, and a test for tighter caching policies.
 */
public abstract class BaseFilter implements IBaseFilter  {
	private static final ContextLogger logger = LoggingManager.getContextLogger(BaseFilter.class);

	/**
	 * Stale policy value meaning stale content must not be served.
	 */
	private static final String NO_SERVE_STALE = "0";

	/** The cached deployment information. */
	protected DeployInfo mCachedDeployInfo;
	/** Whether or not the cached update result indicates that a
	 * type filter has changed relative to the cached data (using
	 * DeployInfo). */
	protected boolean mCachedIsUpdatedResult;




    //These column names are locale-independent. So, to retrieve
    //the default values we should use the column names
    private static final String[] sMOAttrColNames = {"name", "logicalPath"};

    /**
     * Checks whether any generic attributes (name or logical path) related to the given ManagedObject have
     * changed or not.
     *
     * @param deployInfo
     * @return Returns true if any generic attribute has changed, false otherwise.
     */
    public static boolean isMoMetaChanged(DeployInfo deployInfo) {
        boolean hasChanged = false;
        // Stops at the first changed column. The result is true if name or logicalPath differs
        // between the current and previous system attributes.
        for (int i = 0; i < sMOAttrColNames.length; ++i) {
            hasChanged = !deployInfo.compareSystemAttr(sMOAttrColNames[i]);
            if (hasChanged)
                break;
        }
        return hasChanged;
    }


    /**
	 *
	 * @return True if this type filter is valid. Base behavior
	 * is to return true, subclasses are required to override this
	 * method. Note that for BaseTypeFilter subclasses, the validation
	 * must be performed after considering the validity of any attribute filter
	 * object.
	 */
	public boolean isValidTypeFilter() {
		return true;
	}



	/**
	 * Clears cached values for this filter.
	 */
	public void clear() {
		mCachedDeployInfo = null;
	}

	/**
	 * Helper method to check if the the given content type name is a valid content type.
	 * @param ctName
	 * @return Returns true if the specified name is a valid top level content type name in the current system.
	 */
	protected boolean isValidContentType(String ctName) {
		if (logger.isDebugEnabled()) {
			logger.debug("ctName=" + ctName);
		}

		boolean result = false;
		// Names starting with VgnExt, and ClearCacheContentType, are never content types here,
		// even if such types exist.
		if (!ctName.startsWith("VgnExt") &&
			!ctName.equals("ClearCacheContentType"))
		{
			try {
				ObjectType ot;
				// Uses the object cache when one exists, otherwise looks the type up directly by
				// name.
				if (SysUtil.getObjectCache()!=null)
					ot = ContentUtil.getObjectTypeByName(ctName);
				else
					ot = ObjectType.findByName(ctName);

				if (ot != null && ot instanceof ContentType) {
					result = true;
				}
			} catch (Exception ex) {
				// A failed lookup counts as "not a content type" instead of propagating.
				if (logger.isDebugEnabled()) {
					logger.debug("Exception while retrieving ObjectType " + ctName + " ignored.", ex);
				}
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("result=" + result);
		}

		return result;
	}

	/**
	 * Helper method to check if the given object type name is a valid object type.
	 * @param otName
	 * @return Returns true if the specified name is a valid object type name in the current system.
	 */
	protected boolean isValidObjectType(String otName) {
		boolean result = false;
		try {
			ObjectType ot;
			if (SysUtil.getObjectCache()!=null)
				ot = ContentUtil.getObjectTypeByName(otName);
			else
				ot = ObjectType.findByName(otName);

			// The reverse of the content type check: a name that resolves to a content type never
			// passes here.
			if (ot != null && !(ot instanceof ContentType)) {
				result = true;
			}
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug("Exception while retrieving ObjectType " + otName + " ignored.", ex);
			}
		}

		return result;
	}

	/**
	 * Helper method to test whether existing caching policies for deployed assets in
	 * the system have changed and are more conservative than the previous settings,
	 * i.e. the TTL became shorter or the stale policy was changed to not serve stale
	 * content.
	 *
	 * @param deployInfo
	 * @param ttlXMLColName
	 * @param stalePolicyColName
	 * @return Returns true if this policy has changed in a way that would require proactive
	 * cache cleaning.
	 */
	protected boolean isCachingUpdated(DeployInfo deployInfo,
			String ttlXMLColName, String stalePolicyColName)
	{
		boolean result = false;
		try {
			// Only primary attribute changes can tighten the caching policy; otherwise the result
			// stays false.
			if (deployInfo.isPrimaryUpdated()) {
				boolean ttlChanged = !deployInfo.comparePrimaryAttr(ttlXMLColName);
				boolean stalePolicyChanged = !deployInfo.comparePrimaryAttr(stalePolicyColName);
				if (ttlChanged) {
					String ttlxml = deployInfo.getPrimaryAttr(ttlXMLColName, false);
					String prevTtlxml = deployInfo.getPrimaryAttr(ttlXMLColName, true);

					if (ttlxml != null) {
						CachingDetail.TTL ttl = CachingDetail.TTL.createFromXML(ttlxml);
						if (prevTtlxml != null) {
							CachingDetail.TTL prevttl = CachingDetail.TTL.createFromXML(prevTtlxml);

							// Compared in milliseconds. 60000 now against 300000 before is shorter
							// and returns true; a longer or equal TTL does not.
							long ttlMillis = Long.parseLong(ttl.toMillis());
							long prevTtlMillis = Long.parseLong(prevttl.toMillis());
							if (ttlMillis < prevTtlMillis) {
								result = true;
							}
						} else {
							// A TTL set where there was none before counts as more conservative.
							result = true;
						}
					} else {
						// no TTL is set now, which is not
						// more conservative than before
						result = false;
					}
				}

				// The stale policy is checked only when the TTL did not already give true.
				if (!result && stalePolicyChanged) {
					String stalePolicy = deployInfo.getPrimaryAttr(stalePolicyColName, false);
					if (NO_SERVE_STALE.equals(stalePolicy)) {
						result = true;
					}
				}

			}
		} catch (Exception ex) {
			// Any failure, such as unparsable TTL XML, is treated as a tightened policy, so the
			// cache is cleaned rather than kept.
			result = true;
			if (logger.isDebugEnabled()) {
				logger.debug("Exception while checking for more conservative cache settings. Assuming true.", ex);
			}
		}

		return result;
	}

	/**
	 *
	 * @param otRef
	 * @param attrName
	 * @return Returns the column name of the attribute based on the object type reference.
	 * @throws ApplicationException
	 */
	protected String getColName(ObjectTypeRef otRef, String attrName)
		throws ApplicationException
	{
		String colName = null;
		ObjectType ot = otRef.getObjectType();
		// An object type ref that resolves to nothing gives null instead of an exception.
		if (ot != null) {
			AttributeDefinitionData add = ot.getData().getAttributeDefinition(attrName);
			colName = add.getColumn();
		}
		return colName;
	}

	/**
	 * Derives table name for an attributeDefinition given an ObjectType and the attribute name
	 *
	 * @param otRef
	 * @param attrName
	 * @return Returns the table name of the attribute, or null if the object type is not found.
	 * @throws ApplicationException
	 */
	protected String getTableName(ObjectTypeRef otRef, String attrName) throws ApplicationException {
		String tableName = null;
		ObjectType ot = otRef.getObjectType();
		// Same null rule as getColName when the object type is not found.
		if ( ot != null ) {
			AttributeDefinitionData add = ot.getData().getAttributeDefinition(attrName);
			tableName = add.getTable();
		}

		return tableName;
	}

}
