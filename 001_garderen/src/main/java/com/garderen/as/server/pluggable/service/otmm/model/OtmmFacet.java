/*
 * Converts facet results from a search response into Search.Facet objects whose values carry
 * string ids. createOtmmFacets builds the facet from the request's field id, a name extended by
 * any cascading parent path, and the multi-select flag, then passes each raw value through
 * getFacetValue. getFacetValue picks the bean type, sets the count and display name, and builds
 * the id as the bean's simple class name, a colon and a text form produced by computeValueFormat.
 * Each value is stored both in the inherited value list and in a map keyed by id, which getValue
 * reads.
 */
package com.garderen.as.server.pluggable.service.otmm.model;

import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.service.content.Search;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.DateInterval;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.DateRange;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetCascadingFieldResponseBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetCascadingValue;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetDateIntervalValue;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetDateRangeValue;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetFieldRequestBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetFieldResponseBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetNumericIntervalValue;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetNumericRangeValue;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetSimpleValue;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.HierarchicalFacetValuePath;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.NumericInterval;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.NumericRange;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.RelativeDateIntervalValue;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtmmFacet extends Search.Facet {

	private static final ContextLogger log = LoggingManager.getContextLogger(OtmmFacet.class);

	/**
	 * Placeholders written in place of a missing start or end of a numeric or date range, so an
	 * open range still yields a two-sided string.
	 */
	private static final String AFTER = "after";
	private static final String BEFORE = "before";

	/**
	 * Separators used in value ids: the hyphen joins range ends and path components, the tilde
	 * joins interval fields, and the colon splits the type name from the value.
	 */
	public static final String HYPHEN = "-";
	public static final String TILD = "~";
	public static final String COLON = ":";

	/**
	 * Filled only by createOtmmFacets alongside the inherited value list; a later value whose id
	 * is already present replaces the earlier entry here, while both stay in the list.
	 */
	private Map<String, OtmmFacetValue> idVsFacetValue = new HashMap<String, OtmmFacetValue>();

	public OtmmFacet(String id, String name) {
		setId(id);
		setName(name);
	}

	/**
	 * Looks up a value by the id built in computeFormat, returning null when no value of this
	 * facet has that id.
	 */
	public OtmmFacetValue getValue(String valueId) {

		return idVsFacetValue.get(valueId);
	}

	/**
	 * Facet value that keeps the response bean it was built from, so callers that resolve an id
	 * through getValue can reach the raw range, interval or path data.
	 */
	public static class OtmmFacetValue<T> extends Search.Facet.Value {

		private T t;

		public T getBean() {
			return t;
		}

		public void setBean(T bean) {
			this.t = bean;
		}
	}

	/**
	 * Returns null when the response carries no request bean. Values for which getFacetValue
	 * returns null, such as simple values with no text or cascading values with no path, are left
	 * out of both the list and the map.
	 */
	public static OtmmFacet createOtmmFacets(FacetFieldResponseBean object, String facetName) {

		OtmmFacet facet = null;

		FacetFieldRequestBean facetRequest = object.getFacetFieldRequest();

		if (facetRequest != null) {

			String fieldId = facetRequest.getFieldId();

			String name = updateFacetName(object, facetName);

			facet = new OtmmFacet(fieldId, name);

			facet.setMultiSelect(facetRequest.isMultiSelect());

			List<Search.Facet.Value> facetValues = facet.getValues();
			List facetVList = object.getFacetValueList();

			for (Object obj : facetVList) {

				OtmmFacetValue facetValue = getFacetValue(obj, facet);

				if (facetValue != null) {
					facet.idVsFacetValue.put(facetValue.getId(), facetValue);
					facetValues.add(facetValue);
				}
			}

		}

		return facet;
	}

	/**
	 * For a cascading response with a non-empty parent path, appends the components joined by
	 * slashes after a colon; for example 'Region' with components Europe and France becomes
	 * 'Region: Europe/France'. Any other response, or an empty path, keeps the given name.
	 */
	private static String updateFacetName(FacetFieldResponseBean object,
			String facetName) {
		if (object instanceof FacetCascadingFieldResponseBean) {

			FacetCascadingFieldResponseBean responseBean = (FacetCascadingFieldResponseBean) object;

			HierarchicalFacetValuePath parentPath = responseBean.getParentPath();

			if (parentPath != null) {
				List<String> componentList = parentPath.getComponentList();
				
				if(!componentList.isEmpty()) {
					
					StringBuilder sb = new StringBuilder();
					for (int i=0; i < componentList.size(); i++) {
						
						sb.append(componentList.get(i));
						
						if(i != componentList.size() -1) {
							sb.append("/");
						}
						
					}
					facetName += ": " + sb.toString();
					
				}

			}

		}
		return facetName;
	}

	/**
	 * Each branch narrows the long asset count to int, sets a display name and then the id; an
	 * object of none of these types comes back with only its bean set. The null returns below tell
	 * the caller to skip the value.
	 */
	public static <T> OtmmFacetValue<T> getFacetValue(T t, OtmmFacet facet) {

		if (log.isTraceEnabled()) {
			log.trace("Entered in the OtmmFacet#getFacetValue() method");
		}

		OtmmFacetValue<T> otmmFacetValue = new OtmmFacetValue<T>();

		otmmFacetValue.setBean(t);

		if (t instanceof FacetNumericRangeValue) {

			FacetNumericRangeValue rangeValue = (FacetNumericRangeValue) t;

			otmmFacetValue.setCount((int) rangeValue.getAssetCount());

			String numericRange = computeValueFormat(rangeValue.getNumericRange());

			otmmFacetValue.setName(numericRange);

			String type = getClassName(rangeValue);

			otmmFacetValue.setId(computeFormat(type, numericRange, otmmFacetValue.getCount()));

		} else if (t instanceof FacetDateRangeValue) {

			FacetDateRangeValue rangeValue = (FacetDateRangeValue) t;

			otmmFacetValue.setCount((int) rangeValue.getAssetCount());

			String dateRange = computeValueFormat(rangeValue.getDateRange());

			otmmFacetValue.setName(dateRange);

			String type = getClassName(rangeValue);

			otmmFacetValue.setId(computeFormat(type, dateRange, otmmFacetValue.getCount()));

		} else if (t instanceof FacetSimpleValue) {

			FacetSimpleValue rangeValue = (FacetSimpleValue) t;

			otmmFacetValue.setCount((int) rangeValue.getAssetCount());
			
			otmmFacetValue.setName(rangeValue.getValue());

			String type = getClassName(rangeValue);

			String value = rangeValue.getValue();
			
			// A simple value with no text gets no id and is dropped by returning null.
			if(value == null || value.length() == 0) {
				return null;
			}
			
			otmmFacetValue.setId(computeFormat(type, value, otmmFacetValue.getCount()));

		} else if (t instanceof FacetCascadingValue) {

			FacetCascadingValue cascadingValue = (FacetCascadingValue) t;

			HierarchicalFacetValuePath hPath = cascadingValue.getPath();
			
			// A missing or empty path returns null before any count or name is set.
			if(hPath == null || hPath.getComponentList().size() == 0) {
				return null;
			}

			otmmFacetValue.setCount((int) cascadingValue.getAssetCount());

			String path = computeValueFormat(hPath);

			otmmFacetValue.setName(path);

			// The display name is the text after the last hyphen of the joined path: components A,
			// B and C give the id text 'A-B-C' and the name 'C'.
			int lastIndexOf = path.lastIndexOf(HYPHEN);

			if (lastIndexOf != -1) {
				otmmFacetValue.setName(path.substring(lastIndexOf + 1));
			}

			String type = getClassName(cascadingValue);

			otmmFacetValue.setId(computeFormat(type, path, otmmFacetValue.getCount()));

		} else if (t instanceof FacetNumericIntervalValue) {

			FacetNumericIntervalValue numericIntervalValue = (FacetNumericIntervalValue) t;

			otmmFacetValue.setCount((int) numericIntervalValue.getAssetCount());

			NumericInterval numericInterval = numericIntervalValue.getNumericInterval();

			// For intervals the label is only the display name; the id text also carries the
			// bounds and inclusiveness flags.
			otmmFacetValue.setName(numericInterval.getIntervalLabel());

			String value = computeValueFormat(numericInterval);

			if (log.isInfoEnabled()) {
				log.info(" Numeric Interval Value :" + value);
			}

			String type = getClassName(numericIntervalValue);

			otmmFacetValue.setId(computeFormat(type, value, otmmFacetValue.getCount()));

		} else if (t instanceof FacetDateIntervalValue) {

			FacetDateIntervalValue dateIntervalValue = (FacetDateIntervalValue) t;

			otmmFacetValue.setCount((int) dateIntervalValue.getAssetCount());

			DateInterval dateInterval = dateIntervalValue.getDateInterval();

			otmmFacetValue.setName(dateInterval.getIntervalLabel());

			String type = getClassName(dateIntervalValue);

			String value = computeValueFormat(dateInterval);

			if (log.isInfoEnabled()) {
				log.info(" Date Interval Value :" + value);
			}

			otmmFacetValue.setId(computeFormat(type, value, otmmFacetValue.getCount()));
		}

		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmFacet#getFacetValue() method");
		}

		return otmmFacetValue;
	}

	/**
	 * Maps each supported range, path or interval bean to the text used inside value ids; any
	 * other type raises IllegalArgumentException.
	 */
	private static <T> String computeValueFormat(T t) {

		String from = BEFORE;
		String to = AFTER;

		// A range with start 10 and no end gives '10-after'; with no start and end 100 it gives
		// 'before-100'.
		if (t instanceof NumericRange) {

			NumericRange rangeValue = (NumericRange) t;

			if (rangeValue.getStartValue() != null)
				from = rangeValue.getStartValue() + "";

			if (rangeValue.getEndValue() != null)
				to = rangeValue.getEndValue() + "";

			return from + HYPHEN + to;

		} else if (t instanceof DateRange) {

			DateRange rangeValue = (DateRange) t;

			if (rangeValue.getStartDate() != null)
				from = DateRange.formatDate(rangeValue.getStartDate());

			if (rangeValue.getEndDate() != null)
				to = DateRange.formatDate(rangeValue.getEndDate());

			return from + HYPHEN + to;

		} else if (t instanceof HierarchicalFacetValuePath) {

			HierarchicalFacetValuePath vPath = (HierarchicalFacetValuePath) t;

			List<String> componentList = vPath.getComponentList();

			int size = componentList.size();

			// Joins the components with hyphens, so a single component is returned as it is.
			StringBuilder b = new StringBuilder();

			for (int i = 0; i < size; i++) {
				b.append(componentList.get(i));

				if (i != size - 1) {
					b.append(HYPHEN);
				}
			}

			return b.toString();

		} else if (t instanceof NumericInterval) {

			NumericInterval numericInterval = (NumericInterval) t;

			String label = numericInterval.getIntervalLabel();

			// An empty label becomes the empty string and null bounds become 0, so an interval
			// labelled Small with bounds 0 and 100, start inclusive and end exclusive gives
			// 'Small~0~100~true~false'.
			label = StringUtil.isEmpty(label) == true ? ""
					: label;

			Long start_value = numericInterval.getStartValue();

			start_value = start_value == null ? 0L
					: start_value.longValue();

			Long end_value = numericInterval.getEndValue();

			end_value = end_value == null ? 0L
					: end_value.longValue();

		 	boolean start_inclusive = numericInterval.isStartInclusive();

			boolean end_incluseive = numericInterval.isEndInclusive();

			return label + TILD + start_value + TILD + end_value + TILD
					+ start_inclusive + TILD + end_incluseive;

		} else if (t instanceof DateInterval) {

			return computeDateIntervalValueFormat(t);
			
		}
		
		throw new IllegalArgumentException(t.getClass().getName()
				+ " is not a valid argument.");

	}

	/**
	 * Builds label~start~end, where each part is base time unit~adjustment units~offset taken from
	 * the relative start or end date, or empty when that date is null. Only relative dates enter
	 * the result; label L with only a start of units D, D and offset -7 gives 'L~D~D~-7~'.
	 */
	private static <T> String computeDateIntervalValueFormat(T t) {
		
		String relative_end_date_val = "";
		String relative_start_date_val = "";
		String adjustment_unit = "";
		String base_time_unit = "";
		Integer adjustment_offset = 0;
		
		DateInterval dateInterval = (DateInterval) t;

		String label = dateInterval.getIntervalLabel();

		label = StringUtil.isEmpty(label) == true ? ""
				: label;

		RelativeDateIntervalValue relative_start_date = dateInterval
				.getRelativeStartDate();


		if (relative_start_date != null) {
			
			base_time_unit = relative_start_date.getBaseTimeUnit();
			
			base_time_unit = StringUtil.isEmpty(base_time_unit) == true ? ""
					: base_time_unit;
			
			adjustment_unit = relative_start_date.getAdjustmentUnits();
			adjustment_unit = StringUtil.isEmpty(adjustment_unit) == true ? ""
					: adjustment_unit;
			
			adjustment_offset = relative_start_date.getAdjustmentOffset();
			adjustment_offset = adjustment_offset == null ? 0
					: adjustment_offset.intValue();
			
			relative_start_date_val = base_time_unit + TILD + adjustment_unit
					+ TILD + adjustment_offset;
		}

		RelativeDateIntervalValue relative_end_date = dateInterval
				.getRelativeEndDate();

		// The working variables are reused here; the start part is already fixed in
		// relative_start_date_val, so overwriting them does not change it.
		if (relative_end_date != null) {

			base_time_unit = relative_end_date.getBaseTimeUnit();

			base_time_unit = StringUtil.isEmpty(base_time_unit) == true ? ""
					: base_time_unit;

			adjustment_unit = relative_end_date.getAdjustmentUnits();
			adjustment_unit = StringUtil.isEmpty(adjustment_unit) == true ? ""
					: adjustment_unit;
			
			adjustment_offset = relative_end_date.getAdjustmentOffset();
			adjustment_offset = adjustment_offset == null ? 0
					: adjustment_offset.intValue();
			
			relative_end_date_val = base_time_unit + TILD + adjustment_unit + TILD
					+ adjustment_offset;
		}

		return label + TILD + relative_start_date_val
				+ TILD + relative_end_date_val;

	}

	// The count is not part of the value id.
	private static String computeFormat(String type, String value, int count) {

		// With type FacetSimpleValue and value red the id is 'FacetSimpleValue:red', so equal
		// values of the same bean class share an id.
		return type + COLON + value;

	}

	/**
	 * Uses the simple name without the package, so the type prefix of an id is only the bare class
	 * name.
	 */
	private static String getClassName(Object rangeValue) {

		return rangeValue.getClass().getSimpleName();
	}

}
