/*
 * Holds a menu as a tree of nodes, each with a link, a label, a colour and an optional key, and
 * renders it as nested HTML tables or as script that builds Menu objects. A node labelled "root"
 * is the top. assign() grafts children under the node whose key matches a path string, counting
 * levels in depth up to maxDepth, and strips volatile nodes when the new path departs from the
 * previous one. reset() and removeHidden() undo those grafts, and clone() gives a deep copy.
 */
package com.teldelix.servlets;

import java.util.StringTokenizer;
import java.util.Vector;

public class MenuNode {
    /**
     * Shared by every instance: assign() stops grafting once a tree's depth reaches this value.
     */
    public static int maxDepth = 2;
    public static String defaultName = null;
    protected String url = null;
    protected String label = null;
    protected String color = null;
    /**
     * Elements are cast to MenuNode wherever they are read. Null, not an empty list, marks a leaf.
     */
    protected Vector children = null;
    /**
     * Counted only on the node assign() is called on: each graft adds one, and each submenu
     * emptied by removeHidden() takes one away.
     */
    protected int depth = 0;        // Max Depth will be 2
    protected String key = null;
    protected String path = null;
    protected boolean isVolatile = false;

    /**
     * The label "root" is what keeps this node out of the HTML output and names its script
     * variable root.
     */
    public MenuNode() {
        label = "root";
    }

    public MenuNode(String u, String l, String c) {
        url = u;
        label = l;
        color = c;
    }

    public MenuNode(String u, String l, String c, String k, boolean v) {
        url = u;
        label = l;
        color = c;
        key = k;
        isVolatile = v;
    }


    public void addChild(MenuNode child) {
        if (children == null)
            children = new Vector();

        children.add(child);
    }


    /**
     * A null pathName resets the tree. Otherwise one of four branches runs, comparing pathName
     * with the path of the previous graft, and each ends by grafting toAssign under the node keyed
     * pathName unless depth has reached maxDepth.
     */
    public void assign(Object toAssign, String pathName) {
        if (pathName == null) {     // No path name means root
            reset();
            return;
        }


        if (path == null) {         // It is a NEW assign operation
           // At the limit the call returns before path is updated, so the next call still compares
           // against the older path.
           if (depth == maxDepth)
                return;

           depth++;
           path = pathName;
           assignRecursive(this, toAssign, pathName);   // Assign the new tree
        }
        else if (pathName.indexOf(path) > -1) {         // Linear growing tree
           if (depth == maxDepth)
                return;

           depth++;
           path = pathName;
           assignRecursive(this, toAssign, pathName);   // Assign the new tree
        }
        else if (pathName.substring(0, 4).equals(path.substring(0 ,4))) {
            // Same first four characters.
            // Tree growing, but maybe is divergent: Remove deeper menus

            boolean diverges = false;
            // Both paths need at least four characters for the substring test above. keyLabel
            // grows by one &-token of the old path at a time until it is no longer found in
            // pathName, so it ends at the first diverging key or at the whole old path. Example:
            // old "nv=1&ed=3", new "nv=1&ed=2": keyLabel becomes "nv=1&ed=3", which is absent from
            // the new path, so the loop stops.
            String keyLabel = path.substring(0, 4);
            StringTokenizer st = new StringTokenizer(path.substring(4, path.length()), "&");

            while (st.hasMoreTokens() && !diverges) {
                keyLabel += "&" + st.nextToken();
                if (pathName.indexOf(keyLabel) < 0)
                    diverges = true;
            }

            // Only the subtree under that key loses its volatile nodes. If no node carries the
            // key, nothing is removed or grafted and path stays as it was.
            MenuNode aux = findByKey(this, keyLabel);
            if (aux != null) {
                removeHidden(aux);
                if (depth == maxDepth)
                    return;

                depth++;
                path = pathName;
                assignRecursive(this, toAssign, pathName);   // Assign the new tree
            }
        }
        else {  // Not similar paths before pos 4.
            // The paths differ within their first four characters, so volatile nodes are stripped
            // from the whole tree before the graft.
            removeHidden(this);
            if (depth == maxDepth)
                return;

           depth++;
           path = pathName;
           assignRecursive(this, toAssign, pathName);   // Assign the new tree
        }

    }

    /**
     * Searches depth-first for nodes whose key equals pathName. A MenuNode is added as one more
     * child, a Vector replaces the node's children with that same Vector object, and any other
     * type is ignored. A matched node's own children are not searched, but its siblings' subtrees
     * still are.
     */
    protected void assignRecursive(MenuNode node, Object toAssign, String pathName) {
        if (node.key != null && node.key.equals(pathName)) {
            if (toAssign instanceof MenuNode) {
                node.addChild((MenuNode) toAssign);
            }
            else if (toAssign instanceof Vector) {
                node.children = (Vector) toAssign;
            }
        }
        else if (node.children != null) {
            for (int i = 0; i < node.children.size(); i++)
                assignRecursive((MenuNode) node.children.get(i), toAssign, pathName);
        }
    }


