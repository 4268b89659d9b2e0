/*
 * Classifies asset ids by the type code their ObjectId reports, comparing it with one fixed
 * four-letter code per kind. Each String overload builds an ObjectId from the id and delegates to
 * its ObjectId twin, and a null type code yields false.
 */
package com.garderen.as.common.util;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

public class ObjectIdUtil
{
    public static boolean isStaticFile(String assetId) throws CMSException
    {
        return isStaticFile(new ObjectId(assetId));
    }
    
    public static boolean isStaticFile(ObjectId objectId) throws CMSException
    {
        String typeCode = objectId.getTypeCode();
        if (typeCode == null) { return false; }
        // This is an exact, case-sensitive comparison, so a lowercase stfl code returns false.
        return typeCode.equals("STFL");
    }
    
    public static boolean isRecord(String assetId) throws CMSException
    {
        return isRecord(new ObjectId(assetId));
    }
    
    public static boolean isRecord(ObjectId objectId) throws CMSException
    {
        String typeCode = objectId.getTypeCode();
        if (typeCode == null) { return false; }
        return typeCode.equals("RCRD");
    }

    public static boolean isProject(String assetId) throws CMSException
    {
        return isProject(new ObjectId(assetId));
    }
    
    public static boolean isProject(ObjectId objectId) throws CMSException
    {
        String typeCode = objectId.getTypeCode();
        if (typeCode == null) { return false; }
        return typeCode.equals("PROJ");
    }
    
    public static boolean isTaxonomy(String assetId) throws CMSException
    {
        return isTaxonomy(new ObjectId(assetId));
    }
    
    public static boolean isTaxonomy(ObjectId objectId) throws CMSException
    {
        String typeCode = objectId.getTypeCode();
        if (typeCode == null) { return false; }
        return typeCode.equals("TAXO");
    }

    /**
     * Adding a new kind follows the same pattern: a String overload that wraps the id in an
     * ObjectId, and a predicate that null-checks the type code before comparing it.
     */
    public static boolean isWfDefinition(String assetId) throws CMSException
    {
        return isWfDefinition(new ObjectId(assetId));
    }
    
    public static boolean isWfDefinition(ObjectId objectId) throws CMSException
    {
        String typeCode = objectId.getTypeCode();
        if (typeCode == null) { return false; }
        return typeCode.equals("WFDF");
    }
  
}
