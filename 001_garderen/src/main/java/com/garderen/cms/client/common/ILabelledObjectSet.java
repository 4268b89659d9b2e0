/*
 * Read-only view of a labelled set, exposing its label, a count, and arrays of object ids and
 * snapshot ids.
 */
package com.garderen.cms.client.common;

public abstract interface ILabelledObjectSet
{
    public abstract ObjectId[] getSnapshotIds();

    public abstract ObjectId[] getObjectIds();

    public abstract int getCount();

    public abstract String getLabel();
}
