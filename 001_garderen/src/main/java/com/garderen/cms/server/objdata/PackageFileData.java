/*
 * Adds no members to FileItemData; it exists as its own type.
 */
package com.garderen.cms.server.objdata;

public class PackageFileData extends FileItemData
{
}
