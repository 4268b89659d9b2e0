package com.garderen.config.client.common;

/**
 * @exclude
 */
public interface ITemplateSupportObj {
}
