package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableJavaBean;

/**
  Represents a "read-only" query that reads out VCMObjects

  <p>This can be used to retrieve multiple VCMObjects from the database based
  on the specified criteria in request parameters and a WhereClause</p>

  @see VCMObjectRequestParameters

  @see VCMObjectWhereClause
*/


public abstract class VCMObjectDBQuery extends Query
  implements ITranslatableJavaBean, java.lang.Cloneable

{
  /**
    Creates and returns the request parameters specific to the
    object being queried
  */
  public abstract VCMObjectRequestParameters createRequestParameters();

  /**
    Creates and returns the where clause specific to the object
    being queried
  */
  public abstract VCMObjectWhereClause createWhereClause();

  /**
    Sets the order by property for this query for the ContentManagementId property.
  */
  public abstract void addOrderByContentManagementId();

  /**
    Sets the order by property for this query for the ContentManagementId property.

    @param ascending if set to true, results are ordered by ascending
     contentManagementId
  */
  public abstract void addOrderByContentManagementId(boolean ascending);

  /**
    Sets the order by property for this query for the Name property.

  */
  public abstract void addOrderByName();

  /**
    Sets the order by property for this query for the Name property.

    @param ascending if set to true, results are ordered by ascending
     name
  */
  public abstract void addOrderByName(boolean ascending);

  /**
    Sets the order by property for this query for the CreationTime property.

  */
  public abstract void addOrderByCreationTime();

  /**
    Sets the order by property for this query for the CreationTime property.

    @param ascending if set to true, results are ordered by ascending
     creationTime
  */
  public abstract void addOrderByCreationTime(boolean ascending);

  /**
    Sets the order by property for this query for the Creator property.

  */
  public abstract void addOrderByCreator();

  /**
    Sets the order by property for this query for the Creator property.

    @param ascending if set to true, results are ordered by ascending
     creator
  */
  public abstract void addOrderByCreator(boolean ascending);

  /**
    Sets the order by property for this query for the LastModComment property.

  */
  public abstract void addOrderByLastModComment();

  /**
    Sets the order by property for this query for the LastModComment property.

    @param ascending if set to true, results are ordered by ascending
     lastModComment
  */
  public abstract void addOrderByLastModComment(boolean ascending);

  /**
    Sets the order by property for this query for the LastModTime property.

  */
  public abstract void addOrderByLastModTime();

  /**
    Sets the order by property for this query for the LastModTime property.

    @param ascending if set to true, results are ordered by ascending
     lastModTime
  */
  public abstract void addOrderByLastModTime(boolean ascending);

  /**
    Sets the order by property for this query for the LastModifier property.

  */
  public abstract void addOrderByLastModifier();

  /**
    Sets the order by property for this query for the LastModifier property.

    @param ascending if set to true, results are ordered by ascending
     lastModifier
  */
  public abstract void addOrderByLastModifier(boolean ascending);

  /**
    Sets the order by property for this query for the LockCount property.

  */
  public abstract void addOrderByLockCount();

  /**
    Sets the order by property for this query for the LockCount property.

    @param ascending if set to true, results are ordered by ascending
     lockCount
  */
  public abstract void addOrderByLockCount(boolean ascending);

  /**
    Sets the order by property for this query for the LockOwner property.

  */
  public abstract void addOrderByLockOwner();

  /**
    Sets the order by property for this query for the LockOwner property.

    @param ascending if set to true, results are ordered by ascending
     lockOwner
  */
  public abstract void addOrderByLockOwner(boolean ascending);

  /**
    Sets the order by property for this query for the LockTime property.

  */
  public abstract void addOrderByLockTime();

  /**
    Sets the order by property for this query for the LockTime property.

    @param ascending if set to true, results are ordered by ascending
     lockTime
  */
  public abstract void addOrderByLockTime(boolean ascending);

  /**
    Sets the order by property for this query for the ParentProjectPath property.

  */
  public abstract void addOrderByParentProjectPath();

  /**
    Sets the order by property for this query for the ParentProjectPath property.

    @param ascending if set to true, results are ordered by ascending
     parentProjectPath
  */
  public abstract void addOrderByParentProjectPath(boolean ascending);

  /**
    Sets the order by property for this query for the ParentProjectId property.

  */
  public abstract void addOrderByParentProjectId();

  /**
    Sets the order by property for this query for the ParentProjectId property.

    @param ascending if set to true, results are ordered by ascending
     parentProjectId
  */
  public abstract void addOrderByParentProjectId(boolean ascending);


}
