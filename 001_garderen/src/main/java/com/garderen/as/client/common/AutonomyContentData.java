/*
 * Holds the attributes of one content item: identifiers, object type, paths, authorship and lock
 * details, optional publish dates, and five child lists of taxonomy categories, channels,
 * referenced paths, referenced GUIDs and referenced object references. Each child list has a
 * data-level API (add, clear, get, remove, set) that sets each child's parent link to this object.
 * It also has a value-level pair (such as channel() and setChannel) that converts plain reference
 * values to and from child data by replacing the whole list. The single object reference and the
 * referenced object references are stored as an object type plus up to two keys.
 * populateObjRefData writes that form and getFromObjRefData reads it back, so the two must agree
 * on how int and string keys are split. Dates held as primitive longs carry separate has-flags.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.cms.client.common.ObjectId;

import java.util.ArrayList;
import java.util.Date;

public class AutonomyContentData extends ApplicationObjectData
{
   private ManagedObjectVCMRef                         _contentManagementId;

   private ObjectTypeRef                               _objType;

   /**
    * Stored form of the single object reference. setObjRef fills it, objRef() rebuilds a
    * ManagedObjectRef from it, and it stays null when no valid reference was set.
    */
   private AutonomyContentObjRefData                   _objRefData;

   private String                                      _placementPath;

   private String                                      _filePath;

   private String                                      _projectId;

   private String                                      _creator;

   private Date                                        _creationTime;

   private String                                      _lastModifier;

   private Date                                        _lastModTime;

   /**
    * The optional dates are primitive longs, so each one has a has-flag. An unset date reads as 0,
    * and only the flag tells it apart from a date that was really set to 0.
    */
   private long                                        _publishDate;

   private boolean                                     _has_publishDate;

   private long                                        _unpublishDate;

   private boolean                                     _has_unpublishDate;

   private long                                        _lastPublishDate;

   private boolean                                     _has_lastPublishDate;

   private long                                        _lastUnpublishDate;

   private boolean                                     _has_lastUnpublishDate;

   private String                                      _assetExternalIdentifier;

   private long                                        _assetExternalModDate;

   private boolean                                     _has_assetExternalModDate;

   private String                                      _locale;

   private String                                      _lastModComment;
   
   private String                                      _lockOwner;
   
   private Date                                        _lockTime;

   /**
    * The five child lists start empty, so on a fresh object every array getter returns a
    * zero-length array, not null. Entries only enter a list through its add method, which first
    * points the child at this object.
    */
   private ArrayList<AutonomyContentTaxonomyData>      _taxonomyDataList            = new ArrayList<AutonomyContentTaxonomyData>();

   private ArrayList<AutonomyContentChannelData>       _channelDataList             = new ArrayList<AutonomyContentChannelData>();

   private ArrayList<AutonomyContentReferencedPathData>  _referencedPathDataList    = new ArrayList<AutonomyContentReferencedPathData>();
   
   private ArrayList<AutonomyContentReferencedGUIDData>  _referencedGUIDDataList    = new ArrayList<AutonomyContentReferencedGUIDData>();
   
   private ArrayList<AutonomyContentReferencedObjRefData>    _referencedObjRefDataList    = new ArrayList<AutonomyContentReferencedObjRefData>();

   public ManagedObjectVCMRef getContentManagementId()
   {
      return _contentManagementId;
   }

   public void setContentManagementId(ManagedObjectVCMRef contentManagementId)
   {
      _contentManagementId = contentManagementId;
   }

   public ObjectTypeRef getObjType()
   {
      return _objType;
   }

   public void setObjType(ObjectTypeRef objType)
   {
      _objType = objType;
   }

   public String getPlacementPath()
   {
      return _placementPath;
   }

   public void setPlacementPath(String placementPath)
   {
      _placementPath = placementPath;
   }

   public String getFilePath()
   {
      return _filePath;
   }

   public void setFilePath(String filePath)
   {
      _filePath = filePath;
   }

   public String getProjectId()
   {
      return _projectId;
   }

   public void setProjectId(String projectId)
   {
      _projectId = projectId;
   }

   public String getCreator()
   {
      return _creator;
   }

   public void setCreator(String creator)
   {
      _creator = creator;
   }

   public Date getCreationTime()
   {
      return _creationTime;
   }

   public void setCreationTime(Date creationTime)
   {
      _creationTime = creationTime;
   }

   public String getLastModifier()
   {
      return _lastModifier;
   }

   public void setLastModifier(String lastModifier)
   {
      _lastModifier = lastModifier;
   }

   public Date getLastModTime()
   {
      return _lastModTime;
   }

   public void setLastModTime(Date lastModTime)
   {
      _lastModTime = lastModTime;
   }

   /**
    * Stays false until setPublishDate is called, and no method here sets it back to false.
    */
   public boolean hasPublishDate()
   {
      return _has_publishDate;
   }

   public long getPublishDate()
   {
      return _publishDate;
   }

   /**
    * Sets the value and the has-flag together, so passing 0 still counts as a set date. The three
    * other date setters and setAssetExternalModDate follow the same pattern.
    */
   public void setPublishDate(long publishDate)
   {
      _publishDate = publishDate;
      _has_publishDate = true;
   }

   public boolean hasUnpublishDate()
   {
      return _has_unpublishDate;
   }

   public long getUnpublishDate()
   {
      return _unpublishDate;
   }

   public void setUnpublishDate(long unpublishDate)
   {
      _unpublishDate = unpublishDate;
      _has_unpublishDate = true;
   }

   public boolean hasLastPublishDate()
   {
      return _has_lastPublishDate;
   }

   public long getLastPublishDate()
   {
      return _lastPublishDate;
   }

   public void setLastPublishDate(long lastPublishDate)
   {
      _lastPublishDate = lastPublishDate;
      _has_lastPublishDate = true;
   }

   public boolean hasLastUnpublishDate()
   {
      return _has_lastUnpublishDate;
   }

   public long getLastUnpublishDate()
   {
      return _lastUnpublishDate;
   }

   public void setLastUnpublishDate(long lastUnpublishDate)
   {
      _lastUnpublishDate = lastUnpublishDate;
      _has_lastUnpublishDate = true;
   }

   public String getAssetExternalIdentifier()
   {
      return _assetExternalIdentifier;
   }

   public void setAssetExternalIdentifier(String assetExternalIdentifier)
   {
      _assetExternalIdentifier = assetExternalIdentifier;
   }

   public boolean hasAssetExternalModDate()
   {
      return _has_assetExternalModDate;
   }

   public long getAssetExternalModDate()
   {
      return _assetExternalModDate;
   }

   public void setAssetExternalModDate(long assetExternalModDate)
   {
      _assetExternalModDate = assetExternalModDate;
      _has_assetExternalModDate = true;
   }

   public String getLocale()
   {
      return _locale;
   }

   public void setLocale(String locale)
   {
      _locale = locale;
   }

   public String getLastModComment()
   {
      return _lastModComment;
   }

   public void setLastModComment(String lastModComment)
   {
      _lastModComment = lastModComment;
   }

   public String getLockOwner()
   {
      return _lockOwner;
   }

   public void setLockOwner(String lockOwner)
   {
      _lockOwner = lockOwner;
   }

   public Date getLockTime()
   {
      return _lockTime;
   }

   public void setLockTime(Date lockTime)
   {
      _lockTime = lockTime;
   }

   public AutonomyContentObjRefData getObjRefData()
   {
      return _objRefData;
   }

   public void setObjRefData(AutonomyContentObjRefData objRefData)
   {
      _objRefData = objRefData;
      // Links the ref data back to this object as its parent. Passing null only clears the field,
      // and objRef() then returns null.
      if (objRefData != null)
      	objRefData.setParentData(this);
   }

   public ManagedObjectRef objRef()
   {
      // Returns null when no ref data is stored. Otherwise a new ManagedObjectRef is built from
      // the stored type and keys on every call.
      ManagedObjectRef objRef = null;
      AutonomyContentObjRefData objRefData = getObjRefData();
      if (objRefData != null)
      {
         objRef = getFromObjRefData(objRefData);
      }
      return objRef;
   }

   public void setObjRef(ManagedObjectRef objRef)
   {
      // A null or invalid reference removes the stored ref data entirely, so no partial key set is
      // kept.
      if (objRef != null && objRef.isValid())
      {
      	// Existing ref data is reused when present, and a new one is created only when none exists
      	// yet.
      	AutonomyContentObjRefData objRefData = getObjRefData();
         if (objRefData == null)
         {
         	objRefData = new AutonomyContentObjRefData();
         }
         // The reused data may still hold keys from an earlier reference. getFromObjRefData
         // prefers a string key over the int key, and it adds a second key whenever attribute
         // definition 2 is set. Without these nulls, an old string key would override a new int
         // key, and a one-key reference would come back with a leftover second key.
         objRefData.setKeyString1(null);
         objRefData.setKeyString2(null);
         objRefData.setAttributeDefinition2(null);
         populateObjRefData(objRef, objRefData);
         // Going through setObjRefData stores newly created data and sets its parent link.
         setObjRefData(objRefData);
      }
      else
      {
         setObjRefData(null);
      }
   }

   public void addChannelData(AutonomyContentChannelData vChannelData)
   {
      // The child is taken over by this object: its parent is set before it joins the list, and a
      // null child fails at setParentData.
      vChannelData.setParentData(this);
      _channelDataList.add(vChannelData);
   }

   public void clearChannelData()
   {
      _channelDataList.clear();
   }

   public AutonomyContentChannelData[] getChannelData()
   {
      int size = _channelDataList.size();
      // Copies the list into a new array, so replacing array slots does not change the list. The
      // child objects themselves are shared with the caller.
      AutonomyContentChannelData[] mArray = new AutonomyContentChannelData[size];
      for (int index = 0; index < size; index++)
      {
         mArray[index] = _channelDataList.get(index);
      }
      return mArray;
   }

   public boolean removeChannelData(AutonomyContentChannelData vChannelData)
   {
      // Matches with the child's equals through ArrayList.remove and returns false when nothing
      // matches. The removed child keeps its parent link.
      boolean removed = _channelDataList.remove(vChannelData);
      return removed;
   }

   public void setChannelData(AutonomyContentChannelData[] channelDataArray)
   {
      // Replaces the whole list rather than merging into it. The list is cleared first, then each
      // element goes through addChannelData so it gets its parent link. The array must not be
      // null.
      clearChannelData();
      for (AutonomyContentChannelData aChannelDataArray : channelDataArray)
      {
         addChannelData(aChannelDataArray);
      }
   }

   public ChannelRef[] channel()
   {
      // Returns each child's ChannelRef in list order.
      AutonomyContentChannelData[] channelData = getChannelData();
      ChannelRef[] channelRefs = new ChannelRef[channelData.length];
      for (int i = 0; i < channelRefs.length; i++)
      {
         channelRefs[i] = channelData[i].getChannel();
      }
      return channelRefs;
   }

   public void setChannel(ChannelRef[] channels) throws ApplicationException, ValidationException
   {
      // Creates one new channel data per ref and replaces all existing channel children; for
      // example, passing two refs leaves exactly two children.
      AutonomyContentChannelData[] channelData = new AutonomyContentChannelData[channels.length];
      for (int i = 0; i < channels.length; i++)
      {
         channelData[i] = new AutonomyContentChannelData();
         channelData[i].setChannel(channels[i]);
      }
      setChannelData(channelData);
   }

   public void setChannel(Channel[] channels) throws ApplicationException, ValidationException
   {
      // Same as the ChannelRef overload, except each Channel bean is first wrapped in a new
      // ChannelRef.
      AutonomyContentChannelData[] channelData = new AutonomyContentChannelData[channels.length];
      for (int i = 0; i < channels.length; i++)
      {
         channelData[i] = new AutonomyContentChannelData();
         channelData[i].setChannel(new ChannelRef(channels[i]));
      }
      setChannelData(channelData);
   }

   public void addTaxonomyData(AutonomyContentTaxonomyData vTaxonomyData)
   {
      vTaxonomyData.setParentData(this);
      _taxonomyDataList.add(vTaxonomyData);
   }

   public void clearTaxonomyData()
   {
      _taxonomyDataList.clear();
   }

   public AutonomyContentTaxonomyData[] getTaxonomyData()
   {
      // Returns a snapshot array, as getChannelData does; the elements stay shared.
      int size = _taxonomyDataList.size();
      AutonomyContentTaxonomyData[] mArray = new AutonomyContentTaxonomyData[size];
      for (int index = 0; index < size; index++)
      {
         mArray[index] = _taxonomyDataList.get(index);
      }
      return mArray;
   }

   public boolean removeTaxonomyData(AutonomyContentTaxonomyData vTaxonomyData)
   {
      boolean removed = _taxonomyDataList.remove(vTaxonomyData);
      return removed;
   }

   public void setTaxonomyData(AutonomyContentTaxonomyData[] taxonomyDataArray)
   {
      // Clears and then re-adds through addTaxonomyData, so the new children get their parent
      // links.
      clearTaxonomyData();
      for (AutonomyContentTaxonomyData aTaxonomyDataArray : taxonomyDataArray)
      {
         addTaxonomyData(aTaxonomyDataArray);
      }
   }

   public ObjectId[] taxonomy()
   {
      // Converts each child's VCMGUID category to an ObjectId through its id, so every taxonomy
      // child must have a category set.
      AutonomyContentTaxonomyData[] taxonomyData = getTaxonomyData();
      ObjectId[] categoryIds = new ObjectId[taxonomyData.length];
      for (int i = 0; i < categoryIds.length; i++)
      {
         categoryIds[i] = new ObjectId(taxonomyData[i].getCategory().getId());
      }
      return categoryIds;
   }

   public void setTaxonomy(ObjectId[] categoryIds)
   {
      // The inverse of taxonomy(): each ObjectId's id becomes a VCMGUID category in a new child,
      // and these children replace all existing taxonomy children.
      AutonomyContentTaxonomyData[] taxonomyData = new AutonomyContentTaxonomyData[categoryIds.length];
      for (int i = 0; i < categoryIds.length; i++)
      {
         taxonomyData[i] = new AutonomyContentTaxonomyData();
         taxonomyData[i].setCategory(new VCMGUID(categoryIds[i].getId()));
      }
      setTaxonomyData(taxonomyData);
   }

   public void addReferencedPathData(AutonomyContentReferencedPathData vReferencedPathData)
   {
      vReferencedPathData.setParentData(this);
      _referencedPathDataList.add(vReferencedPathData);
   }

   public void clearReferencedPathData()
   {
      _referencedPathDataList.clear();
   }

   public AutonomyContentReferencedPathData[] getReferencedPathData()
   {
      int size = _referencedPathDataList.size();
      AutonomyContentReferencedPathData[] mArray = new AutonomyContentReferencedPathData[size];
      for (int index = 0; index < size; index++)
      {
         mArray[index] = _referencedPathDataList.get(index);
      }
      return mArray;
   }

   public boolean removeReferencedPathData(AutonomyContentReferencedPathData vReferencedPathData)
   {
      boolean removed = _referencedPathDataList.remove(vReferencedPathData);
      return removed;
   }

   public void setReferencedPathData(AutonomyContentReferencedPathData[] referencedPathDataArray)
   {
      // Replaces the referenced-path children the same way setChannelData replaces channels.
      clearReferencedPathData();
      for (AutonomyContentReferencedPathData aReferencedPathDataArray : referencedPathDataArray)
      {
         addReferencedPathData(aReferencedPathDataArray);
      }
   }
   
   public String[] referencedPath()
   {
      // Returns each child's placement path in list order; a child with no path gives null in its
      // slot.
      AutonomyContentReferencedPathData[] pathData = getReferencedPathData();
      String[] placementPaths = new String[pathData.length];
      for (int i = 0; i < placementPaths.length; i++)
      {
         placementPaths[i] = pathData[i].getPlacementPath();
      }
      return placementPaths;
   }

   public void setReferencedPath(String[] placementPaths)
   {
      // Creates one new child per path and replaces the existing referenced-path children.
      AutonomyContentReferencedPathData[] pathData = new AutonomyContentReferencedPathData[placementPaths.length];
      for (int i = 0; i < placementPaths.length; i++)
      {
         pathData[i] = new AutonomyContentReferencedPathData();
         pathData[i].setPlacementPath(placementPaths[i]);
      }
      setReferencedPathData(pathData);
   }
   
   public void addReferencedGUIDData(AutonomyContentReferencedGUIDData vReferencedGUIDData)
   {
      vReferencedGUIDData.setParentData(this);
      _referencedGUIDDataList.add(vReferencedGUIDData);
   }

   public void clearReferencedGUIDData()
   {
      _referencedGUIDDataList.clear();
   }

   public AutonomyContentReferencedGUIDData[] getReferencedGUIDData()
   {
      int size = _referencedGUIDDataList.size();
      AutonomyContentReferencedGUIDData[] mArray = new AutonomyContentReferencedGUIDData[size];
      for (int index = 0; index < size; index++)
      {
         mArray[index] = _referencedGUIDDataList.get(index);
      }
      return mArray;
   }

   public boolean removeReferencedGUIDData(AutonomyContentReferencedGUIDData vReferencedGUIDData)
   {
      boolean removed = _referencedGUIDDataList.remove(vReferencedGUIDData);
      return removed;
   }

   public void setReferencedGUIDData(AutonomyContentReferencedGUIDData[] referencedGUIDDataArray)
   {
      // Replaces the referenced-GUID children and sets each new child's parent link.
      clearReferencedGUIDData();
      for (AutonomyContentReferencedGUIDData aReferencedGUIDDataArray : referencedGUIDDataArray)
      {
         addReferencedGUIDData(aReferencedGUIDDataArray);
      }
   }
   
   public ManagedObjectVCMRef[] referencedGUID()
   {
      // Returns each child's stored GUID reference as it is, with no conversion.
      AutonomyContentReferencedGUIDData[] guidData = getReferencedGUIDData();
      ManagedObjectVCMRef[] guids = new ManagedObjectVCMRef[guidData.length];
      for (int i = 0; i < guids.length; i++)
      {
         guids[i] = guidData[i].getGuid();
      }
      return guids;
   }

   public void setReferencedGUID(ManagedObjectVCMRef[] guids)
   {
      // Wraps each GUID reference in a new child and replaces all existing referenced-GUID
      // children.
      AutonomyContentReferencedGUIDData[] guidData = new AutonomyContentReferencedGUIDData[guids.length];
      for (int i = 0; i < guids.length; i++)
      {
         guidData[i] = new AutonomyContentReferencedGUIDData();
         guidData[i].setGuid(guids[i]);
      }
      setReferencedGUIDData(guidData);
   }
   
   public void addReferencedObjRefData(AutonomyContentReferencedObjRefData vReferencedObjRefData)
   {
      vReferencedObjRefData.setParentData(this);
      _referencedObjRefDataList.add(vReferencedObjRefData);
   }

   public void clearReferencedObjRefData()
   {
      _referencedObjRefDataList.clear();
   }

   public AutonomyContentReferencedObjRefData[] getReferencedObjRefData()
   {
      int size = _referencedObjRefDataList.size();
      AutonomyContentReferencedObjRefData[] mArray = new AutonomyContentReferencedObjRefData[size];
      for (int index = 0; index < size; index++)
      {
         mArray[index] = _referencedObjRefDataList.get(index);
      }
      return mArray;
   }

   public boolean removeReferencedObjRefData(AutonomyContentReferencedObjRefData vReferencedObjRefData)
   {
      boolean removed = _referencedObjRefDataList.remove(vReferencedObjRefData);
      return removed;
   }

   public void setReferencedObjRefData(AutonomyContentReferencedObjRefData[] referencedObjRefDataArray)
   {
      // Replaces the referenced-object children and sets each new child's parent link.
      clearReferencedObjRefData();
      for (AutonomyContentReferencedObjRefData aReferencedObjRefDataArray : referencedObjRefDataArray)
      {
         addReferencedObjRefData(aReferencedObjRefDataArray);
      }
   }
   
   public ManagedObjectRef[] referencedObjRef()
   {
      // Rebuilds each stored child into a ManagedObjectRef through getFromObjRefData, one per
      // child and in list order.
      AutonomyContentReferencedObjRefData[] objRefData = getReferencedObjRefData();
      ManagedObjectRef[] objRefs = new ManagedObjectRef[objRefData.length];
      for (int i = 0; i < objRefs.length; i++)
      {
         objRefs[i] = getFromObjRefData(objRefData[i]);
      }
      return objRefs;
   }

   /**
    * Stores only the valid references; invalid ones are skipped.
    */
   public void setReferencedObjRef(ManagedObjectRef[] objRefs)
   {
      // Valid references are collected in a temporary list first, so the stored array has no gaps;
      // for example, three references with an invalid middle one store two children. Each element
      // gets new ref data, so unlike setObjRef there are no old keys to clear.
      ArrayList<AutonomyContentReferencedObjRefData> objRefList = new ArrayList<AutonomyContentReferencedObjRefData>();
      for (ManagedObjectRef objRef : objRefs)
      {
         if (objRef.isValid())
         {
            AutonomyContentReferencedObjRefData objRefData = new AutonomyContentReferencedObjRefData();
            populateObjRefData(objRef, objRefData);
            objRefList.add(objRefData);
         }
      }
      // Passing the result as an array lets setReferencedObjRefData drop the old children and set
      // the parent links.
      setReferencedObjRefData(objRefList.toArray(new AutonomyContentReferencedObjRefData[objRefList.size()]));
   }
   
   /**
    * Rebuilds a reference from its stored key data. A string key is preferred over the int key;
    * the second key is used only if its attribute definition is set.
    */
   protected ManagedObjectRef getFromObjRefData(AutonomyObjRefData objRefData)
   {
      // Worked example: stored type T, attribute definition 1 defA with int key 42, and attribute
      // definition 2 defB with string key "x". String key 1 is null, so key 1 becomes defA=Integer
      // 42. Definition 2 is set and string key 2 is not null, so key 2 becomes defB="x". The
      // result is a reference of type T with two keys.
      AttributeData attributeData1 = null;
      AttributeData attributeData2 = null;

      // The same type ref goes into both keys and into the returned reference.
      ObjectTypeRef objTypeRef = objRefData.getObjType();

      if (objRefData.getKeyString1() != null)
      {
         attributeData1 = new AttributeData(objRefData.getAttributeDefinition1(), objRefData.getKeyString1(), objTypeRef);
      }
      else
      {
         // When there is no string key, the int key is boxed to Integer, which is the value type
         // that populateObjRefData stores as an int key.
         attributeData1 = new AttributeData(objRefData.getAttributeDefinition1(), Integer.valueOf(objRefData.getKeyInt1()),
               objTypeRef);
      }

      AppObjectId attrDef2 = objRefData.getAttributeDefinition2();
      if (attrDef2 != null)
      {
         if (objRefData.getKeyString2() != null)
         {
            attributeData2 = new AttributeData(attrDef2, objRefData.getKeyString2(), objTypeRef);
         }
         else
         {
            attributeData2 = new AttributeData(attrDef2, Integer.valueOf(objRefData.getKeyInt2()), objTypeRef);
         }
      }

      // The key array has one element when no second attribute definition is stored and two
      // elements otherwise.
      AttributeData[] keys = attributeData2 == null ? new AttributeData[] { attributeData1 } : new AttributeData[] {
            attributeData1, attributeData2 };

      return new ManagedObjectRef(objTypeRef, keys);
   }

   /**
    * Copies the object type and up to two keys of the reference into the key data;
    * Integer values go to the int key, all others to the string key.
    */
   protected void populateObjRefData(ManagedObjectRef objRef, AutonomyObjRefData objRefData)
   {
      // Worked example: keys [defA=Integer 42, defB="x"] set definition 1 to defA, int key 1 to
      // 42, definition 2 to defB and string key 2 to "x". A Long value of 7 is not an Integer, so
      // it is stored as the string "7" and comes back from getFromObjRefData as a String key.
      objRefData.setObjType(objRef.getObjectTypeRef());
      AttributeData[] keys = objRef.getKeys();
      // An empty key array or a null first key leaves the first-key fields as they were. Keys
      // after the second are ignored.
      if (keys.length > 0 && keys[0] != null)
      {
         objRefData.setAttributeDefinition1(keys[0].getAttributeDefinitionId());
         Object val = keys[0].getValue();
         // A null value records only the attribute definition and leaves both key slots unchanged.
         if (val != null)
         {
            if (val instanceof Integer)
            {
               objRefData.setKeyInt1(((Integer)val).intValue());
            }
            else
            {
               objRefData.setKeyString1(val.toString());
            }
         }
      }
      if (keys.length > 1 && keys[1] != null)
      {
         // Setting attribute definition 2 is what makes getFromObjRefData add a second key.
         objRefData.setAttributeDefinition2(keys[1].getAttributeDefinitionId());
         Object val = keys[1].getValue();
         if (val != null)
         {
            if (val instanceof Integer)
            {
               objRefData.setKeyInt2(((Integer)val).intValue());
            }
            else
            {
               objRefData.setKeyString2(val.toString());
            }
         }
      }
   }
}
