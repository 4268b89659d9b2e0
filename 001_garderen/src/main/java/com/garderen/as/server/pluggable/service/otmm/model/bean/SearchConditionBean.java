/*
 * Describes one scalar search condition, holding a metadata field id, an operator and a value
 * along with a fixed type name, and binds each part to its snake_case JSON key.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean;

import org.codehaus.jackson.annotate.JsonProperty;

public class SearchConditionBean
{
	private String type;
	private boolean filterCondition;
	private String metadataFieldId;
	private String relationalOperator;
	private String relationalOperatorId;
	private String value;
	
	/**
	 * The condition argument goes into relationalOperatorId, not relationalOperator, which stays
	 * null. The filter flag stays false, and the type is always set to the same fixed name.
	 */
	public SearchConditionBean(String metaFieldID, String conditon, String value)
	{
		this.type = "com.artesia.search.SearchScalarCondition";
		this.metadataFieldId =metaFieldID;
		this.relationalOperatorId = conditon;
		this.value = value;
	}
	
	public String getType()
	{
		return type;
	}
	public void setType(String type)
	{
		this.type = type;
	}
	
	@JsonProperty("filter_condition")
	public boolean isFilterCondition()
	{
		return filterCondition;
	}
	
	@JsonProperty("filter_condition")
	public void setFilterCondition(boolean filter_condition)
	{
		this.filterCondition = filter_condition;
	}
	
	@JsonProperty("metadata_field_id")
	public String getMetadataFieldId()
	{
		return metadataFieldId;
	}
	
	@JsonProperty("metadata_field_id")
	public void setMetadataFieldId(String metadata_field_id)
	{
		this.metadataFieldId = metadata_field_id;
	}
	
	@JsonProperty("relational_operator")
	public String getRelationalOperator()
	{
		return relationalOperator;
	}
	
	@JsonProperty("relational_operator")
	public void setRelationalOperator(String relational_operator)
	{
		this.relationalOperator = relational_operator;
	}
	
	@JsonProperty("relational_operator_id")
	public String getRelationalOperatorId()
	{
		return relationalOperatorId;
	}
	
	/**
	 * The setter name differs from the getter's, but both carry the relational_operator_id key, so
	 * Jackson pairs them as one property.
	 */
	@JsonProperty("relational_operator_id")
	public void setRelational_operator_id(String relational_operator_id)
	{
		this.relationalOperatorId = relational_operator_id;
	}
	
	/**
	 * Value and type have no annotation and bind under their bean names "value" and "type".
	 */
	public String getValue()
	{
		return value;
	}
	
	public void setValue(String value)
	{
		this.value = value;
	}
	
	

}
