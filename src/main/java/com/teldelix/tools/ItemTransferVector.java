/*
 * Keeps a list of TransferLine entries. mergeItem collapses entries that share item, source store
 * and destination store, and findItems pulls out the entries for one store-to-store route.
 */
package com.teldelix.tools;

public class ItemTransferVector extends BoundsVector{

        /**
         * Elements are cast to TransferLine, so any other element type causes a
         * ClassCastException. On a match the incoming object itself is not added; only its
         * quantity is passed to the existing entry's increaseQuantity.
         */
        public void mergeItem(TransferLine aTransferItem){
            //search for an existing line item
            for(int i = 0; i < size(); i++) {
                //already on list
                if((((TransferLine)elementAt(i)).getItemId() == aTransferItem.getItemId()) && (((TransferLine)elementAt(i)).getFromStoreId() == aTransferItem.getFromStoreId()) && (((TransferLine)elementAt(i)).getToStoreId() == aTransferItem.getToStoreId())){
                    //increase quantity
                    ((TransferLine)elementAt(i)).increaseQuantity(aTransferItem.getQuantity());
                    return;
                }
            }
            

            //add item at the end of list
            add(aTransferItem);
            
        }

        public ItemTransferVector findItems(int fromStoreId, int toStoreId){
            

            // The receiver is left unchanged; with no match, or an empty list, the result is an
            // empty ItemTransferVector.
            ItemTransferVector foundItems = new ItemTransferVector();
            for(int i = 0; i < size(); i++){
                if((((TransferLine)elementAt(i)).getFromStoreId() == fromStoreId)&&(((TransferLine)elementAt(i)).getToStoreId() == toStoreId)){
                    foundItems.add((TransferLine)elementAt(i));
                }
            }

            return foundItems;
        }
        
        public String toString(){
            String thisDump = "ItemTransferVector = ";

            for(int i = 0; i < size(); i++) {
                thisDump +=
                        ((TransferLine)elementAt(i)).toString();
            }
            
            return thisDump;
        }
        
    }
