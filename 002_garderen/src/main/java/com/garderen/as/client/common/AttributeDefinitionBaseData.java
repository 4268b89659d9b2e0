/*
 * Holds the settings of one attribute definition as plain get and set properties, and can be
 * serialized. Each int and boolean setting has a companion _has_ flag that its setter raises. This
 * lets a caller tell a value that was really set, even to false or 0, from a Java default. String
 * settings have no flag and read as null until set. Getters return the stored field whatever its
 * flag says, so a caller that cares must check the matching has method first. Only the three int
 * settings with a delete method can have their flag lowered again.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public class AttributeDefinitionBaseData extends ApplicationObjectData implements Serializable
{

  /**
   * String settings carry no presence flag; each reads as null until its setter runs, and a setter
   * may put null back.
   */
  private String _referencedAttributeDefinitionName;
  private String _name;
  private String _displayName;
  private String _columnSource;
  private String _widgetData;
  private String _helpText;
  private String _comment;
  private String _language;
  /**
   * Each int or boolean setting is paired with the _has_ field that follows it, because the value
   * field alone cannot show whether a 0 or false was set or merely defaulted.
   */
  private int _ordering;
  private boolean _has_ordering;
  private int _extensibleOrdinal;
  private boolean _has_extensibleOrdinal;
  /**
   * The explicit false initialisers equal the Java default, so getRequired and the other boolean
   * getters return false both before and after setX(false); only hasX separates the two cases.
   */
  private boolean _required = false;
  private boolean _has_required;
  private boolean _autoGen = false;
  private boolean _has_autoGen;
  private boolean _workFlowRequired = false;
  private boolean _has_workFlowRequired;
  private int _dataTypeValue;
  private boolean _has_dataTypeValue;
  private String _widgetName;
  private boolean _key = false;
  private boolean _has_key;
  private boolean _searchable = false;
  private boolean _has_searchable;
  private boolean _summary = false;
  private boolean _has_summary;
  private boolean _visible = false;
  private boolean _has_visible;
  private boolean _defaultLabel = false;
  private boolean _has_defaultLabel;
  private boolean _orderBy = false;
  private boolean _has_orderBy;
  /**
   * Like dataTypeValue, this int is stored without any range check; any int value is accepted.
   */
  private int _attributeTypeValue;
  private boolean _has_attributeTypeValue;
  private String _beanPropertyName;
  private boolean _suppressBeanProperty = false;
  private boolean _has_suppressBeanProperty;
  private boolean _groupSplit = false;
  private boolean _has_groupSplit;
  private String _groupName;
  private String _toolTip;
  private boolean _filterable = false;
  private boolean _has_filterable;
  
  /**
   * Lowers only the presence flag and leaves the stored int alone. After setAttributeTypeValue(5)
   * and then this call, getAttributeTypeValue still returns 5 while hasAttributeTypeValue returns
   * false.
   */
  public void deleteAttributeTypeValue()
  {
    _has_attributeTypeValue = false;
  }
  
  public void deleteDataTypeValue()
  {
    _has_dataTypeValue = false;
  }
  
  
  /**
   * Only this method, deleteAttributeTypeValue and deleteDataTypeValue exist; every other flagged
   * setting keeps its flag true once its setter has run.
   */
  public void deleteExtensibleOrdinal()
  {
    _has_extensibleOrdinal = false;
  }
  
  
  /**
   * Returns the field regardless of hasAttributeTypeValue: 0 if never set, or the last value set,
   * even after deleteAttributeTypeValue.
   */
  public int getAttributeTypeValue()
  {
    return this._attributeTypeValue;
  }
  
  
  /**
   * A false result may mean setAutoGen(false) was called or that nothing was set; hasAutoGen tells
   * which.
   */
  public boolean getAutoGen()
  {
    return this._autoGen;
  }
  
  
  public String getBeanPropertyName()
  {
    return this._beanPropertyName;
  }
  
  
  public String getColumnSource()
  {
    return this._columnSource;
  }
  
  
  public String getComment()
  {
    return this._comment;
  }
  
  
  public int getDataTypeValue()
  {
    return this._dataTypeValue;
  }
  
  
  public boolean getDefaultLabel()
  {
    return this._defaultLabel;
  }
  
  
  public String getDisplayName()
  {
    return this._displayName;
  }
  
  
  public int getExtensibleOrdinal()
  {
    return this._extensibleOrdinal;
  }
  
  
  public boolean getFilterable()
  {
    return this._filterable;
  }
  
  
  public String getGroupName()
  {
    return this._groupName;
  }
  
  
  public boolean getGroupSplit()
  {
    return this._groupSplit;
  }
  
  
  public String getHelpText()
  {
    return this._helpText;
  }
  
  
  public boolean getKey()
  {
    return this._key;
  }
  
  
  public String getLanguage()
  {
    return this._language;
  }
  
  
  public String getName()
  {
    return this._name;
  }
  
  
  public boolean getOrderBy()
  {
    return this._orderBy;
  }
  
  
  /**
   * Returns 0 both for an ordering never set and for setOrdering(0); hasOrdering separates them.
   */
  public int getOrdering()
  {
    return this._ordering;
  }
  
  
  public String getReferencedAttributeDefinitionName()
  {
    return this._referencedAttributeDefinitionName;
  }
  
  
  public boolean getRequired()
  {
    return this._required;
  }
  
  
  public boolean getSearchable()
  {
    return this._searchable;
  }
  
  
  public boolean getSummary()
  {
    return this._summary;
  }
  
  
  public boolean getSuppressBeanProperty()
  {
    return this._suppressBeanProperty;
  }
  
  
  public String getToolTip()
  {
    return this._toolTip;
  }
  
  
  public boolean getVisible()
  {
    return this._visible;
  }
  
  
  public String getWidgetData()
  {
    return this._widgetData;
  }
  
  
  public String getWidgetName()
  {
    return this._widgetName;
  }
  
  
  public boolean getWorkFlowRequired()
  {
    return this._workFlowRequired;
  }
  
  
  /**
   * Each has method reports only whether the matching setter has run since construction, or since
   * the last delete call where one exists; it says nothing about the value itself.
   */
  public boolean hasAttributeTypeValue()
  {
    return this._has_attributeTypeValue;
  }
  
  
  public boolean hasAutoGen()
  {
    return this._has_autoGen;
  }
  
  
  public boolean hasDataTypeValue()
  {
    return this._has_dataTypeValue;
  }
  
  
  public boolean hasDefaultLabel()
  {
    return this._has_defaultLabel;
  }
  
  
  public boolean hasExtensibleOrdinal()
  {
    return this._has_extensibleOrdinal;
  }
  
  
  public boolean hasFilterable()
  {
    return this._has_filterable;
  }
  
  
  public boolean hasGroupSplit()
  {
    return this._has_groupSplit;
  }
  
  
  public boolean hasKey()
  {
    return this._has_key;
  }
  
  
  public boolean hasOrderBy()
  {
    return this._has_orderBy;
  }
  
  
  public boolean hasOrdering()
  {
    return this._has_ordering;
  }
  
  
  public boolean hasRequired()
  {
    return this._has_required;
  }
  
  
  public boolean hasSearchable()
  {
    return this._has_searchable;
  }
  
  
  public boolean hasSummary()
  {
    return this._has_summary;
  }
  
  
  public boolean hasSuppressBeanProperty()
  {
    return this._has_suppressBeanProperty;
  }
  
  
  public boolean hasVisible()
  {
    return this._has_visible;
  }
  
  
  public boolean hasWorkFlowRequired()
  {
    return this._has_workFlowRequired;
  }
  
  
  /**
   * Stores the value and raises the flag together; a second call overwrites the value and leaves
   * the flag true.
   */
  public void setAttributeTypeValue(int attributeTypeValue)
  {
    this._attributeTypeValue = attributeTypeValue;
    this._has_attributeTypeValue = true;
  }
  
  
  public void setAutoGen(boolean autoGen)
  {
    this._autoGen = autoGen;
    this._has_autoGen = true;
  }
  
  
  /**
   * No flag is kept for String settings, so passing null simply makes getBeanPropertyName return
   * null again.
   */
  public void setBeanPropertyName(String beanPropertyName)
  {
    this._beanPropertyName = beanPropertyName;
  }
  
  
  public void setColumnSource(String columnSource)
  {
    this._columnSource = columnSource;
  }
  
  
  public void setComment(String comment)
  {
    this._comment = comment;
  }
  
  
  public void setDataTypeValue(int dataTypeValue)
  {
    this._dataTypeValue = dataTypeValue;
    this._has_dataTypeValue = true;
  }
  
  
  public void setDefaultLabel(boolean defaultLabel)
  {
    this._defaultLabel = defaultLabel;
    this._has_defaultLabel = true;
  }
  
  
  public void setDisplayName(String displayName)
  {
    this._displayName = displayName;
  }
  
  
  /**
   * The value and flag set here are exactly what deleteExtensibleOrdinal and hasExtensibleOrdinal
   * act on; a later delete leaves this value readable.
   */
  public void setExtensibleOrdinal(int extensibleOrdinal)
  {
    this._extensibleOrdinal = extensibleOrdinal;
    this._has_extensibleOrdinal = true;
  }
  
  
  public void setFilterable(boolean filterable)
  {
    this._filterable = filterable;
    this._has_filterable = true;
  }
  
  
  public void setGroupName(String groupName)
  {
    this._groupName = groupName;
  }
  
  
  public void setGroupSplit(boolean groupSplit)
  {
    this._groupSplit = groupSplit;
    this._has_groupSplit = true;
  }
  
  
  public void setHelpText(String helpText)
  {
    this._helpText = helpText;
  }
  
  
  public void setKey(boolean key)
  {
    this._key = key;
    this._has_key = true;
  }
  
  
  public void setLanguage(String language)
  {
    this._language = language;
  }
  
  
  public void setName(String name)
  {
    this._name = name;
  }
  
  
  public void setOrderBy(boolean orderBy)
  {
    this._orderBy = orderBy;
    this._has_orderBy = true;
  }
  
  
  /**
   * ordering has a flag but no delete method, so after the first call hasOrdering stays true for
   * the life of this object.
   */
  public void setOrdering(int ordering)
  {
    this._ordering = ordering;
    this._has_ordering = true;
  }
  
  
  public void setReferencedAttributeDefinitionName(String referencedAttributeDefinitionName)
  {
    this._referencedAttributeDefinitionName = referencedAttributeDefinitionName;
  }
  
  
  public void setRequired(boolean required)
  {
    this._required = required;
    this._has_required = true;
  }
  
  
  public void setSearchable(boolean searchable)
  {
    this._searchable = searchable;
    this._has_searchable = true;
  }
  
  
  public void setSummary(boolean summary)
  {
    this._summary = summary;
    this._has_summary = true;
  }
  
  
  public void setSuppressBeanProperty(boolean suppressBeanProperty)
  {
    this._suppressBeanProperty = suppressBeanProperty;
    this._has_suppressBeanProperty = true;
  }
  
  
  public void setToolTip(String toolTip)
  {
    this._toolTip = toolTip;
  }
  
  
  public void setVisible(boolean visible)
  {
    this._visible = visible;
    this._has_visible = true;
  }
  
  
  public void setWidgetData(String widgetData)
  {
    this._widgetData = widgetData;
  }
  
  
  public void setWidgetName(String widgetName)
  {
    this._widgetName = widgetName;
  }
  
  
  /**
   * Like the other boolean setters, this records presence even when workFlowRequired is false, so
   * hasWorkFlowRequired turns true either way.
   */
  public void setWorkFlowRequired(boolean workFlowRequired)
  {
    this._workFlowRequired = workFlowRequired;
    this._has_workFlowRequired = true;
  }
}
