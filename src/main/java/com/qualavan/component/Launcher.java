/*
 * Holds an empty constructor and a main that does nothing.
 */
package com.qualavan.component;

public class Launcher 
{
    public Launcher() 
    {

    }
    
    public static void main(String[] args)    
    {
    }

}
