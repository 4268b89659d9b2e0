/*
 * Serves the results of a query content component as a JSON page for a client-side list. render
 * reads paging, sorting, filter, locale and timezone parameters from the request and turns each
 * result object into a flat map of display strings. The maps then pass through ResultsFilter, and
 * sortAndSubset sorts them and cuts out one page. toJson writes that page as
 * {"items":[...],"total":n}, where total is the result count before filtering and paging. The
 * channel and taxonomy arrays travel inside the maps under the shared key constants, and toJson
 * turns them into JSON arrays.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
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

import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.web.servlet.View;

public class QueryComponentJsonView implements View {
    private static ContextLogger logger = LoggingManager.getContextLogger(QueryComponentJsonView.class);

    /**
     * The values under these two keys are arrays, not strings; toJson removes them from each map
     * and writes them back as JSON arrays.
     */
    private static final String CHANNEL_ASSOCIATIONS = "channelAssociations";
    private static final String TAXONOMY_ASSOCIATIONS = "taxonomyAssociations";
	/**
	 * Sent as the response content type, so the writer encodes the JSON text as UTF-8.
	 */
	private static final String CONTENT_TYPE = "text/plain; charset=UTF-8";

    /*
     * (non-Javadoc)
     * @see org.springframework.web.servlet.View#getContentType()
     */
    public String getContentType() {
        return CONTENT_TYPE;
    }

    /*
     * (non-Javadoc)
     * @see
     * org.springframework.web.servlet.View#render(java.util.Map,
     * javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @SuppressWarnings("unchecked")
    public void render(Map map, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        RequestContext requestContext = PageUtil
        .getCurrentRequestContext(request, response);

		// Only a rendered object that is a QueryContentComponent yields items; any other object,
		// or none, gives an empty page with total 0.
		ManagedObject renderedMo = requestContext.getRenderedManagedObject();
		String siteIdParam = RequestUtil.getParameter(request, "siteId");
		String sortColumn = RequestUtil.getParameter(request, ".vcm.sort.column");
        String filtersJSONStr = RequestUtil.getParameter(request , ".vcm.filters");
		String startIndexParam = RequestUtil.getParameter(request, ".vcm.start.index");
		// A start index or page size that is not a number makes parseInt throw
		// NumberFormatException, which leaves render.
		int startIndex = startIndexParam != null ? Integer.parseInt(startIndexParam) : 0;
		String pageSizeParam = RequestUtil.getParameter(request, ".vcm.page.size");
		int pageSize = pageSizeParam != null ? Integer.parseInt(pageSizeParam) : Integer.MAX_VALUE;
		String ascendingParam = RequestUtil.getParameter(request, ".vcm.sort.ascending");
		// Ascending order applies when the parameter is "true" in any case (Boolean.valueOf) or
		// "ASC" in any case; a missing or other value sorts in descending order.
		boolean ascending = Boolean.valueOf(ascendingParam) || "ASC".equalsIgnoreCase(ascendingParam);
		String localeParam = RequestUtil.getParameter(request, "locale");
        String timezoneParam = RequestUtil.getParameter(request, "timezone");

        Locale locale;
        try {
        	// A missing locale makes the Locale constructor throw NullPointerException, so the
        	// default locale is used instead.
        	locale = new Locale(localeParam);
        } catch (Exception ex) {
        	locale = Locale.getDefault();
        }

        TimeZone timezone;
        try{
        		// TimeZone.getTimeZone returns GMT for an ID it does not know instead of throwing,
        		// so the default zone is only used if the lookup itself throws.
        		timezone = TimeZone.getTimeZone(timezoneParam);
        } catch (Exception ex){
        		timezone = TimeZone.getDefault();
        }

        // The site is looked up only when siteId is given; without it, every item gets an empty
        // publishStatus.
        ManagedObjectVCMRef siteRef = siteIdParam != null ? new ManagedObjectVCMRef(siteIdParam) : null;
        Site site = siteRef != null ? (Site)Site.findByContentManagementId(siteRef) : null;

		List<Map<String, Object>> momaps = new ArrayList<Map<String, Object>>();
		int total = 0;

		if (renderedMo != null && renderedMo instanceof QueryContentComponent) {
			QueryContentComponent component = (QueryContentComponent)renderedMo;
			List results = component.getResults(requestContext);
			total = results.size();
			for (Object o : results) {
				ManagedObject mo = (ManagedObject)o;

				// Each map holds one column per key, and sorting and filtering select columns by
				// these keys. The dates are stored as localized text, so sorting on a date column
				// compares the formatted strings, not the points in time.
				Map<String, Object> momap = new HashMap<String, Object>();
				momap.put("asObjectType", AsObjectType.getInstance(mo).toString());
				momap.put("contentManagementId", mo.getContentManagementId().getId());
				momap.put("creationTime", getLocalizedValue(mo.getCreationTime(), locale, timezone));
				momap.put("creator", mo.getCreator());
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
				if (site != null) {
				    ManagedObjectVCMRef moRef = new ManagedObjectVCMRef(mo);
				    PublishedStatus publishedStatus = site.getDeploymentStatus(moRef);
				    // The deployment status on the given site is shown by its display name in the
				    // request locale.
				    momap.put("publishStatus", publishedStatus.getDisplayName(locale));
				} else {
				    momap.put("publishStatus", "");
				}
				momap.put("unpublishDate", getLocalizedValue(mo.getUnpublishDate(), locale, timezone));

				// Content instances add their type's description and XML name plus their channel
				// and taxonomy arrays; the cast on the next line needs the object type of a
				// content instance to be a ContentType.
				if (mo instanceof ContentInstance) {
				    ContentInstance ci = (ContentInstance)mo;
				    ContentType ct = (ContentType)type;
				    ObjectTypeData data = ct.getData();
					momap.put("description", data.getDescription());
					momap.put("objectTypeXmlName", data.getName());
					momap.put(CHANNEL_ASSOCIATIONS, ci.getChannelAssociations());
					momap.put(TAXONOMY_ASSOCIATIONS, ci.getTaxonomyClassifications());
				}

				momaps.add(momap);
			}

            // If .vcm.filters is missing, blank or cannot be parsed, this map is empty, or partly
            // filled up to the point of failure, and filtering then leaves those fields
            // unrestricted.
            Map<String, List<String>> filterCritera = ResultsFilter
                    .getFilterCriteriaFromJSONString(filtersJSONStr);

            // The client sends content management IDs for this field, but the column holds names.
            // Each ID is therefore looked up and replaced by the object's name. If any lookup
            // throws, the error is logged and the original ID list stays in the criteria.
            if (filterCritera.keySet().contains("objectTypeDisplayName")){
                try{
                    List<String> contentMgmtIds = filterCritera.get("objectTypeDisplayName");
                    List<String> displayNames = new ArrayList(contentMgmtIds.size());
                    ManagedObject mo = null;
                    for(String value : contentMgmtIds){
                        mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(value));
                        displayNames.add(mo.getName());
                    }

                    filterCritera.put("objectTypeDisplayName", displayNames);
                }
                catch(Exception e){
                    logger.error("Error creating filter criteria for objectTypeDisplayName", e);
                }
            }

			ResultsFilter rFilter = new ResultsFilter(filterCritera);

			momaps = rFilter.filter(momaps);
		}

		// Clamping keeps subList in range. Example: with 25 items, start 20 and size 10 become 20
		// and 5 (items 20-24), while start 30 becomes 25 with size 0, giving an empty page.
		startIndex = Math.min(startIndex, momaps.size());
		pageSize = Math.min(pageSize, momaps.size() - startIndex);

        momaps = sortAndSubset(momaps, sortColumn, ascending, startIndex, pageSize);

        JSONObject json = toJson(momaps, total);

        // The content type is set before getWriter so that its UTF-8 charset applies to the
        // writer.
        response.setContentType(getContentType());

        PrintWriter writer = response.getWriter();
        writer.write(json.toString());
    }

	/**
	 * Sorts the list in place and returns a subList view of the range [startIndex, startIndex +
	 * pageSize); the caller must already have clamped both values to the list size.
	 */
	private static List<Map<String, Object>> sortAndSubset(List<Map<String, Object>> maps, String sortColumn, boolean ascending, int startIndex, int pageSize) {
		Comparator<Map<String, Object>> comparator = ascending ? new AscendingComparator(sortColumn) : new DescendingComparator(sortColumn);
		Collections.sort(maps, comparator);
		return maps.subList(startIndex, (startIndex + pageSize));
	}

	/**
	 * Compares the toString forms of the two column values, and a missing or null value counts as
	 * "", so it sorts first. The order is by text, so "10" sorts before "9".
	 */
	private static class AscendingComparator implements Comparator<Map<String, Object>> {
		private final String sortColumn;

		private AscendingComparator(String sortColumn) {
			this.sortColumn = sortColumn;
		}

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

	/**
	 * Descending order is the ascending comparison with its two arguments swapped.
	 */
	private static class DescendingComparator implements Comparator<Map<String, Object>> {
		private final AscendingComparator delegate;

		private DescendingComparator(String sortColumn) {
			delegate = new AscendingComparator(sortColumn);
		}

		public int compare(Map<String, Object> map, Map<String, Object> map1) {
			return delegate.compare(map1, map);
		}
	}

	/**
	 * Removing the association arrays changes the caller's maps. The remaining string entries go
	 * through the JSONObject map constructor, and the arrays are added back as JSON arrays of
	 * channel IDs and taxonomy strings.
	 */
	private static JSONObject toJson(List<Map<String, Object>> maps, int total) throws JSONException {
		JSONObject result = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		for (Map<String, Object> momap : maps) {
		    ChannelRef[] channelAssociations = (ChannelRef[])(ChannelRef[])momap.remove(CHANNEL_ASSOCIATIONS);
		    String[] taxonomyAssociations = (String[])(String[])momap.remove(TAXONOMY_ASSOCIATIONS);
			JSONObject json = new JSONObject(momap);
            if (channelAssociations != null) {
                JSONArray ca = new JSONArray();
                for (ChannelRef ref : channelAssociations) {
                    ca.put(ref.getId());
                }
                json.put(CHANNEL_ASSOCIATIONS, ca);
            }
            if (taxonomyAssociations != null) {
                JSONArray ta = new JSONArray();
                for (String s : taxonomyAssociations) {
                    ta.put(s);
                }
                json.put(TAXONOMY_ASSOCIATIONS, ta);
            }
			jsonArray.put(json);
		}
		result.put("items", jsonArray);
		result.put("total", total);
		return result;
	}

	/**
	 * Returns "" for null and otherwise a short date with a long time in the given locale, or the
	 * default locale if none is given. DateFormat.format accepts a Date or a Number of
	 * milliseconds and throws IllegalArgumentException for other types.
	 */
	public static String getLocalizedValue(Object obj, Locale locale, TimeZone timeZone ){
		if( null == obj )
			return "";

		if( null == locale ){
			locale = Locale.getDefault();
		}

		DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG, locale);

		if( null != timeZone )
			format.setTimeZone(timeZone);

		return format.format(obj);
	}

	/**
	 * Holds one criterion per filter field. A map passes when every criterion whose field is a key
	 * in the map matches that key's value; a field the map does not contain places no restriction.
	 */
	private static class ResultsFilter{
        static final String DATA = "data";
        static final String FIELD = "field";
        static final String VALUE = "value";
        private List<FilterCriteria> criteriaList = null;

        private static class FilterCriteria{

            private String parameter;
            private List<String> values;

            FilterCriteria(String parameter, List<String> values){
                this.parameter = parameter;
                this.values = values;
            }

            /**
             * A value that is not a String, including null, always passes. A String passes if it
             * equals any criterion value regardless of case, for example "news" against
             * ["Article","News"]. An empty value list also passes, because successful starts as
             * true.
             */
            public boolean clears( Map.Entry entry ){
                if(!(entry.getValue() instanceof String))
                    return true;

                String checkValue = (String)entry.getValue();

                boolean successful = true;
                for(String value : values){
                    successful = value.equalsIgnoreCase(checkValue);

                    if(successful) break;
                }

                return successful;
            }
        }

        /**
         * With null or empty criteria, criteriaList stays null and filter returns its input
         * unchanged.
         */
        public ResultsFilter(Map<String, List<String>> filterCritera){
            if ( logger.isTraceEnabled() ){
                logger.trace("Entered method ResultsFilter with filterCritera : " + filterCritera);
            }
            if(filterCritera != null && !filterCritera.isEmpty()){
                criteriaList = new ArrayList<FilterCriteria>(filterCritera.size());

                FilterCriteria fCriteria = null;
                for (String key : filterCritera.keySet()) {
                    fCriteria = new FilterCriteria(key, filterCritera.get(key));
                    criteriaList.add(fCriteria);
                }

                if ( logger.isTraceEnabled() ){
                    logger.trace("Exit method ResultsFilter with criteriaList : " + criteriaList);
                }
            }
            else{
                logger.trace("No filter criteria");
            }
        }

        public List<Map<String, Object>> filter(List<Map<String, Object>> moMapList ){
            if ( logger.isTraceEnabled() ){
                logger.trace("Entered method filter() with moMapList : " + moMapList);
            }

            // An empty input, or a filter with no criteria, gets back the same list object, not a
            // copy.
            if(moMapList == null || moMapList.isEmpty())
                return moMapList;
            else if(criteriaList == null || criteriaList.isEmpty())
                return moMapList;

            List<Map<String, Object>> filteredList = new ArrayList<Map<String, Object>>(moMapList.size());

            boolean cleared = false;
            // cleared is reset to true for each map. If no entry matches a criterion's field,
            // cleared keeps its true value, and the first criterion that fails ends the check for
            // that map.
            for(Map<String, Object> moMap : moMapList){
                cleared = true;
                for(FilterCriteria criteria : criteriaList){
                    for( Map.Entry entry : moMap.entrySet()){
                        if(!criteria.parameter.equals(entry.getKey()))
                            continue;

                        cleared = criteria.clears( entry );
                        break;
                    }

                    if(!cleared) break;
                }

                if(cleared){
                    if ( logger.isTraceEnabled() ){
                        logger.trace("Adding map : " + moMap + ", to the filetered list");
                    }
                    filteredList.add( moMap );
                }
            }

            if ( logger.isTraceEnabled() ){
                logger.trace("Exit method filter() with filteredMap : " + filteredList);
            }

            return filteredList;
        }

        /**
         * Parses a JSON array such as [{"field":"name","data":{"value":"foo"}}] into a map from
         * field to values. When the value text begins with "[", it is read again as a JSON array
         * and each element becomes a value. If a field appears twice, its later entry replaces the
         * earlier one. A parse error is logged, and whatever was collected up to that point is
         * returned.
         */
        public static Map<String, List<String>> getFilterCriteriaFromJSONString(String jsonStr){
            if ( logger.isTraceEnabled() ){
                logger.trace("Entered method getFilterCriteriaFromJSONString with jsonStr : " + jsonStr);
            }

            Map<String, List<String>> filterCritera = new HashMap();
            if(jsonStr == null || jsonStr.trim().equals("")){
                return filterCritera;
            }
            
            try{
                JSONArray filters = new JSONArray(jsonStr);

                JSONObject object = null;
                String value = null;
                List<String> values = null;
                int len = filters.length();
                for(int i = 0; i < len; i++){
                    values = new ArrayList(1);

                    object = filters.getJSONObject(i).getJSONObject(DATA);
                    value = object.getString(VALUE);

                    //is this an array of values?
                    if(value.startsWith("[")){
                        JSONArray jsonArray = object.getJSONArray(VALUE);
                        int valueLen = jsonArray.length();

                        for(int x = 0; x < valueLen; x++){
                            values.add(jsonArray.getString(x));
                        }
                    }
                    else{
                        values.add(value);
                    }

                    filterCritera.put(filters.getJSONObject(i).getString(FIELD), values);
                }
            }
            catch(Exception e){
                logger.error(e);
            }

            if ( logger.isTraceEnabled() ){
                logger.trace("Exit method getFilterCriteriaFromJSONString with filterCritera : " + filterCritera);
            }

            return filterCritera;
        }
    }
}
