package com.garderen.as.server.pluggable.search.opentext;

import com.garderen.as.client.common.SearchMgmtAttr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The superclass has the same simple name, so it is named in full.
 */
public class OpenTextClient extends com.garderen.search.opentext.OpenTextClient {

	private static ContextLogger log = LoggingManager.getContextLogger(OpenTextClient.class);

	public OpenTextClient(OpenTextProperties properties) {
		super(properties);
	}

	@Override
	public void purgeIndex() {
		super.purgeIndex();
		// Regions are reloaded after every purge, so the emptied index gets the vcmSys fields and
		// the default searchable attributes again.
		reloadVcmSysRegions();
	}

	/**
	 * This just reloads the vcmSys mappings that are hard coded here, together with
	 * the default searchable attributes.
	 */
	public void reloadVcmSysRegions() {
		// A vcmSys field is reloaded only if its name is listed here. The type notes do not affect
		// the call.
		List<String> systemFieldNames = new ArrayList<String>();

		systemFieldNames.add("vcmSys-creator"); // string
	    systemFieldNames.add("vcmSys-created"); // date
	    systemFieldNames.add("vcmSys-modifier"); // string
	    systemFieldNames.add("vcmSys-modified"); // date
	    systemFieldNames.add("vcmSys-modificationComment"); // string
	    systemFieldNames.add("vcmSys-lockOwner"); // string
	    systemFieldNames.add("vcmSys-lockTime"); // date
	    systemFieldNames.add("vcmSys-placementPath"); // string
	    systemFieldNames.add("vcmSys-site"); // object id
	    systemFieldNames.add("vcmSys-channel"); // object id
	    systemFieldNames.add("vcmSys-taxonomy"); // object id
	    systemFieldNames.add("vcmSys-project"); // object id
	    systemFieldNames.add("vcmSys-status"); // string
	    systemFieldNames.add("vcmSys-publishDate"); // date
	    systemFieldNames.add("vcmSys-unpublishDate"); // date
	    systemFieldNames.add("vcmSys-title"); // string
	    systemFieldNames.add("vcmSys-typeName"); // string
	    systemFieldNames.add("vcmSys-identifier"); // string
	    systemFieldNames.add("vcmSys-type"); // object id
	    systemFieldNames.add("vcmSys-lastPublishDate"); // date
	    systemFieldNames.add("vcmSys-lastUnpublishDate"); // date

	    // now pass in this list of system fields as well as the extended fields.
	    addRegionReload(systemFieldNames, SearchMgmtAttr.getDefaultSearchableList());
	}
}
