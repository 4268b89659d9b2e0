package com.garderen.cms.client.common;

/** 
 * Taxonomy Query properties.
*/
public interface ITaxonomyQueryProp
{
}
