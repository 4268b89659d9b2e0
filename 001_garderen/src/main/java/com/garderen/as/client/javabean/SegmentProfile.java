package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteDBQuery;
import com.garderen.as.client.common.SiteWhereClause;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Represents the segmentProfile object in content management. A segment profile
 * aggregates one or more segments.
 */
public class SegmentProfile extends ContentInstance
{
  /** The logger to use for the this class. */
  private static final ContextLogger logger = LoggingManager.getContextLogger(SegmentProfile.class);

  // Content Type Attribute names
  /**
   * translateable unique identifier, it is the uid of this segmentProfile object
   */
  public static final String ATTR_ID = "id";
  /** name of this segmentProfile */
  public static final String ATTR_NAME = "segmentProfileName";
  /**
   * Thumbnail image for the Segment Profile, the static file must already exist;
   * holds the path of the profile image this object links to
   */
  public static final String ATTR_THUMBNAIL_IMAGE = "thumbnailImage";
  /** description for the segmentProfile, it is max 1024 characters */
  public static final String ATTR_DESCRIPTION = "description";
  /**
   * segmentId for the segment from which this SegmentProfile is built under it is
   * also the segment's management ID
   */
  public static final String ATTR_SEGMENT_ID = "segmentId";

  //Relation names for the Segments in the segmentProfile
  public static final String RELATION_SEGMENTPROFILE_SEGMENTS = "VGNSEGMENTPROFILESEGMENT";

  public static final String CONTENT_TYPE_NAME = "VgnSegmentProfile";

  /**
   * New profiles without a path get this path on commit, and validateLogicalPath requires every
   * committed path to be this folder or one under it.
   */
  public static final String DEFAULT_ROOT_PATH = "/System/AppSvcs/ObjectTypes/SegmentProfile";

  // the Application Object ID of this class
  private static final String appObjID = "934bfe3895fca310VgnVCM1000007d0b600a____";

  /** Base root path for Profile Images */
  public static final String STATICFILE_PROFILE_IMAGE_PATH = "/System/AppSvcs/ObjectTypes/ProfileImages";

  /**
   * These limits are checked only in validate() at commit time. The setters store longer values
   * without complaint.
   */
  public static final int SEGMENTPROFILE_NAME_MAXIMUM = 80;
  public static final int SEGMENTPROFILE_DESC_MAXIMUM = 1024;

  /**
   * Set the id of this SegmentProfile
   */
  private void setId(String id) throws ApplicationException
  {
    setAttributeValue(ATTR_ID, id);
  }

