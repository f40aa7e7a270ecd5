/*
 * Provides the German table for the SecSizesMatrix texts, which the base bundle selects for German
 * locales. Rows are read by position, so this table keeps the same 23-row order as the base table.
 */
package com.teldelix.cats.SecSizesMatrix.m;

public class LABundle_de extends LABundle
{
    /**
     * Each row's position must match the key used for the same text in the base table.
     */
    private Object[][] germanContents =
    {
        {"","Zero not used"}, // 0
        {"","Zero not used"},
        {"", "Zweite Grösse Matrix:"},
        {"", "Name of the Second Size Matrix"},
        {"","SecSizes Matrix Catalog"},
        {"", "Zeigen zweite grössen zu matrix rahmen"},
        {"", "Zweite Grössen"},
        {"", "zweite Grössen Matrix"},
        {"", "There is at least one style that refers to this sec. size matrix."},
        {"", "Packung Matrix Katalog"},
        {"", "Packungen Matrix:"}, //10
        {"", "Name von der Packung Matrix"},
        {"", "Show packages to matrix frame"},
        {"", "Packungen"},
        {"", "Packungen Matrix"},
        {"", "Code:"},
        {"", "Code or abreviation of the Second Size Matrix"},
        {"", "Option 2 Matrix Katalog"},
        {"", "Option 2 Matrix:"},
        {"", "Name von der Opiton 2 Matrix"},
        {"", "Zeigen Option 2 zu matrix rahmen"}, //20
        {"", "Option 2"},
        {"", "Option 2 Matrix"},
    };
    
    /**
     * Overriding only getContents lets the inherited getLAString methods read this table.
     */
    @Override
    protected Object[][] getContents()
    {
       return germanContents;
    }
}
