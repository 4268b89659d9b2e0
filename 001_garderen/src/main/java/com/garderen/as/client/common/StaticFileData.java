/*
 * Holds a static file's id, placement path, deployment type and mod count as a change-tracked data
 * object whose equality depends only on the id. The id-taking constructors set the id and then
 * clear changes, so a newly built object has no pending change.
 */
package com.garderen.as.client.common;

import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;

public class StaticFileData extends DataObject implements Serializable
{
    private ObjectId id;
    private String   placementPath;
    private String   deploymentType;
    private int      modCount;

    public StaticFileData()
    {}

    public StaticFileData(ObjectId id)
    {
        setId(id);
        // Clearing after setId discards the id change just recorded, so construction alone marks
        // nothing modified.
        clearChanges();
    }

    public StaticFileData(String id)
    {
        setId(id);
        clearChanges();
    }

    public void setId(ObjectId id)
    {
        this.id = id;
        // Every setter in this class records a change even when the new value equals the old one.
        trackChange(StaticFileTrackedProp.STATIC_FILE_ID);
    }

    public void setId(String id)
    {
        // Wraps the string in a new ObjectId and reuses the ObjectId setter, so the change is
        // tracked the same way.
        this.setId(new ObjectId(id));
    }

    public ObjectId getId()
    {
        return this.id;
    }

    public String getPlacementPath()
    {
        return this.placementPath;
    }

    public void setPlacementPath(String placementPath)
    {
        this.placementPath = placementPath;
        trackChange(StaticFileTrackedProp.PLACEMENT_PATH);
    }

    public String getDeploymentType()
    {
        return this.deploymentType;
    }

    public void setDeploymentType(String deploymentType)
    {
        this.deploymentType = deploymentType;
        trackChange(StaticFileTrackedProp.DEPLOYMENT_TYPE);
    }

    public int getModCount()
    {
        return this.modCount;
    }

    public void setModCount(int modCount)
    {
        this.modCount = modCount;
        // The mod count is tracked as a property like the others.
        trackChange(StaticFileTrackedProp.STATIC_FILE_MOD_COUNT);
    }

    /**
     * Two objects are equal when both ids are null or the ids are equal; the other fields are
     * ignored, so two objects with the same id but different placement paths compare equal, and
     * anything that is not a StaticFileData is never equal.
     */
    public boolean equals(Object obj)
    {
        boolean isEqual;
        if (obj instanceof StaticFileData)
        {
            StaticFileData sfr = (StaticFileData) obj;
            ObjectId id_l = this.id;
            ObjectId id_r = sfr.getId();
            isEqual = (id_l == null && id_r == null)
                   || (id_l != null && id_r != null && id_l.equals(id_r));

        }
        else
            isEqual = false;
        return isEqual;
    }

}