    public void propagate() {
        propagateIndent(this, "");
    }


    protected void propagateIndent(MenuNode node, String indent) {
        if (node.children != null) {
            indent += "  ";
            for (int i = 0; i < node.children.size(); i++)
                propagateIndent((MenuNode) node.children.get(i), indent);
        }
    }

    @Override
    public String toString() {
        return label;
    }


    /**
     * One row per node except the root, in depth-first order and all at the same level of a single
     * table; each row links to the node's url both on click and through the anchor.
     */
    public String toHtml() {
        String html = "";

        html += "\n<table border=0 cellpadding=2 cellspacing=2 width=100% height=100%>";
        html = buildMenuHtml(this, html);
        html += "\n</table>";

        return html;
    }


    /**
     * Returns the string passed in, extended, so each caller keeps the returned value.
     */
    protected String buildMenuHtml(MenuNode node, String html) {
        if (!node.label.equals("root")) {
            html += "\n  " + "<tr onclick=\"self.location='" + node.url +
                    "'\"><td class=stMultiMenu bgcolor=" + node.color + " " +
                    "onMouseOver=\"menuOver(this)\" onMouseOut=\"menuOut(this)\"" +
                    "><a href=\"" + node.url + "\">" + node.label + "</a></td></tr>";
        }

        if (node.children != null) {
            for (int i = 0; i < node.children.size(); i++)
                html = buildMenuHtml((MenuNode) node.children.get(i), html);
        }

        return html;
    }



    public String buildMenuScript() {
        String script = "";

        script = buildScript(this, "", 0);

        return script;
    }



    /**
     * Declares a var for each node with children: root at the top, and xMenu plus the nesting
     * level below it. Leaf children become addMenuItem calls. A submenu's whole script is produced
     * before the parent's addMenu line, so that line refers to the submenu just built even when
     * two submenus at one level reuse a variable name. The depth parameter hides the field of the
     * same name.
     */
    protected String buildScript(MenuNode node, String script, int depth) {
        if (node.children != null) {
            String menuName = (node.label.equals("root")) ? "root" : "xMenu" + depth;
            script += "\n  var " + menuName + " = new Menu(\"" + node.url + "\", \"" + XmartServlet.escapeForJavaScript(node.label) + "\", \"" +
                        node.color + "\", \"" + XmartServlet.sideMenuBorderColor + "\");";

            String parentMenu = null;

            for (int i = 0; i < node.children.size(); i++) {
                MenuNode selected = (MenuNode) node.children.get(i);
                if (selected.children == null) {
                    script += "\n  " + menuName + ".addMenuItem(\"" + selected.url + "\", \"" +
                                XmartServlet.escapeForJavaScript(selected.label) + "\", \"" + selected.color + "\");";
                }
                else {
                    parentMenu = buildScript(selected, script, depth + 1);
                    script = parentMenu + "\n  " + menuName + ".addMenu(xMenu" + (depth + 1) + ");";
                }
            }
        }

        return script;
    }



    /**
     * depth is zeroed after removeHidden(), which itself lowers depth for each emptied submenu, so
     * the count ends at zero whatever was removed.
     */
    public void reset() {
        path = null;
        removeHidden(this);
        depth = 0;
    }

    /**
     * Works bottom-up: a child's volatile descendants go first, then the child itself if it is
     * volatile. Stepping i back after a removal keeps the element that shifts into slot i from
     * being skipped. A list left empty becomes null so the node renders as a leaf, and the depth
     * of the node this method runs on drops by one.
     */
    protected void removeHidden(MenuNode node) {
        if (node.children != null) {
            for (int i = 0; i < node.children.size(); i++) {
                MenuNode toEvaluate = (MenuNode) node.children.get(i);
                if (toEvaluate.children != null)
                    removeHidden(toEvaluate);
                if (toEvaluate.isVolatile) {
                   node.children.remove(i--);
                   toEvaluate = null;
                }
            }
            if (node.children.size() == 0) {
                depth--;
                node.children = null;
            }
        }
    }

    /**
     * Returns the first match in depth-first child order, the start node included, or null.
     */
    protected MenuNode findByKey(MenuNode node, String keyLabel) {
        if (node.key != null && node.key.equals(keyLabel))
            return node;

        if (node.children != null) {
            MenuNode aux = null;
            for (int i = 0; i < node.children.size(); i++) {
                aux = findByKey((MenuNode) node.children.get(i), keyLabel);
                if (aux != null)
                    return aux;
            }
        }

        return null;
    }


