/*
 * Serializable class with no fields or methods.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public class NameType implements Serializable {
}
