package com.garderen.as.server.pluggable.service.otmm.model.bean;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A saved search of the user: its id, name and the time it was last changed.
 */
public class SavedSearchBean {

	private int id;
	private String name;
	private Date updatedDate;

	@JsonProperty("id")
	public int getId() {
		return id;
	}

	@JsonProperty("id")
	public void setId(int id) {
		this.id = id;
	}

	@JsonProperty("name")
	public String getName() {
		return name;
	}

	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	@JsonProperty("update_date")
	public Date getUpdatedDate() {
		return updatedDate;
	}

	@JsonProperty("update_date")
	public void setUpdatedDate(Date updatedDate) {
		this.updatedDate = updatedDate;
	}
}
