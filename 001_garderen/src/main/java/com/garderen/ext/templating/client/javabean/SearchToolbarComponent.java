package com.garderen.ext.templating.client.javabean;

/**
 * The search toolbar component (content type VgnExtSearchToolbarComponent): the search box of a
 * page. Its output depends on the visitor's keywords, so it is never served from the cache.
 */
public class SearchToolbarComponent extends SearchComponent
{
  private static final long serialVersionUID = 1L;

  public static final String CONTENT_TYPE_NAME = "VgnExtSearchToolbarComponent";
}
