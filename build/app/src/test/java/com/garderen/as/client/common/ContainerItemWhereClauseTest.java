package com.garderen.as.client.common;

import static org.junit.Assert.assertEquals;

import com.garderen.util.StringQueryOp;
import org.junit.Test;

public class ContainerItemWhereClauseTest {

    @Test
    public void aCloneKeepsTheCriteriaAndChangingItLeavesTheOriginalAlone() {
        ChannelItemWhereClause original = new ChannelItemWhereClause();
        original.checkManagedObjectStatus(StringQueryOp.EQUAL, ManagedObjectStatus.APPROVED);

        ChannelItemWhereClause copy = (ChannelItemWhereClause) original.clone();
        assertEquals(1, copy.getSubContainerWhereClause().getTermList().size());
        assertEquals(1, copy.getLeafItemWhereClause().getTermList().size());

        copy.checkManagedObjectStatus(StringQueryOp.EQUAL, ManagedObjectStatus.UNAPPROVED);
        assertEquals(1, original.getSubContainerWhereClause().getTermList().size());
        assertEquals(1, original.getLeafItemWhereClause().getTermList().size());
    }
}
