/*
 * Rebuilds a label's member list from XML. The outer handler routes each "member" child to a new
 * inner handler. populateInstance adds the inner handlers' results, in array order, to a fresh
 * ArrayList. Each inner handler reads one "memberId" value into an ObjectLabelMemberData, matching
 * the layout ObjectLabelSerializer writes under "members".
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ObjectLabelMemberData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ObjectLabelMembersHandler extends AsObjectXmlHandler
{
    public ObjectLabelMembersHandler(IImportXMLControl importControl)
    {
        super(importControl);
    }

    protected void populateNestedElementNames(HashSet elementNames) throws VgnException
    {
        super.populateNestedElementNames(elementNames);
        // Must match the string checked in getNestedElementHandler so both methods agree on which
        // children are nested.
        elementNames.add("member");
    }

    protected VgnObjectXmlHandler getNestedElementHandler(String elementName) throws VgnException
    {
        if ("member".equals(elementName))
        {
            // A fresh handler per "member" element keeps each parsed member in its own data
            // object.
            return new ObjectLabelMemberHandler(getImportControl());
        }
        else
        {
            return super.getNestedElementHandler(elementName);
        }
    }

    public Object newInstance() throws VgnException
    {
        return new ArrayList();
    }

    public void populateInstance(Object obj) throws VgnException
    {

        // Rejecting non-List objects before the base populate keeps a bad caller from getting a
        // partly populated object.
        if (!(obj instanceof List))
        {
            throw new IllegalArgumentException("Object is not an List");
        }

        super.populateInstance(obj);

        List list = (List) obj;

        // No "member" elements leaves the returned list empty rather than null.
        if (hasElementValue("member"))
        {
            // Stored as an array of inner handlers; for example, three "member" elements give
            // three handlers and three list entries.
            ObjectLabelMemberHandler[] members = (ObjectLabelMemberHandler[]) getElementValue("member");

            for (int i = 0; i < members.length; i++)
            {
                list.add((ObjectLabelMemberData) members[i].getInstance());
            }
        }

    }

    protected static class ObjectLabelMemberHandler extends AsObjectXmlHandler
    {
        public ObjectLabelMemberHandler(IImportXMLControl importControl)
        {
            super(importControl);
        }

        protected void populateValueElementNames(HashSet elementNames) throws VgnException
        {
            super.populateValueElementNames(elementNames);
            elementNames.add("memberId");
        }

        public Object newInstance() throws VgnException
        {
            return new ObjectLabelMemberData();
        }

        public void populateInstance(Object obj) throws VgnException
        {
            if (!(obj instanceof ObjectLabelMemberData))
            {
                throw new IllegalArgumentException("Object is not an ObjectLabelMemberData");
            }
            super.populateInstance(obj);

            ObjectLabelMemberData data = (ObjectLabelMemberData) obj;

            if (hasElementValue("memberId"))
            {
                String id = (String) getElementValue("memberId");
                // An empty or missing id maps to null instead of a ManagedObjectVCMRef with an
                // empty id.
                data.setMemberId((id == null || id.length() == 0) ? null : new ManagedObjectVCMRef(id));
            }
        }
    }
}
