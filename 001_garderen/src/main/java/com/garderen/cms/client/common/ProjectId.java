/*
 * Typed project identifier that can be obtained only through getOne, since the constructor is
 * private.
 */
package com.garderen.cms.client.common;

public final class ProjectId extends ProjectItemId {

  private ProjectId (ObjectId that) {
    super (that);
  }

  /**
   * Returns null for null, the same object when it is already a ProjectId, and otherwise a new
   * ProjectId built from it.
   */
  public static ProjectId getOne (ObjectId id) {
    return (id == null) ? (ProjectId)null
                        : ((id instanceof ProjectId) ? (ProjectId)id
                                                     : new ProjectId (id));
  }

} /* End public final class ProjectId */
