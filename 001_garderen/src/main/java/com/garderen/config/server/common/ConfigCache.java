/*
 * Copies every node relationship from a config space into an array once, at construction, and
 * answers all later lookups from that array without going back to the space. Each query scans the
 * whole array and returns a new array of the matches, which is empty when nothing matches.
 * getAllNodesRelatedTo matches on the from-path, getAllNodesRelatedFrom matches on the to-path,
 * and the physical variant adds a relationship-type test to the from-path match.
 */
package com.garderen.config.server.common;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigNodeRelation;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfigCache implements Serializable
{
    private static final ContextLogger cat = LoggingManager.getContextLogger(ConfigCache.class);
    private ConfigNodeRelation[] mAllFilteredRelations;
    
    /**
     * When treatChangesAsCommitted is true, relations whose state is deleted are left out of the
     * snapshot. Otherwise the array from the space is stored as it is. Both branches call
     * getAllNodeRelationships with false. Relations added to the space after construction are
     * never seen by this cache.
     */
    public ConfigCache(IConfigSpaceCS cs, boolean treatChangesAsCommitted) throws ConfigException
    {
        if (treatChangesAsCommitted)
        {
            ConfigNodeRelation[] allRelations = cs.getAllNodeRelationships(false);
            int length = allRelations.length;
            ArrayList allList = new ArrayList(length);
            for (int i = 0; i < length; i++) 
            {
                if (!allRelations[i].getState().isDeleted())
                {
                    allList.add(allRelations[i]);
                }
            }
            mAllFilteredRelations = new ConfigNodeRelation[allList.size()];
            allList.toArray(mAllFilteredRelations);
        }
        else
        {
            mAllFilteredRelations = cs.getAllNodeRelationships(false);
        }
    }
    
    /**
     * Paths are compared with exact String equality, so a path with different case or a trailing
     * slash does not match. Example: with relations A->B, A->C and D->A, a call with "A" returns
     * A->B and A->C, and a null argument matches nothing.
     */
    public ConfigNodeRelation[] getAllNodesRelatedTo(String nodePath) 
    {
        if (cat.isTraceEnabled())
        {
            cat.trace("Getting nodes related to - " + nodePath);
        }
        int length = mAllFilteredRelations.length;
        ArrayList nodePathList = new ArrayList(length);
        for (int i = 0; i < length; i++) 
        {
            if (mAllFilteredRelations[i].getFromNodePath().equals(nodePath))
            {
                nodePathList.add(mAllFilteredRelations[i]);
            }
        }
        ConfigNodeRelation[] array = new ConfigNodeRelation[nodePathList.size()];
        return (ConfigNodeRelation[])nodePathList.toArray(array);
    }
    
    /**
     * Mirror of getAllNodesRelatedTo that matches on the to-path instead. Example: with A->B, C->B
     * and B->D, a call with "B" returns A->B and C->B.
     */
    public ConfigNodeRelation[] getAllNodesRelatedFrom(String nodePath)
    {
        if (cat.isTraceEnabled())
        {
            cat.trace("Getting nodes related from - " + nodePath);
        }
        int length = mAllFilteredRelations.length;
        ArrayList nodePathList = new ArrayList(length);
        for (int i = 0; i < length; i++) 
        {
            if (mAllFilteredRelations[i].getToNodePath().equals(nodePath))
            {
                nodePathList.add(mAllFilteredRelations[i]);
            }
        }
        ConfigNodeRelation[] array = new ConfigNodeRelation[nodePathList.size()];
        return (ConfigNodeRelation[])nodePathList.toArray(array);
    }
    
    public ConfigNodeRelation[] getAllNodesRelatedPhysicallyTo(String nodePath)
    {
        if (cat.isTraceEnabled())
        {
            cat.trace("Getting nodes related physically to - " + nodePath);
        }
        int length = mAllFilteredRelations.length;
        ArrayList nodePathList = new ArrayList(length);
        for (int i = 0; i < length; i++) 
        {
            if (mAllFilteredRelations[i].getFromNodePath().equals(nodePath))
            {
                // Only the two physical relationship kinds pass this test. Any other relationship
                // leaving the same node is skipped even though its from-path matches.
                if (mAllFilteredRelations[i].getRelationship() == ConfigRelation.PHYSICAL_INCLUSION 
                || mAllFilteredRelations[i].getRelationship() == ConfigRelation.PHYSICAL_ASSOCIATION)
                {
                    nodePathList.add(mAllFilteredRelations[i]);
                }
            }
        }
        ConfigNodeRelation[] array = new ConfigNodeRelation[nodePathList.size()];
        return (ConfigNodeRelation[])nodePathList.toArray(array);
    }
}
