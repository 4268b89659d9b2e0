/*
 * Request body that lists which parts of an item the server should load, sent as snake_case JSON.
 * Each load flag switches one section on or off, an optional child count load type names how child
 * counts are loaded, and two string arrays narrow link types and returned metadata fields. Every
 * getter and setter pair carries the same @JsonProperty key, so writing and reading use identical
 * names regardless of the Java member names. A new instance asks only for thumbnail info until
 * setters change the flags.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * The data_load_request root name only appears in the output when the ObjectMapper has root-value
 * wrapping enabled; otherwise the flags are written at top level.
 */
@JsonRootName("data_load_request")
public class DataLoadRequest {
	/**
	 * Passed through as given with no check against allowed values. While unset it stays null and
	 * is written as a null value unless the mapper is set to skip nulls.
	 */
	private String childCountLoadType;
	/**
	 * The setter stores the caller's array itself, so editing that array after the call changes
	 * what this request sends.
	 */
	private String[] linkTypeIds;
	private boolean loadAssetContentInfo = false;
	private boolean loadAssetContentWithText = false;
	private boolean loadDestinationLink = false;
	private boolean loadInheritedMetadata = false;
	private boolean loadMetadata = false;
	private boolean loadPath = false;
	private boolean loadPDFPreviewInfo = false;
	private boolean loadReviewInfo = false;
	private boolean loadSecurityPolicies = false;
	/**
	 * The wire key is load_subscribed_to, fixed by the annotations on the accessors. The field
	 * spelling does not reach the JSON, so renaming the field is harmless as long as the
	 * annotations stay.
	 */
	private boolean loadSubscripedTo = false;
	/**
	 * The only flag that starts true. For example, a request built with just setLoadMetadata(true)
	 * sends both load_metadata and load_thumbnail_info as true, unless setLoadThumbnailInfo(false)
	 * is called.
	 */
	private boolean loadThumbnailInfo = true;
	private boolean loadVocabularyTerms = false;
	/**
	 * Serialized under the plural key metadata_fields_to_return. As with link type ids, the array
	 * is kept by reference, not copied.
	 */
	private String[] metadataFieldToReturn;

	/**
	 * @return String[]
	 */
	@JsonProperty("link_type_ids")
	public String[] getLinkTypeIds() {
		return linkTypeIds;
	}

	/**
	 * @param link_type_ids
	 */
	@JsonProperty("link_type_ids")
	public void setLinkTypeIds(String[] link_type_ids) {
		this.linkTypeIds = link_type_ids;
	}

	/**
	 * @return boolean
	 */
	@JsonProperty("load_asset_content_info")
	public boolean isLoadAssetContentInfo() {
		return loadAssetContentInfo;
	}

	/**
	 * @param load_asset_content_info
	 */
	@JsonProperty("load_asset_content_info")
	public void setLoadAssetContentInfo(boolean load_asset_content_info) {
		this.loadAssetContentInfo = load_asset_content_info;
	}

	/**
	 * @return boolean
	 */
	@JsonProperty("load_asset_content_with_text")
	public boolean isLoadAssetContentWithText() {
		return loadAssetContentWithText;
	}

	/**
	 * @param load_asset_content_with_text
	 */
	@JsonProperty("load_asset_content_with_text")
	public void setLoadAssetContentWithText(boolean load_asset_content_with_text) {
		this.loadAssetContentWithText = load_asset_content_with_text;
	}

	/**
	 * @return boolean
	 */
	@JsonProperty("load_destination_links")
	public boolean isLoadDestinationLink() {
		return loadDestinationLink;
	}

	/**
	 * @param load_destination_links
	 */
	@JsonProperty("load_destination_links")
	public void setLoadDestinationLink(boolean load_destination_links) {
		this.loadDestinationLink = load_destination_links;
	}

	/**
	 * @return boolean
	 */
	@JsonProperty("load_inherited_metadata")
	public boolean isLoadInheritedMetadata() {
		return loadInheritedMetadata;
	}

	/**
	 * @param load_inherited_metadata
	 */
	@JsonProperty("load_inherited_metadata")
	public void setLoadInheritedMetadata(boolean load_inherited_metadata) {
		this.loadInheritedMetadata = load_inherited_metadata;
	}

