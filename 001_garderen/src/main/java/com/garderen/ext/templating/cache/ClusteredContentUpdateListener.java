/*
 * Adds nothing to ContentUpdateListener, so it inherits all its event handling unchanged.
 */
package com.garderen.ext.templating.cache;

public class ClusteredContentUpdateListener extends ContentUpdateListener {

}
