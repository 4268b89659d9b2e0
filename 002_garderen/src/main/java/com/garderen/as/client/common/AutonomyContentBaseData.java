package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.exolab.castor.util.IteratorEnumeration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;

/**
 *         This item defines a basic Autonomy Content Bridge Robot ingestion job command. It has
 *         basic contained objects for defining taxonomies and pointing at similar content and the
 *         managed object itself.
 */
public class AutonomyContentBaseData extends ApplicationObjectData implements Serializable {
    /**
     * The object ref to this items managed object
     */
    private ManagedObjectVCMRef _contentManagementId;
    /**
     * The type of item this is
     */
    private ObjectTypeRef _objType;
    /**
     * The object ref giving data about this item
     */
    private AutonomyContentObjRefData _objRefData;
    /**
     * The placement for this document
     */
    private String _placementPath;
    /**
     * The file path for this document
     */
    private String _filePath;
    /**
     * The project that this job was started under
     */
    private String _projectId;
    /**
     * The user that is performing this job
     */
    private String _creator;
    /**
     * When the user issued the command
     */
    private Date _creationTime;
    /**
     * The user that last modified this item
     */
    private String _lastModifier;
    /**
     * When this item was last modified
     */
    private Date _lastModTime;
    /**
     * The publish date
     */
    private long _publishDate;
    /**
     * Only setPublishDate sets this, and nothing in this class clears it. A long defaults to 0, so
     * this flag is what tells an unset publish date from one stored as 0.
     */
    private boolean _has_publishDate;
    /**
     * The unpublish date
     */
    private long _unpublishDate;
    /**
     * Follows the publish flag: true once setUnpublishDate has run, whatever value was passed,
     * including 0.
     */
    private boolean _has_unpublishDate;
    /**
     * The last publish date
     */
    private long _lastPublishDate;
    /**
     * Becomes true on the first setLastPublishDate call and stays true. getLastPublishDate still
     * returns 0 while it is false.
     */
    private boolean _has_lastPublishDate;
    /**
     * The last unpublish date
     */
    private long _lastUnpublishDate;
    /**
     * True once setLastUnpublishDate has run. No method in this class resets it to false.
     */
    private boolean _has_lastUnpublishDate;
    /**
     * The lastModComment
     */
    private String _lastModComment;
    /**
     * The lockOwner
     */
    private String _lockOwner;
    /**
     * The lockTime
     */
    private Date _lockTime;
    /**
     * field to store collection type values for the field taxonomyData
     */
    private ArrayList _taxonomyDataList;
    /**
     * field to store collection type values for the field channelData
     */
    private ArrayList _channelDataList;
    /**
     * field to store collection type values for the field referencedPathData
     */
    private ArrayList _referencedPathDataList;
    /**
     * field to store collection type values for the field referencedGUIDData
     */
    private ArrayList _referencedGUIDDataList;
    /**
     * field to store collection type values for the field referencedObjRefData
     */
    private ArrayList _referencedObjRefDataList;

    // ---------------/
    // - Constructors -/
    // ---------------/

    /**
     * Constructor
     */
    public AutonomyContentBaseData() {
        super();
        // All five lists are created up front. A new object then reports counts of 0, empty arrays
        // and empty enumerations instead of failing on null.
        _taxonomyDataList = new ArrayList();
        _channelDataList = new ArrayList();
        _referencedPathDataList = new ArrayList();
        _referencedGUIDDataList = new ArrayList();
        _referencedObjRefDataList = new ArrayList();
    }

    // -----------/
    // - Methods -/
    // -----------/

    /**
     * Method addChannelData
     * 
     * @param vChannelData
     */
    public void addChannelData(final AutonomyContentChannelData vChannelData) throws IndexOutOfBoundsException {
        // The child is linked back to this object before it is stored. A null argument throws
        // NullPointerException here and leaves the list unchanged. The same child may be appended
        // more than once.
        vChannelData.setParentData(this);
        _channelDataList.add(vChannelData);
    }

