package com.garderen.ext.templating.cache.rules.popsets;

import com.garderen.as.server.event.AsDeploymentEvent;

import java.util.ArrayList;

/**
 * Population set with a single group covering every object; the object id never changes the group
 * name.
 */
public class AllSet extends BaseSet implements IPopulationSet {
	/** Set name: ALL */
	public static final String SET_NAME = "ALL";

	/** List of all groups. */
	private ArrayList mGroupsList = new ArrayList();

	/**
	 * All	Set constructor.
	 */
	AllSet() {
		super(SET_NAME);
		// Built once, so every event gets the same one-entry list, e.g. "|ALL()".
		mGroupsList.add(getFullName(null));
	}

	/**
	 * Gets the fullname of the single group in this population set. The specified
	 * objectId is ignored.
	 * @param objectId
	 * @return Returns the fullname of the group for this set.
	 */
	@Override
	public String getFullName(String objectId) {
		// Drops objectId so any caller gets the one group name.
		return super.getFullName(null);
	}

	/**
	 *
	 * Overriding Base class implementation
	 * @param event
	 * @return ArrayList containing a file name for this deployment event.
	 */
	public ArrayList getInvalidatedGroups(AsDeploymentEvent event) {
		// just return the one entry in the list
		return mGroupsList;
	}
}
