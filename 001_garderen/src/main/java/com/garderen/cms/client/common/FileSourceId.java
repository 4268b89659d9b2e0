/*
 * Typed id for file sources: getOne returns null for null, returns a FileSourceId argument
 * unchanged, and otherwise wraps the ObjectId through the private constructor.
 */
package com.garderen.cms.client.common;

public final class FileSourceId extends CMSObjectId
{
    private FileSourceId(ObjectId that)
    {
        super(that);
    }

    public static FileSourceId getOne(ObjectId that) {
        if (that == null) {
            return null;
        }
        if ((that instanceof FileSourceId)) {
            return (FileSourceId)that;
        }
        return new FileSourceId(that);
    }
}