    /**
     * Method addChannelData
     * 
     * @param index
     * @param vChannelData
     */
    public void addChannelData(final int index, final AutonomyContentChannelData vChannelData)
            throws IndexOutOfBoundsException {
        // The parent is assigned before the insert. An index outside 0..size makes the list throw
        // after the child already points here. Later elements shift up: inserting at 1 into three
        // items moves the old items 1 and 2 to positions 2 and 3.
        vChannelData.setParentData(this);
        _channelDataList.add(index, vChannelData);
    }

    /**
     * Method addReferencedGUIDData
     * 
     * @param vReferencedGUIDData
     */
    public void addReferencedGUIDData(final AutonomyContentReferencedGUIDData vReferencedGUIDData)
            throws IndexOutOfBoundsException {
        // Parent link first, then append at the end, as in addChannelData.
        vReferencedGUIDData.setParentData(this);
        _referencedGUIDDataList.add(vReferencedGUIDData);
    }

    /**
     * Method addReferencedGUIDData
     * 
     * @param index
     * @param vReferencedGUIDData
     */
    public void addReferencedGUIDData(final int index,
            final AutonomyContentReferencedGUIDData vReferencedGUIDData) throws IndexOutOfBoundsException {
        // Valid positions run from 0 to size inclusive, and size appends.
        vReferencedGUIDData.setParentData(this);
        _referencedGUIDDataList.add(index, vReferencedGUIDData);
    }

    /**
     * Method addReferencedObjRefData
     * 
     * @param vReferencedObjRefData
     */
    public void addReferencedObjRefData(final AutonomyContentReferencedObjRefData vReferencedObjRefData)
            throws IndexOutOfBoundsException {
        vReferencedObjRefData.setParentData(this);
        // Elements keep insertion order, which is the order the array and enumerate methods
        // return.
        _referencedObjRefDataList.add(vReferencedObjRefData);
    }

    /**
     * Method addReferencedObjRefData
     * 
     * @param index
     * @param vReferencedObjRefData
     */
    public void addReferencedObjRefData(final int index,
            final AutonomyContentReferencedObjRefData vReferencedObjRefData) throws IndexOutOfBoundsException {
        vReferencedObjRefData.setParentData(this);
        // The parent link is set even when the insert then rejects the index.
        _referencedObjRefDataList.add(index, vReferencedObjRefData);
    }

    /**
     * Method addReferencedPathData
     * 
     * @param vReferencedPathData
     */
    public void addReferencedPathData(final AutonomyContentReferencedPathData vReferencedPathData)
            throws IndexOutOfBoundsException {
        vReferencedPathData.setParentData(this);
        // Null is rejected by the setParentData call before anything is stored.
        _referencedPathDataList.add(vReferencedPathData);
    }

    /**
     * Method addReferencedPathData
     * 
     * @param index
     * @param vReferencedPathData
     */
    public void addReferencedPathData(final int index,
            final AutonomyContentReferencedPathData vReferencedPathData) throws IndexOutOfBoundsException {
        vReferencedPathData.setParentData(this);
        // Insertion at an index shifts the element there and all after it one place to the right.
        _referencedPathDataList.add(index, vReferencedPathData);
    }

    /**
     * Method addTaxonomyData
     * 
     * @param vTaxonomyData
     */
    public void addTaxonomyData(final AutonomyContentTaxonomyData vTaxonomyData) throws IndexOutOfBoundsException {
        vTaxonomyData.setParentData(this);
        // Duplicate additions are kept as separate entries.
        _taxonomyDataList.add(vTaxonomyData);
    }

    /**
     * Method addTaxonomyData
     * 
     * @param index
     * @param vTaxonomyData
     */
    public void addTaxonomyData(final int index, final AutonomyContentTaxonomyData vTaxonomyData)
            throws IndexOutOfBoundsException {
        vTaxonomyData.setParentData(this);
        // Same parent-then-insert order as the other indexed add methods.
        _taxonomyDataList.add(index, vTaxonomyData);
    }

    /**
     * Method clearChannelData
     */
    public void clearChannelData() {
        // Clearing removes the children from the list but leaves their parent links as they were.
        _channelDataList.clear();
    }

    /**
     * Method clearReferencedGUIDData
     */
    public void clearReferencedGUIDData() {
        _referencedGUIDDataList.clear();
    }

