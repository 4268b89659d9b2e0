package com.garderen.cms.server.persist;

/**
 * The persistent interface for all CMS objects that are associated with files.
 *
 * <P>Please note that calling mutator methods on an instance of this interface
 * will not alter the meta-data on the underlying CMS object until the relevant
 * <CODE>update</CODE> method is called on the <CODE>ICMSObject</CODE> lifecycle
 * instance.</P>
 *
 */
public interface IFileItemPersistor extends IProjectItemPersistor
{
}
