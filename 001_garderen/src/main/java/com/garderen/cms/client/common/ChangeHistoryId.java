package com.garderen.cms.client.common;

/**
 * An object id for a change history object in the server.
 *
 */
public final class ChangeHistoryId extends CMSObjectId
{
    /**
     * The constructor is private, so getOne is the only way to get an instance.
     */
    private ChangeHistoryId(ObjectId that)
    {
        super(that);
    }

    public static ChangeHistoryId getOne(ObjectId id)
    {
        // A null id gives null, an existing ChangeHistoryId is returned unchanged, and any other
        // id is wrapped.
        return (id == null) ? null
                : ((id instanceof ChangeHistoryId) ? (ChangeHistoryId) id
                        : new ChangeHistoryId(id));
    }

}
