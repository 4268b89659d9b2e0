/*
 * Carries the version details of one repository item: file name, size, type and dates, lock state,
 * owner and provider ids, and the version number in several forms. Each field has a getter and
 * setter annotated with the same JSON key, so Jackson binds keys to fields even though the
 * accessor names keep underscores. Apart from file_size every value is a String, so ids, dates,
 * flags and version numbers reach callers exactly as the service sent them and are never parsed
 * here.
 */
package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Used both as CSItemBean.versionInfo and as the versions entry of CSSearchResultData.
 */
public class CSItemVersionInfo implements Serializable {

	/**
	 * Kept apart from the file_ dates below; both pairs are plain strings with no format enforced
	 * here.
	 */
	private String create_date;
	private String description;
	private String file_create_date;
	private String file_modify_date;
	private String file_name;
	/**
	 * The only numeric field; a missing file_size key leaves it at 0.
	 */
	private long file_size;
	private String file_type;
	/**
	 * A String here, whereas CSItemBean.id is a long, so the two ids cannot be compared without
	 * conversion.
	 */
	private String id;
	/**
	 * The field name differs from its JSON key: only the annotations on getLocked and setLocked
	 * bind it to locked, and as a String it holds whatever text the service sends rather than a
	 * boolean.
	 */
	private String isLocked;
	private String locked_date;
	private String locked_user_id;
	private String mime_type;
	private String modify_date;
	private String name;
	private String owner_id;
	private String provider_id;
	private String version_id;
	/**
	 * The full number and its major, minor and name parts are stored independently; nothing keeps
	 * them consistent with each other.
	 */
	private String version_number;
	private String version_number_major;
	private String version_number_minor;
	private String version_number_name;

	/**
	 * The same key sits on getter and setter, so reading and writing use one JSON name for the
	 * property.
	 */
	@JsonProperty("create_date")
	public String getCreate_date() {
		return create_date;
	}

	@JsonProperty("create_date")
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	@JsonProperty("description")
	public String getDescription() {
		return description;
	}

	@JsonProperty("description")
	public void setDescription(String description) {
		this.description = description;
	}

	@JsonProperty("file_create_date")
	public String getFile_create_date() {
		return file_create_date;
	}

	@JsonProperty("file_create_date")
	public void setFile_create_date(String file_create_date) {
		this.file_create_date = file_create_date;
	}

	@JsonProperty("file_modify_date")
	public String getFile_modify_date() {
		return file_modify_date;
	}

	@JsonProperty("file_modify_date")
	public void setFile_modify_date(String file_modify_date) {
		this.file_modify_date = file_modify_date;
	}

	@JsonProperty("file_name")
	public String getFile_name() {
		return file_name;
	}

	@JsonProperty("file_name")
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	@JsonProperty("file_size")
	public long getFile_size() {
		return file_size;
	}

	@JsonProperty("file_size")
	public void setFile_size(long file_size) {
		this.file_size = file_size;
	}

	@JsonProperty("file_type")
	public String getFile_type() {
		return file_type;
	}

	@JsonProperty("file_type")
	public void setFile_type(String file_type) {
		this.file_type = file_type;
	}

	@JsonProperty("id")
	public String getId() {
		return id;
	}

	@JsonProperty("id")
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The accessors drop the is prefix of the field; the annotation, not the field name, decides
	 * the key.
	 */
	@JsonProperty("locked")
	public String getLocked() {
		return isLocked;
	}

	@JsonProperty("locked")
	public void setLocked(String isLocked) {
		this.isLocked = isLocked;
	}

	@JsonProperty("locked_date")
	public String getLocked_date() {
		return locked_date;
	}

	@JsonProperty("locked_date")
	public void setLocked_date(String locked_date) {
		this.locked_date = locked_date;
	}

	@JsonProperty("locked_user_id")
	public String getLocked_user_id() {
		return locked_user_id;
	}

	@JsonProperty("locked_user_id")
	public void setLocked_user_id(String locked_user_id) {
		this.locked_user_id = locked_user_id;
	}

	@JsonProperty("mime_type")
	public String getMime_type() {
		return mime_type;
	}

	@JsonProperty("mime_type")
	public void setMime_type(String mime_type) {
		this.mime_type = mime_type;
	}

	@JsonProperty("modify_date")
	public String getModify_date() {
		return modify_date;
	}

	@JsonProperty("modify_date")
	public void setModify_date(String modify_date) {
		this.modify_date = modify_date;
	}

	@JsonProperty("name")
	public String getName() {
		return name;
	}

	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	@JsonProperty("owner_id")
	public String getOwner_id() {
		return owner_id;
	}

	@JsonProperty("owner_id")
	public void setOwner_id(String owner_id) {
		this.owner_id = owner_id;
	}

	@JsonProperty("provider_id")
	public String getProvider_id() {
		return provider_id;
	}

	@JsonProperty("provider_id")
	public void setProvider_id(String provider_id) {
		this.provider_id = provider_id;
	}

	@JsonProperty("version_id")
	public String getVersion_id() {
		return version_id;
	}

	@JsonProperty("version_id")
	public void setVersion_id(String version_id) {
		this.version_id = version_id;
	}

	@JsonProperty("version_number")
	public String getVersion_number() {
		return version_number;
	}

	@JsonProperty("version_number")
	public void setVersion_number(String version_number) {
		this.version_number = version_number;
	}

	@JsonProperty("version_number_major")
	public String getVersion_number_major() {
		return version_number_major;
	}

	@JsonProperty("version_number_major")
	public void setVersion_number_major(String version_number_major) {
		this.version_number_major = version_number_major;
	}

	@JsonProperty("version_number_minor")
	public String getVersion_number_minor() {
		return version_number_minor;
	}

	@JsonProperty("version_number_minor")
	public void setVersion_number_minor(String version_number_minor) {
		this.version_number_minor = version_number_minor;
	}

	@JsonProperty("version_number_name")
	public String getVersion_number_name() {
		return version_number_name;
	}

	@JsonProperty("version_number_name")
	public void setVersion_number_name(String version_number_name) {
		this.version_number_name = version_number_name;
	}

}
