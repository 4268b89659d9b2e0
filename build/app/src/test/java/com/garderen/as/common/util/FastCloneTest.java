package com.garderen.as.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

public class FastCloneTest {

    @Test
    public void copiesAreDeepAndEqual() {
        ArrayList<StringBuilder> original = new ArrayList<StringBuilder>(Arrays.asList(new StringBuilder("a")));
        ArrayList<StringBuilder> copy = FastClone.object(original);
        assertNotSame(original.get(0), copy.get(0));
        copy.get(0).append("b");
        assertEquals("a", original.get(0).toString());

        List<StringBuilder> target = FastClone.list(original, new LinkedList<StringBuilder>());
        assertEquals(1, target.size());
        assertNotSame(original.get(0), target.get(0));
    }
}
