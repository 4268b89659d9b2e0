package com.garderen.as.server.pluggable.service.sample;

import java.io.Serializable;

/**
 * Builds a Serializable bean of type T from a source of type S.
 */
public interface BeanFactory<T extends Serializable, S> {
	/**
	 * 
	 * @param source the source.
	 */
	public T getBean(S source);
}
