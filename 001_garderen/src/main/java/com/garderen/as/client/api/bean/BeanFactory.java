/*
 * Contract for building bean views of managed objects. A bean can be built from a ManagedObject, a
 * ManagedObjectRef, a ManagedObjectVCMRef or an id string, and each of these has an overload that
 * also takes a RequestContext. The list methods turn arrays or lists of references into typed bean
 * lists. The two set methods take a class name and return a Class, used as the base for content
 * instance interfaces and implementations.
 */
package com.garderen.as.client.api.bean;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.RequestContext;

import java.util.List;

public abstract interface BeanFactory
{
  public abstract ManagedObjectBean createBean(ManagedObject managedObject);

  public abstract ManagedObjectBean createBean(ManagedObject managedObject, RequestContext context);

  /**
   * Adds a flag that enables or disables locale references for the built bean.
   */
  public abstract ManagedObjectBean createBean(ManagedObject managedObject, RequestContext context, boolean localeReferencesEnabled);

  public abstract ManagedObjectBean createBean(ManagedObjectRef ref);

  public abstract ManagedObjectBean createBean(ManagedObjectRef ref, RequestContext context);

  public abstract ManagedObjectBean createBean(ManagedObjectVCMRef ref);

  public abstract ManagedObjectBean createBean(ManagedObjectVCMRef ref, RequestContext context);

  public abstract ManagedObjectBean createBean(String id);

  public abstract ManagedObjectBean createBean(String id, RequestContext context);

  public abstract FileBean createFileBean(String id);

  public abstract FileBean createFileBean(String id, RequestContext context);

  public abstract List<ChannelBean> createChannelList(ChannelRef[] refs);

  public abstract List<ChannelBean> createChannelList(ChannelRef[] refs, RequestContext context);

  public abstract List<ContentItemBean> createContentItemList(ManagedObjectVCMRef[] refs);

  public abstract List<ContentItemBean> createContentItemList(ManagedObjectVCMRef[] refs, RequestContext context);

  public abstract List<FileBean> createFileList(ManagedObjectVCMRef[] refs);

  public abstract List<FileBean> createFileList(ManagedObjectVCMRef[] refs, RequestContext context);

  /**
   * Takes the class name as a string and returns a Class rather than void.
   */
  public abstract Class setContentInstanceInterfaceBase(String className);

  public abstract Class setContentInstanceImplBase(String className);

  /**
   * The element type of the returned list is the beanClass argument, so callers get typed beans
   * without casting.
   */
  public abstract <T extends ManagedObjectBean> List<T> createList(List<ManagedObjectVCMRef> refs, Class<T> beanClass);

  public abstract <T extends ManagedObjectBean> List<T> createList(List<ManagedObjectVCMRef> refs, RequestContext context, Class<T> beanClass);
}