    /**
     * Method clearReferencedObjRefData
     */
    public void clearReferencedObjRefData() {
        _referencedObjRefDataList.clear();
    }

    /**
     * Method clearReferencedPathData
     */
    public void clearReferencedPathData() {
        _referencedPathDataList.clear();
    }

    /**
     * Method clearTaxonomyData
     */
    public void clearTaxonomyData() {
        _taxonomyDataList.clear();
    }

    /**
     * Method enumerateChannelData
     */
    public Enumeration enumerateChannelData() {
        // Wraps an iterator over the live list. ArrayList iterators are fail-fast, so changing the
        // list while enumerating can throw ConcurrentModificationException.
        return new IteratorEnumeration(_channelDataList.iterator());
    }

    /**
     * Method enumerateReferencedGUIDData
     */
    public Enumeration enumerateReferencedGUIDData() {
        return new IteratorEnumeration(_referencedGUIDDataList.iterator());
    }

    /**
     * Method enumerateReferencedObjRefData
     */
    public Enumeration enumerateReferencedObjRefData() {
        return new IteratorEnumeration(_referencedObjRefDataList.iterator());
    }

    /**
     * Method enumerateReferencedPathData
     */
    public Enumeration enumerateReferencedPathData() {
        return new IteratorEnumeration(_referencedPathDataList.iterator());
    }

    /**
     * Method enumerateTaxonomyData
     */
    public Enumeration enumerateTaxonomyData() {
        return new IteratorEnumeration(_taxonomyDataList.iterator());
    }

