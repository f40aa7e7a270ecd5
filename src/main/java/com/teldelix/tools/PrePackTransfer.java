/*
 * Records a quantity of one pre-pack moving between two stores, using the store and quantity
 * fields inherited from TransferBase.
 */
package com.teldelix.tools;

public class PrePackTransfer extends TransferBase{

	
	private int prePackID = 0;
	
	public PrePackTransfer (int prePackID, int toStoreId, int fromStoreId){
		// a quantity of one
		this(prePackID, toStoreId, fromStoreId, 1);
	}
	
	public PrePackTransfer (int prePackID, int toStoreId, int fromStoreId, int quantity){
		this.prePackID = prePackID;
		this.toStoreId = toStoreId;
		this.fromStoreId = fromStoreId;
		this.quantity = quantity;
	}
	
	public int getPrePackID(){
		return prePackID;
	}
	
	/**
	 * Prints pre-pack, quantity, from store and to store, starting on a new line.
	 */
	public String toString(){
		return new String("\n[prePackID = " + prePackID + " quantity = " + quantity
				+ " fromStoreId = " + fromStoreId + " toStoreId = " + toStoreId
				+ " ]");
	}

}
