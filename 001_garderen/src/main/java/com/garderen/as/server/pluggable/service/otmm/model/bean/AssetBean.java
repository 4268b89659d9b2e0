package com.garderen.as.server.pluggable.service.otmm.model.bean;

import com.garderen.as.server.pluggable.service.otmm.model.bean.metadata.MasterContentInfo;
import com.garderen.as.server.pluggable.service.otmm.model.bean.metadata.Metadata;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * JSON model bean for one asset. Unannotated accessors set their own keys, so getAsset_id binds
 * "asset_id". Renaming an accessor renames its JSON key. Java serialization also needs
 * MasterContentInfo and Metadata to be serializable.
 */
public class AssetBean implements Serializable {
	/**
	 * Kept at 1 so streams written before a field change still deserialize. Changing it makes
	 * previously serialized beans unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String asset_id;
	private String asset_state;
	private String asset_state_last_update_date;
	private String asset_state_user_id;
	private boolean checked_out;
	private boolean content_editable;
	private String content_state;
	private String content_type;
	private String creator_id;
	private String date_imported;
	private String date_last_updated;
	private boolean deleted;
	/**
	 * Primitive fields stay 0 or false when their key is missing, so a missing value looks the
	 * same as a sent 0 or false.
	 */
	private long import_job_id;
	private String import_user_name;
	private boolean latest_version;
	private long legacy_model_id;
	private boolean locked;
	private String metadata_model_id;
	private String metadata_state_user_name;
	private String name;
	private String original_asset_id;
	/**
	 * Boxed, so a missing value stays null instead of defaulting to false. Check for null before
	 * unboxing.
	 */
	private Boolean subscribed_to;

	private long version;
	private String container_id;
	private String container_type_id;
	private boolean in_review;
	private String content_state_last_update_date;
	private String content_state_user_id;
	private String content_state_user_name;
	/**
	 * Starts as an empty AssetRendition, so getRenditionContent is non-null for a new bean. A JSON
	 * null or setRenditionContent(null) still replaces it with null.
	 */
	private AssetRendition rendition_content = new AssetRendition();
	private long size;
	/**
	 * Null until set. Unlike rendition_content, no default object is created.
	 */
	private MasterContentInfo master_content_info;
	private Metadata metadata;
	private String deliveryServiceURL;
	
	/**
	 * Explicit key needed, because the name derived from the accessor would be
	 * "deliveryServiceURL".
	 */
	@JsonProperty("delivery_service_url")
	public String getDeliveryServiceURL() {
		return deliveryServiceURL;
	}
	
	@JsonProperty("delivery_service_url")
	public void setDeliveryServiceURL(String deliveryServiceURL) {
		this.deliveryServiceURL = deliveryServiceURL;
	}

	/**
	 * @return the asset_id
	 */
	public String getAsset_id() {
		return asset_id;
	}

	/**
	 * @param asset_id
	 *            the asset_id to set
	 */
	public void setAsset_id(String asset_id) {
		this.asset_id = asset_id;
	}

	/**
	 * @return the asset_state
	 */
	public String getAsset_state() {
		return asset_state;
	}

	/**
	 * @param asset_state
	 *            the asset_state to set
	 */
	public void setAsset_state(String asset_state) {
		this.asset_state = asset_state;
	}

	/**
	 * @return the asset_state_last_update_date
	 */
	public String getAsset_state_last_update_date() {
		return asset_state_last_update_date;
	}

	/**
	 * @param asset_state_last_update_date
	 *            the asset_state_last_update_date to set
	 */
	public void setAsset_state_last_update_date(String asset_state_last_update_date) {
		this.asset_state_last_update_date = asset_state_last_update_date;
	}

	/**
	 * @return the asset_state_user_id
	 */
	public String getAsset_state_user_id() {
		return asset_state_user_id;
	}

	/**
	 * @param asset_state_user_id
	 *            the asset_state_user_id to set
	 */
	public void setAsset_state_user_id(String asset_state_user_id) {
		this.asset_state_user_id = asset_state_user_id;
	}

