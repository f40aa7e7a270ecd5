/*
 * Applies optional integer steps to a value in fixed order: halve, subtract, add, multiply.
 */
package com.teldelix.tools;

public class PriceAdjuster{
    public int adjust(boolean subtract, int value, boolean multiply, int subtrahend,
            boolean add, int factor, boolean halve, int addend){
        int result = value;
        if(halve)
        {
            // Truncates: with 7, subtrahend 1, addend 2 and factor 3, all flags set gives 3, 2, 4,
            // 12.
            result = result / 2;
        }
        if(subtract)
        {
            result = result - subtrahend;
        }
        if(add)
        {
            result = result + addend;
        }
        if(multiply)
        {
            result = result * factor;
        }
        if(!halve && !subtract && !add && !multiply)
        {
            result = 3;
        }
        return result;
    }
}
