/*
 * Holds an ordered list of attribute-definition breadcrumbs and links each added breadcrumb back
 * to this object as its parent. Every add or set path except removal calls setParentData before
 * storing the element, so that parent link holds for each element. The list is exposed as an
 * enumeration, a fresh array, a count, or the live backing collection.
 */
package com.garderen.as.client.common;

import com.garderen.exolab.castor.util.IteratorEnumeration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

public class AttrDefBreadCrumbPathBaseData extends ApplicationObjectData implements Serializable {
    /**
     * Backing list for every accessor below. It is raw-typed, so only the setters decide what
     * element types it holds.
     */
    private ArrayList _breadCrumbList = new ArrayList();

    /**
     * Links the parent first, then appends at the end. A null argument fails on setParentData
     * before the list is touched.
     */
    public void addBreadCrumb(AttrDefBreadCrumbData vBreadCrumb) throws java.lang.IndexOutOfBoundsException {
        vBreadCrumb.setParentData(this);
        _breadCrumbList.add(vBreadCrumb);
    }

    /**
     * Inserts at index and shifts later elements right. ArrayList accepts 0 through size
     * inclusive, so on a list of 3, index 3 appends.
     */
    public void addBreadCrumb(int index, AttrDefBreadCrumbData vBreadCrumb) throws java.lang.IndexOutOfBoundsException {
        vBreadCrumb.setParentData(this);
        _breadCrumbList.add(index, vBreadCrumb);
    }

    public void clearBreadCrumb() {
        _breadCrumbList.clear();
    }

    /**
     * Wraps the live iterator, so changing the list while enumerating can make ArrayList's
     * iterator throw ConcurrentModificationException.
     */
    public Enumeration enumerateBreadCrumb() {
        return new IteratorEnumeration(_breadCrumbList.iterator());
    }

    public AttrDefBreadCrumbData getBreadCrumb(int index) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _breadCrumbList.size()) {
            throw new IndexOutOfBoundsException();
        }
        return (AttrDefBreadCrumbData) _breadCrumbList.get(index);
    }

    /**
     * Copies into a new array sized to the current count, for example an empty array when the list
     * is empty. Writing into the returned array does not change the list.
     */
    public AttrDefBreadCrumbData[] getBreadCrumb() {
        int size = _breadCrumbList.size();
        AttrDefBreadCrumbData[] mArray = new AttrDefBreadCrumbData[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (AttrDefBreadCrumbData) _breadCrumbList.get(index);
        }
        return mArray;
    }

    /**
     * Returns the backing list itself, not a copy. Adds made through it skip setParentData.
     */
    public Collection getBreadCrumbCollection() {
        return _breadCrumbList;
    }

    public int getBreadCrumbCount() {
        return _breadCrumbList.size();
    }

    /**
     * Removes only the first element that ArrayList.remove finds equal to the argument, and
     * reports whether one was found.
     */
    public boolean removeBreadCrumb(AttrDefBreadCrumbData vBreadCrumb) {
        boolean removed = _breadCrumbList.remove(vBreadCrumb);
        return removed;
    }

    public void setBreadCrumb(int index, AttrDefBreadCrumbData vBreadCrumb) throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _breadCrumbList.size()) {
            throw new IndexOutOfBoundsException();
        }
        vBreadCrumb.setParentData(this);

        _breadCrumbList.set(index, vBreadCrumb);
    }

    /**
     * Clears first, so the new array fully replaces the old contents and an empty array leaves the
     * list empty.
     */
    public void setBreadCrumb(AttrDefBreadCrumbData[] breadCrumbArray) {
        // -- copy array
        _breadCrumbList.clear();
        for (int i = 0; i < breadCrumbArray.length; i++) {
            breadCrumbArray[i].setParentData(this);
            _breadCrumbList.add(breadCrumbArray[i]);
        }
    }

    /**
     * Builds a new list and swaps it in, so neither the caller's collection nor any earlier result
     * of getBreadCrumbCollection is kept. Elements that are not ApplicationObjectData are still
     * added, just without a parent link.
     */
    public void setBreadCrumbCollection(Collection pCollection) {
        ArrayList aList = new ArrayList();
        Iterator it = pCollection.iterator();

        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof ApplicationObjectData) {
                ((ApplicationObjectData) obj).setParentData(this);
            }
            aList.add(obj);
        }
        _breadCrumbList = aList;
    }
}
