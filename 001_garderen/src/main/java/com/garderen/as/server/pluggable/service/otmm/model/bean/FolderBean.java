package com.garderen.as.server.pluggable.service.otmm.model.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * JSON model bean for one folder. Unannotated accessors set their own keys, so getAsset_id binds
 * "asset_id" and isIn_review binds "in_review".
 */
public class FolderBean implements Serializable {
	/**
	 * Fixed at 1 so earlier serialized forms stay readable after field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String asset_id;
	private boolean checked_out;
	private boolean content_editable;
	private boolean deleted;
	private long import_job_id;
	private boolean latest_version;
	private long legacy_model_id;
	private boolean locked;
	private String name;
	/**
	 * Primitive fields are 0 or false when their key is missing, the same as a sent 0 or false.
	 */
	private long version;
	private String container_id;
	private boolean in_review;
	/**
	 * Bound to "container_child_counts" through its accessors, not to a key named after the field.
	 * Null when that key is absent.
	 */
	private ContainerInfo containerInfo;

	/**
	 * Annotated on the field so the "container_type_id" key binds directly to it. The camelCase
	 * accessors below carry no annotation.
	 */
	@JsonProperty("container_type_id")
	private String container_type_id;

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
	 * @return the containerInfo
	 */
	@JsonProperty("container_child_counts")
	public ContainerInfo getContainerInfo() {
		return containerInfo;
	}

	@JsonProperty("container_child_counts")
	public void setContainerInfo(ContainerInfo containerInfo) {
		this.containerInfo = containerInfo;
	}

	public String getContainerTypeId() {
		return container_type_id;
	}

	public void setContainerTypeId(String containerTypeId) {
		this.container_type_id = containerTypeId;
	}
}
