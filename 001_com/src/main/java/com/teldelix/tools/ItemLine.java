package com.teldelix.tools;
public class ItemLine {
    public ItemLine() {}
}
