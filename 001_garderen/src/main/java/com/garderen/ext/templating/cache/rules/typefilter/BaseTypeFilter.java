/*
 * Base for type filters: a named filter optionally chained to an attribute filter, which takes
 * over the validity and update checks when present. The full name is name, or name.attrName when
 * an attribute filter is set. It is cached until clear(), which also clears the attribute filter.
 */
package com.garderen.ext.templating.cache.rules.typefilter;

import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.cms.client.common.DeployInfo;

public abstract class BaseTypeFilter extends BaseFilter implements ITypeFilter
{
	protected IBaseFilter mAttrFilter;
	protected String mName;
	protected String mCachedFullName;
	
	protected BaseTypeFilter(String name) {
		mName = name;
	}
	
	public void clear() {
		super.clear();
		mCachedFullName = null;
		if (mAttrFilter != null)
			mAttrFilter.clear();
	}

	public String getName() {
		return mName;
	}
	
	/**
	 * typeName is ignored here, so all types share one name. An attribute filter set after the
	 * first call changes the name only after clear().
	 */
	public String getFullName(String typeName) {
		if (mCachedFullName == null) {
			if (mAttrFilter != null) {
				StringBuffer buf = new StringBuffer(mName);
				buf.append(NAME_SEP);
				buf.append(mAttrFilter.getName());
				mCachedFullName = buf.toString();
			} else {
				mCachedFullName = mName;
			}
		}
		return mCachedFullName;
	}
	
	public void setAttrFilter(IBaseFilter attrFilter) {
		mAttrFilter = attrFilter;
	}
	
	public boolean isValidTypeFilter() {
		boolean result = true;
		if (mAttrFilter != null) {
			result = mAttrFilter.isValidTypeFilter();
		}
		return result;
	}
	
	public boolean isUpdated(AsDeploymentEvent deployEvent) {
		boolean result = true;
		if (mAttrFilter != null) {
			result = mAttrFilter.isUpdated(deployEvent);
		} else {
			DeployInfo deployInfo = (DeployInfo)deployEvent.getPrivateData(DeployInfo.class.getName());
			if (deployInfo != null) {
				boolean hasModifiedChannels = (deployInfo.getModifiedChannels().size() > 0);    			
				// Any metadata, primary, extended, secondary or channel membership change counts.
				// With no DeployInfo the event is assumed updated.
				result = BaseFilter.isMoMetaChanged(deployInfo) || deployInfo.isPrimaryUpdated() || deployInfo.isExtObjAttrsUpdated() || deployInfo.isSecondaryUpdated() || hasModifiedChannels;	
			}
		}			
		
		return result;
	}
	
	/**
	 * A null name matches only a filter that has no attribute filter.
	 */
	public boolean hasAttrFilter(String attrFilterName) {
		boolean result = false;
		if (attrFilterName == null) {
			if (mAttrFilter == null)
				result = true;
		} else {
			if (mAttrFilter != null) {
				result = mAttrFilter.getName().equals(attrFilterName);
			}
		}
		return result;
	}
}
