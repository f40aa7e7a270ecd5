// Stand-in for the LSW OLAP cube viewer (com.LSWCube.JavaCube), a closed outside library that
// cannot be had. It only keeps the dimension values it is given.
package com.LSWCube;

public class JavaCube {

    private final boolean visible;
    private String[] stores, line, classes, vendor, brand, style;

    public JavaCube(boolean visible) {
        this.visible = visible;
    }

    public void setStores(String[] v) { stores = v; }
    public void setLine(String[] v) { line = v; }
    public void setClasses(String[] v) { classes = v; }
    public void setVendor(String[] v) { vendor = v; }
    public void setBrand(String[] v) { brand = v; }
    public void setStyle(String[] v) { style = v; }
}
