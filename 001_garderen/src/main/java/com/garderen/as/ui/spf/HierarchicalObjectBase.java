/*
 * Gives a node in the object hierarchy a parent link and a cached path from the root down to
 * itself. The path is built once in the constructor by walking getParent links upward. Later
 * changes elsewhere in the chain are not reflected in it.
 */
package com.garderen.as.ui.spf;

import java.util.ArrayList;

public class HierarchicalObjectBase implements IHierarchicalObject {
    private IHierarchicalObject parent = null;

    private ArrayList path = null;

    public HierarchicalObjectBase(IHierarchicalObject parent) {
        path = new ArrayList();
        setParent(parent);
    }

    public String getId() throws SPFException {
        // By default the id is the runtime class name, so two instances of one class share an id.
        return this.getClass().getName();
    }

    private void setParent(IHierarchicalObject parent) {
        this.parent = parent;
        setPath();
    }

    public IHierarchicalObject getParent() {
        return parent;
    }

    private void setPath() {
        path.clear();
        path.add(this);
        IHierarchicalObject object = this.getParent();
        while (object != null) {
            // Each ancestor is inserted at the front; for root R, child C and this object G, the
            // path becomes R, C, G.
            path.add(0, object);
            object = object.getParent();
        }
    }

    public IHierarchicalObject[] getPath() {
        return (IHierarchicalObject[]) path
                .toArray(new IHierarchicalObject[0]);
    }

}
