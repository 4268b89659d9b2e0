/*
 * Holds one repository item as read from service JSON: its ids, name, dates, type, container flag,
 * size, MIME type, version details and category list. Jackson fills it through the setters, using
 * the @JsonProperty keys where given and default bean names otherwise. Callers read it back
 * through the getters. Dates and the formatted size stay as the strings the service sent; nothing
 * here parses or checks them.
 */
package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This class corresponds to Item within Content-Server Repository.
 */
public class CSItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private long parent_id;
	private long id;
	private String name;
	private String create_date;
	private String modify_date;
	private String description;
	private String type_name;
	private boolean container;
	/**
	 * Primitive long, so an item whose JSON has no size key keeps 0 rather than null.
	 */
	private long size;
	private String mime_type;
	private String size_formatted;
	/**
	 * Unannotated, so the JSON key is versionInfo; search hits also carry version data on their
	 * own in CSSearchResultData.
	 */
	private CSItemVersionInfo versionInfo;
	/**
	 * Same list type that CSCategoryBean.getCategoryMap flattens into categoryName#fieldName keys.
	 */
	private List<CSCategoryBean> categoryBeanList;

	/**
	 * Static, so Jackson's introspection of instance getters does not treat it as a property.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	@JsonProperty("parent_id")
	public long getParentId() {
		return parent_id;
	}

	@JsonProperty("parent_id")
	public void setParentId(long parentId) {
		this.parent_id = parentId;
	}

	@JsonProperty("id")
	public long getId() {
		return id;
	}

	@JsonProperty("id")
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * No annotation here: Jackson derives the key name from the getter and setter pair, as it does
	 * for description and size.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@JsonProperty("create_date")
	public String getCreateDate() {
		return create_date;
	}

	@JsonProperty("create_date")
	public void setCreateDate(String createDate) {
		this.create_date = createDate;
	}

	@JsonProperty("modify_date")
	public String getModifyDate() {
		return modify_date;
	}

	@JsonProperty("modify_date")
	public void setModifyDate(String modifyDate) {
		this.modify_date = modifyDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@JsonProperty("type_name")
	public String getTypeName() {
		return type_name;
	}

	@JsonProperty("type_name")
	public void setTypeName(String typeName) {
		this.type_name = typeName;
	}

	@JsonProperty("container")
	public boolean isContainer() {
		return container;
	}

	@JsonProperty("container")
	public void setContainer(boolean container) {
		this.container = container;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	@JsonProperty("mime_type")
	public String getMimeType() {
		return mime_type;
	}

	@JsonProperty("mime_type")
	public void setMimeType(String mimeType) {
		this.mime_type = mimeType;
	}

	@JsonProperty("size_formatted")
	public String getSizeFormatted() {
		return size_formatted;
	}

	@JsonProperty("size_formatted")
	public void setSizeFormatted(String sizeFormatted) {
		this.size_formatted = sizeFormatted;
	}

	public CSItemVersionInfo getVersionInfo() {
		return versionInfo;
	}

	public void setVersionInfo(CSItemVersionInfo versionInfo) {
		this.versionInfo = versionInfo;
	}

	/**
	 * @return the categoryBeanList
	 */
	public List<CSCategoryBean> getCategoryBeanList() {
		return categoryBeanList;
	}

	/**
	 * @param categoryBeanList
	 *            the categoryBeanList to set
	 */
	public void setCategoryBeanList(List<CSCategoryBean> categoryBeanList) {
		this.categoryBeanList = categoryBeanList;
	}

}