	/**
	 * @return boolean
	 */
	@JsonProperty("load_metadata")
	public boolean isLoadMetadata() {
		return loadMetadata;
	}

	/**
	 * @param load_metadata
	 */
	@JsonProperty("load_metadata")
	public void setLoadMetadata(boolean load_metadata) {
		this.loadMetadata = load_metadata;
	}

	/**
	 * @return boolean
	 */
	@JsonProperty("load_path")
	public boolean isLoadPath() {
		return loadPath;
	}

	/**
	 * @param load_path
	 */
	@JsonProperty("load_path")
	public void setLoadPath(boolean load_path) {
		this.loadPath = load_path;
	}

	/**
	 * @return boolean
	 */
	@JsonProperty("load_pdf_preview_info")
	public boolean isLoadPDFPreviewInfo() {
		return loadPDFPreviewInfo;
	}

	/**
	 * @param load_pdf_preview_info
	 */
	@JsonProperty("load_pdf_preview_info")
	public void setLoadPDFPreviewInfo(boolean load_pdf_preview_info) {
		this.loadPDFPreviewInfo = load_pdf_preview_info;
	}

	/**
	 * @return boolean
	 */
	@JsonProperty("load_review_info")
	public boolean isLoadReviewInfo() {
		return loadReviewInfo;
	}

	/**
	 * @param load_review_info
	 */
	@JsonProperty("load_review_info")
	public void setLoadReviewInfo(boolean load_review_info) {
		this.loadReviewInfo = load_review_info;
	}

	/**
	 * @return boolean
	 */
	@JsonProperty("load_security_policies")
	public boolean isLoadSecurityPolicies() {
		return loadSecurityPolicies;
	}

	/**
	 * @param load_security_policies
	 */
	@JsonProperty("load_security_policies")
	public void setLoadSecurityPolicies(boolean load_security_policies) {
		this.loadSecurityPolicies = load_security_policies;
	}

	/**
	 * @return boolean
	 */
	@JsonProperty("load_subscribed_to")
	public boolean isLoadSubscripedTo() {
		return loadSubscripedTo;
	}

	/**
	 * @param load_subscribed_to
	 */
	@JsonProperty("load_subscribed_to")
	public void setLoadSubscripedTo(boolean load_subscribed_to) {
		this.loadSubscripedTo = load_subscribed_to;
	}

	/**
	 * @return boolean
	 */
	@JsonProperty("load_thumbnail_info")
	public boolean isLoadThumbnailInfo() {
		return loadThumbnailInfo;
	}

	/**
	 * @param load_thumbnail_info
	 */
	@JsonProperty("load_thumbnail_info")
	public void setLoadThumbnailInfo(boolean load_thumbnail_info) {
		this.loadThumbnailInfo = load_thumbnail_info;
	}

	/**
	 * @return boolean
	 */
	@JsonProperty("load_vocabulary_terms")
	public boolean isLoadVocabularyTerms() {
		return loadVocabularyTerms;
	}

	/**
	 * @param load_vocabulary_terms
	 */
	@JsonProperty("load_vocabulary_terms")
	public void setLoadVocabularyTerms(boolean load_vocabulary_terms) {
		this.loadVocabularyTerms = load_vocabulary_terms;
	}

	/**
	 * @return String
	 */
	@JsonProperty("child_count_load_type")
	public String getChildCountLoadType() {
		return childCountLoadType;
	}

	/**
	 * @param childCountLoadType
	 */
	@JsonProperty("child_count_load_type")
	public void setChildCountLoadType(String childCountLoadType) {
		this.childCountLoadType = childCountLoadType;
	}

	/**
	 * @return String[]
	 */
	@JsonProperty("metadata_fields_to_return")
	public String[] getMetadataFieldToReturn() {
		return metadataFieldToReturn;
	}

	/**
	 * @param metadataFieldToReturn
	 */
	@JsonProperty("metadata_fields_to_return")
	public void setMetadataFieldToReturn(String[] metadataFieldToReturn) {
		this.metadataFieldToReturn = metadataFieldToReturn;
	}
}
