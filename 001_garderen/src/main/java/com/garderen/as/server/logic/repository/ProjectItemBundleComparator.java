package com.garderen.as.server.logic.repository;

import com.garderen.cms.client.common.ProjectItemBundle;

import java.util.Comparator;

/**
 * Comparator for sorting {@link ProjectItemBundle} objects.
 */
public class ProjectItemBundleComparator
  implements Comparator
{
  private String sortCriterion = null;
  private boolean sortAscending = true;

  /**
   * Constructor.
   *
   * @param sortCriterion what to base the sort on - one of the
   *   {@link ContentRepositoryConstants} SORT_CRITERION_* constants.
   * @param sortAscending whether to sort ascending
   */
  public ProjectItemBundleComparator(String sortCriterion,
      boolean sortAscending)
  {
    // Goes through the setter so that a null or empty criterion becomes DEFAULT_SORT_CRITERION.
    setSortCriterion(sortCriterion);
    setSortAscending(sortAscending);
  }

  /**
   * Method getSortCriterion.
   *
   * @return String
   */
  public String getSortCriterion()
  {
    return sortCriterion;
  }
  /**
   * Sets the sort criterion defaulting to
   * {@link ContentRepositoryConstants#DEFAULT_SORT_CRITERION} if null or
   * empty.
   */
  public void setSortCriterion(String sortCriterion)
  {
    if ((sortCriterion == null) ||
        (sortCriterion.length() == 0))
    {
      sortCriterion = ContentRepositoryConstants.DEFAULT_SORT_CRITERION;
    }
    this.sortCriterion = sortCriterion;
  }
  /**
   * Method isSortAscending.
   *
   * @return boolean
   */
  public boolean isSortAscending()
  {
    return sortAscending;
  }
  /**
   * Sets the boolean indicating if the sort should occur ascending.
   */
  public void setSortAscending(boolean sortAscending)
  {
    this.sortAscending = sortAscending;
  }
  /**
   * Method compare.
   *
   * @param o1 the first object to compare
   * @param o2 the second object to compare
   * @return int as specified by the {@link Comparator} interface
   */
  public int compare(Object o1, Object o2)
  {
    ProjectItemBundle bundle1 = (ProjectItemBundle) o1;
    ProjectItemBundle bundle2 = (ProjectItemBundle) o2;

    int result = 0;

    // sortCriterion is never null after the setter, so equals cannot throw here. Any unrecognized
    // criterion sorts by name. A null field on either bundle throws NullPointerException from
    // compareTo.
    if (sortCriterion.equals(ContentRepositoryConstants.SORT_CRITERION_CREATED))
    {
      result = bundle1.getCreationTime().compareTo(bundle2.getCreationTime());
    }
    else if (sortCriterion.equals(ContentRepositoryConstants.SORT_CRITERION_CREATOR))
    {
      result = bundle1.getCreator().compareTo(bundle2.getCreator());
    }
    else if (sortCriterion.equals(ContentRepositoryConstants.SORT_CRITERION_MODIFIED))
    {
      result = bundle1.getLastModTime().compareTo(bundle2.getLastModTime());
    }
    else if (sortCriterion.equals(ContentRepositoryConstants.SORT_CRITERION_MODIFIER))
    {
      result = bundle1.getLastModifier().compareTo(bundle2.getLastModifier());
    }
    else
    {
      result = bundle1.getName().compareTo(bundle2.getName());
    }

    // Descending negates the result, so for example 5 becomes -5. Equal items stay 0 in both
    // directions.
    return (result * (isSortAscending() ? 1 : -1));
  }
}
