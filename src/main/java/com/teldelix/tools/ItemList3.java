/*
 * Vector whose elements are cast to ClientRecord, with lookup by id or by position.
 */
package com.teldelix.tools;

import java.util.Vector;

public class ItemList3 extends Vector {

    /**
     * Returns the first match scanning from index 0, or null.
     */
    public ClientRecord findByCode(int code){
        for(int i = 0; i < this.size(); i++)
        {
            if(((ClientRecord)this.elementAt(i)).getIdNumber() == code)
            {
                return (ClientRecord)this.elementAt(i);
            }
        }
        return null;
    }

    public ClientRecord getClient(int index){
        return (ClientRecord)this.elementAt(index);
    }
}
