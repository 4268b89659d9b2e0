package com.garderen.ext.templating.client.javabean;

/**
 * How a region of a page is managed: by the template (locked or not), by the page only, or found
 * only in the older content-component data of the page or of the template.
 */
public enum RegionType
{
  LOCKED, UNLOCKED, LEGACY_PAGE, LEGACY_TEMPLATE, UNCONFIGURED
}
