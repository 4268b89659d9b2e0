package com.garderen.as.ui.spf;

import java.util.ArrayList;

/**
 * Default implementation of <@link IHierarchicalObject>.  The path of an object
 * lists its ancestors from the root down, followed by the object itself.
 */
public class HierarchicalObjectBase implements IHierarchicalObject {

    /**
     * This object's parent.
     */
    private IHierarchicalObject parent = null;

    /**
     * The path to this object.
     */
    private ArrayList path = null;

    /**
     * Constructs a HierarchicalObjectBase.
     *
     * @param    parent    This object's parent
     */
    public HierarchicalObjectBase(IHierarchicalObject parent) {
        // The path list must exist before setParent runs, because setParent rebuilds the path.
        path = new ArrayList();
        setParent(parent);
    }

    /**
     * This method returns the implementing object's unique identifier with respect to its parent.
     * The default implementation returns <code>this.getClass().getName()</code>.
     * <p>Subclasses should override this method to provide an accurate, unique identifier for
     * their object.
     *
     * @return    The identifier of this <code>IHierarchicalObject</code>
     *
     * @throws SPFException when the ID cannot be determined
     */
    public String getId() throws SPFException {
        // Siblings of the same class share this id, so id lookups return the first of them in list
        // order.
        return getClass().getName();
    }

    /**
     * Sets the parent of this <@link IHierarchicalObject>.
     *
     * @param    parent    The parent of this <@link IHierarchicalObject>.
     */
    private void setParent(IHierarchicalObject parent) {
        this.parent = parent;
        setPath();
    }

    /**
     * Returns the parent of this <@link IHierarchicalObject>.
     *
     * @return The parent of this <@link IHierarchicalObject>.
     */
    public IHierarchicalObject getParent() {
        return parent;
    }

    /**
     * Sets the path of this <@link IHierarchicalObject>.
     */
    private void setPath() {
        // The path is built only at construction. Later changes to ancestors are not reflected.
        // The parent chain must end in null, or this loop never stops.
        path.clear();
        path.add(this);

        // Each ancestor is inserted at the front while walking upward. For root R, child C and
        // this object G, the result is [R, C, G].
        for (IHierarchicalObject object = getParent();
                object != null;
                object = object.getParent())
            path.add(0, object);
    }

    /**
     * Returns the full path of this <@link IHierarchicalObject>, from the root to this object.
     *
     * @return The objects on the path of this <@link IHierarchicalObject>.
     */
    public IHierarchicalObject[] getPath() {
        // This returns a new array, so changes to it do not alter the stored path.
        return (IHierarchicalObject[])path.toArray(new IHierarchicalObject[0]);
    }
}