	/**
	 * @return the checked_out
	 */
	public boolean isChecked_out() {
		return checked_out;
	}

	/**
	 * @param checked_out
	 *            the checked_out to set
	 */
	public void setChecked_out(boolean checked_out) {
		this.checked_out = checked_out;
	}

	/**
	 * @return the content_editable
	 */
	public boolean isContent_editable() {
		return content_editable;
	}

	/**
	 * @param content_editable
	 *            the content_editable to set
	 */
	public void setContent_editable(boolean content_editable) {
		this.content_editable = content_editable;
	}

	/**
	 * @return the content_state
	 */
	public String getContent_state() {
		return content_state;
	}

	/**
	 * @param content_state
	 *            the content_state to set
	 */
	public void setContent_state(String content_state) {
		this.content_state = content_state;
	}

	/**
	 * @return the content_type
	 */
	public String getContent_type() {
		return content_type;
	}

	/**
	 * @param content_type
	 *            the content_type to set
	 */
	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	/**
	 * @return the creator_id
	 */
	public String getCreator_id() {
		return creator_id;
	}

	/**
	 * @param creator_id
	 *            the creator_id to set
	 */
	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}

	/**
	 * @return the date_imported
	 */
	public String getDate_imported() {
		return date_imported;
	}

	/**
	 * @param date_imported
	 *            the date_imported to set
	 */
	public void setDate_imported(String date_imported) {
		this.date_imported = date_imported;
	}

	/**
	 * @return the date_last_updated
	 */
	public String getDate_last_updated() {
		return date_last_updated;
	}

	/**
	 * @param date_last_updated
	 *            the date_last_updated to set
	 */
	public void setDate_last_updated(String date_last_updated) {
		this.date_last_updated = date_last_updated;
	}

	/**
	 * @return the deleted
	 */
	public boolean isDeleted() {
		return deleted;
	}

	/**
	 * @param deleted
	 *            the deleted to set
	 */
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	/**
	 * @return the import_job_id
	 */
	public long getImport_job_id() {
		return import_job_id;
	}

	/**
	 * @param import_job_id
	 *            the import_job_id to set
	 */
	public void setImport_job_id(long import_job_id) {
		this.import_job_id = import_job_id;
	}

	/**
	 * @return the import_user_name
	 */
	public String getImport_user_name() {
		return import_user_name;
	}

	/**
	 * @param import_user_name
	 *            the import_user_name to set
	 */
	public void setImport_user_name(String import_user_name) {
		this.import_user_name = import_user_name;
	}

	/**
	 * @return the latest_version
	 */
	public boolean isLatest_version() {
		return latest_version;
	}

	/**
	 * @param latest_version
	 *            the latest_version to set
	 */
	public void setLatest_version(boolean latest_version) {
		this.latest_version = latest_version;
	}

	/**
	 * @return the legacy_model_id
	 */
	public long getLegacy_model_id() {
		return legacy_model_id;
	}

	/**
	 * @param legacy_model_id
	 *            the legacy_model_id to set
	 */
	public void setLegacy_model_id(long legacy_model_id) {
		this.legacy_model_id = legacy_model_id;
	}

	/**
	 * @return the locked
	 */
	public boolean isLocked() {
		return locked;
	}

	/**
	 * @param locked
	 *            the locked to set
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * @return the metadata_model_id
	 */
	public String getMetadata_model_id() {
		return metadata_model_id;
	}

	/**
	 * @param metadata_model_id
	 *            the metadata_model_id to set
	 */
	public void setMetadata_model_id(String metadata_model_id) {
		this.metadata_model_id = metadata_model_id;
	}

	/**
	 * @return the metadata_state_user_name
	 */
	public String getMetadata_state_user_name() {
		return metadata_state_user_name;
	}

	/**
	 * @param metadata_state_user_name
	 *            the metadata_state_user_name to set
	 */
	public void setMetadata_state_user_name(String metadata_state_user_name) {
		this.metadata_state_user_name = metadata_state_user_name;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the original_asset_id
	 */
	public String getOriginal_asset_id() {
		return original_asset_id;
	}

	/**
	 * @param original_asset_id
	 *            the original_asset_id to set
	 */
	public void setOriginal_asset_id(String original_asset_id) {
		this.original_asset_id = original_asset_id;
	}

	/**
	 * @return the subscribed_to
	 */
	public Boolean getSubscribed_to() {
		return subscribed_to;
	}

	/**
	 * @param subscribed_to
	 *            the subscribed_to to set
	 */
	public void setSubscribed_to(Boolean subscribed_to) {
		this.subscribed_to = subscribed_to;
	}

	/**
	 * @return the version
	 */
	public long getVersion() {
		return version;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(long version) {
		this.version = version;
	}

	/**
	 * @return the container_id
	 */
	public String getContainer_id() {
		return container_id;
	}

	/**
	 * @param container_id
	 *            the container_id to set
	 */
	public void setContainer_id(String container_id) {
		this.container_id = container_id;
	}

	/**
	 * @return the container_type_id
	 */
	public String getContainer_type_id() {
		return container_type_id;
	}

	/**
	 * @param container_type_id
	 *            the container_type_id to set
	 */
	public void setContainer_type_id(String container_type_id) {
		this.container_type_id = container_type_id;
	}

	/**
	 * @return the in_review
	 */
	public boolean isIn_review() {
		return in_review;
	}

	/**
	 * @param in_review
	 *            the in_review to set
	 */
	public void setIn_review(boolean in_review) {
		this.in_review = in_review;
	}

	/**
	 * @return the content_state_last_update_date
	 */
	public String getContent_state_last_update_date() {
		return content_state_last_update_date;
	}

	/**
	 * @param content_state_last_update_date
	 *            the content_state_last_update_date to set
	 */
	public void setContent_state_last_update_date(String content_state_last_update_date) {
		this.content_state_last_update_date = content_state_last_update_date;
	}

	/**
	 * @return the content_state_user_id
	 */
	public String getContent_state_user_id() {
		return content_state_user_id;
	}

	/**
	 * @param content_state_user_id
	 *            the content_state_user_id to set
	 */
	public void setContent_state_user_id(String content_state_user_id) {
		this.content_state_user_id = content_state_user_id;
	}

	/**
	 * @return the content_state_user_name
	 */
	public String getContent_state_user_name() {
		return content_state_user_name;
	}

	/**
	 * @param content_state_user_name
	 *            the content_state_user_name to set
	 */
	public void setContent_state_user_name(String content_state_user_name) {
		this.content_state_user_name = content_state_user_name;
	}
	
	/**
	 * Binds "rendition_content". Without the annotation the key would be "renditionContent".
	 */
	@JsonProperty("rendition_content")
	public AssetRendition getRenditionContent() {
		return rendition_content;
	}
	
	@JsonProperty("rendition_content")
	public void setRenditionContent(AssetRendition content) {
		this.rendition_content = content;
	}

	/**
	 * The JSON key is "content_size". The private field name size never appears in the JSON.
	 */
	@JsonProperty("content_size")
	public void setContentSize(long size) {
		this.size = size;
	}
	
	@JsonProperty("content_size")
	public long getContentSize() {
		return size;
	}
	
	@JsonProperty("master_content_info")
	public MasterContentInfo getMasterContentInfo() {
		return master_content_info;
	}

	@JsonProperty("master_content_info")
	public void setMasterContentInfo(MasterContentInfo master_content_info) {
		this.master_content_info = master_content_info;
	}
	
	/**
	 * Unannotated, so bound to the key "metadata". It may be null when that key is absent.
	 */
	public Metadata getMetadata() {
		return metadata;
	}

	public void setMetadata(Metadata metadata) {
		this.metadata = metadata;
	}
}
