/*
 * Shared base for population sets. It holds the set name and an optional set of object type names
 * the set applies to. It also keeps a per-event cache, the last DeployInfo plus its group list,
 * which subclasses fill in getInvalidatedGroups and clear() resets under the object lock.
 */
package com.garderen.ext.templating.cache.rules.popsets;

import com.garderen.cms.client.common.DeployInfo;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class BaseSet implements IPopulationSet
{
	protected DeployInfo mCachedDeployInfo = null;
	protected ArrayList mCachedGroupList = new ArrayList();
	private String mName;
	private HashSet mObjectTypesSet;
	
	protected BaseSet(String name) {
		mName = name;
	}
	
	public synchronized void clear() {
		mCachedDeployInfo = null;
		mCachedGroupList.clear();
	}

	public String getName() {
		return mName;
	}
	
	public void setObjectTypesSet(HashSet objectTypesSet) {
		mObjectTypesSet = objectTypesSet;
	}
	
	public boolean isValidForType(String objectTypeName) {
		// A null type set means the set accepts every object type.
		if (mObjectTypesSet == null)
			return true;
		else
			return mObjectTypesSet.contains(objectTypeName);
	}

	public String getFullName(String encPublisherNameAsId) {
		if (encPublisherNameAsId == null)
			encPublisherNameAsId ="";
		return buildName(encPublisherNameAsId);
	}
	
	/**
	 * Produces id|name(): id "42" with name "Inst" gives "42|Inst()", and a null id, turned into
	 * "" by getFullName, gives "|Inst()".
	 */
	private String buildName(String asIdStr) {
		StringBuilder buf = new StringBuilder(128);
		buf.append(asIdStr);
		buf.append("|");
		buf.append(getName());
		buf.append('(');
		buf.append(')');
		return buf.toString();
	}
}
