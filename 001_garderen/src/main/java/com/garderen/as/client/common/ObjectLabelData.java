/*
 * Holds the editable state of one object label: its own, parent and domain references, its name,
 * description and publishable flag, and four child lists of member, property, localized and aspect
 * entries. Each scalar setter calls trackChange with an ObjectLabelTrackedProp key only when the
 * value really differs. Each child entry that is added goes through addChildChangeTracker, and
 * each entry that is removed goes through removeChildChangeTracker, so tracking stays paired with
 * list contents. Setting the parent label fills in the domain label while it is still empty. By
 * default, member reads keep only the references that ManagedObject.filterAvailableReferences
 * returns. Aspect entries are changed only through the inner bridge object.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.common.util.StringUtil;
import com.garderen.util.VgnRuntimeException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ObjectLabelData extends DataObject
{
   private static final long serialVersionUID = 1L;
   
   // field objectLabelRef
   public static final String FIELD_OBJECT_LABEL_REF = "objectLabelRef";
   /**
    * Has no setter in this class; setDomainLabel() reads it when the label has no parent.
    */
   private ObjectLabelRef objectLabelRef = null;

   // field parentLabel
   public static final String FIELD_PARENT_LABEL = "parentLabel";
   private ObjectLabelRef parentLabel = null;

   // field domainLabel
   public static final String FIELD_DOMAIN_LABEL = "domainLabel";
   /**
    * Stays null until setDomainLabel() resolves it; once non-null it is never recomputed by
    * setParentLabel.
    */
   private ObjectLabelRef domainLabel = null;

   // field name
   private String name = null;

   // field description
   private String description = null;

   // field publishable
   private boolean publishable = false;

   // field memberData
   private List<ObjectLabelMemberData> memberData = null;

   // field propertyData
   private List<ObjectLabelPropertyData> propertyData = null;

   // field localizedData
   private List<ObjectLabelLocalizedData> localizedData = null;

   // field aspectData
   private List<ObjectLabelAspectData> aspectData = null;

   public ObjectLabelData()
   {
      super();
      // Tracking is switched on before any field is set, so every later setter call can record its
      // change under the USER context.
      this.setChangeTracking(true);
      this.setDefaultChangeContext(ChangeContext.USER);
      // The four lists are created here and never reassigned afterwards, so the list methods below
      // never need null checks on them.
      memberData = new ArrayList<ObjectLabelMemberData>();
      propertyData = new ArrayList<ObjectLabelPropertyData>();
      localizedData = new ArrayList<ObjectLabelLocalizedData>();
      aspectData = new ArrayList<ObjectLabelAspectData>();
   }

   public ObjectLabelRef getObjectLabelRef()
   {
      return objectLabelRef;
   }

   public String getName()
   {
      return name;
   }

   public void setName(String name)
   {
      // The change is recorded only when the value differs, but the assignment below runs either
      // way; for example, setting "A" over "A" records nothing.
      if (!StringUtil.equals(this.name, name))
      {
         this.trackChange(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_NAME);
      }
      this.name = name;
   }

   public ObjectLabelRef getParentLabel()
   {
      return parentLabel;
   }

   public void setParentLabel(ObjectLabelRef parentLabel)
   {
      // A change is recorded when going from null to a value, or from a value to anything unequal;
      // going from null to null records nothing.
      if (this.parentLabel == null && parentLabel != null || this.parentLabel != null
            && !this.parentLabel.equals(parentLabel))
         this.trackChange(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_PARENT_LABEL);

      this.parentLabel = parentLabel;
      // Runs after the assignment so that the lookup uses the new parent. If the domain is already
      // known, this call does nothing, so a later change of parent keeps the old domain.
      setDomainLabel();
   }

   /**
    * Sometimes the domain label is not set and we need to figure it out. If no domain label is
    * set yet, this method looks it up (from the parent label) and stores the result locally.
    */
   private void setDomainLabel()
   {
      // already set
      if (this.getDomainLabel() != null)
      {
         // Returning early keeps the first resolved domain and skips the findById lookup on every
         // later parent change.
         return;
      }

      // A label with no parent is its own domain. If getObjectLabelRef() is still null, the domain
      // stays null and a later setParentLabel call can try again.
      if (this.getParentLabel() == null)
      {
         // this object is of top level node it is a domain label itself
         this.setDomainLabel(getObjectLabelRef());
      }
      else
      {
         try
         {
            // For example, if this label's parent is B and B's stored domain is A, this label's
            // domain becomes A. If B is not found, or the lookup throws ApplicationException or
            // ValidationException, the domain stays null.
            ObjectLabel parent = ObjectLabel.findById(getParentLabel());
            if (parent != null)
            {
               this.setDomainLabel(parent.getData().getDomainLabel());
            }
         }
         catch (ApplicationException e)
         {
         }
         catch (ValidationException e)
         {
         }
      }
   }

   public ObjectLabelRef getDomainLabel()
   {
      return domainLabel;
   }

   private void setDomainLabel(ObjectLabelRef domainLabel)
   {
      // Uses the same null-aware comparison as setParentLabel, so DOMAIN_LABEL is recorded only
      // when the reference really changes.
      if (this.domainLabel == null && domainLabel != null || this.domainLabel != null
            && !this.domainLabel.equals(domainLabel))
         this.trackChange(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_DOMAIN_LABEL);

      this.domainLabel = domainLabel;
   }

   public String getDescription()
   {
      return description;
   }

   public void setDescription(String description)
   {
      // Same rule as setName: the change is recorded only on a real difference, and the assignment
      // always happens.
      if (!StringUtil.equals(this.description, description))
      {
         this.trackChange(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_DESCRIPTION);
      }
      this.description = description;
   }

   public boolean isPublishable()
   {
      return publishable;
   }

   public void setPublishable(boolean publishable)
   {
      // A plain boolean comparison, so calling setPublishable(false) on a new object records
      // nothing.
      if (this.publishable != publishable)
      {
         this.trackChange(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_PUBLISHABLE);
      }
      this.publishable = publishable;
   }

   /**
    * Appends without any duplicate check. A null argument is ignored and records no change;
    * otherwise the child is registered for tracking before MEMBER_DATA is recorded.
    */
   public void addMemberData(ObjectLabelMemberData memberData)
   {
      if (memberData == null)
         return;

      this.memberData.add(memberData);
      addChildChangeTracker(memberData);
      this.trackChange(ObjectLabelTrackedProp.MEMBER_DATA);
   }

   public void addMember(ManagedObjectVCMRef member)
   {
      // Invalid or null references are dropped without any change being recorded.
      if (member == null || !member.isValid())
         return;

      // The check passes false so that an existing entry counts even when its member is not
      // returned by the filter. Without this, re-adding such a member would create a second entry
      // for the same id.
      if (hasMemberData(member, false))
         return;

      ObjectLabelMemberData memberData = new ObjectLabelMemberData();
      memberData.setMemberId(member);
      addMemberData(memberData);
   }

   /**
    * Replaces the whole list. The clear step records MEMBER_DATA if the old list was non-empty,
    * and the loop records it again if the new array has any element. Unlike addMemberData, null
    * elements in the array are stored.
    */
   public void setMemberData(ObjectLabelMemberData[] memberData)
   {
      clearMemberData();

      boolean trackChange = false;

      if (memberData != null)
      {
         for (ObjectLabelMemberData memberDatum : memberData)
         {
            this.memberData.add(memberDatum);
            addChildChangeTracker(memberDatum);
            trackChange = true;
         }
      }

      if (trackChange)
      {
         trackChange(ObjectLabelTrackedProp.MEMBER_DATA);
      }
   }

   public void removeMemberData(ManagedObjectVCMRef member)
   {
      boolean trackChange = false;

      // Removes every entry whose member id equals the argument, not only the first one. Entries
      // with a null id never match.
      Iterator<ObjectLabelMemberData> iter = memberData.iterator();
      while (iter.hasNext())
      {
         ObjectLabelMemberData data = iter.next();
         if (data.getMemberId() != null && data.getMemberId().equals(member))
         {
            iter.remove();
            removeChildChangeTracker(data);
            trackChange = true;
         }
      }

      if (trackChange)
      {
         trackChange(ObjectLabelTrackedProp.MEMBER_DATA);
      }
   }

   /**
    * Returns member data for the supplied id or null if no data exists.
    * 
    * Will filter out deleted objects and only return member data for objects that still exist.
    */
   public ObjectLabelMemberData getMemberData(ManagedObjectVCMRef member)
   {
      return getMemberData(member, true);
   }

   /**
    * Returns member data for the supplied id or null if no data exists.
    * 
    * Indicate if deleted members should be filtered out.
    * 
    * @param filterAvailable
    *           - filter out deleted objects.
    */
   public ObjectLabelMemberData getMemberData(ManagedObjectVCMRef member,
         boolean filterAvailable)
   {
      ObjectLabelMemberData memberData = null;
      // Takes the first entry with a matching id; later duplicates are never returned.
      for (ObjectLabelMemberData data : this.memberData)
      {
         if (data.getMemberId() != null && data.getMemberId().equals(member))
         {
            memberData = data;
            break;
         }
      }

      if (filterAvailable && memberData != null)
      {
         try
         {
            // The single found id is sent to the filter on its own. A null or empty result turns
            // the answer into null, as if no entry existed.
            ManagedObjectVCMRef[] refs = ManagedObject
                  .filterAvailableReferences(new ManagedObjectVCMRef[]
                  {
                     memberData.getMemberId()
                  });
            if (refs == null || refs.length == 0)
            {
               memberData = null;
            }
         }
         catch (ASException e)
         {
            // The method declares no checked exception, so the failure leaves as whatever
            // VgnRuntimeException.getOne returns.
            throw VgnRuntimeException.getOne(e);
         }
      }

      return memberData;
   }

   /**
    * Returns all member data for only the members that still exist.
    */
   public ObjectLabelMemberData[] getMemberData()
   {
      return getMemberData(true);
   }

   /**
    * Returns all member data for only the members that still exist or for all objects.
    * 
    * @param filterAvailable
    *           - filter out deleted objects.
    */
   public ObjectLabelMemberData[] getMemberData(boolean filterAvailable)
   {
      // Returns a fresh array of every entry, unfiltered; changing the array does not change the
      // list.
      if (!filterAvailable)
      {
         return memberData.toArray(new ObjectLabelMemberData[memberData.size()]);
      }

      // create ID -> member map
      HashMap<ManagedObjectVCMRef, ObjectLabelMemberData> memberDataMap = new HashMap<ManagedObjectVCMRef, ObjectLabelMemberData>(
            memberData.size());
      for (ObjectLabelMemberData data : memberData)
      {
         // If two entries share an id, the later one overwrites the earlier, so only the later
         // entry can appear in the filtered result.
         memberDataMap.put(data.getMemberId(), data);
      }

      // get list of member IDs that exist
      List<ManagedObjectVCMRef> memberIds = getMemberIds(true);

      List<ObjectLabelMemberData> filteredMembers = new ArrayList<ObjectLabelMemberData>(
            memberIds.size());
      // The result follows the order of the ids returned by getMemberIds(true), not the order of
      // the stored list. Any id without an entry is skipped.
      for (ManagedObjectVCMRef memberId : memberIds)
      {
         ObjectLabelMemberData data = memberDataMap.get(memberId);
         if (data != null)
         {
            filteredMembers.add(data);
         }
      }

      return filteredMembers.toArray(new ObjectLabelMemberData[filteredMembers.size()]);
   }
   
   /**
    * Returns true if the data object has any non-deleted members.
    */
   public boolean hasMemberData()
   {
      return hasMemberData(true);
   }
   
   /**
    * Returns true if the data object has any non-deleted/deleted members depending on the 
    * "filterAvailable" parameter. 
    * 
    * @param filterAvailable - filter out deleted objects.
    */
   public boolean hasMemberData(boolean filterAvailable)
   {
      if (!filterAvailable)
      {
         return !memberData.isEmpty();
      }
      
      // This builds the whole filtered array, calling the filter for every member, just to test
      // for emptiness.
      ObjectLabelMemberData[] members = getMemberData(true);
      return (members != null && members.length > 0);
   }

   public boolean hasMemberData(ManagedObjectVCMRef member)
   {
      return hasMemberData(member, true);
   }

   public boolean hasMemberData(ManagedObjectVCMRef member, boolean filterAvailable)
   {
      // A null result from the lookup means either no entry or, when filtering, an entry whose
      // member the filter did not return.
      return getMemberData(member, filterAvailable) != null;
   }

   public void clearMemberData()
   {
      boolean trackChange = false;
      // Every child is untracked before the list is cleared. MEMBER_DATA is recorded only if at
      // least one entry existed, so clearing an empty list records nothing.
      for (ObjectLabelMemberData data : memberData)
      {
         removeChildChangeTracker(data);
         trackChange = true;
      }
      memberData.clear();
      if (trackChange)
      {
         trackChange(ObjectLabelTrackedProp.MEMBER_DATA);
      }
   }

   /**
    * Returns list of all non-deleted members.
    */
   public List<ManagedObjectVCMRef> getMemberIds()
   {
      return getMemberIds(true);
   }
   
   /**
    * Returns list of members. The list will include deleted objects if "filterAvailable" is
    * false.
    */
   public List<ManagedObjectVCMRef> getMemberIds(boolean filterAvailable)
   {
      // Ids are gathered in list order and may include nulls and duplicates.
      List<ManagedObjectVCMRef> memberIds = new ArrayList<ManagedObjectVCMRef>(memberData.size());
      for (ObjectLabelMemberData memberDatum : memberData)
      {
         memberIds.add(memberDatum.getMemberId());
      }

      if (filterAvailable)
      {
         try
         {
            ManagedObjectVCMRef[] filteredMemberIds = ManagedObject
                  .filterAvailableReferences(memberIds
                        .toArray(new ManagedObjectVCMRef[memberIds.size()]));
            // When filtering, the returned list is a fixed-size view of the filter's array, so
            // callers cannot add to or remove from it. The unfiltered branch instead returns the
            // ArrayList built above, which callers can change.
            memberIds = Arrays.asList(filteredMemberIds);
         }
         catch (ASException e)
         {
            throw VgnRuntimeException.getOne(e);
         }
      }
      return memberIds;
   }

   /**
    * Same contract as addMemberData: null arguments are ignored, there is no duplicate check, and
    * the child is registered before PROPERTY_DATA is recorded.
    */
   public void addPropertyData(ObjectLabelPropertyData propertyData)
   {
      if (propertyData == null)
         return;

      this.propertyData.add(propertyData);
      addChildChangeTracker(propertyData);
      this.trackChange(ObjectLabelTrackedProp.PROPERTY_DATA);
   }

   /**
    * Same sequence as setMemberData: clear first, then add each element, null elements included,
    * and record PROPERTY_DATA only if the array had elements.
    */
   public void setPropertyData(ObjectLabelPropertyData[] propertyData)
   {
      clearPropertyData();

      boolean trackChange = false;

      if (propertyData != null)
      {
         for (ObjectLabelPropertyData propertyDatum : propertyData)
         {
            this.propertyData.add(propertyDatum);
            addChildChangeTracker(propertyDatum);
            trackChange = true;
         }
      }

      if (trackChange)
      {
         trackChange(ObjectLabelTrackedProp.PROPERTY_DATA);
      }

   }

   public void setPropertyValue(String name, String value)
   {
      // Reuses the first entry with this name when one exists. Otherwise a new entry is created
      // and added, which records PROPERTY_DATA, before the value is set on it.
      ObjectLabelPropertyData propertyData = getPropertyData(name);
      if (propertyData == null)
      {
         propertyData = new ObjectLabelPropertyData();
         propertyData.setPropertyName(name);
         addPropertyData(propertyData);
      }

      // Only the child's value changes here; this object records no PROPERTY_DATA change for an
      // existing entry.
      propertyData.setPropertyValue(value);
   }

   public void removePropertyData(String name)
   {
      boolean trackChange = false;

      Iterator<ObjectLabelPropertyData> iter = propertyData.iterator();
      while (iter.hasNext())
      {
         ObjectLabelPropertyData data = iter.next();
         // Every entry with an equal name is removed. A null name never matches, because entries
         // with null names are skipped and equals(null) is false.
         if (data.getPropertyName() != null && data.getPropertyName().equals(name))
         {
            iter.remove();
            removeChildChangeTracker(data);
            trackChange = true;
         }
      }

      if (trackChange)
      {
         trackChange(ObjectLabelTrackedProp.PROPERTY_DATA);
      }
   }

   public ObjectLabelPropertyData getPropertyData(String name)
   {
      ObjectLabelPropertyData propertyData = null;
      for (ObjectLabelPropertyData data : this.propertyData)
      {
         // Returns the first match. If setPropertyData stored duplicate names, later entries stay
         // reachable only through getPropertyData().
         if (data.getPropertyName() != null && data.getPropertyName().equals(name))
         {
            propertyData = data;
            break;
         }
      }

      return propertyData;
   }

   public ObjectLabelPropertyData[] getPropertyData()
   {
      return propertyData.toArray(new ObjectLabelPropertyData[propertyData.size()]);
   }

   public String getPropertyValue(String name)
   {
      ObjectLabelPropertyData propertyData = getPropertyData(name);
      // A null return covers both a missing entry and an entry whose value is null; use
      // hasPropertyData to tell them apart.
      return propertyData == null ? null : propertyData.getPropertyValue();
   }

   public boolean hasPropertyData(String name)
   {
      return getPropertyData(name) != null;
   }

   public void clearPropertyData()
   {
      boolean trackChange = false;

      for (ObjectLabelPropertyData data : propertyData)
      {
         removeChildChangeTracker(data);
         trackChange = true;
      }
      propertyData.clear();

      if (trackChange)
      {
         trackChange(ObjectLabelTrackedProp.PROPERTY_DATA);
      }
   }

   /**
    * Adds without checking for an existing entry with the same locale; getLocalizedData(locale)
    * will return only the first one.
    */
   public void addLocalizedData(ObjectLabelLocalizedData localizedData)
   {
      if (localizedData == null)
         return;

      this.localizedData.add(localizedData);
      addChildChangeTracker(localizedData);
      this.trackChange(ObjectLabelTrackedProp.LOCALIZED_DATA);
   }

   /**
    * Clears first, then stores every element, including nulls, and records LOCALIZED_DATA only
    * when the array had elements.
    */
   public void setLocalizedData(ObjectLabelLocalizedData[] localizedData)
   {
      clearLocalizedData();

      boolean trackChange = false;

      if (localizedData != null)
      {
         for (ObjectLabelLocalizedData localizedDatum : localizedData)
         {
            this.localizedData.add(localizedDatum);
            addChildChangeTracker(localizedDatum);
            trackChange = true;
         }
      }

      if (trackChange)
      {
         trackChange(ObjectLabelTrackedProp.LOCALIZED_DATA);
      }

   }

   public void removeLocalizedData(AsLocaleRef locale)
   {
      boolean trackChange = false;

      Iterator<ObjectLabelLocalizedData> iter = localizedData.iterator();
      while (iter.hasNext())
      {
         ObjectLabelLocalizedData data = iter.next();
         // Removes every entry for the locale. Entries with a null locale are never removed here;
         // only clearLocalizedData or setLocalizedData drops them.
         if (data.getLocale() != null && data.getLocale().equals(locale))
         {
            iter.remove();
            removeChildChangeTracker(data);
            trackChange = true;
         }
      }

      if (trackChange)
      {
         trackChange(ObjectLabelTrackedProp.LOCALIZED_DATA);
      }
   }

   public ObjectLabelLocalizedData getLocalizedData(AsLocaleRef locale)
   {
      ObjectLabelLocalizedData localizedData = null;
      for (ObjectLabelLocalizedData data : this.localizedData)
      {
         // Returns the first match in list order.
         if (data.getLocale() != null && data.getLocale().equals(locale))
         {
            localizedData = data;
            break;
         }
      }

      return localizedData;
   }

   public ObjectLabelLocalizedData[] getLocalizedData()
   {
      return localizedData.toArray(new ObjectLabelLocalizedData[localizedData.size()]);
   }

   public boolean hasLocalizedData(AsLocaleRef locale)
   {
      return getLocalizedData(locale) != null;
   }

   public void clearLocalizedData()
   {
      boolean trackChange = false;

      // Each child is untracked before the list is emptied, so no tracker stays registered for an
      // entry that is gone.
      for (ObjectLabelLocalizedData data : localizedData)
      {
         removeChildChangeTracker(data);
         trackChange = true;
      }
      localizedData.clear();

      if (trackChange)
      {
         trackChange(ObjectLabelTrackedProp.LOCALIZED_DATA);
      }
   }

   /**
    * The aspect data mutators are private; outside code reaches them through
    * ObjectLabelAspectDataBridge.
    */

   private void addAspectData(ObjectLabelAspectData aspectData)
   {
      // Private; reached only through ObjectLabelAspectDataBridge.addAspectData. The rules match
      // addPropertyData, with the change recorded under ASPECT_DATA.
      if (aspectData == null)
         return;

      this.aspectData.add(aspectData);
      addChildChangeTracker(aspectData);
      this.trackChange(ObjectLabelTrackedProp.ASPECT_DATA);
   }

   private void setAspectData(ObjectLabelAspectData[] aspectData)
   {
      // Clears and refills using the same sequence as setPropertyData, recording ASPECT_DATA.
      clearAspectData();

      boolean trackChange = false;

      if (aspectData != null)
      {
         for (ObjectLabelAspectData aspectDatum : aspectData)
         {
            this.aspectData.add(aspectDatum);
            addChildChangeTracker(aspectDatum);
            trackChange = true;
         }
      }

      if (trackChange)
      {
         trackChange(ObjectLabelTrackedProp.ASPECT_DATA);
      }

   }

   private void removeAspectData(String name)
   {
      boolean trackChange = false;

      Iterator<ObjectLabelAspectData> iter = aspectData.iterator();
      while (iter.hasNext())
      {
         ObjectLabelAspectData data = iter.next();
         // Removes all entries whose aspect name equals the argument.
         if (data.getAspectName() != null && data.getAspectName().equals(name))
         {
            iter.remove();
            removeChildChangeTracker(data);
            trackChange = true;
         }
      }

      if (trackChange)
      {
         trackChange(ObjectLabelTrackedProp.ASPECT_DATA);
      }
   }

   private ObjectLabelAspectData getAspectData(String name)
   {
      ObjectLabelAspectData aspectData = null;
      for (ObjectLabelAspectData data : this.aspectData)
      {
         // Returns the first entry with the given aspect name, or null if none matches or the name
         // is null.
         if (data.getAspectName() != null && data.getAspectName().equals(name))
         {
            aspectData = data;
            break;
         }
      }

      return aspectData;
   }

   private ObjectLabelAspectData[] getAspectData()
   {
      // Returns a new array, so callers of the bridge cannot reorder or resize the internal list.
      return aspectData.toArray(new ObjectLabelAspectData[aspectData.size()]);
   }

   private boolean hasAspectData(String name)
   {
      return getAspectData(name) != null;
   }

   private void clearAspectData()
   {
      boolean trackChange = false;

      // Untracks each child, then clears the list, and records ASPECT_DATA only if something was
      // removed.
      for (ObjectLabelAspectData data : aspectData)
      {
         removeChildChangeTracker(data);
         trackChange = true;
      }
      aspectData.clear();

      if (trackChange)
      {
         trackChange(ObjectLabelTrackedProp.ASPECT_DATA);
      }
   }
   
   public static final String FIELD_ASPECT_DATA_BRIDGE = "aspectDataBridge";
   /**
    * Built in the field initializer, which runs before the constructor body. Because the bridge
    * constructor is private, only ObjectLabelData code can create one.
    */
   private ObjectLabelAspectDataBridge aspectDataBridge = new ObjectLabelAspectDataBridge(this);
   
   /**
    * Exposes the private aspect data mutators of the owning label data.
    */  
   public class ObjectLabelAspectDataBridge implements Serializable 
   {
      /**
       * Holds the same instance that created the bridge, passed in explicitly; every method
       * delegates to it with no checks of its own.
       */
      private final ObjectLabelData _labelData;
      
      private ObjectLabelAspectDataBridge(ObjectLabelData labelData)
      {
         super();
         _labelData = labelData;
      }

      public void addAspectData(ObjectLabelAspectData aspectData)
      {
         // Reaches the private method of the outer label data, so the null check and change
         // tracking there still apply.
         _labelData.addAspectData(aspectData);
      }

      public void setAspectData(ObjectLabelAspectData[] aspectData)
      {
         // Passes the array straight through; the clear and refill, and their change records,
         // happen in the outer method.
         _labelData.setAspectData(aspectData);
      }

      public void removeAspectData(String name)
      {
         _labelData.removeAspectData(name);
      }

      public ObjectLabelAspectData getAspectData(String name)
      {
         return _labelData.getAspectData(name);
      }

      public ObjectLabelAspectData[] getAspectData()
      {
         return _labelData.getAspectData();
      }

      public boolean hasAspectData(String name)
      {
         return _labelData.hasAspectData(name);
      }

      public void clearAspectData()
      {
         _labelData.clearAspectData();
      }

   }  



}
