/*
 * Two-way map between deployment type names and their Integer ids. It is kept as two HashMaps that
 * put, remove and clear always change together.
 */
package com.garderen.cms.server.objdata;

import java.util.HashMap;
import java.util.Iterator;

public class DeploymentTypeMapEntry
{
    private static final String CLASS_NAME = "DeploymentTypeMapEntry";
    private HashMap deploymentTypeMap;
    private HashMap deploymentTypeIdMap;
    
    public DeploymentTypeMapEntry() {
        this.deploymentTypeMap = new HashMap();
        this.deploymentTypeIdMap = new HashMap();
    }
    
    /**
     * Both keys are removed independently, so the caller must pass a name and id that belong
     * together. A mismatched pair removes one half of two different entries.
     */
    public void remove(final String deploymentType, final Integer deploymentTypeInt) {
        this.deploymentTypeMap.remove(deploymentType);
        this.deploymentTypeIdMap.remove(deploymentTypeInt);
    }
    
    /**
     * If the name was already mapped to another id, that old id stays in the id map pointing at
     * this name, and likewise for a reused id. size counts names only.
     */
    public void put(final String deploymentType, final Integer deploymentTypeInt) {
        this.deploymentTypeMap.put(deploymentType, deploymentTypeInt);
        this.deploymentTypeIdMap.put(deploymentTypeInt, deploymentType);
    }
    
    public void clear() {
        this.deploymentTypeMap.clear();
        this.deploymentTypeIdMap.clear();
    }
    
    public int size() {
        return this.deploymentTypeMap.size();
    }
    
    public Integer get(final String deploymentType) {
        return (Integer)this.deploymentTypeMap.get(deploymentType);
    }
    
    public String get(final Integer deploymentTypeInt) {
        return (String)this.deploymentTypeIdMap.get(deploymentTypeInt);
    }
    
    /**
     * Both iterators come straight from HashMap key sets. They follow no fixed order and may throw
     * ConcurrentModificationException if the entry changes during iteration.
     */
    public Iterator getIdIterator() {
        return this.deploymentTypeIdMap.keySet().iterator();
    }
    
    public Iterator getIterator() {
        return this.deploymentTypeMap.keySet().iterator();
    }
}
