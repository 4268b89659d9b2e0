/*
 * Holds an object's id, its project's id and its type in public fields set by the constructor.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

public class CMSObject
{
    public ObjectId mId;
    public ObjectId mProject;
    public CMSObjectType mType;

    public CMSObject (ObjectId id, ObjectId project, CMSObjectType type)
    {
        mId = id;
        mProject = project;
        mType = type;
    }
}
