/*
 * Serializable subclass of DataLocalizer that declares no members of its own.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public class DataObject
  extends DataLocalizer
  implements Serializable
{}
