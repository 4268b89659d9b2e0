package com.garderen.ext.templating.cache;

/**
 * Has no members. An implementation opts in by declaring it.
 */
public interface ISharableCache {
	
	/*
	 * This is a "marker" interface that identifies 
	 * a cache implementation as being a shared cache implementation.
	 */
	
	

}
