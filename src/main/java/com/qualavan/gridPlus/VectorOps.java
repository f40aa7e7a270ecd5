package com.qualavan.gridPlus;

import com.qualavan.util.LatteMatrix;

import java.util.Vector;

public class VectorOps extends LatteMatrix {

    /**
     * Adds one row: column 0 holds both vectors joined, column 1 the element; findMatchingValue
     * relies on this layout.
     */
    public void mergeRowsAndAdd(Vector _rowA, Vector _rowB, Object _elem){
    Vector _row = new Vector();
    Vector _rowOut = new Vector();
    for(int _i = 0; _i < _rowA.size(); _i++){
        _rowOut.addElement(_rowA.get(_i));
    }
    for(int _j = 0; _j < _rowB.size(); _j++){
        _rowOut.addElement(_rowB.get(_j));
    }
    _row.addElement(_rowOut);
    _row.addElement(_elem);
    addRow(_row);
    }
    public Object findMatchingValue(Vector _rowA, Vector _rowB){
    Vector _row = new Vector();
    for(int _i = 0; _i < _rowA.size(); _i++){
        _row.addElement(_rowA.get(_i));
    }
    for(int _j = 0; _j < _rowB.size(); _j++){
        _row.addElement(_rowB.get(_j));
    }
    for(int _k = 0; _k < size(); _k++){
        // equals compares order and length, so only a key with the same entries in the same order
        // matches; the first match wins, null when none.
        if( ((Vector)(getElement(_k, 0))).equals(_row) ){
        return(getElement(_k, 1));
        }
    }
    return(null);
    }
}
