/*
 * Serializable holder pairing a cached object with its ttl value.
 */
package com.garderen.ext.templating.cache;

import java.io.Serializable;

public class DefaultObjectCacheDataWrapper implements Serializable
{

	/**
	 * Package-private, so only same-package code can reach these fields.
	 */
	Object object;
	long ttl;
}
