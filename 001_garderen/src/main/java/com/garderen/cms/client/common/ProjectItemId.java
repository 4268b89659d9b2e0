/*
 * Identifier type for project items; getOne converts any ObjectId, and the protected constructor
 * lets ProjectId extend it.
 */
package com.garderen.cms.client.common;

public class ProjectItemId extends CMSObjectId {

  protected ProjectItemId (ObjectId that) {
    super (that);
  }

  /**
   * A ProjectId passes the instanceof test and comes back unchanged; null stays null.
   */
  public static ProjectItemId getOne (ObjectId id) {
    return (id == null) ? (ProjectItemId)null
                        : ((id instanceof ProjectItemId) ? (ProjectItemId)id
                                                     : new ProjectItemId (id));
  }

} /* End public class ProjectItemId */
