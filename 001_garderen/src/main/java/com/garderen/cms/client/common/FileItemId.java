package com.garderen.cms.client.common;

/** Object identifier specific to a {@link com.garderen.cms.client.common.FileItem}
 */
@SuppressWarnings("serial")
public class FileItemId extends ProjectItemId
{
    /**
     * Constructor.
     */
    protected
    FileItemId(ObjectId that)
    {
      super(that);
    }

    /**
     * Obtains the file item ID.
     *
     * @return file item ID.
     */
    static public
    FileItemId getOne(ObjectId id)
    {
      // null returns null. An existing FileItemId is returned as it is instead of being wrapped
      // again. Any other ObjectId is wrapped in a new FileItemId.
      return
        (id == null)
          ? null
          : (id instanceof FileItemId)
              ?((FileItemId)id)
              :new FileItemId(id);
    }
}
