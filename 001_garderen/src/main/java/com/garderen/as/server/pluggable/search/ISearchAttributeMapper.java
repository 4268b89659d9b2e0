package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.common.DateFilter;
import com.garderen.as.client.common.LanguageFilter;
import com.garderen.as.client.common.NumericFilter;
import com.garderen.as.client.common.ObjectIdFilter;
import com.garderen.as.client.common.SortFilter;
import com.garderen.as.client.common.StringFilter;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;

/**
 * An {@link ISearchAttributeMapper} provides the translation between AS taxonomy attributes and
 * their corresponding names in an external search server index. It is called by the query support
 * classes to resolve field names of user and management attributes from the AS model.
 * There are methods for queries, sorting and looking up fields.
 * 
 *
 */
public interface ISearchAttributeMapper
{
	/**
	 * Initializes the attribute mapper with the object type.
	 * @param objType the object type to search
	 */
	void initialize(ObjectType[] objType,SearchTypeEnum type) 
		throws ApplicationException, ValidationException;
	
	/**
	 * Looks up the mapped index field names for the supplied attribute filters.
	 * @param filter the filter for which to calculate mapped names
	 * @throws ValidationException if a field cannot be mapped or supplied
	 */
	void mapFields(StringFilter filter)
		throws ApplicationException, ValidationException;
		
	/**
	 * Looks up the mapped index field names for the supplied attribute filters.
	 * @param filter the filter for which to calculate mapped names
	 * @throws ValidationException if a field cannot be mapped or supplied
	 */
	void mapFields(DateFilter filter)
		throws ApplicationException, ValidationException;
		
	/**
	 * Looks up the mapped index field names and their corresponding data types
	 * for the supplied sort fields. 
	 * @param filter the sort filter for which to calculate mapped names
	 * @throws ValidationException if a field cannot be mapped or supplied
	 */
	void mapFields(SortFilter filter)
		throws ApplicationException, ValidationException;
		
	/**
	 * Looks up the mapped index field names for the supplied attribute filters.
	 * @param filter the filter for which to calculate mapped names
	 * @throws ValidationException if a field cannot be mapped or supplied
	 */
	void mapFields(ObjectIdFilter filter)
		throws ApplicationException, ValidationException;
	
	/**
	 * Looks up the mapped index field names for the supplied attribute filters.
	 * @param filter the filter for which to calculate mapped names
	 * @throws ValidationException if a field cannot be mapped or supplied
	 */
	void mapFields(NumericFilter filter)
		throws ApplicationException, ValidationException;
		
	
	/**
	 * Looks up the mapped index field names and their corresponding locale
	 * @param filter the language filter for which to calculate mapped names
	 * @throws ValidationException if a field cannot be mapped or supplied
	 */
	void mapFields(LanguageFilter filter)
		throws ApplicationException, ValidationException;
}
