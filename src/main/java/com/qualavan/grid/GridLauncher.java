/*
 * Provides a program entry point whose main method ignores its arguments and returns immediately.
 */
package com.qualavan.grid;

public class GridLauncher {
    public static void main(String[] args) {
    }
}
