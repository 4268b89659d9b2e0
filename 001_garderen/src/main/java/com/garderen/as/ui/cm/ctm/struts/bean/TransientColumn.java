/*
 * Holds one column's editable state: a name, a primary-key flag, a flag marking it as new, and a
 * position index, plus a string id. The no-argument and four-argument constructors generate a
 * fresh id, while the five-argument one keeps the id it is given; no setter changes the id
 * afterwards.
 */
package com.garderen.as.ui.cm.ctm.struts.bean;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

public class TransientColumn {
  private String id = null;
  private String name = "";
  private boolean pk = false;
  /**
   * A column built with no arguments counts as new until setNewColumn(false) is called.
   */
  private boolean newColumn = true;
  private int index = 0;
  
  public TransientColumn() {
    generateId();
  }
  
  public TransientColumn(String name, boolean pk, boolean newColumn, int index) {
    generateId();
    this.name = name;
    this.pk = pk;
    this.newColumn = newColumn;
    this.index = index;
  }
  
  /**
   * Takes the id as given and generates none, so an existing column keeps its identity.
   */
  public TransientColumn(String id, String name, boolean pk, boolean newColumn, int index) {
    this.id = id;
    this.name = name;
    this.newColumn = newColumn;
    this.pk = pk;
    this.index = index;
  }
  
  /**
   * Rethrows the checked VgnException as a runtime exception, so the constructors need not declare
   * it.
   */
  private void generateId() {
    try {
      this.id = AppObjectId.generateString();
    } catch (VgnException e) {
      throw VgnRuntimeException.getOne(e);
    }
  }
  
  public String getId() {
    return id;
  }
  
  public String getName() {
    return name;
  }
  
  public void setName(String name) {
    this.name = name;
  }
  
  public boolean isNewColumn() {
    return newColumn;
  }
  
  public void setNewColumn(boolean newColumn) {
    this.newColumn = newColumn;
  }
  
  public boolean isPk() {
    return pk;
  }
  
  public void setPk(boolean pk) {
    this.pk = pk;
  }
  
  public int getIndex() {
    return index;
  }
  
  public void setIndex(int index) {
    this.index = index;
  }
}
