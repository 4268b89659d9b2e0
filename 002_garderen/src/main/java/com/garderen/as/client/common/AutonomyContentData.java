/*
 * Converts between the public reference types (ManagedObjectRef, ChannelRef, ObjectId, path
 * strings and VCM refs) and the per-item data holders kept by the base class, so callers work with
 * refs while the base class keeps the serialisable holders. Each getter reads a holder array from
 * the base class and maps each entry to a ref. Each setter builds fresh holders and hands the
 * whole set back, replacing what was there. Object references go in through populateObjRefData and
 * come out through getFromObjRefData, which pack up to two typed key attributes into the flat
 * AutonomyObjRefData fields.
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

public class AutonomyContentData extends com.garderen.as.client.common.AutonomyContentBaseData
{

////////////////////////////////////////////////////////////////
// Attribute API
////////////////////////////////////////////////////////////////


    public ManagedObjectRef objRef()
    {
        // Stays null when no holder is stored, so callers must handle a missing reference.
        ManagedObjectRef objRef=null;
        AutonomyContentObjRefData objRefData = this.getObjRefData();
        if(objRefData!=null)
           objRef = getFromObjRefData(objRefData);
        return objRef;
    }


    public void setObjRef(ManagedObjectRef objRef)
    {
        // A null or invalid ref clears the stored holder instead of storing partial keys.
        if (objRef!=null && objRef.isValid())
        {
            // A fresh holder is populated and replaces any existing one.
            AutonomyContentObjRefData objRefData = new AutonomyContentObjRefData();
            // Populating a new holder, not the current one, means no key from an earlier reference
            // can linger, since populateObjRefData only writes the slots the new ref fills.
            this.populateObjRefData(objRef,objRefData);
            this.setObjRefData(objRefData);
        }
        else
           this.setObjRefData(null);
    }


////////////////////////////////////////////////////////////////
// Relationship API
////////////////////////////////////////////////////////////////


    public ChannelRef[] channel()
    {

        AutonomyContentChannelData[] channelData = this.getChannelData();
        // One ChannelRef per stored holder, in the same order; an empty holder array yields an
        // empty result.
        ChannelRef[] channelRefs = new ChannelRef[channelData.length];
        for (int i=0 ; i<channelRefs.length;i++)
          channelRefs[i] = channelData[i].getChannel();
        return channelRefs;
    }

    public void setChannel(ChannelRef[] channels) throws ApplicationException, ValidationException
    {

        // Each call replaces the whole channel set, so passing an empty array leaves no channels.
        AutonomyContentChannelData[] channelData = new AutonomyContentChannelData[channels.length];
        for (int i=0; i<channels.length; i++)
        {
          channelData [i] = new AutonomyContentChannelData();
          channelData [i].setChannel(channels[i]);
        }

        this.setChannelData(channelData);
    }


    public void setChannel(Channel[] channels) throws ApplicationException, ValidationException
    {
         AutonomyContentChannelData[] channelData = new AutonomyContentChannelData[channels.length];
         for (int i=0; i<channels.length; i++)
         {
           channelData [i] = new AutonomyContentChannelData();
           // Channel beans are wrapped in a ChannelRef so both overloads store the same holder
           // type.
           channelData [i].setChannel(new ChannelRef(channels[i]));
         }

         this.setChannelData(channelData);
    }


    public ObjectId[] taxonomy()
    {
        AutonomyContentTaxonomyData[] taxonomyData = this.getTaxonomyData();
        ObjectId[] categoryIds = new ObjectId[taxonomyData.length];
        for (int i=0; i<categoryIds.length; i++)
          categoryIds[i] = new ObjectId(taxonomyData[i].getCategory().getId());
        return categoryIds;
    }

    public void setTaxonomy(ObjectId[] categoryIds)
    {

        AutonomyContentTaxonomyData[] taxonomyData = new AutonomyContentTaxonomyData[categoryIds.length];
        for (int i=0; i<categoryIds.length; i++)
        {
          taxonomyData [i] = new AutonomyContentTaxonomyData();
          taxonomyData [i].setCategory(new VCMGUID(categoryIds[i].getId()));
        }

        this.setTaxonomyData(taxonomyData);
    }

    public String[] referencedPath()
    {
        AutonomyContentReferencedPathData[] pathData = this.getReferencedPathData();
        String[] placementPaths = new String[pathData.length];
        for (int i=0; i<placementPaths.length; i++)
          placementPaths[i] = pathData[i].getPlacementPath();

        return placementPaths;
    }

    public void setReferencedPath(String[] placementPaths)
    {

        AutonomyContentReferencedPathData[] pathData = new AutonomyContentReferencedPathData[placementPaths.length];
        for (int i=0; i<placementPaths.length; i++)
        {
          pathData[i] = new AutonomyContentReferencedPathData();
          pathData[i].setPlacementPath(placementPaths[i]);
        }

        this.setReferencedPathData(pathData);
    }

    public ManagedObjectVCMRef[] referencedGUID()
    {
        AutonomyContentReferencedGUIDData[] guidData = this.getReferencedGUIDData();
        ManagedObjectVCMRef[] guids = new ManagedObjectVCMRef[guidData.length];
        for (int i = 0 ; i<guids.length;i++)
          guids[i] = guidData[i].getGuid();
        return guids;
    }

    public void setReferencedGUID(ManagedObjectVCMRef[] guids)
    {
        AutonomyContentReferencedGUIDData[] guidData = new AutonomyContentReferencedGUIDData[guids.length];
        for (int i = 0 ; i<guids.length;i++)
        {
          guidData[i] = new AutonomyContentReferencedGUIDData();
          guidData[i].setGuid(guids[i]);
        }

        this.setReferencedGUIDData(guidData);
    }

    public ManagedObjectRef[] referencedObjRef()
    {
        AutonomyContentReferencedObjRefData[] objRefData = this.getReferencedObjRefData();
        ManagedObjectRef[] objRefs = new ManagedObjectRef[objRefData.length];
        // Each stored holder is rebuilt into a ManagedObjectRef through getFromObjRefData.
        for (int i = 0 ; i<objRefs.length;i++)
          objRefs[i] = getFromObjRefData(objRefData[i]);
        return objRefs;
    }

    public void setReferencedObjRef(ManagedObjectRef[] objRefs)
    {

        // Invalid refs are skipped rather than stored, so the stored list can be shorter than the
        // input: three refs with one invalid give two holders, and referencedObjRef then returns
        // an array of two.
        ArrayList objRefList = new ArrayList();
        for (int i = 0 ; i<objRefs.length;i++)
        {
            if (objRefs[i].isValid())
            {
               AutonomyContentReferencedObjRefData objRefData = new AutonomyContentReferencedObjRefData();
               this.populateObjRefData(objRefs[i],objRefData);
               objRefList.add(objRefData);
            }
        }

        this.setReferencedObjRefDataCollection(objRefList);
    }

/////////////////////////////////////////////////////////////////////////
// Utilities
/////////////////////////////////////////////////////////////////////////

   protected ManagedObjectRef getFromObjRefData(AutonomyObjRefData objRefData)
   {
       AttributeData  kat1 = null;
       AttributeData  kat2 = null;

       // The same object type is attached to both key attributes and to the resulting reference.
       ObjectTypeRef ref = objRefData.getObjType();

       // A non-null string key wins; otherwise the int slot is used, which reads 0 if it was never
       // set. Because populateObjRefData stores only Integer values in the int slot and everything
       // else as text, a Long key of 5 comes back as the String "5".
       if (objRefData.getKeyString1()!=null)
         kat1 = new AttributeData(objRefData.getAttributeDefinition1(),objRefData.getKeyString1(),ref);
       else
         kat1 = new AttributeData(objRefData.getAttributeDefinition1(),new Integer(objRefData.getKeyInt1()),ref);

       AppObjectId attrDef2=objRefData.getAttributeDefinition2();
       // The second key is optional; its presence is signalled by its attribute definition, not by
       // the key values.
       if(attrDef2 != null)
       {
          if(objRefData.getKeyString2()!=null)
            kat2 = new AttributeData(attrDef2,objRefData.getKeyString2(),ref);
          else
            kat2 = new AttributeData(attrDef2,new Integer(objRefData.getKeyInt2()),ref);
       }

       // The key array is sized to the keys actually present, one or two.
       AttributeData[] kats = kat2==null?new AttributeData[] {kat1}:new AttributeData[] {kat1,kat2};

       ManagedObjectRef objRef = new ManagedObjectRef(ref,kats);

       return objRef;
   }


   protected void populateObjRefData(ManagedObjectRef objRef,AutonomyObjRefData objRefData)
   {
     objRefData.setObjType(objRef.getObjectTypeRef());

     AttributeData[] keys = objRef.getKeys();

     // Only the first two keys are stored; a missing or null entry leaves that slot untouched.
     if(keys.length>0 && keys[0]!=null)
     {
       objRefData.setAttributeDefinition1(keys[0].getAttributeDefinitionId());

       Object val = keys[0].getValue();
       // A null key value sets only the attribute definition, leaving both value slots empty, so
       // reading it back yields an int key of 0.
       if (val!=null)
       {
          // Integer values are unboxed into the int slot; any other type is kept as its toString
          // text.
          if(val instanceof Integer)
            objRefData.setKeyInt1((Integer)val);
          else
            objRefData.setKeyString1(val.toString());
       }
     }

     if(keys.length>1 && keys[1]!=null)
     {
       objRefData.setAttributeDefinition2(keys[1].getAttributeDefinitionId());

       Object val = keys[1].getValue();
       if (val!=null)
       {
          if(val instanceof Integer)
            objRefData.setKeyInt2((Integer)val);
          else
            objRefData.setKeyString2(val.toString());
       }
     }
   }

}
