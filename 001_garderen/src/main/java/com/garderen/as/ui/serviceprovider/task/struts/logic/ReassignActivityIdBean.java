package com.garderen.as.ui.serviceprovider.task.struts.logic;

import java.util.ArrayList;

/**
 * A bean based class to house (transiently) a list of workflow activities.
 */
public class ReassignActivityIdBean {
  private ArrayList reassignActivityIds;

  /**
   * Constructor
   */
  public ReassignActivityIdBean() {
    // Starts with an empty list, so the getter returns non-null until a caller sets null.
    this.reassignActivityIds = new ArrayList();
  }

  /**
   * Returns the reassignActivityIds.
   * @return ArrayList The list of ids of reassign activities
   */
  public ArrayList getReassignActivityIds() {
    return this.reassignActivityIds;
  }

  /**
   * Sets the reassignActivityIds.
   * @param newList The list of ids of reassign activities
   */
  public void setReassignActivityIds(ArrayList newList) {
    // Keeps the caller's list itself, so later changes to it show through the getter.
    this.reassignActivityIds = newList;
  }
}
