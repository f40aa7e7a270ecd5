/*
 * Adds nothing to Vector; it is a raw Vector under another name.
 */
package com.teldelix.tools;

import java.util.Vector;

public class VectorList  extends Vector
{
}
