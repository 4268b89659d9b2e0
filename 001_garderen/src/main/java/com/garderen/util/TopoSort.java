/*
 * Orders objects so that each arc's source comes before its target, by repeatedly removing nodes
 * of in-degree zero. addNode and addArc create nodes on first use in a map keyed by id, and each
 * node keeps its in-degree and a linked list of outgoing arcs. sort queues every node that starts
 * with in-degree zero, then takes them one by one and lowers their successors' in-degrees,
 * queueing each that reaches zero. If a cycle stops any node from reaching zero, sort throws.
 */
package com.garderen.util;

import java.util.HashMap;
import java.util.Iterator;

public class TopoSort {
    private HashMap mNodes;

    // Node representation is hidden.
    private static class Node {
        public Object mId;
        public int mInDegree;
        public Link mOutArcs;

        private class Link {
            public Node mNode;
            public Link mNext;

            public Link(Node node, Link next) {
                this.mNode = node;
                this.mNext = next;
            }
        }

        public Node(Object id) {
            this.mId = id;
            this.mInDegree = 0;
            this.mOutArcs = null;
        }

        /**
         * Targets are compared by id with equals, so addArc skips an arc already present and
         * in-degree counts distinct predecessors.
         */
        public boolean hasArc(Node node) {
            boolean result = false;
            for (Link link = mOutArcs; link != null; link = link.mNext) {
                if (node.mId.equals(link.mNode.mId)) { result = true; break; }
            }
            return result;
        }

        public void addArc(Node node) {
            this.mOutArcs = new Link(node, mOutArcs);
            node.mInDegree++;
        }
    }

    /**
     * Each id maps to a single Node, so repeated calls with an equal id share it.
     */
    private Node getNode(Object id) {
        Node result;
        if (mNodes.containsKey(id)) {
            result = (Node) mNodes.get(id);
        } else {
            result = new Node(id);
            mNodes.put(id, result);
        }
        return result;
    }

    // Public interface.
    public TopoSort() {
        mNodes = new HashMap(64);
    }

    public void addNode(Object id) {
        getNode(id);
    }

    public void addArc(Object from, Object to) {
        Node nFrom = getNode(from);
        Node nTo = getNode(to);
        if (!nFrom.hasArc(nTo)) {
            nFrom.addArc(nTo);
        }
    }

    /**
     * For arcs a to b and b to c the in-degrees are 0, 1, 1: a is queued, taking a drops b to 0,
     * taking b drops c to 0, giving [a, b, c]. sort lowers the stored in-degrees as it runs.
     */
    public Object[] sort() throws Exception {
        int get = 0;
        int put = 0;
        Object[] result = new Object[mNodes.size()];
        Iterator iterNodes = mNodes.values().iterator();
        while (iterNodes.hasNext()) {
            Node node = (Node) iterNodes.next();
            System.out.println("Node: " + node.mId);
            System.out.println("in-degree: " + node.mInDegree);
            System.out.print("Arcs: ");
            for (Node.Link link = node.mOutArcs; link != null; link = link.mNext) {
                System.out.print(link.mNode.mId + " ");
            }
            System.out.println();
            if (node.mInDegree == 0) {
                result[put++] = node;
                System.out.println("put " + node.mId);
            }
        }
        // The array is a queue of zero in-degree nodes; taken entries are replaced by their ids.
        for (int i = 0; i < result.length; i++) {
            // With arcs a to b and b to a, neither node starts at zero, so put stays 0 and the
            // first pass throws.
            if (get == put) {
                // No node with zero in-degree is left: the graph has a cycle.
                throw new VgnException(VgnUtilMsg.getMsgObject("19"));
            }
            Node node = (Node) result[get];
            // put is never below get, so this slot is no longer a pending queue entry and can hold
            // the output id.
            result[get++] = node.mId;
            System.out.println("get " + node.mId);
            for (Node.Link link = node.mOutArcs; link != null; link = link.mNext) {
                if (--link.mNode.mInDegree == 0) {
                    result[put++] = link.mNode;
                    System.out.println("put " + link.mNode.mId);
                }
            }
        }
        return result;
    }
}