    /**
     * Method getChannelData
     * 
     * @param index
     */
    public AutonomyContentChannelData getChannelData(final int index) throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _channelDataList.size()) {
            throw new IndexOutOfBoundsException();
        }

        // Elements stored through setChannelDataCollection are not type-checked, so this cast
        // throws ClassCastException if another type was placed in the list.
        return (AutonomyContentChannelData) _channelDataList.get(index);
    }

    /**
     * Method getChannelData
     */
    public AutonomyContentChannelData[] getChannelData() {
        // Builds a new array each call: reordering or replacing its slots does not change the
        // list, but the element objects are shared. An empty list gives a zero-length array.
        int size = _channelDataList.size();
        AutonomyContentChannelData[] mArray = new AutonomyContentChannelData[size];
        for (int index = 0; index < size; index++) {
            // Each element is cast, so a foreign object in the list fails here with
            // ClassCastException.
            mArray[index] = (AutonomyContentChannelData) _channelDataList.get(index);
        }
        return mArray;
    }

    /**
     * Method getChannelDataCollection
     */
    public Collection getChannelDataCollection() {
        // Returns the backing list itself. Elements added through it get no parent link, and a
        // later set...Collection call replaces the list this reference points to.
        return _channelDataList;
    }

    /**
     * Method getChannelDataCount
     */
    public int getChannelDataCount() {
        // Reads the live list size, so it agrees with the array getter only until the next change.
        return _channelDataList.size();
    }

    /**
     * Returns the value of field 'contentManagementId'.
     * 
     * @return the value of field 'contentManagementId'.
     */
    public ManagedObjectVCMRef getContentManagementId() {
        return _contentManagementId;
    }

    /**
     * Returns the value of field 'creationTime'.
     * 
     * @return the value of field 'creationTime'.
     */
    public Date getCreationTime() {
        return _creationTime;
    }

    /**
     * Returns the value of field 'creator'.
     * 
     * @return the value of field 'creator'.
     */
    public String getCreator() {
        return _creator;
    }

    /**
     * Returns the value of field 'filePath'.
     * 
     * @return the value of field 'filePath'.
     */
    public String getFilePath() {
        return _filePath;
    }

    /**
     * Returns the value of field 'lastModComment'.
     * 
     * @return the value of field 'lastModComment'.
     */
    public String getLastModComment() {
        return _lastModComment;
    }

    /**
     * Returns the value of field 'lastModTime'.
     * 
     * @return the value of field 'lastModTime'.
     */
    public Date getLastModTime() {
        return _lastModTime;
    }

    /**
     * Returns the value of field 'lastModifier'.
     * 
     * @return the value of field 'lastModifier'.
     */
    public String getLastModifier() {
        return _lastModifier;
    }

    /**
     * Returns the value of field 'lastPublishDate'.
     * 
     * @return the value of field 'lastPublishDate'.
     */
    public long getLastPublishDate() {
        return _lastPublishDate;
    }

    /**
     * Returns the value of field 'lastUnpublishDate'.
     * 
     * @return the value of field 'lastUnpublishDate'.
     */
    public long getLastUnpublishDate() {
        return _lastUnpublishDate;
    }

    /**
     * Returns the value of field 'lockOwner'.
     * 
     * @return the value of field 'lockOwner'.
     */
    public String getLockOwner() {
        return _lockOwner;
    }

    /**
     * Returns the value of field 'lockTime'.
     * 
     * @return the value of field 'lockTime'.
     */
    public Date getLockTime() {
        return _lockTime;
    }

    /**
     * Returns the value of field 'objRefData'.
     * 
     * @return the value of field 'objRefData'.
     */
    public AutonomyContentObjRefData getObjRefData() {
        return _objRefData;
    }

    /**
     * Returns the value of field 'objType'.
     * 
     * @return the value of field 'objType'.
     */
    public ObjectTypeRef getObjType() {
        return _objType;
    }

    /**
     * Returns the value of field 'placementPath'.
     * 
     * @return the value of field 'placementPath'.
     */
    public String getPlacementPath() {
        return _placementPath;
    }

    /**
     * Returns the value of field 'projectId'.
     * 
     * @return the value of field 'projectId'.
     */
    public String getProjectId() {
        return _projectId;
    }

    /**
     * Returns the value of field 'publishDate'.
     * 
     * @return the value of field 'publishDate'.
     */
    public long getPublishDate() {
        return _publishDate;
    }

    /**
     * Method getReferencedGUIDData
     * 
     * @param index
     */
    public AutonomyContentReferencedGUIDData getReferencedGUIDData(final int index)
            throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _referencedGUIDDataList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return (AutonomyContentReferencedGUIDData) _referencedGUIDDataList.get(index);
    }

    /**
     * Method getReferencedGUIDData
     */
    public AutonomyContentReferencedGUIDData[] getReferencedGUIDData() {
        int size = _referencedGUIDDataList.size();
        AutonomyContentReferencedGUIDData[] mArray = new AutonomyContentReferencedGUIDData[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (AutonomyContentReferencedGUIDData) _referencedGUIDDataList.get(index);
        }
        return mArray;
    }

    /**
     * Method getReferencedGUIDDataCollection
     */
    public Collection getReferencedGUIDDataCollection() {
        // Hands out the live list, with the same effect as getChannelDataCollection.
        return _referencedGUIDDataList;
    }

    /**
     * Method getReferencedGUIDDataCount
     */
    public int getReferencedGUIDDataCount() {
        return _referencedGUIDDataList.size();
    }

    /**
     * Method getReferencedObjRefData
     * 
     * @param index
     */
    public AutonomyContentReferencedObjRefData getReferencedObjRefData(final int index)
            throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _referencedObjRefDataList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return (AutonomyContentReferencedObjRefData) _referencedObjRefDataList.get(index);
    }

    /**
     * Method getReferencedObjRefData
     */
    public AutonomyContentReferencedObjRefData[] getReferencedObjRefData() {
        int size = _referencedObjRefDataList.size();
        AutonomyContentReferencedObjRefData[] mArray = new AutonomyContentReferencedObjRefData[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (AutonomyContentReferencedObjRefData) _referencedObjRefDataList.get(index);
        }
        return mArray;
    }

    /**
     * Method getReferencedObjRefDataCollection
     */
    public Collection getReferencedObjRefDataCollection() {
        return _referencedObjRefDataList;
    }

    /**
     * Method getReferencedObjRefDataCount
     */
    public int getReferencedObjRefDataCount() {
        return _referencedObjRefDataList.size();
    }

    /**
     * Method getReferencedPathData
     * 
     * @param index
     */
    public AutonomyContentReferencedPathData getReferencedPathData(final int index)
            throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _referencedPathDataList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return (AutonomyContentReferencedPathData) _referencedPathDataList.get(index);
    }

    /**
     * Method getReferencedPathData
     */
    public AutonomyContentReferencedPathData[] getReferencedPathData() {
        int size = _referencedPathDataList.size();
        AutonomyContentReferencedPathData[] mArray = new AutonomyContentReferencedPathData[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (AutonomyContentReferencedPathData) _referencedPathDataList.get(index);
        }
        return mArray;
    }

    /**
     * Method getReferencedPathDataCollection
     */
    public Collection getReferencedPathDataCollection() {
        return _referencedPathDataList;
    }

    /**
     * Method getReferencedPathDataCount
     */
    public int getReferencedPathDataCount() {
        return _referencedPathDataList.size();
    }

    /**
     * Method getTaxonomyData
     * 
     * @param index
     */
    public AutonomyContentTaxonomyData getTaxonomyData(final int index) throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _taxonomyDataList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return (AutonomyContentTaxonomyData) _taxonomyDataList.get(index);
    }

    /**
     * Method getTaxonomyData
     */
    public AutonomyContentTaxonomyData[] getTaxonomyData() {
        int size = _taxonomyDataList.size();
        AutonomyContentTaxonomyData[] mArray = new AutonomyContentTaxonomyData[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (AutonomyContentTaxonomyData) _taxonomyDataList.get(index);
        }
        return mArray;
    }

    /**
     * Method getTaxonomyDataCollection
     */
    public Collection getTaxonomyDataCollection() {
        // Hands out the live list: changes through it skip setParentData.
        return _taxonomyDataList;
    }

    /**
     * Method getTaxonomyDataCount
     */
    public int getTaxonomyDataCount() {
        return _taxonomyDataList.size();
    }

    /**
     * Returns the value of field 'unpublishDate'.
     * 
     * @return the value of field 'unpublishDate'.
     */
    public long getUnpublishDate() {
        return _unpublishDate;
    }

    /**
     * Method hasLastPublishDate
     */
    public boolean hasLastPublishDate() {
        return _has_lastPublishDate;
    }

    /**
     * Method hasLastUnpublishDate
     */
    public boolean hasLastUnpublishDate() {
        return _has_lastUnpublishDate;
    }

    /**
     * Method hasPublishDate
     */
    public boolean hasPublishDate() {
        return _has_publishDate;
    }

    /**
     * Method hasUnpublishDate
     */
    public boolean hasUnpublishDate() {
        return _has_unpublishDate;
    }

    /**
     * Method removeChannelData
     * 
     * @param vChannelData
     */
    public boolean removeChannelData(final AutonomyContentChannelData vChannelData) {
        // ArrayList.remove matches by equals and drops only the first match, returning false when
        // nothing matches.
        final boolean removed = _channelDataList.remove(vChannelData);
        return removed;
    }

    /**
     * Method removeReferencedGUIDData
     * 
     * @param vReferencedGUIDData
     */
    public boolean removeReferencedGUIDData(final AutonomyContentReferencedGUIDData vReferencedGUIDData) {
        // The removed child keeps whatever parent it had.
        final boolean removed = _referencedGUIDDataList.remove(vReferencedGUIDData);
        return removed;
    }

    /**
     * Method removeReferencedObjRefData
     * 
     * @param vReferencedObjRefData
     */
    public boolean removeReferencedObjRefData(
            final AutonomyContentReferencedObjRefData vReferencedObjRefData) {
        final boolean removed = _referencedObjRefDataList.remove(vReferencedObjRefData);
        return removed;
    }

    /**
     * Method removeReferencedPathData
     * 
     * @param vReferencedPathData
     */
    public boolean removeReferencedPathData(final AutonomyContentReferencedPathData vReferencedPathData) {
        final boolean removed = _referencedPathDataList.remove(vReferencedPathData);
        return removed;
    }

    /**
     * Method removeTaxonomyData
     * 
     * @param vTaxonomyData
     */
    public boolean removeTaxonomyData(final AutonomyContentTaxonomyData vTaxonomyData) {
        final boolean removed = _taxonomyDataList.remove(vTaxonomyData);
        return removed;
    }

    /**
     * Method setChannelData
     * 
     * @param index
     * @param vChannelData
     */
    public void setChannelData(final int index, final AutonomyContentChannelData vChannelData)
            throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _channelDataList.size()) {
            throw new IndexOutOfBoundsException();
        }

        // The parent is set before the slot is replaced, and the element previously at that index
        // is not touched.
        vChannelData.setParentData(this);

        _channelDataList.set(index, vChannelData);
    }

    /**
     * Method setChannelData
     * 
     * @param channelDataArray
     */
    public void setChannelData(final AutonomyContentChannelData[] channelDataArray) {
        // -- copy array
        _channelDataList.clear();

        // The list was cleared before this loop. A null element throws midway and leaves only the
        // elements copied so far, and a null array throws on length after the clear.
        for (int i = 0; i < channelDataArray.length; i++) {
            channelDataArray[i].setParentData(this);
            // The same list object is refilled, so a Collection obtained earlier from
            // getChannelDataCollection sees the new contents.
            _channelDataList.add(channelDataArray[i]);
        }
    }

    /**
     * Method setChannelDataCollection
     * 
     * @param pCollection
     */
    public void setChannelDataCollection(final Collection pCollection) {
        // A new list is filled and swapped in at the end. A null collection throws on iterator()
        // before the current list is replaced.
        ArrayList aList = new ArrayList();
        Iterator it = pCollection.iterator();
        Object obj = null;
        while (it.hasNext()) {
            obj = it.next();

            // Only ApplicationObjectData elements get a parent link. Nulls and other objects are
            // stored as they are.
            if (obj instanceof ApplicationObjectData) {
                ((ApplicationObjectData) obj).setParentData(this);
            }

            aList.add(obj);
        }
        // Replaces the field rather than refilling it, so Collections handed out earlier keep the
        // old elements.
        _channelDataList = aList;
    }

    /**
     * Sets the value of field 'contentManagementId'.
     * 
     * @param contentManagementId the value of field
     *        'contentManagementId'.
     */
    public void setContentManagementId(final ManagedObjectVCMRef contentManagementId) {
        _contentManagementId = contentManagementId;
    }

    /**
     * Sets the value of field 'creationTime'.
     * 
     * @param creationTime the value of field 'creationTime'.
     */
    public void setCreationTime(final Date creationTime) {
        _creationTime = creationTime;
    }

    /**
     * Sets the value of field 'creator'.
     * 
     * @param creator the value of field 'creator'.
     */
    public void setCreator(final String creator) {
        _creator = creator;
    }

    /**
     * Sets the value of field 'filePath'.
     * 
     * @param filePath the value of field 'filePath'.
     */
    public void setFilePath(final String filePath) {
        _filePath = filePath;
    }

    /**
     * Sets the value of field 'lastModComment'.
     * 
     * @param lastModComment the value of field 'lastModComment'.
     */
    public void setLastModComment(final String lastModComment) {
        _lastModComment = lastModComment;
    }

    /**
     * Sets the value of field 'lastModTime'.
     * 
     * @param lastModTime the value of field 'lastModTime'.
     */
    public void setLastModTime(final Date lastModTime) {
        _lastModTime = lastModTime;
    }

    /**
     * Sets the value of field 'lastModifier'.
     * 
     * @param lastModifier the value of field 'lastModifier'.
     */
    public void setLastModifier(final String lastModifier) {
        _lastModifier = lastModifier;
    }

    /**
     * Sets the value of field 'lastPublishDate'.
     * 
     * @param lastPublishDate the value of field 'lastPublishDate'.
     */
    public void setLastPublishDate(final long lastPublishDate) {
        _lastPublishDate = lastPublishDate;
        _has_lastPublishDate = true;
    }

    /**
     * Sets the value of field 'lastUnpublishDate'.
     * 
     * @param lastUnpublishDate the value of field
     *        'lastUnpublishDate'.
     */
    public void setLastUnpublishDate(final long lastUnpublishDate) {
        _lastUnpublishDate = lastUnpublishDate;
        _has_lastUnpublishDate = true;
    }

    /**
     * Sets the value of field 'lockOwner'.
     * 
     * @param lockOwner the value of field 'lockOwner'.
     */
    public void setLockOwner(final String lockOwner) {
        _lockOwner = lockOwner;
    }

    /**
     * Sets the value of field 'lockTime'.
     * 
     * @param lockTime the value of field 'lockTime'.
     */
    public void setLockTime(final Date lockTime) {
        _lockTime = lockTime;
    }

    /**
     * Sets the value of field 'objRefData'.
     * 
     * @param objRefData the value of field 'objRefData'.
     */
    public void setObjRefData(final AutonomyContentObjRefData objRefData) {
        _objRefData = objRefData;
        // The instanceof test also skips null, so passing null clears the field without calling
        // setParentData.
        if (objRefData instanceof ApplicationObjectData) {
            ((ApplicationObjectData) objRefData).setParentData(this);
        }
    }

    /**
     * Sets the value of field 'objType'.
     * 
     * @param objType the value of field 'objType'.
     */
    public void setObjType(final ObjectTypeRef objType) {
        _objType = objType;
    }

    /**
     * Sets the value of field 'placementPath'.
     * 
     * @param placementPath the value of field 'placementPath'.
     */
    public void setPlacementPath(final String placementPath) {
        _placementPath = placementPath;
    }

    /**
     * Sets the value of field 'projectId'.
     * 
     * @param projectId the value of field 'projectId'.
     */
    public void setProjectId(final String projectId) {
        _projectId = projectId;
    }

    /**
     * Sets the value of field 'publishDate'.
     * 
     * @param publishDate the value of field 'publishDate'.
     */
    public void setPublishDate(final long publishDate) {
        _publishDate = publishDate;
        // Marks the date as present even when 0 is passed.
        _has_publishDate = true;
    }

    /**
     * Method setReferencedGUIDData
     * 
     * @param index
     * @param vReferencedGUIDData
     */
    public void setReferencedGUIDData(final int index,
            final AutonomyContentReferencedGUIDData vReferencedGUIDData) throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _referencedGUIDDataList.size()) {
            throw new IndexOutOfBoundsException();
        }

        vReferencedGUIDData.setParentData(this);

        _referencedGUIDDataList.set(index, vReferencedGUIDData);
    }

    /**
     * Method setReferencedGUIDData
     * 
     * @param referencedGUIDDataArray
     */
    public void setReferencedGUIDData(
            final AutonomyContentReferencedGUIDData[] referencedGUIDDataArray) {
        // -- copy array
        _referencedGUIDDataList.clear();

        // Cleared first, so a failure on any element leaves a partial list.
        for (int i = 0; i < referencedGUIDDataArray.length; i++) {
            referencedGUIDDataArray[i].setParentData(this);
            _referencedGUIDDataList.add(referencedGUIDDataArray[i]);
        }
    }

    /**
     * Method setReferencedGUIDDataCollection
     * 
     * @param pCollection
     */
    public void setReferencedGUIDDataCollection(final Collection pCollection) {
        // Built aside and swapped in last, so a failure while iterating leaves the old list in
        // place.
        ArrayList aList = new ArrayList();
        Iterator it = pCollection.iterator();
        Object obj = null;
        while (it.hasNext()) {
            obj = it.next();

            if (obj instanceof ApplicationObjectData) {
                ((ApplicationObjectData) obj).setParentData(this);
            }

            aList.add(obj);
        }
        _referencedGUIDDataList = aList;
    }

    /**
     * Method setReferencedObjRefData
     * 
     * @param index
     * @param vReferencedObjRefData
     */
    public void setReferencedObjRefData(final int index,
            final AutonomyContentReferencedObjRefData vReferencedObjRefData)
            throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _referencedObjRefDataList.size()) {
            throw new IndexOutOfBoundsException();
        }

        vReferencedObjRefData.setParentData(this);

        _referencedObjRefDataList.set(index, vReferencedObjRefData);
    }

    /**
     * Method setReferencedObjRefData
     * 
     * @param referencedObjRefDataArray
     */
    public void setReferencedObjRefData(
            final AutonomyContentReferencedObjRefData[] referencedObjRefDataArray) {
        // -- copy array
        _referencedObjRefDataList.clear();

        // Array order becomes list order, and every element must be non-null.
        for (int i = 0; i < referencedObjRefDataArray.length; i++) {
            referencedObjRefDataArray[i].setParentData(this);
            _referencedObjRefDataList.add(referencedObjRefDataArray[i]);
        }
    }

    /**
     * Method setReferencedObjRefDataCollection
     * 
     * @param pCollection
     */
    public void setReferencedObjRefDataCollection(final Collection pCollection) {
        // Elements are copied in the collection's iteration order.
        ArrayList aList = new ArrayList();
        Iterator it = pCollection.iterator();
        Object obj = null;
        while (it.hasNext()) {
            obj = it.next();

            if (obj instanceof ApplicationObjectData) {
                ((ApplicationObjectData) obj).setParentData(this);
            }

            aList.add(obj);
        }
        _referencedObjRefDataList = aList;
    }

    /**
     * Method setReferencedPathData
     * 
     * @param index
     * @param vReferencedPathData
     */
    public void setReferencedPathData(final int index,
            final AutonomyContentReferencedPathData vReferencedPathData)
            throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _referencedPathDataList.size()) {
            throw new IndexOutOfBoundsException();
        }

        vReferencedPathData.setParentData(this);

        _referencedPathDataList.set(index, vReferencedPathData);
    }

    /**
     * Method setReferencedPathData
     * 
     * @param referencedPathDataArray
     */
    public void setReferencedPathData(
            final AutonomyContentReferencedPathData[] referencedPathDataArray) {
        // -- copy array
        _referencedPathDataList.clear();

        // Every element must be non-null, or the loop stops with a partly filled list.
        for (int i = 0; i < referencedPathDataArray.length; i++) {
            referencedPathDataArray[i].setParentData(this);
            _referencedPathDataList.add(referencedPathDataArray[i]);
        }
    }

    /**
     * Method setReferencedPathDataCollection
     * 
     * @param pCollection
     */
    public void setReferencedPathDataCollection(final Collection pCollection) {
        // The collection itself is not kept. Its elements are copied into a new list.
        ArrayList aList = new ArrayList();
        Iterator it = pCollection.iterator();
        Object obj = null;
        while (it.hasNext()) {
            obj = it.next();

            if (obj instanceof ApplicationObjectData) {
                ((ApplicationObjectData) obj).setParentData(this);
            }

            aList.add(obj);
        }
        _referencedPathDataList = aList;
    }

    /**
     * Method setTaxonomyData
     * 
     * @param index
     * @param vTaxonomyData
     */
    public void setTaxonomyData(final int index, final AutonomyContentTaxonomyData vTaxonomyData)
            throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _taxonomyDataList.size()) {
            throw new IndexOutOfBoundsException();
        }

        // The parent is assigned before the replacement, whatever object held the slot.
        vTaxonomyData.setParentData(this);

        _taxonomyDataList.set(index, vTaxonomyData);
    }

    /**
     * Method setTaxonomyData
     * 
     * @param taxonomyDataArray
     */
    public void setTaxonomyData(final AutonomyContentTaxonomyData[] taxonomyDataArray) {
        // -- copy array
        _taxonomyDataList.clear();

        // Each array element is linked to this object and appended in order.
        for (int i = 0; i < taxonomyDataArray.length; i++) {
            taxonomyDataArray[i].setParentData(this);
            _taxonomyDataList.add(taxonomyDataArray[i]);
        }
    }

    /**
     * Method setTaxonomyDataCollection
     * 
     * @param pCollection
     */
    public void setTaxonomyDataCollection(final Collection pCollection) {
        // A null collection throws before the taxonomy list is replaced.
        ArrayList aList = new ArrayList();
        Iterator it = pCollection.iterator();
        Object obj = null;
        while (it.hasNext()) {
            obj = it.next();

            if (obj instanceof ApplicationObjectData) {
                ((ApplicationObjectData) obj).setParentData(this);
            }

            aList.add(obj);
        }
        _taxonomyDataList = aList;
    }

    /**
     * Sets the value of field 'unpublishDate'.
     * 
     * @param unpublishDate the value of field 'unpublishDate'.
     */
    public void setUnpublishDate(final long unpublishDate) {
        _unpublishDate = unpublishDate;
        // Marks the unpublish date as present, including when 0 is passed.
        _has_unpublishDate = true;
    }

}
