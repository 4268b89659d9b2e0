/*
 * Records, for each package object, the string forms of two identifiers: its content-management
 * reference and its application-object id, so later steps can look them up by the key the package
 * uses. Entry objects are keyed by their entry string alone; other objects are keyed by a
 * composite of type and name built by nt, with a separate map for each kind of id. Adding an
 * application object also records its content-management reference in the matching VCM map, so
 * both lookups succeed afterwards. Lookups return null for keys that were never added.
 */
package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ExtensibleApplicationObject;

import java.util.HashMap;

public class GetIdManager {

    /**
     * Contains the ids for entry elements. Entries have an externalId which is
     * relevant only within the package, so this is a map between an external id
     * and an internal id.
     */
    private HashMap entryVCM_;
    /**
     * Maps the same entry keys to application-object id strings; only the
     * ExtensibleApplicationObject overload fills it.
     */
    private HashMap entryEAO_;

    /** Contains the ids for non-Entry objects based on (ntype,name) */
    private HashMap ntVCM_;
    /**
     * Mirrors ntVCM_ for application-object ids, using the same type-and-name keys.
     */
    private HashMap ntEAO_;

    public GetIdManager()
    {
        entryVCM_ = new HashMap();
        entryEAO_ = new HashMap();
        ntVCM_ = new HashMap();
        ntEAO_ = new HashMap();
    }

    public void add(String entry, ManagedObjectVCMRef vcmId)
    {
        // Stores the reference's toString(), so lookups hand back strings; a second add for the
        // same entry replaces the earlier value.
        entryVCM_.put(entry, vcmId.toString());
    }

    public void add(String entry, ExtensibleApplicationObject eao)
    {
        entryEAO_.put(entry, eao.getId().toString());
        ManagedObjectVCMRef vcmRef = eao.getContentManagementId();
        // Delegating here puts the object's content-management id into entryVCM_ as well, so
        // getVcmId also works for this entry.
        add(entry, vcmRef);
    }

    public void add(String ntype, String name, ManagedObjectVCMRef vcmId)
    {
        ntVCM_.put(nt(ntype, name), vcmId.toString());
    }

    public void add(String ntype, String name, ExtensibleApplicationObject eao)
    {
        String nt = nt(ntype, name);
        ntEAO_.put(nt, eao.getId().toString());
        ManagedObjectVCMRef vcmRef = eao.getContentManagementId();
        add(ntype, name, vcmRef);
    }

    /**
     * The int and String overloads build the same key for the same digits, e.g. 3 and "3" both
     * give "3^name", so they share entries.
     */
    public void add(int ntype, String name, ManagedObjectVCMRef vcmId)
    {
        ntVCM_.put(nt(ntype, name), vcmId.toString());
    }

    public void add(int ntype, String name, ExtensibleApplicationObject eao)
    {
        String nt = nt(ntype, name);
        ntEAO_.put(nt, eao.getId().toString());
        ManagedObjectVCMRef vcmRef = eao.getContentManagementId();
        add(ntype, name, vcmRef);
    }

    public String getVcmId(String entry)
    {
        return (String) entryVCM_.get(entry);
    }

    public String getEaoId(String entry)
    {
        return (String) entryEAO_.get(entry);
    }

    public String getVcmId(String ntype, String name)
    {
        return (String) ntVCM_.get(nt(ntype, name));
    }

    public String getEaoId(String ntype, String name)
    {
        return (String) ntEAO_.get(nt(ntype, name));
    }

    public String getVcmId(int ntype, String name)
    {
        return (String) ntVCM_.get(nt(ntype, name));
    }

    public String getEaoId(int ntype, String name)
    {
        return (String) ntEAO_.get(nt(ntype, name));
    }

    private static final String nt(String ntype, String name)
    {
        // Example: ("folder", "a") gives the key "folder^a".
        return ntype + '^' + name;
    }

    private static final String nt(int ntype, String name)
    {
        // The empty string forces string concatenation; without it, 3 + '^' would be integer
        // arithmetic and yield a number instead of "3^".
        return ntype + "" + '^' + name;
    }
}
