/*
 * Vector of PrePackItem entries, with a helper that uses up one unit of a matching pre-pack.
 */
package com.teldelix.tools;

import java.util.Vector;

public class PrePackList extends Vector

{
	public PrePackList()
	{
		super();
	}

	public void addPrePack(PrePackItem inItem)
	{
		this.add(inItem);
	}

	public String toString()
	{
		String string = "PrePack Vector = ";

		for (int i = 0; i  < this.size(); i++) {
			string += (((PrePackItem)this.elementAt(i)).toString());
		}

		return string;
	}

	/**
	 * A match needs a pre-pack id equal to inQuantity and units per pack equal to inUnitsPerPack.
	 * A match with quantity above 1 loses one unit; otherwise it is removed, and i-- revisits the
	 * slot the next entry shifts into.
	 */
	public void decrementPrePack(int inQuantity, int inUnitsPerPack)
	{
		for (int i = 0; i < this.size(); i++) {
			if (((PrePackItem)this.elementAt(i)).getPrePackID() == inQuantity &&
					((PrePackItem)this.elementAt(i)).getUnitsPerPack() == inUnitsPerPack) {
				if (((PrePackItem)this.elementAt(i)).getQuantity() > 1) {
					((PrePackItem)this.elementAt(i)).decreaseQuantity(1);
				} else {
					this.remove(i);
					i--;
				}
			}
		}
	}
}
