package com.garderen.as.server.logic.repository;

import com.garderen.cms.client.common.ProjectItemBundle;

import java.util.Comparator;

/**
 * Orders ProjectItemBundle objects by one field named by the criterion. Any criterion it does not
 * recognise sorts by name.
 */
public class ProjectItemBundleComparator implements Comparator {

  /**
   * the criterion to sort by
   */
  private String sortCriterion = null;

  /**
   * sort in ascending order
   */
  private boolean sortAscending = true;

  /**
   * additional constructor
   *
   * @param sortCriterion
   *          the criterion to sort by
   * @param sortAscending
   *          sort in ascending order
   */
  public ProjectItemBundleComparator(String sortCriterion, boolean sortAscending) {
    setSortCriterion(sortCriterion);
    setSortAscending(sortAscending);
  }

  /**
   * get the criterion to sort by
   */
  public String getSortCriterion() {
    return sortCriterion;
  }

  /**
   * set the criterion to sort by
   */
  public void setSortCriterion(String sortCriterion) {
    // Null or empty falls back to the default criterion, so compare never sees a null criterion.
    if ((sortCriterion == null) || (sortCriterion.length() == 0)) {
      sortCriterion = ContentRepositoryConstants.DEFAULT_SORT_CRITERION;
    }
    this.sortCriterion = sortCriterion;
  }

  /**
   * will be sorted in ascending order?
   */
  public boolean isSortAscending() {
    return sortAscending;
  }

  /**
   * set whether the sort will be in ascending order
   */
  public void setSortAscending(boolean sortAscending) {
    this.sortAscending = sortAscending;
  }

  /**
   * compare two objects
   */
  public int compare(Object o1, Object o2) {
    // Any other object type throws ClassCastException. A null value in the compared field of the
    // first bundle throws NullPointerException.
    ProjectItemBundle bundle1 = ((ProjectItemBundle) o1);
    ProjectItemBundle bundle2 = (ProjectItemBundle) o2;
    int result = 0;
    // Criteria match by exact, case-sensitive equals. Any other string, the default included, ends
    // in the name branch.
    if (sortCriterion.equals(ContentRepositoryConstants.SORT_CRITERION_CREATED)) {
      result = bundle1.getCreationTime().compareTo(bundle2.getCreationTime());
    } else if (sortCriterion.equals(ContentRepositoryConstants.SORT_CRITERION_CREATOR)) {
      result = bundle1.getCreator().compareTo(bundle2.getCreator());
    } else if (sortCriterion.equals(ContentRepositoryConstants.SORT_CRITERION_MODIFIED)) {
      result = bundle1.getLastModTime().compareTo(bundle2.getLastModTime());
    } else if (sortCriterion.equals(ContentRepositoryConstants.SORT_CRITERION_MODIFIER)) {
      result = bundle1.getLastModifier().compareTo(bundle2.getLastModifier());
    } else // default case
    {
      result = bundle1.getName().compareTo(bundle2.getName());
    }
    // reverse the sign if the sort will be in descending order
    return result * (isSortAscending() ? 1 : -1);
  }
}
