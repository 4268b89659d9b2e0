package com.garderen.as.client.common;

/**
 * Javabean data descriptor of javabean that holds a ContentType.
 * NOTE: this is NOT a generated file - DO NOT ASSUME it is safe to replace
 */
public class ContentTypeDataDescriptor extends ContentTypeBaseDataDescriptor
{
}
