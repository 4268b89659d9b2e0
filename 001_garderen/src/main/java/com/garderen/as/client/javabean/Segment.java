package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.util.GUID;
import com.garderen.util.StringQueryOp;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Represents a segment in content management: the proxy of one segment of a segment provider,
 * known by its segment type (the provider's definition type) and its id within that type.
 * Its content management id is calculated from type and id, so the same segment always has
 * the same id.
 */
public class Segment extends ContentInstance
{
  private static final long serialVersionUID = 1L;

  public static final String CONTENT_TYPE_NAME = "VgnSegment";

  /** segment type: the definition type of the provider the segment comes from */
  public static final String ATTR_SEGMENT_TYPE = "segmentType";
  /** id of the segment within its type */
  public static final String ATTR_SEGMENT_ID = "segmentId";
  /** name of the segment as the provider gives it */
  public static final String ATTR_SEGMENT_NAME = "segmentName";

  /** New segments without a path get this path on commit. */
  public static final String DEFAULT_ROOT_PATH = "/System/AppSvcs/ObjectTypes/Segment";

  public String getSegmentType() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_SEGMENT_TYPE);
  }

  public void setSegmentType(String segmentType) throws ApplicationException
  {
    setAttributeValue(ATTR_SEGMENT_TYPE, segmentType);
  }

  public String getSegmentId() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_SEGMENT_ID);
  }

  public void setSegmentId(String segmentId) throws ApplicationException
  {
    setAttributeValue(ATTR_SEGMENT_ID, segmentId);
  }

  public String getSegmentName() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_SEGMENT_NAME);
  }

  /**
   * Sets the segment name, which is also the name of this managed object.
   */
  public void setSegmentName(String segmentName) throws ApplicationException
  {
    setAttributeValue(ATTR_SEGMENT_NAME, segmentName);
    setName(segmentName);
  }

  public static ContentTypeRef getContentTypeRef() throws ApplicationException, ValidationException
  {
    return new ContentTypeRef(ContentType.findByName(CONTENT_TYPE_NAME));
  }

  public static Segment newInstance() throws ApplicationException, ValidationException
  {
    try
    {
      return (Segment) getContentTypeRef().getContentType().newInstance();
    }
    catch (RemoteException e)
    {
      throw ApplicationException.getOne(Segment.class, ClientJavaBeanMsg.getMsgObject("4"), e);
    }
  }

  /**
   * The content management id of the segment with the given type and id.
   */
  public static String calculateId(String segmentType, String segmentId)
  {
    try
    {
      MessageDigest md = MessageDigest.getInstance("SHA-1");
      byte[] digest = md.digest((segmentType + '\u0000' + segmentId).getBytes(StandardCharsets.UTF_8));
      StringBuilder id = new StringBuilder(GUID.ID_LENGTH);
      for (int i = 0; id.length() < GUID.ID_LENGTH - GUID.TYPE_CODE_LENGTH; i++)
      {
        id.append(String.format("%02x", Integer.valueOf(digest[i] & 0xff)));
      }
      return id.append(GUID.DEFAULT_TYPE_CODE).toString();
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * The segment with the given type and id, or null if there is none.
   */
  public static Segment findBySegmentTypeAndId(String segmentType, String segmentId)
      throws ApplicationException, ValidationException
  {
    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
    ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
    wc.checkAttribute(ATTR_SEGMENT_TYPE, StringQueryOp.EQUAL, segmentType);
    wc.checkAttribute(ATTR_SEGMENT_ID, StringQueryOp.EQUAL, segmentId);
    query.setWhereClause(wc);
    List list = QueryManager.execute(query).asList();
    return list.isEmpty() ? null : (Segment) list.get(0);
  }

  /**
   * A new segment gets the default path and the content management id calculated from its
   * type and id.
   */
  public void commit() throws ApplicationException, AuthorizationException, ValidationException
  {
    if (isNew())
    {
      if (StringUtil.isEmpty(getLogicalPath()))
      {
        setLogicalPath(DEFAULT_ROOT_PATH);
      }
      if (getContentManagementId() == null)
      {
        getMap().getMetaData().setContentManagementId(
            new ManagedObjectVCMRef(calculateId(getSegmentType(), getSegmentId())));
      }
    }
    super.commit();
  }
}
