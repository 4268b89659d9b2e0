package com.garderen.ext.templating.cache.rules.typefilter;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;

/**
 * Type filter with an optional attribute filter. The full name is "type" or "type.attrFilterName",
 * e.g. "ALL_CT.VgnStartTime".
 */
public abstract class BaseTypeFilter extends BaseFilter implements ITypeFilter {

	/** Name of this object type filter. */
	protected String mName;

	/** The cached full name. */
	protected String mCachedFullName;

	/** Represents an attribute filter object. */
	protected IBaseFilter mAttrFilter;


	/**
	 * Base Type Filter constructor.
	 *
	 * @param theName The name of this object type filter.
	 */
	protected BaseTypeFilter(String theName) {
		super();
		mName = theName;
	}

	/**
	 * Clears the cached values (including attr filters) of this filter.
	 */
	@Override
	public void clear() {
		super.clear();
		// Reset so the next getFullName recomputes from the current attribute filter.
		mCachedFullName = null;
		if (mAttrFilter != null) {
			mAttrFilter.clear();
		}
	}

	/**
	 *
	 * @return The name of this object type filter.
	 */
	public String getName() {
		return mName;
	}

	/**
	 *
	 * @param attrName
	 * @return The qualified name of this object type filter (e.g.
	 * ObjType.AttrFilterName if it has an attribute filter).
	 */
	public String getFullName(String attrName) {
		// The argument is unused. The name is computed once and kept until clear(); setAttrFilter
		// does not reset it, so call clear() after changing the attribute filter.
		if (mCachedFullName == null) {
			if (mAttrFilter != null) {
				StringBuffer buf = new StringBuffer(mName);
				buf.append(".");
				buf.append(mAttrFilter.getName());
				mCachedFullName = buf.toString();
			} else {
				mCachedFullName = mName;
			}
		}
		return mCachedFullName;
	}


	/**
	 * Sets the attribute filter object for this object type filter.
	 *
	 * @param attrFilter
	 */
	public void setAttrFilter(IBaseFilter attrFilter) {
		mAttrFilter = attrFilter;
	}


	/**
	 *
	 * @return True if this type filter is valid.The validation
	 * of the object type filter is invoked. Subclasses are required to
	 * override this method and modify the implementation as required.
	 */
	@Override
	public boolean isValidTypeFilter() {
		boolean result = true;
		if (mAttrFilter != null) {
			result = mAttrFilter.isValidTypeFilter();
		}
		return result;
	}

	/**
	 * Checks if the specified deployment event has updated the type filter.
	 *
	 * @param event
	 * @return Returns true if this type filter has changed relative to the cached
	 * data, false otherwise.
	 */
	public boolean isUpdated(AsDeploymentEvent event) {
		// Without an attribute filter or deploy info, the filter is treated as updated.
		boolean result = true;
		if (mAttrFilter != null) {
			// When an attribute filter exists, it alone decides whether the event is an update.
			result = mAttrFilter.isUpdated(event);
		} else {
			DeployInfo deployInfo = (DeployInfo)
					event.getPrivateData(DeployInfo.class.getName());
			if (deployInfo != null) {
				// Any of these counts as an update, including channel assignment changes alone.
				boolean hasModifiedChannels = deployInfo.getModifiedChannels().size() > 0;
				result = isMoMetaChanged(deployInfo) || deployInfo.isPrimaryUpdated() ||
						deployInfo.isExtObjAttrsUpdated() || deployInfo.isSecondaryUpdated() ||
                        hasModifiedChannels;
			}
		}
		return result;
	}

	/**
	 * Helper method that checks if the attribute filter of this instance
	 * matches the specified object type filter.
	 *
	 * @param attrFilterName
	 * @return Return true if this object type filter instance is valid
	 * for the specified attribute. A null attribute name matches if this
	 * object type filter instance does not have an attribute filter, otherwise
	 * a match is made on the basis of the attribute filter name itself.
	 */
	public boolean hasAttrFilter(String attrFilterName) {
		boolean result = false;
		// A null name matches only a filter without an attribute filter. A non-null name matches
		// only an attribute filter with an equal name.
		if (attrFilterName == null) {
			if (mAttrFilter == null) {
				result = true;
			}
		} else {
			if (mAttrFilter != null) {
				result = mAttrFilter.getName().equals(attrFilterName);
			}
		}
		return result;
	}
}
