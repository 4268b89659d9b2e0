/*
 * Holds one taxonomy category: its id, name, description, parent id, path and owning taxonomy id,
 * all set once in the constructor and exposed only through getters. The thumbnail methods pass
 * this category to FileWrapperManager. getThumbnailUri builds a thumbnail URI from a GUID that it
 * looks up on the first call and reuses afterwards.
 */
package com.garderen.cms.client.common;

import com.garderen.as.client.common.wrapper.IThumbnailWrapper;
import com.garderen.util.GUID;

import java.io.Serializable;

public class TaxonomyCategory implements Serializable, IThumbnailWrapper
{

    public final static String TYPE_CODE = "TAXC";

    public final static String XSD_FILE = "taxonomyCategories.xsd";

    /**
     * The fields are stored as given, with no checks, so any of them may be null.
     */
    public TaxonomyCategory( ObjectId id, String name, String desc, ObjectId ParentId, String path, ObjectId taxonomyId )
    {
        mId = id;
        mName = name;
        mDescription = desc;
        mParentId = ParentId;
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

    public ObjectId getId()
    {
        return mId;
    }

    public ObjectId getParentId()
    {
        return mParentId;
    }

    public ObjectId getTaxonomyId()
    {
        return mTaxonomyId;
    }

    public String getPath()
    {
        return mPath;
    }

    public com.garderen.as.client.common.wrapper.WrappedFile getWrappedThumbnail() throws com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException
    {
        // Looks up the thumbnail through the FileWrapperManager singleton each time it is called;
        // unlike getThumbnailUri, it caches nothing.
        return com.garderen.as.client.common.wrapper.FileWrapperManager.getInstance().getThumbnail( this );
    }

    public com.garderen.as.client.common.wrapper.ThumbnailManager.Uri getThumbnailUri( com.garderen.as.client.common.ThumbnailSize size, com.garderen.as.client.common.ThumbnailFormat format )
            throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException
    {
        // the thumbnail GUID is looked up once and cached
        if ( thumbnailGuid == null )
        {
            // If the lookup or the GUID constructor throws, the field stays null and the next call
            // tries again. Once it is set, later changes to the thumbnail's source id are not
            // reflected in this category.
            thumbnailGuid = new GUID( getWrappedThumbnail().getSourceId() );
        }

        return com.garderen.as.client.common.wrapper.ThumbnailManager.Uri.get( thumbnailGuid, size, format );
    }

    private ObjectId mId;

    private String mName;

    private String mDescription;

    private ObjectId mParentId;

    private ObjectId mTaxonomyId;

    private String mPath;

    /**
     * null means the thumbnail GUID has not been looked up yet.
     */
    private GUID thumbnailGuid = null;
}
