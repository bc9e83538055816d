/*
 * Models a tree in which each node is either a leaf holding text or a composite holding an ordered
 * list of child nodes. Adding a child turns a leaf into a composite, and setting text turns it
 * back into a leaf. resolveText follows first children down to a leaf, and childCount, getValues,
 * getInt and isTrueValue build on it. toMap flattens a node into a Hashtable: leaf children become
 * self-mapped keys, composite children become key and value rows picked by offsets, and
 * collectPairs walks rows nested deeper.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A node holding either a text or a list of child nodes.
 */
public final class TreeNode {

    /**
     * Kept apart from text; it is set only by setValue and is not read by resolveText or any other
     * lookup here.
     */
    private StringBuffer value;
    public boolean composite = false;
    private Vector     children;
    private StringBuffer text = null;


    /**
     * Constructs a new (empty) TreeNode.
     */
    public TreeNode() {
        value = null;
        children = null;
    }

    public final void setValue(String val) {
        value = new StringBuffer(val);
    }

    public final String getValue() {
        return value.toString();
    }

    /**
     * Turns the node back into a leaf and discards any children.
     */
    public final void setText(String text) {
        composite = false;
        children = null;
        this.text = new StringBuffer(text);
    }

    public final void appendText(String chrs) {
        text.append(chrs);
    }

    public final String resolveText()  {
        if (composite && childCount() >= 1) {
            // Example: a composite whose first child is a composite whose first child is the leaf
            // "x" resolves to "x"; later children are never read.
            return ((TreeNode)children.elementAt(0)).resolveText();
        }
        return (text != null)? text.toString() : null;
    }

    /**
     * Adds a child node; the node becomes composite and drops its text.
     */
    public final void addChild(TreeNode child) {
        // Any text is dropped on the first child, so from then on resolveText looks only through
        // the children.
        if (!composite) {
            composite = true;
            text = null;
        }
        if (children == null) {
            children = new Vector(5);
        }
        children.addElement(child);
    }
    
    /**
     * Returns the children, or null if the node is not composite.
     */
    public final Vector getChildren()    {
        return (composite)? children : null;
    }

    /**
     * Number of children, or 1 for a node that only has a text.
     */
    public final int childCount()  {
        // This local hides the children field and is null for a leaf.
        Vector children = getChildren();
        if (children != null) {
            return children.size();
        }
        // A leaf with text counts as one child, and a leaf without text counts as zero.
        if (resolveText() != null) {
            return 1;
        }
        return 0;
    }

    
    /**
     * True if the resolved text is "T".
     */
    public final boolean isTrueValue()
    {
        String text = resolveText();
        return (text.equals("T"));
    }

    /**
     * The resolved text as an integer, or -1 if missing or not a number.
     */    
    public final int getInt()
    {
        String text = resolveText();
        int value;
        try {
            // Example: "42" gives 42, while "4x" and a missing text both give -1.
            value = (text != null)? Integer.parseInt(text) : -1;
        } 
        catch (NumberFormatException e) {
            value = -1;
        }
        return value;
    }

    /**
     * Returns the texts of the children, or the own text as a single entry.
     */
    public final String[] getValues() {
        String[] results;
        if (!composite) {
            String text = resolveText();
            // A leaf with empty text yields an empty array rather than an array holding one empty
            // string.
            if (text == null || text.length() == 0) {
                results = new String[0];
            } else {
                results = new String[1];
                results[0] = text;
            }
        } 
        else {
            Vector children = getChildren();
            if (children == null || children.isEmpty()) {
                results = new String[0];
            } else {
                results = new String[children.size()];
                for (int ii = 0; ii < results.length; ii++) {
                    results[ii] = ((TreeNode) children.elementAt(ii)).resolveText();
                }
            }
        }
        return results;
    }


    
    /**
     * Converts a structured node to a simple key storage (hashtable).
     */
    public final Hashtable toMap(int keyOffset, int valueOffset) {
        // Example with offsets 0 and 1: a leaf child "a" adds a=a, and a row [k, v] maps k to v's
        // text. A row [k, w], where w has children [p, q], maps k to q. If w has only one child,
        // collectPairs adds that child's pairs and k maps to w's resolved text. A row too short
        // for valueOffset maps its key to "".
        Hashtable data = new Hashtable();

        if (!composite) {
            String text = resolveText();
            if (text != null) {
                // An empty leaf gives an empty map instead of an entry keyed by the empty string.
                if (text.length() == 0) {
                    return data;
                }
                data.put(text, text);
            }
        } else {
            Vector children = getChildren();
            if (children != null && !children.isEmpty()) {
                for (Enumeration enumOfChildren = children.elements();
                     enumOfChildren.hasMoreElements();)
                {
                    TreeNode child = (TreeNode) enumOfChildren.nextElement();
                        
                    if (!child.composite) {
                        String text = child.resolveText();
                        // Hashtable.put throws NullPointerException for a null key or value, so
                        // each leaf child here needs text.
                        data.put(text, text);
                    }
                    else {
                        Vector values = child.getChildren();
                        if (values != null && values.size() > keyOffset) {
                            String key = ((TreeNode) values.elementAt(keyOffset)).resolveText();
                            String data2 = "";
                            if (values.size() > valueOffset) {
                                TreeNode _data2 = (TreeNode) values.elementAt(valueOffset);
                                data2 = _data2.resolveText();
                                
                                if (_data2.composite && _data2.childCount() >= 2) {
                                    Vector _values =  _data2.getChildren();
                                    data2 = ((TreeNode) _values.elementAt(1)).resolveText();
                                }
                                else if (_data2.composite) {
                                    collectPairs(_data2, data);
                                }
                            }
                            data.put(key, data2);
                        }                            
                    }
                }
            }
        }
        return data;
    }
    
    /**
     * Walks through a tree of cells.
     */
    private void collectPairs(TreeNode node, Hashtable data) {
        // Visits the children in order: each composite met before the first leaf is walked
        // recursively. The first leaf is mapped to the text of the last sibling, or to "" when it
        // is the only child, and then the loop stops. Example: children [a, b, c], all leaves, add
        // a=c.
        Vector values = node.getChildren();
        for (int ii = 0; ii < values.size(); ii++) {
            TreeNode value = (TreeNode) values.elementAt(ii);
            if (!value.composite) {
                String _data2 = "";
                int offset = values.size() - 1;
                if (offset > 0) {
                    _data2 = ((TreeNode) values.elementAt(offset)).resolveText();
                }
                data.put(value.resolveText(), _data2);
                break;
            }
            collectPairs(value, data);
        }
    }
    
}
