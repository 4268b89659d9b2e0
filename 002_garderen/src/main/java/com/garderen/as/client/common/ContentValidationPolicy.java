package com.garderen.as.client.common;

import java.io.Serializable;

/**
 * Serializable abstract base with no members; subclasses supply all behaviour.
 */
public abstract class ContentValidationPolicy
  implements Serializable
{}