    /**
     * Returns a deep copy built by copyNode(); Object.clone() is not called, and the static fields
     * stay shared.
     */
    @Override
    public Object clone() {
        return copyNode(this);
    }


    /**
     * Copies every instance field, including depth and path, and rebuilds each children list from
     * new nodes, so changes to the copy's tree structure leave the source tree as it was.
     */
    protected MenuNode copyNode(MenuNode source) {
        MenuNode target = new MenuNode();

        target.depth = source.depth;
        target.key = source.key;
        target.path = source.path;
        target.url = source.url;
        target.label = source.label;
        target.color = source.color;
        target.isVolatile = source.isVolatile;

        if (source.children != null) {
            for (int i = 0; i < source.children.size(); i++)
                target.addChild(copyNode((MenuNode)source.children.get(i)));
        }

        return target;
    }


    public String toTwoLevelHtml(int width) {
        String html = "";

        html += "\n<table style=\"{ border-bottom: " + XmartServlet.sideMenuBorderColor +
                " 1px solid;}\" border=0 cellpadding=0 cellspacing=0 width=100% height=100%>";
        html = buildTwoLevelHtml(this, html, width, 0);
        html += "\n</table>";

        return html;
    }


    /**
     * Each node except the root becomes a row holding a spacer cell indent wide and a label cell
     * width minus indent wide. indent grows by 15 for each level, so with width 170 a top entry
     * gets 15 and 155, and its child gets 30 and 140. Volatile nodes get their own CSS classes.
     */
    protected String buildTwoLevelHtml(MenuNode node, String html, int width, int indent) {
        if (!node.label.equals("root")) {
            html += "\n  " + "<tr><td><table cellpadding=2 class=" +
                    ((node.isVolatile)? "stMultiMenuTwoLevelsVolatile" : "stMultiMenuTwoLevelsNonVolatile") +
                    " onclick=\"self.location='" + node.url +
                    "'\" onMouseOver=\"menuOver(this)\" onMouseout=\"menuOut(this)\" bgcolor=" +
                    node.color + " border=0 cellpadding=0 cellspacing=0 width=100%><tr><td " +
                    ((node.isVolatile) ? "class=stMultiMenuTwoLevels " : "") + "align=center width=" + indent + ">&nbsp;</td><td " +
                    ((node.isVolatile) ? "class=stMultiMenuTwoLevels " : "") + "" +
                    "align=left width=" + (width - indent) + "><a href=\"" +
                    node.url + "\">" + node.label + "</a></td></tr></table></td></tr>";
        }

        if (node.children != null) {
            indent += 15;
            for (int i = 0; i < node.children.size(); i++)
                html = buildTwoLevelHtml((MenuNode) node.children.get(i), html, width, indent);
        }

        return html;
    }






    public static void main(String args[]) {
        Vector f = new Vector();
        f.add(new MenuNode("http://www.av.com", "New", "#FFFFFF", "nv=0&fi=0", false));
        f.add(new MenuNode("http://www.av.com", "Open", "#FFFFFF", "nv=0&fi=1", false));
        f.add(new MenuNode("http://www.av.com", "Save", "#FFFFFF", "nv=0&fi=2", false));
        f.add(new MenuNode("http://www.av.com", "Close", "#FFFFFF", "nv=0&fi=3", false));

        Vector e = new Vector();
        e.add(new MenuNode("http://www.av.com", "Copy", "#FFBBBB", "nv=1&ed=0", false));
        e.add(new MenuNode("http://www.av.com", "Cut", "#FFBBBB", "nv=1&ed=1", false));
        e.add(new MenuNode("http://www.av.com", "Paste", "#FFBBBB", "nv=1&ed=2", false));
        e.add(new MenuNode("http://www.av.com", "Insert", "#FFBBBB", "nv=1&ed=3", false));

        Vector n = new Vector();
        n.add(new MenuNode("http://www.av.com", "Left", "#BBFFBB", "nv=1&ed=3&in=0", false));
        n.add(new MenuNode("http://www.av.com", "Center", "#BBFFBB", "nv=1&ed=3&in=1", false));
        n.add(new MenuNode("http://www.av.com", "Right", "#BBFFBB", "nv=1&ed=3&in=2", false));

        MenuNode root = new MenuNode();
        root.addChild(new MenuNode("http://www.av.com", "File", "#FFFFFF", "nv=0", false));
        root.addChild(new MenuNode("http://www.av.com", "Edit", "#FFFFFF", "nv=1", false));

        // With maxDepth 2, the first two calls graft the File and Edit lists and raise depth to 2.
        // The third call's path contains "nv=1", so it takes the linear branch and returns at the
        // depth check.
        root.assign(f, "nv=0");
        root.assign(e, "nv=1");
        root.assign(n, "nv=1&ed=3");

        root.buildMenuScript();
    }




}
