// Stand-in for OpenText's com.opentext.ecm.services.elib.EnterpriseLibrary (Enterprise Library web service port): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

import java.util.List;
import javax.jws.WebService;

@WebService(targetNamespace = "urn:elib.services.ecm.opentext.com")
public interface EnterpriseLibrary {
    String authenticateApplication(String name, String password) throws ELServiceFault_Exception;
    List<ApplicationInstance> getRegisteredApplicationInstances() throws ELServiceFault_Exception;
    Folder registerApplication(String name, String password) throws ELServiceFault_Exception;
    void disposeApplicationInstance(String name) throws ELServiceFault_Exception;
    Type getType(String name) throws ELServiceFault_Exception;
    void createType(Type type) throws ELServiceFault_Exception;
    void addPropertyTypes(String typeName, List<PropertyType> propertyTypes, List<PropertyGroupType> propertyGroupTypes) throws ELServiceFault_Exception;
    String createItemHandle(Item item, List<Variant> variants, boolean suppressAutoRendition) throws ELServiceFault_Exception;
    String createFolder(Folder folder) throws ELServiceFault_Exception;
    VariantHandle createVariantHandle(Variant variant, boolean suppressAutoRendition) throws ELServiceFault_Exception;
    VariantKey commitVariant(String variantHandleId) throws ELServiceFault_Exception;
    void abortVariant(String variantHandleId) throws ELServiceFault_Exception;
    CommitItemResult commitItem(String itemHandle) throws ELServiceFault_Exception;
    void abortItem(String itemHandle) throws ELServiceFault_Exception;
    Folder getApplicationRootFolder() throws ELServiceFault_Exception;
    ClassDef getRootClassification() throws ELServiceFault_Exception;
    List<ClassDef> getClassificationChildren(String id) throws ELServiceFault_Exception;
    Element getObjectByName(String parentId, String name, Selector selector) throws ELServiceFault_Exception;
    Element getObjectByPath(String id, List<String> path, Selector selector) throws ELServiceFault_Exception;
    List<Element> getObjects(List<String> ids, Selector selector) throws ELServiceFault_Exception;
    Element getObjectByNickname(String nickname, Selector selector) throws ELServiceFault_Exception;
    List<Element> getChildren(String id, Selector selector) throws ELServiceFault_Exception;
    void disposeVariant(String itemId, VariantKey key) throws ELServiceFault_Exception;
    void disposeObject(String id) throws ELServiceFault_Exception;
    void updateItem(Item item) throws ELServiceFault_Exception;
    List<Variant> getAllVariants(String id) throws ELServiceFault_Exception;
    List<VariantKey> getVariantKeys(String id) throws ELServiceFault_Exception;
    List<Variant> getVariants(String id, List<VariantKey> keys) throws ELServiceFault_Exception;
    void moveObject(String id, String parentId) throws ELServiceFault_Exception;
}
