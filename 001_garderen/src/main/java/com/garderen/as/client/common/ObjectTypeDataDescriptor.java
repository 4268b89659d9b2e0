/*
 * Takes all its behaviour unchanged from ObjectTypeBaseDataDescriptor and adds no members.
 */
package com.garderen.as.client.common;

public class ObjectTypeDataDescriptor extends ObjectTypeBaseDataDescriptor
{

}
