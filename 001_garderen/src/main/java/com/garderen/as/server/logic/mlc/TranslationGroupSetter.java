package com.garderen.as.server.logic.mlc;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.javabean.TranslationGroup;

import java.util.ArrayList;

/**
 * Extension of <code>TranslationGroup</code> JavaBean whose internal state
 * can be set.
 */
public class TranslationGroupSetter extends TranslationGroup 
{

    /**
     * Internal method used for setting a <code>TranslationGroupRef</code>.
     * 
     * @param tgRef The id to be set.
     */
    public void setTranslationGroupId(TranslationGroupRef tgRef)
    {
        // Assigns the field inherited from TranslationGroup directly, with no check, so a null
        // reference is stored as given.
        this.tgRef = tgRef;
    }

    /**
     * Internal method used for setting a <code>ObjectTypeRef</code>.
     * 
     * @param otRef The id to be set.
     */
    public void setObjectTypeRef(ObjectTypeRef otRef)
    {
        // Like the group id setter, this writes the inherited field directly and does not validate
        // or copy the reference.
        this.otRef = otRef;
    }

    /**
     * Internal method for adding a new (unsaved) member.
     * 
     * @param member Member to add.
     */
    public void addMember(TranslationGroupMemberSetter member)
    {
        // lazy initialize the member list if it doesn't exist yet
        if(members == null)
        {
            members = new ArrayList<>();
        }
        
        // assign the translation group to the member
        member.setTranslationGroup(this);
        
        // add the member to the list
        members.add(member);
    }
    
    /**
     * Internal method for making a read-only clone of this bean.
     * 
     * @return Read-only <code>TranslationGroup</code> copy of this bean.
     */
    public TranslationGroup getReadOnlyClone()
    {
        // Built through the TranslationGroup constructor, so the result is the plain bean type and
        // these setters cannot be reached through it.
        return new TranslationGroup(this);
    }
}
