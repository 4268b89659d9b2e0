package com.garderen.as.ui.cm.ctm.struts.logic;

import com.garderen.as.client.common.AppObjectId;

/**
 * This class is used as a helper; it is used by other classes who need to
 * relate back detailed information about columns selected in HTML.
 *
 */
class ColumnMapper {

  // can be null
  protected AppObjectId id;
  
  protected String columnSource;

  protected boolean selected;
 
  // can be null
  protected String attrName;
  
  public ColumnMapper() {
    
    id = null;
    columnSource = null;
    selected = false;
    attrName = null;
  }
  
  /**
   * The id and attribute name stay null here. Use the three-argument form when both are known.
   */
  public ColumnMapper(String columnSource) {
    
    id = null;
    this.columnSource = columnSource;
    selected = false;
    this.attrName = null;
  }
  
  public ColumnMapper(AppObjectId id, String columnSource, String attrName) {
    
    this.id = id;
    this.columnSource = columnSource;
    selected = false;
    this.attrName = attrName;
  }
  
  public void setId(AppObjectId id) {
    
    this.id = id;
  }
  
  public AppObjectId getId() {
    
    return id;
  }
  
  public void setColumnSource(String s) {
    
    this.columnSource = s;    
  }
  
  public String getColumnSource() {
    
    return columnSource;
  }
  
  public void setSelected(boolean b) {
    
    selected = b;
  }
  
  public boolean isSelected() {
    
    return selected;
  }
  
  public void setAttrName(String s) {
    
    attrName = s;
  }

  public String getAttrName() {
    
    return attrName;
  }
}
