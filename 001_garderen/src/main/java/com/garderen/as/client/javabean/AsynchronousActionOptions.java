/*
 * A subclass of ActionOptions that adds no state of its own, only public constants: a content type
 * name, a content type reference, and three string names.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ref.ContentTypeRef;

/**
 * This Class represents the AsynchronousActionOptions JavaBean on Web services.
 */
public class AsynchronousActionOptions extends ActionOptions
{
  private static final long serialVersionUID = 854906658326794423L;

  public static final String CONTENT_TYPE_NAME = "VgnAsynchronousActionOptions";

  private static final String CONTENT_TYPE_GUID = "dc0848ca054bf410VgnVCM100000ab38140a____";

  /**
   * Created once when the class loads, from the private identifier above, so every user of this
   * constant shares the same reference object.
   */
  public static final ContentTypeRef CONTENT_TYPE_REF = new ContentTypeRef(CONTENT_TYPE_GUID);

  /**
   * These three strings hold the constant names in camel case.
   */
  public final static String CHUNK_SIZE = "chunkSize";

  public final static String CHUNK_INTERVAL = "chunkInterval";

  public final static String FAILURE_THRESHOLD = "failureThreshold";

}
