/*
 * Defines the data types that describe a faceted search: the request options (expression, root,
 * selected facet values, sort, type), the facets and values shown to the user, the sort choices,
 * and the results that carry them all. Facet.Sorter is the one component with real logic. It
 * applies counts gathered per facet value to a list of facets, marks the values that appear in the
 * options' selections, drops empty and pruned entries, and orders what is left by count.
 * FacetValue equality on facet id plus value id links request options, Sorter counts and result
 * options. Options.getFacetValueOptions turns a JSON selection string into option objects.
 */
package com.garderen.as.server.pluggable.service.content;

import com.google.json.JsonSanitizer;
import com.garderen.as.common.util.FastClone;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.service.Provider;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.Validate;
import com.garderen.util.VgnRuntimeException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public abstract class Search implements Searchable {
	
	/**
	 * A named facet whose values live in a mutable LinkedList, returned directly by getValues, so
	 * Sorter and any caller change the facet in place; multiSelect defaults to true and navigation
	 * to false.
	 */
	public static class Facet implements Searchable.Facet, Comparable<Search.Facet> {
		private String id;
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		
		private String name;
		public String getName() {
			return name;
		}
		protected void setName(String name) {
			this.name = name;
		}

		private final LinkedList<Search.Facet.Value> values = new LinkedList<>();
		public List<Search.Facet.Value> getValues() {
			return values;
		}
		
		private boolean multiSelect = true;
		public boolean isMultiSelect() {
			return multiSelect;
		}
		protected void setMultiSelect(boolean multiSelect) {
			this.multiSelect = multiSelect;
		}
		
		private boolean navigation = false;
		public boolean isNavigation() {
			return navigation;
		}
		protected void setNavigation(boolean navigation) {
			this.navigation = navigation;
		}
		
		/**
		 * One facet value with its hit count and selection flag; Sorter overwrites both from its
		 * own counts and the request options.
		 */
		public static class Value implements Searchable.Facet.Value, Comparable<Search.Facet.Value> {
			private String id;
			public String getId() {
				return id;
			}
			public void setId(String id) {
				this.id = id;
			}
			
			private String name;
			public String getName() {
				return name;
			}
			public void setName(String name) {
				this.name = name;
			}
			
			private int count = 0;
			public int getCount() {
				return count;
			}
			public void setCount(int count) {
				this.count = count;
			}
			
			private boolean selected = false;
			public boolean isSelected() {
				return selected;
			}
			public void setSelected(boolean selected) {
				this.selected = selected;
			}
			
			/**
			 * Orders by descending count: with this count 2 and that count 5 the result is 5-2=3,
			 * so the value with 5 sorts first.
			 */
			public int compareTo(Search.Facet.Value that) {
				return that.getCount()-getCount();
			}
			
			public String toString() {
				StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('(');
				sb.append("id").append('=').append(getId()).append(',');
				sb.append("name").append('=').append(getName()).append(',');
				sb.append("count").append('=').append(getCount()).append(',');
				sb.append("selected").append('=').append(isSelected());
				sb.append(')');
				return sb.toString();
			}
		}
		
		public int getValueSum() {
			int sum = 0;
			for (Search.Facet.Value value: getValues()) {
				sum += value.getCount();
			}
			return sum;
		}
		/**
		 * Starts at 0, so an empty value list, or one with only zero or negative counts, gives 0.
		 */
		public int getValueMax() {
			int max = 0;
			for (Search.Facet.Value value: getValues()) {
				if (value.getCount() > max) {
					max = value.getCount();
				}
			}
			return max;
		}
		
		/**
		 * Orders facets by descending largest value count, so the facet holding the single most
		 * frequent value comes first.
		 */
		public int compareTo(Search.Facet that) {
			return that.getValueMax()-getValueMax();
		}
		
		public String toString() {
			StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append("(");
			sb.append("id").append('=').append(getId()).append(',');
			sb.append("name").append('=').append(getName()).append(',');
			sb.append("multiSelect").append('=').append(isMultiSelect()).append(',');
			sb.append("navigation").append('=').append(isNavigation()).append(',');
			sb.append("values").append('=').append('(');
			for (Searchable.Facet.Value value: getValues()) {
				sb.append(value);
			}
			sb.append("))");
			return sb.toString();
		}
		
		/**
		 * Holds per facet value counts for one request and uses them to filter and order a list of
		 * facets against the selections in the given options.
		 */
		public static class Sorter {
			public Sorter(Searchable.Options options) {
				setOptions(options);
			}
			
			/**
			 * The base version never reports containment, so the pruning pass in sort removes
			 * nothing unless a subclass overrides this.
			 */
			public boolean contains(Searchable.Facet.Value superValue, Searchable.Facet.Value subValue) {
				return false;
			}
			
			private Searchable.Options options;
			protected void setOptions(Searchable.Options options) {
				this.options = options;
			}
			public Searchable.Options getOptions() {
				return this.options;
			}
			
			/**
			 * Keyed by FacetValue, so lookups depend on its equals and hashCode over facet id and
			 * value id.
			 */
			private final Map<Search.Options.FacetValue, Integer> counts = new HashMap<Search.Options.FacetValue, Integer>();
			private Map<Search.Options.FacetValue, Integer> getCounts() {
				return counts;
			}
			/**
			 * Stores 0 for an unseen key before reading it, so the unboxing on return never meets
			 * a null.
			 */
			public int get(Search.Options.FacetValue facetValue) {
				if (!getCounts().containsKey(facetValue)) {
					getCounts().put(facetValue, 0);
				}
				return getCounts().get(facetValue);
			}
			/**
			 * The preceding get makes sure an entry exists, so put returns a non-null previous
			 * count to unbox; without it the first set of a key would fail on a null Integer.
			 */
			public int set(Search.Options.FacetValue facetValue, int count) {
				get(facetValue);
				return getCounts().put(facetValue, count);
			}
			/**
			 * Returns the previous count and stores the sum; with a stored 3, add(fv, 2) stores 5
			 * and returns 3.
			 */
			public int add(Search.Options.FacetValue facetValue, int count) {
				get(facetValue);
				return getCounts().put(facetValue, get(facetValue)+count);
			}
			
			/**
			 * Runs in fixed passes: apply counts and selections, drop facets whose counts sum to
			 * 0, drop zero count values, prune contained values, drop facets left empty, then sort
			 * facets and their values by descending count.
			 */
			public <T extends Search.Facet> List<T> sort(List<T> facets) {
				LinkedList<T> results = FastClone.list(facets, new LinkedList<T>());
				for (T facet: results) {
					for (Search.Facet.Value value: facet.getValues()) {
						Search.Options.FacetValue facetValue = new Search.Options.FacetValue(facet.getId(), value.getId());
						get(facetValue);
						value.setCount(getCounts().get(facetValue));
						// List.contains calls equals on facetValue, so only option entries that
						// are FacetValue instances with matching ids mark a value as selected.
						value.setSelected(getOptions().getFacetValueOptions().contains(facetValue));
					}
				}
				for (Iterator<T> i = results.iterator(); i.hasNext(); ) {
					T facet = i.next();
					// A facet whose values all got count 0 is removed whole here, before its
					// values are stripped one by one.
					if (facet.getValueSum() == 0) {
						i.remove();
					}
				}
				for (T facet: results) {
					for (Iterator<Search.Facet.Value> j = facet.getValues().iterator(); j.hasNext(); ) {
						if (j.next().getCount() == 0) {
							j.remove();
						}
					}
				}
				// Keeps every selected value; an unselected value is removed if it contains a
				// selected one or lies under an unselected one, as decided by contains.
				for (T facet: results) {
					for (Iterator<Search.Facet.Value> j = facet.getValues().iterator(); j.hasNext(); ) {
						Search.Facet.Value value1 = j.next();
						if (value1.isSelected()) {
							continue;
						}
						for (Search.Facet.Value value2: facet.getValues()) {
							if ((contains(value1, value2) && value2.isSelected()) || (contains(value2, value1) && !value2.isSelected())) {
								j.remove();
								// The break is required: after j.remove the inner for-each would
								// fail with a concurrent modification on its next step over the
								// same list.
								break;
							}
						}
					}
				}
				for (Iterator<T> i = results.iterator(); i.hasNext(); ) {
					if (i.next().getValues().isEmpty()) {
						i.remove();
					}
				}
				Collections.sort(results);
				for (T facet: results) {
					Collections.sort(facet.getValues());
				}
				return results;
			}
		}
	}
	
	/**
	 * Request side options; the facet value selections are a mutable list that callers fill and
	 * Sorter reads.
	 */
	public static class Options extends Content.Options implements Searchable.Options {
		private String expression;
		public String getExpression() {
			return expression;
		}
		public void setExpression(String expression) {
			this.expression = expression;
		}
		
		private ItemId root;
		public ItemId getRoot() {
			return root;
		}
		public void setRoot(ItemId root) {
			this.root = root;
		}
		
		public static class FacetValue implements Searchable.Options.FacetValueOption {
			private String facetId;
			public String getFacetId() {
				return facetId;
			}
			public void setFacetId(String facetId) {
				this.facetId = facetId;
			}
			
			private String valueId;
			public String getValueId() {
				return valueId;
			}
			public void setValueId(String valueId) {
				this.valueId = valueId;
			}
			
			public FacetValue(String facetId, String valueId) {
				Validate.notNull("facetId", facetId);
				Validate.notNull("valueId", valueId);
				setFacetId(facetId);
				setValueId(valueId);
			}
			
			public String toString() {
				StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('(');
				sb.append("facetId=").append(getFacetId()).append(", ");
				sb.append("valueId=").append(getValueId());
				sb.append(")");
				return sb.toString();
			}
			
			/**
			 * Ids "a"+"bc" and "ab"+"c" give the same hash, but equals still tells them apart, so
			 * only bucket sharing results.
			 */
			@Override
			public int hashCode() {
				// This hash of the concatenated ids is consistent with equals. Sorter's map lookups
				// and contains checks on the option list depend on it.
				return (getFacetId()+getValueId()).hashCode();
			}
			
			@Override
			public boolean equals(Object o) {
				if (o == null) {
					return false;
				}
				if (o == this) {
					return true;
				}
				// The instanceof test lets a Results.FacetValue equal an Options.FacetValue with
				// the same ids; facet and value names are ignored.
				if (!(o instanceof FacetValue)) {
					return false;
				}
				FacetValue that = (FacetValue)o;
				return Objects.equals(getFacetId(), that.getFacetId()) && Objects.equals(getValueId(), that.getValueId());
			}
		}
		
		public FacetValue getFacetValueOption(String facetId, String valueId) {
			return new FacetValue(facetId, valueId);
		}

		private final List<Searchable.Options.FacetValueOption> facetValueOptions = new LinkedList<Searchable.Options.FacetValueOption>();
		public List<Searchable.Options.FacetValueOption> getFacetValueOptions() {
			return facetValueOptions;
		}
		
	    /** A constant for the json parameter facet id attributes. */
	    public static String  JSON_FACET_ID_PARAMETER                    = "id";
	    /** A constant for the json parameter value id attributes. */
	    public static String  JSON_FACET_VALUE_ID_PARAMETER              = "value";
		
		/**
		 * Accepts one object or an array of objects with an id and a value;
		 * {"id":"color","value":["red","blue"]} gives (color,red) and (color,blue). The options
		 * argument only builds the entries; the returned list is not added to it.
		 */
		public static List<Searchable.Options.FacetValueOption> getFacetValueOptions(String jsonString, Searchable.Options options) {
			try {
				// An empty input returns an immutable empty list, while parsed input returns a
				// modifiable ArrayList.
				if (StringUtil.isEmpty(jsonString)) {
	                return Collections.emptyList();
	            }
	            List<Searchable.Options.FacetValueOption> returnList = new ArrayList<Searchable.Options.FacetValueOption>();
	            // Single value as array lets a lone JSON object be read as a list of one map.
	            ObjectMapper mapper = new ObjectMapper().enable(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
	            JsonNode node = mapper.readTree(JsonSanitizer.sanitize(jsonString));
	            if (node == null) {
	                return Collections.emptyList();
	            }
	            TypeReference<List<Map>> typeRef = new TypeReference<List<Map>>() {};
	            List<Map> facetList = mapper.readValue(node, typeRef);
	            for (Map facetMap: facetList) {
                    // A non-string id fails this cast; a missing id is passed on as null to
                    // getFacetValueOption.
                    String facetId = (String)facetMap.get(JSON_FACET_ID_PARAMETER);
                    Object facetValue = facetMap.get(JSON_FACET_VALUE_ID_PARAMETER);
                    if (facetValue instanceof List) {
                        List facetValueList = (List)facetValue;
                        // Each element becomes text through String.valueOf, so the number 3 gives
                        // "3" and a JSON null gives "null".
                        for (Object value: facetValueList) {
                            Searchable.Options.FacetValueOption facetValueOption = options.getFacetValueOption(facetId, String.valueOf(value));
                            returnList.add(facetValueOption);
                        }
                    } else if (facetValue instanceof String) {
                        Searchable.Options.FacetValueOption facetValueOption = options.getFacetValueOption(facetId, String.valueOf(facetValue));
                        returnList.add(facetValueOption);
                    }
                }
                return returnList;
			} catch (JsonProcessingException e) {
				throw new VgnRuntimeException(e);
			} catch (IOException e) {
				throw new VgnRuntimeException(e);
			}
		}
		
		/**
		 * A request sort choice; the sort id is checked for null on construction and only
		 * subclasses can change it.
		 */
		public static class Sort implements Searchable.Options.SortOption {
			private String sortId;
			public String getSortId() {
				return sortId;
			}
			protected void setSortId(String sortId) {
				this.sortId = sortId;
			}
			
			private boolean ascending;
			public boolean isAscending() {
				return ascending;
			}
			protected void setAscending(boolean ascending) {
				this.ascending = ascending;
			}
			
			public Sort(String sortId, boolean ascending) {
				Validate.notNull("sortId", sortId);
				setSortId(sortId);
				setAscending(ascending);
			}
			
			public String toString() {
				StringBuilder sb = new StringBuilder("Sort(");
				sb.append("sortId=").append(getSortId()).append(", ");
				sb.append("ascending=").append(isAscending());
				sb.append(")");
				return sb.toString();
			}
		}
		
		/**
		 * Factory for a new Sort option; it is not stored until passed to setSortOption.
		 */
		public SortOption getSortOption(String sortId, boolean ascending) {
			return new Sort(sortId, ascending);
		}
		private SortOption sortOption;
		public void setSortOption(SortOption sortOption) {
			this.sortOption = sortOption;
		}
		public SortOption getSortOption() {
			return sortOption;
		}
		
		public static class Type implements Searchable.Options.TypeOption {
			private String type;

			public String getType() {
				return type;
			}
			public void setType(String type) {
				this.type = type;
			}
		}
		
		/**
		 * Builds a new Type holding the given string without storing it on these options.
		 */
		public TypeOption getTypeOption(String type){
			Type typeOption = new Type();
			typeOption.setType(type);
			return typeOption;
		}
		
		private TypeOption typeOption;
		public void setTypeOption(TypeOption typeOption) {
			this.typeOption = typeOption;
		}
		public TypeOption getTypeOption() {
			return typeOption;
		}
		
		/**
		 * Only expression, facet value selections and sort option are printed; the trailing comma
		 * is trimmed, so an expression "x" alone gives "Options(expression=x)".
		 */
		public String toString() {
			StringBuilder sb = new StringBuilder("Options(");
			if (getExpression() != null) {
				sb.append("expression=").append(getExpression()).append(",");
			}
			for (Searchable.Options.FacetValueOption value: getFacetValueOptions()) {
				sb.append(value).append(",");
			}
			if (getSortOption()!= null) {
				sb.append(getSortOption());
			}
			if (sb.charAt(sb.length()-1) == ',') {
				sb.setLength(sb.length()-1);
			}
			sb.append(")");
			return sb.toString();
		}
	}
	
	/**
	 * A result side sort choice offered to the user, ascending by default and unselected until
	 * set.
	 */
	public static class Sort implements Searchable.Sort {
		private String id;
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		
		private String name;
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		
		boolean ascending = true;
		public boolean isAscending() {
			return ascending;
		}
		public void setAscending(boolean ascending) {
			this.ascending = ascending;
		}
		
		boolean selected = false;
		public boolean isSelected() {
			return selected;
		}
		public void setSelected(boolean selected) {
			this.selected = selected;
		}
		
		public String toString() {
			StringBuilder sb = new StringBuilder("Sort(");
			sb.append("id=").append(getId()).append(", ");
			sb.append("name=").append(getName()).append(", ");
			sb.append("ascending=").append(isAscending()).append(", ");
			sb.append("selected=").append(isSelected());
			sb.append(")");
			return sb.toString();
		}
	}
	
	/**
	 * Result page that adds facets, sort choices, the applied facet value options and the type
	 * option to the items and total size kept by Service.Results.
	 */
	public static class Results<I extends Provider.Data> extends Service.Results<I> implements Searchable.Results<I> {
		private List<? extends Search.Facet> facets;
		private List<? extends Search.Sort> sorts;
		private List<? extends Searchable.Results.FacetValueOption> options;
		private Searchable.Options.TypeOption typeOption;
		
		/**
		 * A facet value option that also carries display names for facet and value; equality still
		 * uses only the two ids.
		 */
		public static class FacetValue extends Search.Options.FacetValue implements Searchable.Results.FacetValueOption {
			private String facetName;
			public String getFacetName() {
				return facetName;
			}

			public void setFacetName(String facetName) {
				this.facetName = facetName;
			}


			private String valueName;
			public String getValueName() {
				return valueName;
			}

			public void setValueName(String valueName) {
				this.valueName = valueName;
			}


			public FacetValue(String facetId, String valueId) {
				super(facetId, valueId);
			}
			
			public FacetValue(Search.Options.FacetValue option) {
				super(option.getFacetId(), option.getValueId());
			}
		}
		
		/**
		 * Copies only the ids of each request option into a new result option, leaving both names
		 * null; the list is sized to the input.
		 */
		public static List<FacetValue> getResultFacetValue(List<Search.Options.FacetValue> requestOptions) {
			List<FacetValue> resultOptions = new ArrayList<FacetValue>(requestOptions.size());
			for (Search.Options.FacetValue requestOption: requestOptions) {
				resultOptions.add(new FacetValue(requestOption));
			}	
			return resultOptions;
		}
		
		public List<? extends Search.Facet> getFacets() {
			return facets;
		}
		public void setFacets(List<? extends Search.Facet> facets) {
			this.facets = facets;
		}
		
		public List<? extends Search.Sort> getSorts() {
			return this.sorts;
		}
		public void setSorts(List<? extends Search.Sort> sorts) {
			this.sorts = sorts;
		}
		
		public List<? extends Searchable.Results.FacetValueOption> getOptions() {
			return options;
		}		
		public void setOptions(List<? extends Searchable.Results.FacetValueOption> options) {
			this.options = options;
		}
		
		public Searchable.Options.TypeOption getTypeOption() {
			return typeOption;
		}		
		public void setTypeOption(Searchable.Options.TypeOption typeOption) {
			this.typeOption = typeOption;
		}
		
		public Results() {
		}
		
		/**
		 * Passes the items and total result size to Service.Results; facets, sorts, options and
		 * type option stay null until set.
		 */
		public Results(List<I> items, int totalResultSize) {
			super(items, totalResultSize);
		}
	}
}
