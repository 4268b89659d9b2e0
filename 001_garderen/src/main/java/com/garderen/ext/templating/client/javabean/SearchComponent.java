package com.garderen.ext.templating.client.javabean;

/**
 * Base of the content components that run a search and show its results.
 */
public abstract class SearchComponent extends ContentComponent
{
  private static final long serialVersionUID = 1L;
}
