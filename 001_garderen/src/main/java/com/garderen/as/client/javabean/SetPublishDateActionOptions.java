/*
 * Declares the content type name, its type reference and the attribute names for publish-date
 * action options.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ref.ContentTypeRef;

public class SetPublishDateActionOptions extends ActionOptions
{
	private static final long serialVersionUID = -4761846710835406054L;
	public static final String CONTENT_TYPE_NAME = "VgnSetPublishDateActionOptions";
  private static final String CONTENT_TYPE_GUID = "76895992434df410VgnVCM100000ab38140a____";
  /**
   * Created once when the class loads and shared, whereas SegmentProfile builds a new reference on
   * each getContentTypeRef call.
   */
  public static final ContentTypeRef CONTENT_TYPE_REF = new ContentTypeRef(CONTENT_TYPE_GUID);
  
  
  // Content Type Attribute names
  public static final String PUBLISH_DATE = "publishDate";
  public static final String UNPUBLISH_DATE = "unpublishDate";
  public static final String APPROVE = "approve";
}
