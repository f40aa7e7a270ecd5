/*
 * Holds the descriptive strings for one size entry plus an active flag, every field readable and
 * writable through its own getter and setter.
 */
package com.teldelix.tools;

public class SizeDetail {
    private String theSize = "";
    private String sizeCode = "";
    private String notes = "";
    private String matrix = "";
    private String remarks = "";
    private boolean active = false;

    /**
     * Leaves all strings empty and active false.
     */
    public SizeDetail() {
    }
    
    /**
     * Chains to the full constructor with empty remarks and active false.
     */
    public SizeDetail(String theSize, String sizeCode, String notes, String matrix){
        this(theSize, sizeCode, notes, matrix, "", false);
    }
    
    /**
     * Nulls are stored as given, and no field is trimmed or checked.
     */
    public SizeDetail(String theSize, String sizeCode, String notes, String matrix,String remarks, boolean active) {
        this.theSize = theSize;
        this.sizeCode = sizeCode;
        this.notes = notes;
        this.matrix = matrix;
        this.remarks = remarks;
        this.active = active;
    }
    
    /**
     * Dumps theSize, sizeCode, notes and matrix only; remarks and active are left out, so two
     * entries that differ only in those print the same.
     */
    public String toString() {
        String thisDump =  " \n[ theSize = " + theSize + " sizeCode = " + sizeCode +
        " notes = " + notes + " matrix = " + matrix + " ] ";
        return new String (thisDump);
    }
    public String getTheSize() {
        return theSize;
    }
    public void setTheSize(String theSize) {
        this.theSize = theSize;
    }
    public String getSizeCode() {
        return sizeCode;
    }
    public void setSizeCode(String sizeCode) {
        this.sizeCode = sizeCode;
    }
    public String getNotes() {
        return notes;
    }
    public void setNotes(String notes) {
        this.notes = notes;
    }
    public String getMatrix() {
        return matrix;
    }
    public void setMatrix(String matrix) {
        this.matrix = matrix;
    }
    
    public String getRemarks(){
        return remarks;
    }
    
    public void setRemarks(String remarks){
        this.remarks = remarks;
    }
    
    public boolean isActive(){
        return active;
    }
    
    public void setActive(boolean active){
        this.active = active;
    }
}
