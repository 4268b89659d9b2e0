package com.garderen.ext.templating.query.ui;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.ext.templating.util.SysUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Wrapper class for a list of content types and attribute definitions.  This class
 * essentially takes an array of content type names and wraps it to keep track of
 * common attribute definitions for the content types.
 *
 */
public class ContentTypeList {
	/**
	 * Set the content types for this list.
	 * @param ctNames an array of content type names
	 */
	public void setContentTypeNames(String[] ctNames) {
		// Null, empty and repeated names are dropped, and first-seen order is kept. For example,
		// {"A", null, "", "A", "B"} becomes {"A", "B"}.
		List<String> names = new ArrayList<String>();
		if (ctNames != null) {
			for (String name : ctNames) {
				if ((name != null) && (name.length() > 0) && !(names.contains(name))) {
					names.add(name);
				}
			}
		}
		// After this call the field is never null. A null argument leaves an empty array.
		contentTypeNames = names.toArray(new String[0]);
	}

	/**
	 * Returns true if the object contains content types in the list.
	 * @return boolean true if the object contains content types in the list
	 */
	public boolean hasContentTypes() {
		// The field is null only until setContentTypeNames is first called, so both null and empty
		// count as "no types".
		return (contentTypeNames != null) && (contentTypeNames.length > 0);
	}

	/**
	 * Returns true if the object contains the specified content type
	 * @param ctName The name of the content type being tested
	 * @return boolean true if the object contains the content type in the list
	 */
	public boolean containsContentType(String ctName) {
		if (hasContentTypes()) {
			// Arrays.asList gives a view of the array, not a copy. contains uses equals, so the
			// match is exact and case-sensitive.
			List theList = Arrays.asList(contentTypeNames);
			return theList.contains(ctName);
		}
		return false;
	}

	/**
	 * Get the content types for the object
	 * @return an array of strings containing the names( not the labels ) of the
	 * content types
	 */
	public String[] getContentTypeNames() {
		// Returns the internal array itself, so changing its elements changes this list.
		return (contentTypeNames == null) ? new String[0] : contentTypeNames;
	}

	/**
	 * Returns null when the list holds no content types.
	 */
	public String getFirstContentTypeName() {
		String returnName = null;
		if (hasContentTypes()) {
			returnName = contentTypeNames[0];
		}
		return returnName;
	}

	/**
	 * Gets the common attribute definitions for the content types in this list.
	 * An attribute definition is considered 'common' when every content type in
	 * the list has an attribute definition with the same name.
	 *
	 * @return An array of AttributeDefinitionData containing the common attributes.  If no
	 *   common attributes are present, an empty array is returned; if the list holds
	 *   no content types, null is returned.
	 * @throws ApplicationException
	 */
	public AttributeDefinitionData[] getCommonAttributeDefinitions() throws ApplicationException
	{
	    AttributeDefinitionData [] attrDefArray = null;
	    ArrayList attrDefs = null;

	    if( contentTypeNames != null )
	    {
		for( int i=0; i < contentTypeNames.length; i++ )
		{
		final String contentTypeName = contentTypeNames[i];
		    ContentType contentType;
		    try
		    {
			// A ValidationException from the lookup is rethrown wrapped as an
			// ApplicationException.
			contentType = ContentType.findByName( contentTypeName );
		    }
		    catch (ValidationException ex)
		    {
			throw SysUtil.getApplicationException( QueryBuilderUtils.class, ex );
		    }

		    // The first content type seeds the candidate list, and each later type only removes
		    // from it. The survivors are therefore the first type's definition objects.
		    AttributeDefinitionData newAttrDefs[] = contentType.getData().getAllAttributeDefinitions();
		    // compare attr def lists
		    if( attrDefs != null )
		    {
			// clone attrDef list so we don't change list we're iterating through
			ArrayList attrDefCopy = new ArrayList( attrDefs );
			// we need to eliminate any attrDefs which do not occur in the new list
			for (Iterator iterator = attrDefCopy.iterator(); iterator.hasNext();) {
				// Iterating a copy lets attrDefs be shrunk inside the loop without a
				// ConcurrentModificationException.
				AttributeDefinitionData attrDef = (AttributeDefinitionData) iterator.next();
				boolean foundAttrDefInNewList = false;
				for( int j=0; j < newAttrDefs.length; j++ )
				{
					AttributeDefinitionData newAttrDef = newAttrDefs[j];
					// Definitions match by name only. If A has {title, body, date} and B has
					// {title, date}, the result is A's title and date.
					if( attrDef.getName().equals(newAttrDef.getName() ) )
					{
						foundAttrDefInNewList = true;
					}
				}
				if( !foundAttrDefInNewList )
				{
					// we need to remove this attr def
					attrDefs.remove( attrDef );
				}
			}
		    }
		    else
		    {
			    // setup attrDef list
			    attrDefs = new ArrayList( Arrays.asList( newAttrDefs ));
		    }

		} // end for
	    }
	    // An empty (non-null) name array also skips the loop, so it too yields null rather than an
	    // empty array.
	    AttributeDefinitionData [] dummy = new AttributeDefinitionData[0];
	    if( attrDefs != null )
	    {
		attrDefArray = (AttributeDefinitionData[]) attrDefs.toArray( dummy );
	    }
	    return attrDefArray;
	}

	/**
	 * Convenience method which uses getCommonAttributeDefinitions() to
	 * locate the AttributeDefinitionData which matches the specified name.
	 *
	 * @param attrDefName The name of attr def to locate
	 * @return An AttributeDefinitionData object corresponding to the specified name, or
	 *   null if not found
	 * @throws ApplicationException
	 */
	public AttributeDefinitionData getAttributeDefinition(String attrDefName) throws ApplicationException {
		AttributeDefinitionData foundAttrDef = null;
		AttributeDefinitionData[] attrDefs = getCommonAttributeDefinitions();
		if( (attrDefs == null) || (attrDefName == null) ){
			return foundAttrDef;	// we couldn't find desired attr def
		}

		for( int i=0; i < attrDefs.length; i++ )
		{
			AttributeDefinitionData attrDef = attrDefs[i];
			// The first exact, case-sensitive name match wins.
			if( attrDef.getName().equals( attrDefName ) )
			{
				foundAttrDef = attrDef;
				break;
			}
		}
		return foundAttrDef;
	}

	/**
	 * The array of content type names
	 */
	String[] contentTypeNames;
}