  /**
   * Retrieve the id of the Segment Profile.
   * @return the id of the segment profile
   */
  public String getId() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_ID);
  }

  /**
   * Retrieve the name of the segment profile.
   * @return the name of the segment profile.
   */
  public String getSegmentProfileName() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_NAME);
  }

  /**
   * Set the name of the segment profile.
   * @param segmentProfileName the name of the segment profile.
   */
  public void setSegmentProfileName(String segmentProfileName) throws ApplicationException
  {
    setAttributeValue(ATTR_NAME, segmentProfileName);
  }

  /**
   * Retrieve the Thumbnail image of this Segment Profile.
   *
   * @return The Image Path of the Thumbnail Image chosen for this Segment Profile
   */
  public String getThumbnailImage() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_THUMBNAIL_IMAGE);
  }

  /**
   * Set the Thumbnail Image to this Segment Profile.
   *
   * A thumbnail image is optional. No error is thrown if the same image is set
   * again, it is overwritten.
   *
   * @param thumbnailImage - expects a valid image path as under
   * '/System/AppSvcs/ObjectTypes/ProfileImages' to set it to this Segment Profile.
   */
  public void setThumbnailImage(String thumbnailImage) throws ApplicationException
  {
    setAttributeValue(ATTR_THUMBNAIL_IMAGE, thumbnailImage);
  }

  /**
   * Retrieve the description for this Segment Profile.
   *
   * @return The Description of the Segment Profile.
   */
  public String getDescription() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_DESCRIPTION);
  }

  /**
   * Set the Description to this Segment Profile.
   *
   * @param description - Description to set to this Segment Profile
   */
  public void setDescription(String description) throws ApplicationException
  {
    setAttributeValue(ATTR_DESCRIPTION, description);
  }

  /**
   * Set the Segments to this Segment Profile.
   *
   * It will overwrite the previously set segments, and also clears the present
   * segments if null is passed.
   *
   * @param segmentVCMRefs - Segment Refs to set to this Segment Profile
   */
  public void setSegments(Set<ManagedObjectVCMRef> segmentVCMRefs) throws ApplicationException
  {
    // Clearing first makes the call a full replacement, so a null set leaves the profile with no
    // segments rather than the old ones.
    this.clearSegments();

    if (segmentVCMRefs != null)
    {
      List<AttributedObject> aoList = new ArrayList<AttributedObject>();
      for (ManagedObjectVCMRef segmentVCMRef : segmentVCMRefs)
      {
        // Each relation row stores only the segment's id under ATTR_SEGMENT_ID, and getSegmentRefs
        // rebuilds refs from that id alone.
        AttributedObject attributedObject = new ContentRelationInstance(getContentTypeRef());
        attributedObject.setAttributeValue(ATTR_SEGMENT_ID, segmentVCMRef.getId());
        aoList.add(attributedObject);
      }
      this.setRelations(RELATION_SEGMENTPROFILE_SEGMENTS, aoList
          .toArray(new AttributedObject[aoList.size()]));
    }
  }

  /**
   * Add the Segment to this Segment Profile.
   *
   * No error is thrown here if the same segment is added again; duplicates are
   * rejected on commit.
   *
   * @param segmentVCMRef - Segment Ref to add to this Segment Profile
   */
  public void addSegment(ManagedObjectVCMRef segmentVCMRef) throws ApplicationException
  {
    if (segmentVCMRef != null)
    {
      AttributedObject[] segmentRlation = this.getRelations(RELATION_SEGMENTPROFILE_SEGMENTS);

      AttributedObject attributedObject = new ContentRelationInstance(getContentTypeRef());
      attributedObject.setAttributeValue(ATTR_SEGMENT_ID, segmentVCMRef.getId());
      // There is no duplicate check here. Adding the same ref twice stores two rows, and
      // validateSegments rejects them on commit.
      segmentRlation = ArrayUtil.addObject(segmentRlation, attributedObject);
      this.setRelations(RELATION_SEGMENTPROFILE_SEGMENTS, segmentRlation);
    }
  }

  /**
   * Remove the Segment from this Segment Profile.
   *
   * No error is thrown if the same segment is already removed again.
   *
   * @param segmentVCMRef - Segment Ref to remove from this Segment Profile
   */
  public void removeSegment(ManagedObjectVCMRef segmentVCMRef) throws ApplicationException
  {
    AttributedObject[] segmentRelation = this.getRelations(RELATION_SEGMENTPROFILE_SEGMENTS);
    if (segmentRelation != null && segmentVCMRef != null)
    {
      for (AttributedObject attributedObject : segmentRelation)
      {
        // Only the first row with a matching id is removed, so a segment added twice still has one
        // copy left. The for-each keeps iterating the original array even after the variable is
        // reassigned.
        if (segmentVCMRef.getId().equals(attributedObject.getAttributeValue(SegmentProfile.ATTR_SEGMENT_ID)))
        {
          segmentRelation = ArrayUtil.removeObject(segmentRelation, attributedObject);
          break;
        }
      }
    }
    // The relation is written back even when nothing matched or either value was null, so that
    // case stores the same array again.
    this.setRelations(RELATION_SEGMENTPROFILE_SEGMENTS, segmentRelation);
  }

  /**
   * Get the Segments for this Segment Profile.
   *
   * Each stored segment id is converted to a ManagedObjectVCMRef
   *
   * @return - A list of the Segment Refs
   */
  public List<ManagedObjectVCMRef> getSegmentRefs() throws ApplicationException
  {
    // The result is never null: no relations give an empty list, and refs keep the stored order.
    AttributedObject[] segmentRlation = this.getRelations(RELATION_SEGMENTPROFILE_SEGMENTS);
    ArrayList<ManagedObjectVCMRef> segmentIds = new ArrayList<ManagedObjectVCMRef>();

    if (segmentRlation != null)
    {
      for (AttributedObject attributedObject : segmentRlation)
      {
        segmentIds.add(new ManagedObjectVCMRef((String) attributedObject
            .getAttributeValue(SegmentProfile.ATTR_SEGMENT_ID)));
      }
    }
    return segmentIds;
  }

  /**
   * Clears the Segment for this Segment Profile.
   *
   * The relation is set to a empty array
   *
   */
  public void clearSegments() throws ApplicationException
  {
    this.setRelations(RELATION_SEGMENTPROFILE_SEGMENTS, new ContentRelationInstance[0]);
  }

  /**
   * Returns this ContentInstance content type reference.
   * 
   * @return ContentTypeRef reference to the content type.
   */
  public static ContentTypeRef getContentTypeRef()
  {
    return new ContentTypeRef(appObjID);
  }

  /**
   * Returns all of the SegmentProfile content instances in the system
   * 
   * @return IPagingList instance containing the segmentProfile content instances in
   *         the system.
   */
  public static IPagingList findAll() throws ApplicationException, ValidationException
  {
    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
    return QueryManager.execute(query);
  }

  /**
   * Commits changes to the persistent store.
   */

  public void commit() throws ApplicationException, AuthorizationException, ValidationException
  {
    // The path is defaulted before validate() runs, so a new profile with no path passes. An
    // existing profile with an empty path fails validation instead.
    if (this.isNew())
    {
      // default the logical path for a new segmentProfile
      setLogicalPath();
    }
    // Validation runs before super.commit(), so a profile that breaks any rule is never handed to
    // the store.
    validate();
    super.commit();
  }

  /**
   * Validates the segmentProfile.
   *
   * Checks for required fields, for null and max length of the segmentProfile name,
   * description, and also checkd for Duplicate segments
   */
  private void validate() throws ApplicationException, ValidationException
  {
    // 1. validate segmentProfile Name is not null or empty
    if (StringUtil.isEmpty(getSegmentProfileName()))
    {
      MsgObject errormsg = ClientJavaBeanMsg.getMsgObject("73");
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, errormsg);
    }
    // 2. validate name is not too long
    if (getSegmentProfileName().length() > SEGMENTPROFILE_NAME_MAXIMUM)
    {
      MsgObject errormsg = ClientJavaBeanMsg.getMsgObject("74", SEGMENTPROFILE_NAME_MAXIMUM);
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, errormsg);
    }
    // 3. validate description is not too long
    if (getDescription() != null && getDescription().length() > SEGMENTPROFILE_DESC_MAXIMUM)
    {
      MsgObject errormsg = ClientJavaBeanMsg.getMsgObject("75", SEGMENTPROFILE_DESC_MAXIMUM);
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, errormsg);
    }

    // 4. validate logical path
    validateLogicalPath();

    // 5. validate Segments
    validateSegments();
  }

  /**
   * Every segment ref must resolve to a Segment or an Audience, and no ref may appear twice. Pairs
   * are compared in O(n²) and the first duplicate found is reported. For example, refs [A, B, A]
   * fail at i=0, j=2.
   */
  private void validateSegments() throws ApplicationException, ValidationException
  {
    List<ManagedObjectVCMRef> segmentRefs = this.getSegmentRefs();
    if (segmentRefs != null)
    {
      int size = segmentRefs.size();
      for (int i = 0; i < size; i++)
      {
        ManagedObjectVCMRef segmentRef = segmentRefs.get(i);
        ManagedObject mo = null;
        try
        {
          // The object is fetched read-only with only its top relation, which is enough for the
          // type check below.
          mo = segmentRef.retrieveManagedObject(RequestParameters.getImmutableInstanceTopRelationOnly());
        }
        catch (RemoteException e)
        {
          // A transport failure is raised as an ApplicationException rather than a validation
          // error.
          throw ApplicationException.getOne(this, ClientJavaBeanMsg.getMsgObject("4"), e);
        }
        // A ref that resolves to nothing leaves mo null and passes the type check.
        if (mo != null && !(mo instanceof Segment)
            && !(mo instanceof Audience))
        {
          MsgObject errormsg = ClientJavaBeanMsg.getMsgObject("55", Segment.class.getName() + "/"
              + Audience.class.getName());
          throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, errormsg);
        }
        for (int j = i + 1; j < size; j++)
        {
          // The error message names the segment when it was retrieved and falls back to the raw id
          // when mo is not a Segment.
          if (segmentRef.equals(segmentRefs.get(j)))
          {
            Segment segment = (mo instanceof Segment) ? (Segment) mo : null;
            MsgObject errormsg = ClientJavaBeanMsg.getMsgObject("72", segment != null ? segment
                .getSegmentName() : segmentRef.getId());
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, errormsg);
          }
        }
      }
    }
  }

  /**
   * Set the logical path for this segmentProfile to the default root path unless
   * another is specified
   **/
  private void setLogicalPath()
  {
    // An explicitly set path is kept. Only a null or empty path is replaced.
    if (StringUtil.isEmpty(this.getLogicalPath()))
    {
      this.setLogicalPath(DEFAULT_ROOT_PATH);
    }
  }

  /**
   * Checks to see if the logicalPath is valid
   **/
  private void validateLogicalPath() throws ApplicationException, ValidationException
  {
    String rootPath = DEFAULT_ROOT_PATH;
    String logicalPath = this.getLogicalPath();

    if (StringUtil.isEmpty(logicalPath))
    {
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, ClientJavaBeanMsg.getMsgObject("70",
          "logicalPath"));
    }

    // Both sides get a trailing slash so the prefix test stops at a folder boundary.
    // ".../SegmentProfile" and ".../SegmentProfile/x" pass, while ".../SegmentProfileX" fails
    // because ".../SegmentProfileX/" does not start with ".../SegmentProfile/".
    if (!logicalPath.endsWith("/"))
    {
      logicalPath += "/";
    }
    String tmpRootPath = rootPath + "/";
    if (!logicalPath.startsWith(tmpRootPath))
    {
      // The content type is fetched only to put its display name in the error message.
      ContentType segmentProfileContentType = null;
      try
      {
        segmentProfileContentType = this.getContentTypeRef().getContentType();
      }
      catch (RemoteException e)
      {
        throw ApplicationException.getOne(this, ClientJavaBeanMsg.getMsgObject("4"), e);
      }

      String displayName = segmentProfileContentType.getData().getDisplayName();
      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, ClientJavaBeanMsg.getMsgObject("71",
          new String[] { displayName, rootPath }));
    }
  }

  /**
   * Returns a new segmentProfile object. NOTE: the object is not saved at the time of
   * creation. It will be saved when the commit method is called on the object.
   * 
   * @return the new segmentProfile object.
   * @throws ApplicationException
   *           Thrown if an exception occurred during the creation of a new segment.
   */
  public static SegmentProfile newInstance() throws ApplicationException
  {
    ContentTypeRef segmentProfileCTRef = getContentTypeRef();
    SegmentProfile newInstance = null;
    try
    {
      // The cast relies on this content type producing SegmentProfile instances.
      newInstance = (SegmentProfile) segmentProfileCTRef.getContentType().newInstance();
    }
    catch (RemoteException e)
    {
      throw ApplicationException.getOne(Segment.class, ClientJavaBeanMsg.getMsgObject("4"), e);
    }
    return newInstance;
  }

  /**
   * Finds a SegmentProfile by the specified id.
   * 
   * @param id
   *          the id of the SegmentProfile to find
   * 
   * @return the SegmentProfile with the specified id or Null if not found.
   * 
   * @throws ApplicationException
   *           Thrown if any number of exceptions occur while
   *           communicating with the server.
   * @throws AuthorizationException
   *           Thrown if the user does not have sufficient
   *           privileges to perform this operation.
   * @throws ValidationException
   *           Thrown if there is a problem validating the query.
   * 
   */
  public static SegmentProfile findById(String id, RequestParameters params) throws ApplicationException,
      AuthorizationException, ValidationException
  {
    // A single id goes through the multi-id query. Only the first result is returned, and null is
    // returned when there is none.
    IPagingList results = findByIds(new String[] { id }, params);
    List list = results.asList();
    if (list.size() > 0)
    {
      return (SegmentProfile) list.get(0);
    }
    else
    {
      return null;
    }
  }

  /**
   * Finds a list of SegmentProfiles by the specified ids.
   *
   * @param ids
   *          the ids of the SegmentProfiles to find
   *
   * @return IPagingList instance of the matching SegmentProfiles
   *
   * @throws ApplicationException
   *           Thrown if any number of exceptions occur while
   *           communicating with the server.
   * @throws AuthorizationException
   *           Thrown if the user does not have sufficient
   *           privileges to perform this operation.
   * @throws ValidationException
   *           Thrown if there is a problem validating the query.
   *
   */
  public static IPagingList findByIds(String[] ids, RequestParameters params) throws ApplicationException,
      AuthorizationException, ValidationException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("Entering SegmentProfile.findByIds");
    }
    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
    ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
    // With match-any, the per-id conditions are OR'ed, so a profile matching any one id is
    // returned. An empty array adds no conditions.
    wc.setMatchAny(true);

    for (int i = 0; i < ids.length; i++)
    {
      wc.checkAttribute(SegmentProfile.ATTR_ID, StringQueryOp.EQUAL, ids[i]);
    }
    query.setWhereClause(wc);
    IPagingList results = QueryManager.execute(query, params);

    if (logger.isDebugEnabled())
    {
      logger.debug("Leaving SegmentProfile.findByIds");
    }
    return results;
  }

  public void remove() throws ApplicationException, AuthorizationException, ValidationException
  {
    // A profile still used by any site cannot be removed. The check is skipped for new profiles.
    if (!isNew())
    {
	  SiteDBQuery siteDBQuery = new SiteDBQuery();
      SiteWhereClause siteWhereClause = new SiteWhereClause();
      siteWhereClause.checkSegmentProfile (ObjectQueryOp.EQUAL,this.getContentManagementId() );
      siteDBQuery.setWhereClause(siteWhereClause);
      RequestParameters rp = new RequestParameters();
      // Only the number of matching sites matters, so just identities are requested.
      rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
      rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
      IPagingList pagingList = QueryManager.execute(siteDBQuery, rp);
      // A single referencing site is enough to throw, and the throw happens before anything is
      // removed.
      if(pagingList.size() >0)
      {
        MsgObject errormsg = ClientJavaBeanMsg.getMsgObject("81");
        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, errormsg);
      }
    }

    // Get Thumbnail Image path before removal so the file can be deleted afterwards.
    String placementPath = this.getThumbnailImage();

    // Now for the Segment Profile
    super.remove();

    //No error even if this thumbnail image for profile does not exist
    if (placementPath != null)
    {
      if (logger.isDebugEnabled())
        logger.debug("Remove the associated ThumbnailImage file.");

      // Must query for it to get the file handle
      IPagingList ipl = StaticFile.findByPlacementPath(new String[] { placementPath }, null);
      // A null result is treated as empty, and only the first file at the placement path is
      // removed.
      List files = (ipl != null) ? ipl.asList() : Collections.EMPTY_LIST;
      StaticFile thumbnailImage = files.size() > 0 ? (StaticFile) files.get(0) : null;

      // Now remove the underlying file for the thumbnail image.
      if (thumbnailImage != null)
      {
        // This runs after super.remove(), so a failure while deleting the file does not stop the
        // profile from being removed.
        thumbnailImage.remove();
      }
    }
  }
}
