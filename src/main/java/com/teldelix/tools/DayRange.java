/*
 * Holds a minimum and maximum day count together with an id, all fixed at construction and read
 * through getters; the constructor does not check that minDays is at most maxDays.
 */
package com.teldelix.tools;

public class DayRange {
    protected int minDays = 0;
    protected int maxDays = 0;
    protected int id = 0;
    
    
    public DayRange(int minDays, int maxDays, int id) {
        this.minDays = minDays;
        this.maxDays = maxDays;
        this.id = id;
    }
    
    public String toString() {
        String thisDump = "\n[minDays = " + minDays + " maxDays = " + maxDays + " Id = " + id + "]";
        return new String(thisDump);
    }
    
    public int getMinDays() {
        return minDays;
    }
    
    public int getMaxDays() {
        return maxDays;
    }
    
    public int getId() {
        return id;
    }
    
    
    
}
