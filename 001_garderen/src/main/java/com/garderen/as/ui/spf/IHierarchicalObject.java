/*
 * Declares an id, a parent and a path; HierarchicalObjectBase builds the path root first.
 */
package com.garderen.as.ui.spf;

public interface IHierarchicalObject {
    public String getId() throws SPFException;

    public IHierarchicalObject getParent();

    public IHierarchicalObject[] getPath();
}
