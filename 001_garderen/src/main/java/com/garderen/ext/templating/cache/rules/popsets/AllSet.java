/*
 * Population set named "ALL" whose invalidated group list is one fixed full name, "|ALL()", built
 * once in the constructor and returned unchanged for every deployment event.
 */
package com.garderen.ext.templating.cache.rules.popsets;

import com.garderen.as.server.event.AsDeploymentEvent;

import java.util.ArrayList;

public class AllSet extends BaseSet implements IPopulationSet
{
	public static final String SET_NAME = "ALL";
	private ArrayList mGroupsList = new ArrayList();
	
	AllSet() {
		super(SET_NAME);
		mGroupsList.add(getFullName(null));
	}

	public String getFullName(String encPublisherNameAsId) {
		return super.getFullName(null);
	}
	
	public ArrayList getInvalidatedGroups(AsDeploymentEvent deployEvent) {
		return mGroupsList;
	}
}
