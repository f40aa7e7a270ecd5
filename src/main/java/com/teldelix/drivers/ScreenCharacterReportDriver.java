/*
 * Maps each report callback to console output: a labelled value for page number, date, description
 * and lines, and short banners for open, page feed and close. No state is kept between calls, so
 * any call order just prints in that order. Every boolean method returns true.
 */
package com.teldelix.drivers;

import com.qualavan.drivers.AbstractCharacterReportDriver;

/**
 * Character report driver that writes its output to the console.
 */
public class ScreenCharacterReportDriver extends AbstractCharacterReportDriver {
    
    public boolean open(){
        System.out.println("");
        System.out.println("    Open    ");
        System.out.println("");
        return(true);
    }
    
    public boolean printPageNumber(String pageNumberValue)
    {
        System.out.println("pageNumber = "+pageNumberValue);
        return (true);
    }
    
    public boolean printDate(String dateValue){
        System.out.println("theDate = "+dateValue);
        return(true);
    }
    
    public boolean printDescription(String descriptionValue){
        System.out.println("reportDescription = "+descriptionValue);
        return(true);
    }
    
    public boolean printLine(String line){
        // The superclass formatLine shapes the text before it is printed.
        String formattedLine = formatLine(line);
        System.out.println("line = "+formattedLine);
        return(true);
    }
    
    public boolean skipLine(){
        System.out.println("");
        return(true);
    }
    
    /**
     * A banner framed by two blank lines on each side marks each page break.
     */
    public boolean pageFeed(){
        System.out.println("");
        System.out.println("");
        System.out.println("    Page  Feed    ");
        System.out.println("");
        System.out.println("");
        return(true);
    }
    
    /**
     * Unlike the other callbacks, close returns nothing.
     */
    public void close(){
        System.out.println("");
        System.out.println("    Close    ");
        System.out.println("");
    }
    
}
