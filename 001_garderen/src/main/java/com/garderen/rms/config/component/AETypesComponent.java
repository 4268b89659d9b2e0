/*
 * Represents the list of analysis types under one server. It enumerates the included type
 * components, finds one by name or all in a group, and deletes the whole subtree. Every lookup
 * re-reads the included ids and builds new AETypeComponent wrappers, so results reflect the
 * current config space but are not shared between calls. Deletion runs child-first: each type
 * deletes its tuning component and then itself, and only afterwards is this list removed.
 */
package com.garderen.rms.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.message.AETypesMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
 * Component class for the caservices.catypes component.
 *
 */
public class AETypesComponent extends ConfigComponent
{
    //-------------------------------------------------------------------------
    // Static fields.
    //-------------------------------------------------------------------------

    // Type string hierarchy.
    public static final String ROOT_STR = "catypes";
    public static final String TYPE_STR = "caservices." + ROOT_STR;

    public static final String GUID_STR = "{88301918-659E-4214-A484-BE2C7A9F3F3B}";

    //-------------------------------------------------------------------------
    // Ctor.
    //-------------------------------------------------------------------------

    public AETypesComponent(String configId, IConfigSpaceCS cfgSpace) {
        super(configId, TYPE_STR, cfgSpace);
    }

    //-------------------------------------------------------------------------
    // delete method.
    //-------------------------------------------------------------------------

    public void delete() throws ConfigException {
        // Delete each included AETypeComponent before this component.
        AETypeComponent[] typeComps = getAETypeComponents();
        // If a type's delete throws ConfigException, the loop stops. The remaining types and this
        // list are left in place, while types already deleted stay deleted.
        for (int typeIdx = 0; typeIdx < typeComps.length; typeIdx++) {
            typeComps[typeIdx].delete();
        }

        super.delete();
    }

    //-------------------------------------------------------------------------
    // Label override.
    //-------------------------------------------------------------------------

    public MsgObject getLabelMsgObj() throws ConfigException {
        return AETypesMsg.getMsgObject(
                getClass().getClassLoader(), "1");
    }

    //-------------------------------------------------------------------------
    // Association get methods.
    //-------------------------------------------------------------------------

    public AEServerComponent getAEServerComponent() throws ConfigException {
        // The parent of the types list is taken as its server. AETypeTuningComponent.delete goes
        // through this step on its way to the nodes component.
        return new AEServerComponent(getParentId(), getIConfigSpace());
    }

    //-------------------------------------------------------------------------
    // Inclusion get methods.
    //-------------------------------------------------------------------------

    public AETypeComponent[] getAETypeComponents() throws ConfigException {
        String[] ids = getPhysicallyIncludedComponentIds(AETypeComponent.TYPE_STR);

        // No included types gives a zero-length array, not null. The array follows the order of
        // the ids returned.
        AETypeComponent[] comps = new AETypeComponent[ids.length];
        for (int i = 0; i < ids.length; i++) {
            comps[i] = new AETypeComponent(ids[i], getIConfigSpace());
        }

        return comps;
    }

    public AETypeComponent getAETypeComponentByName(String name) throws ConfigException {
        AETypeComponent[] node_ids = getAETypeComponents();
        AETypeComponent comp;

        for (int i = 0; i < node_ids.length; i++) {
            comp = node_ids[i];
            // The match ignores case and returns the first hit in inclusion order, so when names
            // are duplicated only the first can be found. No match yields null, and so does a null
            // name. Each candidate's name is read from the config space as the loop goes.
            if (comp.getName().equalsIgnoreCase(name)) return comp;
        }

        return null;
    }

    public AETypeComponent[] getAETypeComponentsByGroup(String group) throws ConfigException {
        ArrayList al = new ArrayList();

        AETypeComponent[] node_ids = getAETypeComponents();
        AETypeComponent comp;

        for (int i = 0; i < node_ids.length; i++) {
            comp = node_ids[i];
            // The comparison ignores case, so "process" selects a type whose GROUP is "Process".
            // Types built from the ANALYSISTYPE_GROUPS defaults would give the Process and
            // ProcessInstance entries.
            if (comp.getGroup().equalsIgnoreCase(group))
                al.add(comp);
        }

        // The untyped ArrayList is copied into a typed array by casting each element. A group that
        // matches nothing yields a zero-length array.
        AETypeComponent[] ret = new AETypeComponent[al.size()];
        for (int i = 0; i < al.size(); i++) {
            ret[i] = (AETypeComponent)al.get(i);
        }

        return ret;
    }
}
