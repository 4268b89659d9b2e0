/*
 * Holds the settings that drive the import of one item: the content type to import as, the target
 * folder path and channel, and the conflict resolution to apply. It also carries batch and locale
 * settings, the source, version and parent object ids, and a free-form attribute map. Instances
 * are filled through setters, as ImportUtility.convertToOptions does from a query context. They
 * are then read back through the Importable.Options getters and the extra getters when a node is
 * built and its import status is recorded.
 */
package com.garderen.as.server.pluggable.service.content.importc;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.server.pluggable.service.content.Importable;
import com.garderen.ext.ecm.api.common.util.Helpers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * <code>ImportOptions</code> contains the options needed for importing content
 *
 */
public class ImportOptions implements Importable.Options {

	/**
	 * Starts as an empty map, so setAttribute works on a fresh instance; setAttributes swaps in
	 * the caller's own map object rather than copying its entries.
	 */
	private Map<String, Object> attributeMap = new HashMap<String, Object>();

	private String importContentTypeName;

	private String folderPath;

	/**
	 * Stored under this name but exposed as getChannelRef; convertToOptions leaves it null when
	 * the query context carries no channel id.
	 */
	private ChannelRef channelId;

	private Importable.ConflictResolution importType;

	private boolean batchImport;

	private String timeStamp;

	private String externalSourceIdentifier;

	private String currentObjId;

	private String assetVersionId;

	private String parentObjId;

	private String automationId;

	private String translationGroupId;

	private Locale locale;

	public void setImportContentTypeName(String importContentType) {
		importContentTypeName = importContentType;
	}

	@Override
	public String getImportContentTypeName() {
		return importContentTypeName;
	}

	@Override
	public Importable.ConflictResolution getImportType() {
		return importType;

	}

	public void setImportType(Importable.ConflictResolution importType) {
		this.importType = importType;

	}

	@Override
	public ChannelRef getChannelRef() {
		return channelId;
	}

	/**
	 * Returns the live map, so changes made by the caller show up in later reads and in toString.
	 */
	public Map<String, Object> getAttributes() {
		return attributeMap;
	}

	public boolean isBatchImport() {
		return batchImport;
	}

	public void setBatchImport(boolean batchImport) {
		this.batchImport = batchImport;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getCurrentObjectId() {
		return currentObjId;
	}

	public void setCurrentObjectId(String currentObjId) {
		this.currentObjId = currentObjId;
	}

	/**
	 * @return the assetVersionId
	 */
	public String getAssetVersionId() {
		return assetVersionId;
	}

	/**
	 * @param assetVersionId
	 *            the assetVersionId to set
	 */
	public void setAssetVersionId(String assetVersionId) {
		this.assetVersionId = assetVersionId;
	}

	public void setAttributes(Map<String, Object> attributeMap) {
		this.attributeMap = attributeMap;
	}

	@Override
	public String getLogicalPath() {
		return folderPath;
	}

	public void setLogicalPath(String folderPath) {
		this.folderPath = folderPath;
	}

	public void setChannelRef(ChannelRef channelId) {
		this.channelId = channelId;
	}

	public String getAutomationId() {
		return automationId;
	}

	public void setAutomationId(String automationId) {
		this.automationId = automationId;
	}

	public String getTranslationGroupId() {
		return translationGroupId;
	}

	public void setTranslationGroupId(String translationGroupId) {
		this.translationGroupId = translationGroupId;
	}

	public String getParentObjId() {
		return parentObjId;
	}

	public void setParentObjId(String parentObjId) {
		this.parentObjId = parentObjId;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/**
	 * Delegates to Helpers.getToString; convertToOptions relies on it when it logs its composed
	 * map of options.
	 */
	public String toString() {
		return Helpers.getToString(this);
	}

	public String getExternalSourceIdentifier() {
		return externalSourceIdentifier;
	}

	public void setExternalSourceIdentifier(String externalSourceIdentifier) {
		this.externalSourceIdentifier = externalSourceIdentifier;
	}

	/**
	 * Writes into whichever map is current, so after setAttributes(m) the entry lands in m; if
	 * setAttributes(null) was called earlier, this throws NullPointerException.
	 */
	public void setAttribute(String key, String value) {
		this.attributeMap.put(key, value);

	}
}
