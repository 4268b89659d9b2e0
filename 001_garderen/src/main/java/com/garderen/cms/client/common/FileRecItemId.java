/*
 * Typed record item id; getOne returns null for null, reuses an existing FileRecItemId, and
 * otherwise wraps the id.
 */
package com.garderen.cms.client.common;

public class FileRecItemId extends RecordItemId
{

        protected FileRecItemId(ObjectId that)
        {
                super(that);
        }

        public static FileRecItemId getOne(ObjectId id)
        {
                return id != null ? id instanceof FileRecItemId ? (FileRecItemId)id : new FileRecItemId(id) : null;
        }
}
