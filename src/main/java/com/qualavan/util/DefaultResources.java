/*
 * Declares a subclass of ActionPanel that adds no members of its own.
 */
package com.qualavan.util;

public class DefaultResources extends ActionPanel {
}
