/*
 * Wraps a CRWfProgramTaskDefinition as a service-provider asset with the fixed type name
 * "ProgramTaskDefinition". The definition is passed to the CRProjectItemAsset superclass and read
 * back with a downcast, so getRecordBundle returns the bundle of the definition given at
 * construction.
 */
package com.garderen.as.ui.serviceprovider.programtask;

import com.garderen.as.server.logic.repository.CRWfProgramTaskDefinition;
import com.garderen.as.ui.serviceprovider.managedobject.CRProjectItemAsset;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.RecordBundle;

public class ProgramTaskDefinitionAsset extends CRProjectItemAsset {

    public static final String TYPE_NAME = "ProgramTaskDefinition";

    public ProgramTaskDefinitionAsset(IHierarchicalObject parent, CRWfProgramTaskDefinition crObject) {
        super(parent, crObject);
    }

    protected String getTypeName(RequestParameters requestParameters) throws SPFException {
        return TYPE_NAME;
    }

    protected CRWfProgramTaskDefinition getCRWfProgramTaskDefinition(){
        // The cast succeeds as long as the superclass returns the object handed to the
        // constructor, which only accepts a CRWfProgramTaskDefinition.
        return (CRWfProgramTaskDefinition)getCRProjectItem();
    }
    public RecordBundle getRecordBundle(){
        return getCRWfProgramTaskDefinition().getRecordBundle();
    }
}
