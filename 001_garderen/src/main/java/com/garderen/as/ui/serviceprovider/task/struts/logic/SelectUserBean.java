package com.garderen.as.ui.serviceprovider.task.struts.logic;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Bean based class to hold the list of selected users
 */
public class SelectUserBean implements Serializable {
  public static final String SELECT_USER_BEAN_KEY = "selectUserBean";
  private ArrayList strSelectedUsers = null;

  public SelectUserBean() {
    super();
    // Starts empty, so the getter returns non-null until a caller passes null to the setter.
    this.strSelectedUsers = new ArrayList();
  }

  /**
   * Sets the strSelectedUsers.
   * @param newArrayList Set the array object retrieved from form input
   */
  public void setStrSelectedUsers(ArrayList newArrayList) {
    // Keeps the given list itself rather than a copy.
    this.strSelectedUsers = newArrayList;
  }

  /**
   * Returns the strSelectedUsers.
   * @return ArrayList
   */
  public ArrayList getStrSelectedUsers() {
    return this.strSelectedUsers;
  }
}
