package com.garderen.ext.ecm.api.common.ds;

import com.garderen.ext.ecm.api.common.RepositoryInfo;
import com.garderen.ext.ecm.api.common.util.Helpers;

import java.io.Serializable;
import java.util.Date;

/**
 * An object of an external repository (folder or asset) as the ECM connectors describe it.
 */
public class Node implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String type;
	private String contentType;
	private String repositoryId;
	private RepositoryInfo.Type repositoryType;
	private String parentId;
	private String sourceId;
	private String assetOriginalId;
	private String assetVersionId;
	private String url;
	private String objectSize;
	private String importedAs;
	private Date createdDate;
	private Date modifiedDate;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getRepositoryId() {
		return repositoryId;
	}

	public void setRepositoryId(String repositoryId) {
		this.repositoryId = repositoryId;
	}

	public RepositoryInfo.Type getRepositoryType() {
		return repositoryType;
	}

	public void setRepositoryType(RepositoryInfo.Type repositoryType) {
		this.repositoryType = repositoryType;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getAssetOriginalId() {
		return assetOriginalId;
	}

	public void setAssetOriginalId(String assetOriginalId) {
		this.assetOriginalId = assetOriginalId;
	}

	public String getAssetVersionId() {
		return assetVersionId;
	}

	public void setAssetVersionId(String assetVersionId) {
		this.assetVersionId = assetVersionId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getObjectSize() {
		return objectSize;
	}

	public void setObjectSize(String objectSize) {
		this.objectSize = objectSize;
	}

	public String getImportedAs() {
		return importedAs;
	}

	public void setImportedAs(String importedAs) {
		this.importedAs = importedAs;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Date getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	@Override
	public String toString() {
		return Helpers.getToString(this);
	}
}
