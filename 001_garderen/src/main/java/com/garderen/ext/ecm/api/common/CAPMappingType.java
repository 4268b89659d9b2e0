package com.garderen.ext.ecm.api.common;

/**
 * Maps an imported-as name of an external repository to the content type an import creates, and
 * how it is stored.
 */
public class CAPMappingType {

	/** Whether an import creates a content instance or a static file. */
	public enum StoreType {
		ContentInstance, StaticFile
	}

	private String contentTypeName;
	private String implementationType;
	private String sourceUrl;
	private String automationId;
	private String translationGroupId;
	private String locale;
	private StoreType mappingStoreType;

	public String getContentTypeName() {
		return contentTypeName;
	}

	public void setContentTypeName(String contentTypeName) {
		this.contentTypeName = contentTypeName;
	}

	public String getImplementationType() {
		return implementationType;
	}

	public void setImplementationType(String implementationType) {
		this.implementationType = implementationType;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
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

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public StoreType getMappingStoreType() {
		return mappingStoreType;
	}

	public void setMappingStoreType(StoreType mappingStoreType) {
		this.mappingStoreType = mappingStoreType;
	}
}
