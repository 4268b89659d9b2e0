package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableROJavaBean;
import com.garderen.util.GUID;

import java.io.Serializable;

/**
 * The id of a CMS object: a GUID whose last four characters are the type code of the object's
 * CMSObjectType. An ObjectId made without an id, or made null, has no id (isNull).
 */
public class ObjectId extends GUID implements ITranslatableROJavaBean, Serializable, Comparable<ObjectId>
{
    private static final long serialVersionUID = 1L;

    /** Type code of taxonomy category ids (TaxonomyCategory.TYPE_CODE). */
    private static final String TAXONOMY_CATEGORY_TYPE_CODE = "TAXC";

    /**
     * A new id without a type code.
     */
    public static ObjectId generateNew() throws CMSException
    {
        return generateNew((String) null);
    }

    /**
     * A new id for an object of the given type.
     */
    public static ObjectId generateNew(CMSObjectType type) throws CMSException
    {
        return generateNew(type.getTypeCode());
    }

    /**
     * A new id ending in the type code. A failure of GUID.generateString comes as CMSException.
     */
    public static ObjectId generateNew(String typeCode) throws CMSException
    {
        try {
            return new ObjectId(GUID.generateString(typeCode));
        } catch (Exception e) {
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, ObjectId.class, e);
        }
    }

    /**
     * The id as an ObjectId; a string that is not a valid id gives an ObjectId without id.
     */
    public static ObjectId asObjectId(String id)
    {
        return isValid(id) ? new ObjectId(id) : new ObjectId();
    }

    /** Whether id is a valid id of a static file. */
    public static boolean isStaticFileId(String id)
    {
        return isValid(id) && new ObjectId(id).isStaticFileId();
    }

    /** Whether id is a valid id of a record. */
    public static boolean isRecordId(String id)
    {
        return isValid(id) && new ObjectId(id).isRecordId();
    }

    public ObjectId()
    {
    }

    /**
     * @throws com.garderen.util.VgnIllegalArgumentException if id is not a valid GUID
     */
    public ObjectId(String id)
    {
        super(id);
    }

    public ObjectId(ObjectId objectId)
    {
        super(objectId);
    }

    /**
     * With validate false, an id that is not a valid GUID gives an ObjectId without id instead
     * of an exception.
     */
    public ObjectId(String id, boolean validate)
    {
        if (validate || isValid(id)) {
            setId(id);
        }
    }

    /**
     * Whether this id has no id, or holds the marker the database keeps for a null id
     * (WfId.INVALID_ID, what ServerObjectId binds for a null ObjectId).
     */
    public boolean isNull()
    {
        return !isValid() || WfId.INVALID_ID.equals(getId());
    }

    public void makeNull()
    {
        invalidate();
    }

    public void setId(String id)
    {
        super.setId(id);
    }

    /**
     * The registered type whose type code ends this id; null if the id is null or no type has
     * its code.
     */
    public CMSObjectType getObjectType()
    {
        return isNull() ? null : CMSObjectType.findByTypeCode(getTypeCode());
    }

    public boolean isStaticFileId()
    {
        return CMSConstantsBase.StaticFile.TYPE_CODE.equals(getTypeCode());
    }

    public boolean isRecordId()
    {
        return CMSConstantsBase.Record.TYPE_CODE.equals(getTypeCode());
    }

    public boolean isTaxonomyId()
    {
        return CMSConstantsBase.Taxonomy.TYPE_CODE.equals(getTypeCode());
    }

    public boolean isTaxonomyCategoryId()
    {
        return TAXONOMY_CATEGORY_TYPE_CODE.equals(getTypeCode());
    }

    public boolean isProjectId()
    {
        return CMSConstantsBase.Project.TYPE_CODE.equals(getTypeCode());
    }

    public boolean isWfDefinitionId()
    {
        return CMSConstantsBase.WfDefinition.TYPE_CODE.equals(getTypeCode());
    }

    /**
     * The id as an SQL string literal.
     */
    public String toSQLString()
    {
        return "'" + getId() + "'";
    }

    /**
     * Ids of the subclasses (CMSObjectId, ProjectId, ...) equal the plain ObjectId of the same id.
     */
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ObjectId)) {
            return false;
        }
        String id = ((ObjectId) obj).getId();
        return (getId() == null) ? id == null : getId().equals(id);
    }

    public int hashCode()
    {
        return super.hashCode();
    }

    /**
     * Orders by the id string; an ObjectId without id comes first.
     */
    public int compareTo(ObjectId other)
    {
        String a = getId();
        String b = other.getId();
        if (a == null) {
            return (b == null) ? 0 : -1;
        }
        return (b == null) ? 1 : a.compareTo(b);
    }
}
