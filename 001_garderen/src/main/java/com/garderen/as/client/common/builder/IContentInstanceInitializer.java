package com.garderen.as.client.common.builder;

/**
 * Provides methods for setting of a new Content Instance's attributes.
 *
 */
public interface IContentInstanceInitializer extends IContentItemInitializer {

}
