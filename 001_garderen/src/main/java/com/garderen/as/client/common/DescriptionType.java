/*
 * Serializable type with no fields or methods of its own.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public class DescriptionType
  implements Serializable
{
}
