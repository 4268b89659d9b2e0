/*
 * Carries one taxonomy category: its id, name, description, parent id, path and owning taxonomy
 * id, all fixed by the constructor. It also looks up a thumbnail through the wrapper managers. The
 * id getters return values wrapped as TaxonomyId, and getThumbnailUri keeps the thumbnail's GUID
 * after the first successful lookup.
 */
package com.garderen.cms.client.common;

import com.garderen.as.client.common.ThumbnailFormat;
import com.garderen.as.client.common.ThumbnailSize;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.common.wrapper.IThumbnailWrapper;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.common.wrapper.WrappedFile;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.GUID;

import java.io.Serializable;

public class TaxonomyCategory implements Serializable, IThumbnailWrapper
{

    public TaxonomyCategory(ObjectId id, String name, String desc, ObjectId parentId, String path, ObjectId taxonomyId)
    {
        mId = id;
        mName = name;
        mDescription = desc;
        mParentId = parentId;
        mPath = path;
        mTaxonomyId = taxonomyId;
    }

    public String getName()
    {
        return mName;
    }

    public String getDescription()
    {
        return mDescription;
    }

    /**
     * Wraps through TaxonomyId.getOne on each call, so a null id stays null and a stored
     * TaxonomyId is returned unchanged.
     */
    public ObjectId getId()
    {
        return TaxonomyId.getOne(mId);
    }

    public ObjectId getParentId()
    {
        return TaxonomyId.getOne(mParentId);
    }

    public ObjectId getTaxonomyId()
    {
        return TaxonomyId.getOne(mTaxonomyId);
    }

    public String getPath()
    {
        return mPath;
    }

    public WrappedFile getWrappedThumbnail()
        throws ValidationException, ApplicationException, AuthorizationException
    {
        return FileWrapperManager.getInstance().getThumbnail(this);
    }

    /**
     * The first call resolves the wrapped thumbnail and keeps its source id as a GUID; later calls
     * reuse that GUID for any size and format. If the lookup throws, the field stays null and the
     * next call tries again.
     */
    public ThumbnailManager.Uri getThumbnailUri(ThumbnailSize size, ThumbnailFormat format)
        throws AuthorizationException, ValidationException, ApplicationException
    {
        if (thumbnailGuid == null)
        {
            thumbnailGuid = new GUID(getWrappedThumbnail().getSourceId());
        }
        return ThumbnailManager.Uri.get(thumbnailGuid, size, format);
    }

    private ObjectId mId;
    private String mName;
    private String mDescription;
    private ObjectId mParentId;
    private ObjectId mTaxonomyId;
    private String mPath;
    /**
     * Stays null until getThumbnailUri first succeeds.
     */
    private GUID thumbnailGuid = null;

    public final static String TYPE_CODE = "TAXC";
    public final static String XSD_FILE = "taxonomyCategories.xsd";

}
