package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.bm.ProjectItemBm;
import com.garderen.cms.server.env.Environ;

/**
 * Abstract superclass for project item persistor classes.
 */
public abstract class ProjectItemPersistor extends CMSObjectPersistor implements IProjectItemPersistor
{
  /**
   * Constructs a persistent instance for a given id.
   * 
   * @param   id
   *            The id of the object.
   */
  protected ProjectItemPersistor(Environ pEnv, ObjectId id, ProjectItemBm bm)
  {
    super(pEnv, id, bm);
  }
  
  /**
   * Tests if a project is an ancestor of the project item. Note: a project item
   * is a member, and not an ancestors of itself.
   * 
   * @param projectId
   *            The ID of the proposed project.
   * @return <code>true</code> if <code>projectId</code> is an ancestor
   * @throws com.garderen.cms.client.common.CMSException
   */
  @Override
  public boolean hasAncestor(ObjectId projectId) throws CMSException
  {
    // The cast holds because the only constructor takes a ProjectItemBm.
    ProjectItemBm bm = (ProjectItemBm) getBm();
    Environ env = getEnv();
    try
    {
      // An item is a member of its project, not its own ancestor, so its own id must not count as
      // an ancestor.
      return bm.hasAncestor(env, projectId);
    }
    finally
    {
      env.closeConnection();
    }
  }
}
