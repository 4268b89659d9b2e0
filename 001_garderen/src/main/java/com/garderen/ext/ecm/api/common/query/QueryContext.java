package com.garderen.ext.ecm.api.common.query;

import com.garderen.ext.ecm.api.common.ObjectContext;
import com.garderen.ext.ecm.api.common.ds.EcmContext;
import com.garderen.ext.ecm.api.common.util.Helpers;

import java.util.List;
import java.util.Map;

/**
 * A query request to an ECM connector: the repository, the selected objects and, per object id, its attribute map.
 */
public class QueryContext extends EcmContext {

	private static final long serialVersionUID = 1L;

	private String repositoryId;
	private String currentObjId;
	private String channelId;
	private boolean batchImport;
	private List<ObjectContext> queryobjects;
	private Map<String, Object> contextInfo;

	public String getRepositoryId() {
		return repositoryId;
	}

	public void setRepositoryId(String repositoryId) {
		this.repositoryId = repositoryId;
	}

	public String getCurrentObjId() {
		return currentObjId;
	}

	public void setCurrentObjId(String currentObjId) {
		this.currentObjId = currentObjId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public boolean isBatchImport() {
		return batchImport;
	}

	public void setBatchImport(boolean batchImport) {
		this.batchImport = batchImport;
	}

	public List<ObjectContext> getQueryobjects() {
		return queryobjects;
	}

	public void setQueryobjects(List<ObjectContext> queryobjects) {
		this.queryobjects = queryobjects;
	}

	public Map<String, Object> getContextInfo() {
		return contextInfo;
	}

	public void setContextInfo(Map<String, Object> contextInfo) {
		this.contextInfo = contextInfo;
	}

	@Override
	public String toString() {
		return Helpers.getToString(this);
	}
}
