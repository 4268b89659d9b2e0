/*
 * getOne wraps an ObjectId as a TaxonomyId, maps null to null, and returns existing TaxonomyId
 * instances unchanged.
 */
package com.garderen.cms.client.common;

public final class TaxonomyId extends ProjectItemId
{

    private TaxonomyId (ObjectId that)
    {
        super(that);
    }

    public static TaxonomyId getOne (ObjectId id)
    {
        return (id == null) ? null :
               (id instanceof TaxonomyId) ? (TaxonomyId) id :
                new TaxonomyId(id);
    }

}
