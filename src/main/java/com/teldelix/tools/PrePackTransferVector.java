/*
 * Keeps a list of PrePackTransfer entries, merging by pre-pack and store pair on insert and
 * selecting by store pair into a new list.
 */
package com.teldelix.tools;

public class PrePackTransferVector extends BoundsVector{
	
	// merges the quantity into an existing transfer of the same pre-pack between the same stores, else adds it
	public void addOrMergeItem(PrePackTransfer xfer){
		
		// All three keys must match; the first match takes the quantity and the passed object is
		// not stored. Example: an entry (pack 5, store 1 to 2, quantity 3) plus (5, 1 to 2,
		// quantity 2) leaves one entry with quantity 5.
		for(int i = 0; i < size(); i++){
			
			if(((PrePackTransfer) elementAt(i)).getPrePackID() == xfer.getPrePackID() &&
					((PrePackTransfer) elementAt(i)).getFromStoreId() == xfer.getFromStoreId() &&
					((PrePackTransfer) elementAt(i)).getToStoreId() == xfer.getToStoreId()){
				
				((PrePackTransfer) elementAt(i)).increaseQuantity(xfer.getQuantity());
				return;
			}
		}
		
		add(xfer);
	}
	
	/**
	 * Keeps entries whose from and to stores both match, without checking quantity. The new list
	 * holds the same objects, so a later merge into either list changes the quantity seen through
	 * both.
	 */
	public PrePackTransferVector filterByToStoreAndQuantity(int fromStoreId, int toStoreId){
		
		PrePackTransferVector newVector = new PrePackTransferVector();
		
		for(int i = 0; i < size(); i++){
			if(((PrePackTransfer) elementAt(i)).getFromStoreId() == fromStoreId &&
					((PrePackTransfer) elementAt(i)).getToStoreId() == toStoreId){
				
				newVector.add((PrePackTransfer) elementAt(i));
			}
		}
		
		return newVector;
		
	}
	
	public String toString(){
		String s = "PrePackTransferVector = ";
		
		for(int i = 0; i < size(); i++){
			 s += ((PrePackTransfer) elementAt(i)).toString();
		}
		return s;
	}
}
