package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.QueryContentComponent;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.web.servlet.View;

/**
 * Spring view that runs the rendered query component's query and writes the matching objects as
 * JSON. Each result becomes a flat map of display values, which are then filtered, sorted and
 * paged before being sent.
 */
public class QueryComponentJsonView implements View {

    private static ContextLogger logger = LoggingManager.getContextLogger(QueryComponentJsonView.class);

    private static final String CHANNEL_ASSOCIATIONS   = "channelAssociations";
    private static final String TAXONOMY_ASSOCIATIONS  = "taxonomyAssociations";

    /**
     * The body is JSON, but it is sent with this plain-text type.
     */
    private static final String CONTENT_TYPE = "text/plain; charset=UTF-8";

    public String getContentType() {
        return CONTENT_TYPE;
    }

    @Override
    public void render(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception {
        RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);
        ManagedObject renderedMo  = requestContext.getRenderedManagedObject();

        /*
         * .vcm.start.index : The offset to start at
         * .vcm.page.size   : The max # of objects to return
         * .vcm.filters - Filters to filter the result objects by [JSONObject.fromObject(filterCriteria).toString()]
         * .vcm.sort.column - The column to sort the result objects on
         * .vcm.sort.ascending - Ordering, values false = Desc, true = Asc
         */
        String siteIdParam 		  = RequestUtil.getParameter(request, "siteId");
        String sortColumn 		  = RequestUtil.getParameter(request, ".vcm.sort.column");
        String filtersJSONStr 	  = RequestUtil.getParameter(request, ".vcm.filters");
        String startIndexParam 	  = RequestUtil.getParameter(request, ".vcm.start.index");
        int startIndex = 0;
        try{
            if (startIndexParam != null) {
                startIndex = Integer.parseInt(startIndexParam);
            }
        }
        catch(Throwable t){
            // Whatever user put in is not a number.
            // Ignore it and treat the value as 0.
        }
        String pageSizeParam 	  = RequestUtil.getParameter(request, ".vcm.page.size");
        // A missing page size means "everything from the start index on". Unlike the start index,
        // a non-numeric value here throws out of render.
        int pageSize = pageSizeParam != null ? Integer.parseInt(pageSizeParam) : Integer.MAX_VALUE;
        String ascendingParam 	  = RequestUtil.getParameter(request, ".vcm.sort.ascending");
        // Only "true" or "ASC", in any case, give ascending order. A missing or any other value
        // sorts descending.
        boolean ascending = Boolean.valueOf(ascendingParam) || "ASC".equalsIgnoreCase(ascendingParam);
        String localeParam = RequestUtil.getParameter(request, "locale");
        String timezoneParam = RequestUtil.getParameter(request, "timezone");

        Locale locale;
        try {
           // A missing locale parameter makes this constructor throw, so the JVM default locale is
           // used.
           locale = new Locale(localeParam);
        } catch (Exception ex) {
            locale = Locale.getDefault();
        }

        TimeZone timezone;
        try {
            // A missing ID throws and falls back to the default zone. An unrecognised ID does not
            // throw; it yields GMT.
            timezone = TimeZone.getTimeZone(timezoneParam);
        } catch (Exception ex) {
            timezone = TimeZone.getDefault();
        }

        // Without a siteId no site is looked up, and every item's publishStatus is then an empty
        // string.
        ManagedObjectVCMRef siteRef = siteIdParam != null ? new ManagedObjectVCMRef(siteIdParam) : null;
        Site site = siteRef != null ? (Site)Site.findByContentManagementId(siteRef) : null;

        List<Map<String, Object>> momaps = new ArrayList<Map<String, Object>>();
        int total = 0;

        if(renderedMo != null && renderedMo instanceof QueryContentComponent){

            QueryContentComponent component = (QueryContentComponent)renderedMo;
            List results = component.getResults(requestContext);

            // The total is counted before filtering and paging. The page size clamp further down
            // uses the filtered size instead.
            total = results.size();

            Iterator itr = results.iterator();
            while (itr.hasNext()) {
                ManagedObject mo  = (ManagedObject)itr.next();
                Map<String, Object> momap = new HashMap<String, Object>();
                momap.put("asObjectType", AsObjectType.getInstance(mo).toString());
                momap.put("contentManagementId", mo.getContentManagementId().getId());
                momap.put("creationTime", getLocalizedValue(mo.getCreationTime(), locale, timezone));
                momap.put("creator", mo.getCreator());
                // Set to empty for every object so the key always exists. Content instances
                // overwrite it below, together with objectTypeXmlName.
                momap.put("description", "");
                momap.put("lastModificationTime", getLocalizedValue(mo.getLastModTime(), locale, timezone));
                momap.put("lastModifier", mo.getLastModifier());
                momap.put("lockOwner", mo.getLockOwner());
                momap.put("lockTime", getLocalizedValue(mo.getLockTime(), locale, timezone));
                momap.put("managedObjectId", mo.getManagedObjectRef().toString());
                momap.put("managedObjectStatus", mo.getManagedObjectStatus().toString());
                momap.put("name", mo.getName());
                ObjectType type = mo.getObjectType();
                momap.put("objectTypeId", type.getId().getId());
                momap.put("objectTypeName", type.getName());
                momap.put("objectTypeDisplayName", type.getData().getDisplayName());
                momap.put("objectTypeXmlName", "");
                momap.put("parentProjectId", mo.getParentProjectId().getId());
                momap.put("parentProjectPath", mo.getProjectPath());
                momap.put("publishDate", getLocalizedValue(mo.getPublishDate(), locale, timezone));

                // The thumbnailUri key is only present when a URI exists. A filter on it is
                // skipped for maps without it, and sorting treats it as an empty string.
                ThumbnailManager.Uri uri = mo.getThumbnailUri(null,null);

                if ( uri != null ){
                    momap.put("thumbnailUri", uri.getUri());
                }
                if ( site != null ) {
                    ManagedObjectVCMRef moRef = new ManagedObjectVCMRef(mo);
                    PublishedStatus publishedStatus = site.getDeploymentStatus(moRef);

                    momap.put("publishStatus", publishedStatus.getDisplayName(locale));
                } else {
                    momap.put("publishStatus", "");
                }

                momap.put("unpublishDate", getLocalizedValue(mo.getUnpublishDate(), locale, timezone));

                // For content instances the object type is cast to ContentType. The description
                // and XML name shown come from the type's data, not from the instance.
                if (mo instanceof ContentInstance) {
                    ContentInstance ci = (ContentInstance)mo;
                    ContentType ct = (ContentType)type;
                    ObjectTypeData data = ct.getData();

                    momap.put("description", data.getDescription());
                    momap.put("objectTypeXmlName", data.getName());
                    // These associations are raw arrays here; toJson replaces them with lists of
                    // IDs before serialising.
                    momap.put(CHANNEL_ASSOCIATIONS, ci.getChannelAssociations());
                    momap.put(TAXONOMY_ASSOCIATIONS, ci.getTaxonomyClassifications());
                }

                momaps.add(momap);
            }

            // Apply filtering if requested so we return items that match the filter
            Map<String, List<String>> filterCritera = ResultsFilter.getFilterCriteriaFromJSONString(filtersJSONStr);

            // displayName will be an objectTypeId instead, so convert to the display name
            // which happens to be in the name attribute of the managed Object for each ID
            if (filterCritera.keySet().contains("objectTypeDisplayName")) {
                // The filter carries object type IDs for this field, but the maps hold type names,
                // so each ID is looked up and replaced by that object's name. If any lookup fails,
                // the error is logged and the original ID list stays, which then matches no names.
                try {
                    List<String> contentMgmtIds = filterCritera.get("objectTypeDisplayName");
                    List<String> displayNames = new ArrayList<String>(contentMgmtIds.size());
                    ManagedObject mo = null;
                    for (String value : contentMgmtIds) {
                        mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(value));
                        displayNames.add(mo.getName());
                    }
                    filterCritera.put("objectTypeDisplayName",displayNames);
                } catch (Exception e) {
                    logger.error("Error creating filter criteria for objectTypeDisplayName", e);
                }
            }

            // A missing, empty or unparsable .vcm.filters value yields no criteria, so every item
            // is kept.
            ResultsFilter rFilter = new ResultsFilter(filterCritera);
            momaps = rFilter.filter(momaps);
        }

