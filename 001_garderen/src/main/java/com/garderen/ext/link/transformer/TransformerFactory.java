/*
 * Creates a fresh transformer from a class name by reflection on every call. A class that does not
 * implement ITransformer, and any loading or instantiation failure, become an
 * ApplicationException.
 */
package com.garderen.ext.link.transformer;

import com.garderen.as.client.exception.ApplicationException;

public class TransformerFactory {
	public static ITransformer getTransformerInstance(String className) throws ApplicationException {

		try {
			Class uctClass = Class.forName(className);
			if (!ITransformer.class.isAssignableFrom(uctClass)) {
				throw ApplicationException.getOne(TransformerFactory.class, new IllegalStateException(
						"Invalid Class Specified:" + className));
			} else {
				// Needs an accessible no-argument constructor.
				return (ITransformer) uctClass.newInstance();
			}
		} catch (ClassNotFoundException e) {
			throw ApplicationException.getOne(TransformerFactory.class, e);
		} catch (IllegalAccessException e) {
			throw ApplicationException.getOne(TransformerFactory.class, e);
		} catch (InstantiationException e) {
			throw ApplicationException.getOne(TransformerFactory.class, e);
		}

	}
}
