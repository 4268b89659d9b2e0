package com.garderen.as.client.api.bean;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.RequestContext;

import java.util.List;

/**
 * A BeanFactory creates ManagedObjectBean instances from their corresponding
 * JavaBeans instances.
 */
public interface BeanFactory {
    /**
     * There is one overload for each way a managed object can be named: the object itself, a
     * reference, a VCM reference or a bare ID.
     */
    ManagedObjectBean createBean(ManagedObject mo);

    ManagedObjectBean createBean(ManagedObjectRef ref);

    ManagedObjectBean createBean(ManagedObjectVCMRef vcRef);

    /**
     * The bare ID carries no type here, while createFileBean requires its ID to name a FileItem.
     */
    ManagedObjectBean createBean(String id);

    /**
     * Given the ID of a FileItem, return a corresponding bean.
     *
     * @param id Must be a FileItem
     * @return A corresponding bean.
     */
    FileBean createFileBean(String id);

    /**
     * This variant also takes the caller's request context.
     */
    ManagedObjectBean createBean(ManagedObject mo, RequestContext context);

    List<ChannelBean> createChannelList(ChannelRef[] refs);

    List<ContentItemBean> createContentItemList(ManagedObjectVCMRef[] vcRefs);

    List<FileBean> createFileList(ManagedObjectVCMRef[] vcRefs);

    /**
     * Sets the Bean base interface class name
     *
     * @param interfaceBaseClassName The full name of the interface.
     * @return The class
     */
    Class setContentInstanceInterfaceBase(String interfaceBaseClassName);

    /**
     * Sets the Bean base implementation class name
     *
     * @param implBaseClassName The full name of the implementation class.
     * @return The class
     */
    Class setContentInstanceImplBase(String implBaseClassName);
}
