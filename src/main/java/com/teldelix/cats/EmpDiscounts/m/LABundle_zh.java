/*
 * Chinese-locale table; apart from the department slots 6, 7 and 10, every entry matches the base
 * English text.
 */
package com.teldelix.cats.EmpDiscounts.m;

public class LABundle_zh extends LABundle {
    private Object[][] contents = { { "", "Zero not used" }, { "", "Employees Discounts Catalog" }, { "", "Discount %" }, { "", "Maximum discount for this department by this group" }, { "", "Discount Group:" }, { "", "Name of Employee Discount Group" }, { "", "\u90e8\u9580:" }, { "", "\u90e8\u7f72\u540d" }, { "", "Employee Discounts Catalog" }, { "", "Discount Group" }, { "", "\u90e8\u9580" } };
    
    @Override
    protected Object[][] getContents() {
        return this.contents;
    }
    
}