        // Must be determined after filtering for pagination to know how many items to display
        startIndex = startIndex < 0 ? momaps.size() : Math.min(startIndex, momaps.size());
        pageSize  = Math.min(pageSize, momaps.size() - startIndex);
        // Example: 30 filtered items, start index 10 and page size 25 give min(25, 20) = 20, so
        // items 10 to 29 are returned.
        momaps    = sortAndSubset(momaps, sortColumn, ascending, startIndex, pageSize);
        String json = toJson(momaps, total);

        response.setContentType(getContentType());
        PrintWriter writer = response.getWriter();
        // If JSON conversion failed, toJson returned null and the text "null" is written.
        writer.write(json);
    }

    /**
     * Sorts the given list in place and returns a view of a slice of it, so writes to the result
     * change the backing list.
     */
    private static List<Map<String, Object>> sortAndSubset(List<Map<String, Object>> maps,
                                                           String sortColumn,
                                                           boolean ascending,
                                                           int startIndex,
                                                           int pageSize) {
        Comparator<Map<String, Object>> comparator = ascending
                ? new AscendingComparator(sortColumn) : new DescendingComparator(sortColumn);
        // Collections.sort is stable, so items with equal sort keys keep their filtered order.
        // This includes every item when no sort column was given, since then each lookup returns
        // null.
        Collections.sort(maps, comparator);
        return maps.subList(startIndex, startIndex + pageSize);
    }

    /*
     * Compares two Map<String, Object> objects based on the toString() output of the value of a
     * specific key.
     */
    private static class AscendingComparator implements Comparator<Map<String, Object>> {

        private final String sortColumn;

        private AscendingComparator(String sortColumn) {
            this.sortColumn = sortColumn;
        }

        /**
         * Values compare by their string form, so dates compare as their localised text and
         * numbers compare character by character. Missing or null values count as an empty string
         * and sort first ascending.
         */
        @Override
        public int compare(Map<String, Object> map, Map<String, Object> map1) {
            Object o = map.get(sortColumn);
            if (o == null) {
                o = "";
            }

            Object o1 = map1.get(sortColumn);
            if (o1 == null) {
                o1 = "";
            }

            return o.toString().compareTo(o1.toString());
        }
    }

    /*
     * Compares two Map<String, Object> objects in the opposite direction that AscendingComparator
     * does.  The implementation for both are very similar, we just need to prevent the need to
     * reverse the array after it is sorted.
     */
    private static class DescendingComparator implements Comparator<Map<String, Object>> {

        private final AscendingComparator delegate;

        private DescendingComparator(String sortColumn) {
            delegate = new AscendingComparator(sortColumn);
        }

        @Override
        public int compare(Map<String, Object> map, Map<String, Object> map1) {
            // Swapping the arguments reverses the order while keeping the same null handling.
            return delegate.compare(map1, map);
        }
    }

    /**
     * Converts the channel and taxonomy association arrays of each map to lists and writes the
     * maps, together with the total, as JSON.
     *
     * @param maps The list of Map<String, Object> objects to convert
     * @param total When paging, the total number of results that this list represents
     * @return String containing JSON representation of the passed parameter, or null on error
     * @throws org.json.JSONException If there is an error converting
     * @throws java.io.IOException If there is an error converting
     */
    @SuppressWarnings("unchecked")
    private static String toJson(List<Map<String, Object>> maps, int total) throws JSONException, IOException {
        // The maps are changed in place: the association arrays are taken out and replaced by
        // lists, and channel refs become their ID strings. Maps without associations get no such
        // keys. Any failure prints the stack trace and returns null.
        try {

            // convert the association arrays in each map to lists
            for (Map<String, Object> momap : maps) {

                ChannelRef[]channelAssociations = (ChannelRef[])momap.remove(CHANNEL_ASSOCIATIONS);
                String [] taxonomyAssociations = (String[])momap.remove(TAXONOMY_ASSOCIATIONS);

                if (channelAssociations != null) {
                    List<String> ca = new ArrayList<String>(channelAssociations.length);
                    for (ChannelRef ref : channelAssociations) {
                        ca.add(ref.getId());
                    }

                    momap.put(CHANNEL_ASSOCIATIONS, ca);
                }
                if (taxonomyAssociations != null) {
                    List<String> ta = new ArrayList<String>(taxonomyAssociations.length);

                    for (String s : taxonomyAssociations) {
                        ta.add(s);
                    }
                    momap.put(TAXONOMY_ASSOCIATIONS, ta);
                }
            }
            // wrap the items and the total in one map for Jackson
            Map<String, Object> jacksonMap = new HashMap<String, Object>(2);
            jacksonMap.put("items", maps);
            jacksonMap.put("total", total);

            ObjectMapper mapper = new ObjectMapper();

            return mapper.writeValueAsString(jacksonMap);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Formats a date with a short date part and a long time part in the given locale and zone.
     * Null input gives an empty string, and a null locale falls back to the JVM default. The
     * object must be something DateFormat can format.
     */
    public static String getLocalizedValue(Object obj, Locale locale, TimeZone timeZone) {

        if ( null == obj ) {
            return "";
        }
        if ( null == locale ) {
            locale = Locale.getDefault();
        }

        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG, locale);

        if ( null != timeZone ) {
            format.setTimeZone(timeZone);
        }
        return format.format(obj);
    }

    /**
     * Inner static class to manage the filtering of the results via the filter criteria in the request.
     * This will remove anything from the passed in List<Map<String, Object>> type that does not
     * meet the filter criteria passed in via the request.
     *
     */
    private static class ResultsFilter {

        /**
         * Keys of one filter entry: {"field": name, "data": {"value": text or array}}.
         */
        static final String DATA  = "data";
        static final String FIELD = "field";
        static final String VALUE = "value";

        private List<FilterCriteria> criteriaList = null;


        /*
         * Small inner helper class to format & hold each filter criteria in the filter map
         */
        private static class FilterCriteria {
            // The field name in the map String to filter
            private String parameter;
            // The individual params in the list are applied as an OR condition a MO must contain field=val1 OR field2=val2 etc.
            private List<String> values;

            FilterCriteria(String parameter, List<String> values) {
                this.parameter = parameter;
                this.values = values;
            }

            /**
             * "Parses" a entry.  If the value has an entry in the values list then we return true, meaning
             * we want to keep this map in the returned list.
             *
             * If the Map's value is anything other than a string return true because it will never match what
             * the user is filtering by.
             *
             * @param mapEntry The Map.entry() element to evaluate
             * @return boolean to control keeping or removing the element
             */
            public boolean clears(Map.Entry mapEntry) {
                // A non-string value, such as an association list or an absent thumbnail, is never
                // filtered out.
                if (!(mapEntry.getValue() instanceof String) ) {
                    return true;   // So we don't mistakenly discard the map
                }
                String checkValue = (String)mapEntry.getValue();
                // Starting at true means an empty value list clears everything. Otherwise the
                // entry clears if any value matches case-insensitively.
                boolean successful = true;

                for (String value : values) {
                    successful = value.equalsIgnoreCase(checkValue);
                    if (successful) {
                        break;
                    }
                }
                return successful;
            }
        }


        /*
         * Constructor sets up the criteria map of all things to filter on
         */
        public ResultsFilter(Map<String, List<String>> filterCritera) {
            if ( logger.isTraceEnabled() ) {
                logger.trace("Entered method ResultsFilter with filterCritera : " + filterCritera);
            }

            // With no criteria, criteriaList stays null and filter returns its input unchanged.
            if ( filterCritera == null || filterCritera.isEmpty() ) {
                logger.trace("No filter criteria");
                return;
            }

            criteriaList = new ArrayList<FilterCriteria>(filterCritera.size());
            FilterCriteria fCriteria = null;

            // Keys are unique because they come from a map, so there is at most one criterion per
            // field.
            for ( String key : filterCritera.keySet() ) {
                fCriteria = new FilterCriteria(key, filterCritera.get(key));
                criteriaList.add(fCriteria);
            }
            if ( logger.isTraceEnabled() ) {
                logger.trace("Exit method ResultsFilter with criteriaList : " + criteriaList);
            }
        }


        /**
         * Provides the filter functionality for this object.  Does not alter the passed in list, rather
         * will return a new list when there is filter criteria.
         *
         * @param moMapList The List<Map<String, Object>> to apply to filtering against.
         *
         * @return A new list with anything removed that fails the filter criteria.
         */
        public List<Map<String, Object>> filter(List<Map<String, Object>> moMapList) {
            if ( logger.isTraceEnabled() ) {
                logger.trace( "Entered method filter() with moMapList : " + moMapList);
            }

            // Null or empty input is returned as is, not copied.
            if ( moMapList == null || moMapList.isEmpty() ) {
                return moMapList;
            }

            // If no filter criteria then just return what we were passed
            if ( criteriaList == null || criteriaList.isEmpty() ) {
                return moMapList;
            }

            List<Map<String, Object>> filteredList = new ArrayList<Map<String, Object>>(moMapList.size());
            boolean cleared = false;

            for(Map<String, Object> moMap : moMapList) {
                // A map is kept when every criterion whose field is present in it clears. Criteria
                // for fields the map lacks are ignored.
                cleared = true;

                OUTER :
                for(FilterCriteria criteria : criteriaList) {
                    for (Iterator iterator = moMap.entrySet().iterator(); iterator.hasNext(); ) {
                        Map.Entry mapEntry = (Map.Entry)iterator.next();

                        // Gets the parameter from the criteria to field filter against
                        // This is the actual key in the passed in Map<String, Object> we get checked
                        // to see if we are supposed to "block" this Map yet.
                        if ( criteria.parameter.equals(mapEntry.getKey()) ) {
                            // The above key matched the qualifier on the current criteria.  so now we ask that criteria
                            // to check its values for this entry.  If this one and previous ones in this list cleared
                            // then we will get back a true meaning keep this element
                            if ( !criteria.clears(mapEntry) ) {
                                // Failed to clear in the criteria so we no longer need to process the
                                // remaining Criteria at this point
                                cleared = false;
                                break OUTER;
                            }

                            // The key in the Map for the current entry has been processed against the Criteria
                            // So no need to continue with this inner loop, move on to the next criteria
                            break;
                        }
                    }
                }

                // Add to the list if every criteria cleared this map.
                if (cleared) {
                    if ( logger.isTraceEnabled() ) {
                        logger.trace( "Adding map : " + moMap + ", to the filetered list");
                    }
                    filteredList.add(moMap);
                }
            }
            if ( logger.isTraceEnabled() ) {
                logger.trace( "Exit method filter() with filteredMap : " + filteredList);
            }
            return filteredList;
        }


        /**
         * Format: [{"field":"dotName","data":{"type":"string","value":"WorkDocument"}},..]
         *
         * @param jsonStr The string to parse
         * @return Map contianing filter criteria with key->value mapping.
         */
        public static Map<String,List<String>> getFilterCriteriaFromJSONString ( String jsonStr ) {

            // Parses filter JSON into field -> accepted values. Blank input gives an empty map. On
            // a parse error, the error is logged and the entries read so far are returned.
            if ( logger.isTraceEnabled() ) {
                logger.trace( "Entered method getFilterCriteriaFromJSONString with jsonStr : " + jsonStr);
            }

            Map<String, List<String>> filterCritera = new HashMap<String, List<String>>();

            if ( jsonStr == null || jsonStr.trim().equals("") ) {
                return filterCritera;
            }

            try {
                JSONArray filters = new JSONArray(jsonStr);

                JSONObject object = null;
                String     value  = null;
                List<String> values = null;
                int len = filters.length();

                for (int i = 0; i < len; i++) {
                    values = new ArrayList<String>(1);
                    object = filters.getJSONObject(i).getJSONObject(DATA);
                    value  = object.getString(VALUE);

                    // If the data field contains a JSON string array then just parse and set that instead.
                    if ( value.startsWith("[") ) {
                        // A value that looks like an array is read again as a JSON array, so
                        // several values act as OR alternatives.
                        JSONArray jsonArray = object.getJSONArray(VALUE);
                        int valueLen = jsonArray.length();

                        for(int x = 0; x < valueLen; x++) {
                            values.add(jsonArray.getString(x));
                        }
                    } else {
                        values.add(value);
                    }

                    // When the same field appears twice, the later entry replaces the earlier one.
                    filterCritera.put(filters.getJSONObject(i).getString(FIELD), values);
                }
            } catch (Exception e) {
                logger.error(e);
            }

            if ( logger.isTraceEnabled() ) {
                logger.trace( "Exit method getFilterCriteriaFromJSONString with filterCritera : " + filterCritera);
            }
            return filterCritera;
        }
    }
}
