package com.garderen.as.client.javabean;

import com.garderen.as.client.common.LabelSuggestFilter;
import com.garderen.as.client.common.SearchResult;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.ArrayList;
import java.util.List;

/**
 * The object labels that the search engine suggests for a prefix: an object-label search whose
 * query text is the prefix, through the labels' suggest fields (LabelSuggestFilter) in the
 * suggester's domains, at most the suggester's maximum, best first.
 */
public final class SuggestQuery
{
    private SuggestQuery()
    {
    }

    public static List<ObjectLabelRef> suggestObjectLabels(ObjectLabel.Suggester suggester, String prefix,
            AsLocaleRef locale) throws ApplicationException, ValidationException
    {
        LabelSuggestFilter filter = new LabelSuggestFilter(locale);
        filter.equalsAnyDomain(suggester.getDomains());

        SearchQuery query = new SearchQuery();
        query.getData().setSearchType(SearchTypeEnum.OBJECTLABEL);
        query.getData().setQueryText(prefix);
        query.getData().setSuggestFilter(filter);

        IPagingList results = query.execute();
        int count = Math.min(results.size(), suggester.getMaxSuggestions());
        List<ObjectLabelRef> labelRefs = new ArrayList<ObjectLabelRef>(count);
        if (count > 0)
        {
            for (Object result : results.subList(0, count - 1))
            {
                ManagedObjectVCMRef ref = (ManagedObjectVCMRef) ((SearchResult) result).getManagedObjectRef();
                labelRefs.add(new ObjectLabelRef(ref.getId()));
            }
        }
        return labelRefs;
    }
}
