/*
 * Holds ItemLine entries in a Vector and works on them mostly by item id and store. The add, merge
 * and update methods find the first matching line and change its quantity; when nothing matches
 * they append a new, copied or negated line. Totals walk the list and sum per-line figures, and
 * the filter methods return new lists built from copy() results. Promotion handling runs in stages
 * over per-line state: consume methods put tentative quantity marks on qualifying lines, allocate
 * methods price lines and fall back to the marked ones, and commitAll or adjustForWeights later
 * clear those marks or move them into the used quantity. groupItems, nonEmptyItemsOfCategory and
 * splitByCategory re-sort this list in place as a side effect.
 */
package com.teldelix.tools;

import com.qualavan.util.LatteOut;

import java.util.Vector;

/**
 * <p>List implementation only for ItemLine objects</p>
 * <p>Description: Method to sort, search etc. included</p>
 */

public class ItemsVector extends Vector {
    /**
     * Starts empty. The inherited Vector methods accept any object, but every accessor here casts
     * elements to ItemLine, so only ItemLine objects may be stored.
     */
    public ItemsVector() {
        super();}

    /**
   * addItem
   *
   * @param pValue int
   * @param pStore int
   * @param pQty int
   * @param pTaxable boolean
   */
        public void addItem(int pValue, int pStore, int pQty, boolean pTaxable) {
            // Scans for the first line for which matchesItemAndStoreIds holds with pValue and
            // pStore, and adds pQty to that line only. With no match, a new line built from the
            // four arguments is appended. Example: adding 3 of item 7 at store 2 to a list holding
            // item 7 at store 2 with quantity 5 leaves one line with quantity 8.
            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).matchesItemAndStoreIds(pValue, pStore)) {
                    itemAt(i).addQty(pQty);
                    return;
                }
            }
            // This four-argument constructor takes the store second and the quantity third, the
            // reverse of the five-argument constructor used in appendNewItem.
            this.add(new ItemLine(pValue, pStore, pQty, pTaxable));
        }


        /**
     * appendItem
     *
     * @param pItemLine ItemLine
     */
        public void appendItem(ItemLine pItemLine) {
            // Appends the reference without a duplicate check, so a second line for the same item
            // and store can exist. The search-based methods then only ever see the first of the
            // two.
            this.add(pItemLine);
        }

    /**
     * appendNewItem
     *
     * @param pValue int
     * @param pQty int
     * @param pStore int
     * @param pCaseno int
     * @param pTaxable boolean
     */
    public void appendNewItem(int pValue, int pQty, int pStore, int pCaseno, boolean pTaxable) {
        // Always appends, even when a matching line exists. The parameter order here is value,
        // quantity, store, which differs from addItem's value, store, quantity.
        ItemLine tmpLine = new ItemLine(pValue, pQty, pStore, pCaseno, pTaxable);
        this.add(tmpLine);
    }

    /**
     * mergeItem
     *
     * @param tmpLine ItemLine
     */
    public void mergeItem(ItemLine tmpLine) {
        // Matching uses hasSameItemAndStore on the whole line. The first match takes the quantity
        // through addQtyOf, and tmpLine itself is then dropped. With no match tmpLine itself is
        // stored, so the caller and this list share that object, and later changes through either
        // show in both.
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).hasSameItemAndStore(tmpLine)) {
                itemAt(i).addQtyOf(tmpLine);
                return;
            }
        }
        this.add(tmpLine);
    }

    /**
     * combineItem
     *
     * @param tmpLine ItemLine
     */
    public void combineItem(ItemLine tmpLine) {
        // Uses the same search as mergeItem, but a matching line absorbs tmpLine through mergeLine
        // instead of addQtyOf, so which fields are combined is decided by mergeLine. An unmatched
        // tmpLine is stored by reference.
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).hasSameItemAndStore(tmpLine)) {
                itemAt(i).mergeLine(tmpLine);
                return;
            }
        }
        this.add(tmpLine);
    }

    /**
     * addOrUpdateItem
     *
     * @param tmpLine ItemLine
     */
    public void addOrUpdateItem(ItemLine tmpLine) {
        // Matches through hasSameItem rather than the hasSameItemAndStore used by updateItem. The
        // first match has tmpLine's quantity subtracted. With no match the value of
        // tmpLine.negate() is appended, so the item enters the list with the opposite sign.
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).hasSameItem(tmpLine)) {
                itemAt(i).subtractQtyOf(tmpLine);
                return;
            }
        }
        this.add(tmpLine.negate());
    }


    /**
     * updateItem
     *
     * @param tmpLine ItemLine
     */
    public void updateItem(ItemLine tmpLine) {
        // Subtracting counterpart of mergeItem. Example: a stored quantity of 5 minus a tmpLine of
        // 2 with the same item and store leaves 3. With no such line the negated tmpLine is
        // appended, entering as minus 2.
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).hasSameItemAndStore(tmpLine)) {
                itemAt(i).subtractQtyOf(tmpLine);
                return;
            }
        }
        this.add(tmpLine.negate());
    }

    /**
     * flagItem
     *
     * @param pId int
     * @param pStore int
     */
    public void flagItem(int pId, int pStore) {
        // Compares the store and id getters directly and lowers the first match by one unit. An
        // absent item is silently ignored, so this call never creates a line.
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).getStoreNum() == pStore &&
                itemAt(i).getId() == pId) {
                itemAt(i).subtractQty(1);
                return;
            }
        }
    }

    /**
     * unflagItem
     *
     * @param pId int
     * @param pStore int
     */
    public void unflagItem(int pId, int pStore) {
        // Inverse of flagItem: the first line with this store and id gains one unit. Nothing
        // happens when no line matches.
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).getStoreNum() == pStore &&
                itemAt(i).getId() == pId) {
                itemAt(i).addQty(1);
                return;
            }
        }
    }

    /**
     * addItemAt
     *
     * @param pId int
     * @param pStore int
     * @param pQty int
     * @param pIpp_noPack int
     * @param pRecoPrice1 double
     * @param pDealerPrice2 double
     * @param pSpecialPriceA double
     * @param pSpecialPriceB double
     */
    public void addItemAt(int pId, int pStore, int pQty, int pIpp_noPack,
                          double pRecoPrice1, double pDealerPrice2,
                          double pSpecialPriceA, double pSpecialPriceB) {
        // Delegates with a group number of 0 boxed as an Integer.
        addItemAtWith(pId,pStore,pQty,pIpp_noPack,pRecoPrice1,pDealerPrice2,pSpecialPriceA,pSpecialPriceB,new Integer(0));
    }

        /**
         * If a line for this id and store already exists, only pQty is added to it, and the prices
         * passed here are not written to it. Otherwise a new line is built with the seven-argument
         * constructor.
         */
        public void addItemAtWith(int pId, int pStore, int pQty, int pIpp_noPack,
                          double pRecoPrice1, double pDealerPrice2,
                          double pSpecialPriceA, double pSpecialPriceB,
                          Integer pIg_no) {
        ItemLine tmpLine = null;
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).matchesItemAndStoreIds(pId, pStore)) {
                itemAt(i).addQty(pQty);
                return;
            }
        }
        tmpLine = new ItemLine(pId, pQty, pIpp_noPack,
                               pRecoPrice1, pDealerPrice2,
                               pSpecialPriceA, pSpecialPriceB);
        // That constructor takes no store, so the store is set afterwards. The new line can only
        // be found by later id/store searches once this is done.
        tmpLine.setStoreNum(pStore);
        this.add(tmpLine);
    }

    /**
     * mergeQuantity
     *
     * @param pItemLineToAdd ItemLine
     */
    public void mergeQuantity(ItemLine pItemLineToAdd) {
        // The match key comes from the argument's getId and getStoreNumber. The first match gains
        // the argument's getQty; otherwise the argument object itself is appended and becomes
        // shared with the caller.
        for (int i = 0; i < this.size(); i++) {
            if (this.itemAt(i).matchesItemAndStoreIds(pItemLineToAdd.getId(),
                pItemLineToAdd.getStoreNumber())) {
                this.itemAt(i).addQty(pItemLineToAdd.getQty());
                return;
            }
        }
        this.add(pItemLineToAdd);

    }

    /**
     * addItemAtExtended
     *
     * @param pIfp_id int
     * @param pStore int
     * @param pQty int
     * @param pIpp_noPack int
     * @param pRecoPrice1 double
     * @param pDealerPrice2 double
     * @param pSpecialPriceA double
     * @param pSpecialPriceB double
     * @param pLent int
     * @param pEx1 int
     * @param pEx2 int
     */
        public void addItemAtExtended(int pIfp_id, int pStore, int pQty, int pIpp_noPack,
                          double pRecoPrice1, double pDealerPrice2,
                          double pSpecialPriceA, double pSpecialPriceB,
                          int pLent, int pEx1, int pEx2) {
        // Same flow as addItemAtWith. An existing id/store line only gets pQty added. A new line
        // is built from the id, quantity, pack count and four prices, and its store is set after
        // construction.
        ItemLine tmpLine = null;
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).matchesItemAndStoreIds(pIfp_id, pStore)) {
                itemAt(i).addQty(pQty);
                return;
            }
        }
        tmpLine = new ItemLine(pIfp_id, pQty, pIpp_noPack,
                               pRecoPrice1, pDealerPrice2,
                               pSpecialPriceA, pSpecialPriceB);
        tmpLine.setStoreNum(pStore);
        this.add(tmpLine);
    }

    /**
     * addOrSetItem
     *
     * @param tmpLine ItemLine
     * @param pTaxable boolean
     */
    public void addOrSetItem(ItemLine tmpLine, boolean pTaxable) {
        // Sets rather than adds. The first line with the same item and store takes tmpLine's
        // quantity and the given taxable flag. Example: a stored 5 with a tmpLine of 2 ends at 2,
        // not 7.
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).hasSameItemAndStore(tmpLine)) {
                itemAt(i).setQty(tmpLine.getQty());
                itemAt(i).setTaxable(pTaxable);
                return;
            }
        }
        // With no match, the object returned by copy() is flagged and stored; tmpLine itself is
        // not added.
        ItemLine itemLine = tmpLine.copy();
        itemLine.setTaxable(pTaxable);
        this.add(itemLine);
  }

    /**
     * containsItem
     *
     * @param pId int
     * @param pStoreNumber int
     * @return boolean
     */
    public boolean containsItem(int pId, int pStoreNumber) {
        // Stops at the first line for which matchesItemAndStoreIds holds. An empty list gives
        // false.
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).matchesItemAndStoreIds(
                pId,pStoreNumber)) {
                return true;
            }
        }
        return false;
    }

    /**
     * quantityOf
     *
     * @param pValue int
     * @param pStore int
     * @return int
     */
    public int quantityOf(int pValue, int pStore) {
        // Returns the quantity of the first match, or 0 when there is none. A missing item and a
        // line holding zero therefore look the same here; containsItem tells them apart.
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).matchesItemAndStoreIds(pValue, pStore)) {
                return itemAt(i).getQty();
            }
        }
        return 0;
    }

    /**
     * setItemValue
     *
     * @param pValue int
     * @param pStore int
     * @param pCount int
     */
    public void setItemValue(int pValue, int pStore, int pCount) {
        // Overwrites the quantity of the first match with pCount. When no line matches the list is
        // unchanged, so this method cannot add an item.
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).matchesItemAndStoreIds(pValue, pStore)) {
                itemAt(i).setQty(pCount);
                return;
            }
        }
    }

    /**
     * appendAllItems
     *
     * @param pItemsList ItemsVector
     */
    public void appendAllItems(ItemsVector pItemsList) {
        // Feeds each line of pItemsList through combineItem in order. Lines of the argument that
        // match nothing are stored by reference and become shared between both lists.
        for (int i = 0; i < pItemsList.size(); i++) {
            this.combineItem(pItemsList.itemAt(i));
        }
    }

    /**
     * mergeAllItems
     *
     * @param pItemsList ItemsVector
     */
    public void mergeAllItems(ItemsVector pItemsList) {
        // Applies mergeItem to each line of pItemsList in turn. Quantities of matching lines are
        // summed, and unmatched lines are stored by reference and shared with pItemsList.
        for (int i = 0; i < pItemsList.size(); i++) {
            this.mergeItem(pItemsList.itemAt(i));
        }
    }

    /**
     * updateAllItems
     *
     * @param pItemsList ItemsVector
     */
    public void updateAllItems(ItemsVector pItemsList) {
        // Subtracts each line of pItemsList by item and store through updateItem. Lines with no
        // counterpart are appended in negated form.
        for (int i = 0; i < pItemsList.size(); i++) {
            this.updateItem(pItemsList.itemAt(i));
        }
    }

    /**
     * addOrUpdateAll
     *
     * @param pItemsList ItemsVector
     */
    public void addOrUpdateAll(ItemsVector pItemsList) {
        // Same as updateAllItems, but each line goes through addOrUpdateItem, so matching uses
        // hasSameItem instead of hasSameItemAndStore.
        for (int i = 0; i < pItemsList.size(); i++) {
            this.addOrUpdateItem(pItemsList.itemAt(i));
        }
    }

    /**
     * unionWith
     *
     * @param pItemsList ItemsVector
     * @return ItemsVector
     */
    public ItemsVector unionWith(ItemsVector pItemsList) {
        // The result starts as copies of this list's lines merged, then pItemsList is applied
        // through addOrUpdateItem. So each of its lines is subtracted per item, and a line with no
        // match enters negated. The copies keep those changes out of this list.
        ItemsVector uniL = new ItemsVector();
        for (int i = 0; i < this.size(); i++) {
            // Example: this list holding item 4 at store 1 twice, with quantities 2 and 3, gives
            // one copy with quantity 5. A pItemsList line for item 4 with quantity 1 then brings
            // it down to 4.
            uniL.mergeItem(itemAt(i).copy());
        }
        uniL.addOrUpdateAll(pItemsList);
        return uniL;
    }

  /**
   * totalQuantity
   *
   * @return int
   */
  public int totalQuantity() {
      // Sums getQty over all lines as an int. Negated lines added by the subtracting methods lower
      // the total, and an empty list gives 0.
      int count = 0;
      for (int i = 0; i < this.size(); i++) {
          count += itemAt(i).getQty();
      }
      return count;
  }

  /**
   * totalValue
   *
   * @return int
   */
  public int totalValue() {
      // Adds up getInfoQty rather than the quantity. percentageOf fills these fields first and
      // then reads them through this method.
      int sum = 0;
      for (int i = 0; i < this.size(); i++) {
          sum += itemAt(i).getInfoQty();
      }
      return sum;
  }

  /**
   * isAllZero
   *
   * @return boolean
   */
  public boolean isAllZero() {
      // Stops at the first nonzero quantity, negative ones included. An empty list counts as all
      // zero.
      boolean allZ = true;
      for (int i = 0; i < this.size(); i++) {
          if (itemAt(i).getQty() != 0) {
              allZ = false;
              break;
          }
      }
      return allZ;
  }

  /**
   * removeEmptyItems
   */
  public void removeEmptyItems() {
      // Walks from the end, so the downward shift done by removeElementAt never makes the loop
      // skip the next candidate.
      for (int i = this.size() - 1; i >= 0; i--) {
          if (itemAt(i).getQty() == 0) {
              this.removeElementAt(i);
          }
      }
  }

  /**
   * clear
   */
  @Override
  public void clear() {
      // Empties the list one element at a time from the last index. Removing the last element
      // leaves nothing to shift, and an empty list is left as it is.
      for (int i = this.size() - 1; i >= 0; i--) {
          this.removeElementAt(i);
      }
  }

  /**
   * removeItems
   *
   * @param pValue int
   * @param pStoreNum int
   */
  public void removeItems(int pValue, int pStoreNum) {
      // Removes every matching line, not only the first. After a removal i is stepped back,
      // because the next element has moved into slot i and still has to be checked.
      for (int i = 0; i < this.size(); i++) {
          if (itemAt(i).matchesItemAndStoreIds(pValue, pStoreNum)) {
              removeElementAt(i);
              i--;
          }
      }
  }

  /**
   * removeAt
   *
   * @param pIndex int
   */
  public void removeAt(int pIndex) {
      // Delegates to removeElementAt, which throws ArrayIndexOutOfBoundsException for an index
      // outside the list.
      removeElementAt(pIndex);
  }

        // Quick sort of the items by id; the flag reverses the order
        public void sortById(boolean interchange) {
            // Sorts the whole list in place by getId. With interchange false the ids end in
            // descending order, because compareInts returns -1 when the first value is larger;
            // with true they end ascending. Example: ids 2, 9, 5 become 9, 5, 2 with false. An
            // empty list passes an end of -1, and the size check in quickSortById returns at once.
            this.quickSortById(0, this.size() - 1, interchange);
        }

        /**
         * Hoare-style partition around the id at the middle index, recursing into each side until
         * a range holds one element. Equal ids can move either way, so lines with equal keys keep
         * no fixed relative order.
         */
        public void quickSortById(int start, int end, boolean interchange) {
            int i = start, k = end, mid = 0;
            if (this.size() == 0)
            return;
            
            // The pivot value is read once before any swap, so later swaps that move the middle
            // element don't change it.
            mid = this.idAt((start + end) / 2);

            // partition the array
            while (i <= k) {
            // In this branch i skips ids larger than the pivot and k skips ids smaller than it, so
            // larger ids gather on the left; the else branch mirrors this. The i < end and k >
            // start bounds keep both scans inside the range.
            if (interchange == false) {
                while ((i < end) && compareInts(this.idAt(i), mid) < 0)
                    i++;
                while ((k > start) && compareInts(this.idAt(k), mid) > 0)
                    k--;
            } else {
                while ((i < end) && compareInts(this.idAt(i), mid) > 0)
                    i++;
                while ((k > start) && compareInts(this.idAt(k), mid) < 0)
                    k--;
               }
                // swap the elements and advance the indices
                if (i <= k) {
                    // When i equals k the swap has no effect. Stepping both indices past the pair
                    // makes progress, so the while loop ends.
                    this.swap(i, k);
                    i++;
                    k--;
                }
            }
            // recursively sort the left/right partitions
            if (start < k)
                quickSortById(start, k, interchange);
            // After partitioning, start..k and i..end lie on opposite sides of the pivot. Each
            // range is sorted further only when it spans more than one element.
            if (i < end)
                quickSortById(i, end, interchange);
        }

    /**
     * Returns the id at pIndex. For an index outside the list, Vector.get throws
     * ArrayIndexOutOfBoundsException; it is caught here, reported through LatteOut and turned into
     * 0, which callers can't tell apart from a real id of 0.
     */
    public int idAt(int pIndex) {
        try {
            return  ((ItemLine)(this.get(pIndex))).getId() ;
        }
        catch (ArrayIndexOutOfBoundsException e) {
            LatteOut.println("ItemsVector Exception...");
            LatteOut.println("Array index out of bounds in ");
            LatteOut.println("["+pIndex+"]");
        }
        return 0;
    }

    // return values:
    //  0 - i1 == i2
    // -1 - i1 > i2
    //  1 - i1 < i2
    private int compareInts(int i1, int i2) {
        // With these return values, a "less than zero" test in the sorts means the first value is
        // the larger one.
        if (i1 == i2)
            return 0;
        if (i1 > i2)
            return -1;
        return 1;
    }

    // swaps two elements of the data set
    public void swap(int m, int k) {
        // Exchanges the references stored at m and k. Both indices must lie inside the list,
        // because get throws for any other.
        ItemLine temp = (ItemLine)this.get(m);
        this.set(m, (ItemLine)this.get(k));
        this.set(k, temp);
    }

    /**
     * itemsByGroup
     *
     * @param pGroup int
     * @return ItemsVector
     */
    public ItemsVector itemsByGroup(int pGroup) {
        // Builds a new list of copy() results for the lines whose getStylesId equals pGroup, in
        // list order. A group with no lines gives an empty list.
        ItemsVector items = new ItemsVector();
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).getStylesId() == pGroup)
                items.add(itemAt(i).copy());
        }
        return items;
    }

    /**
     * replaceGroup
     *
     * @param pGroup int
     * @param pNewItems ItemsVector
     */
    public void replaceGroup(int pGroup, ItemsVector pNewItems) {
        // First sets the taxable flag on every line of the group, then runs addOrSetItem with
        // false for each new line. Lines matched by item and store take the new quantity and lose
        // the flag, unmatched new lines are appended as copies without it, and group lines absent
        // from pNewItems keep it set.
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).getStylesId() == pGroup)
               itemAt(i).setTaxable(true);
        }
        for (int i = 0; i < pNewItems.size(); i++) {
           addOrSetItem(pNewItems.itemAt(i),false);
        }
    }

    /**
     * groupItems
     *
     * @param pGroup int
     * @return ItemsVector
     */
    public ItemsVector groupItems(int pGroup) {
        // Prev holds the id of the line being built and is 0 until the first group line is met.
        // Tmp is the combined line for that id.
        int Prev = 0;
        ItemLine Tmp = null;
        ItemsVector lst = new ItemsVector();
        // Sorts this list in place, ascending by id since true is passed, so equal ids sit next to
        // each other. The list stays in this order after the call.
        this.sortById(true);
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).getStylesId() == pGroup) {
                // A repeated id adds its quantity to Tmp. A new id first flushes Tmp into lst,
                // then starts a fresh copy.
                if (itemAt(i).getId() == Prev) {
                    Tmp.addQty(itemAt(i).getQty());
                } else {
                    if (Prev != 0) {
                        lst.add(Tmp);
                    }
                    Tmp = itemAt(i).copy();
                    // The combined line carries store 0 instead of any one source store. Example:
                    // group lines for id 8 at stores 1 and 2 with quantities 2 and 3 become one
                    // line with id 8, store 0 and quantity 5.
                    Tmp.setStoreNum(0);
                    Prev = itemAt(i).getId();
                }
            }
        }
        // The last collected line is never flushed inside the loop, so it is added here. When no
        // line belongs to the group Prev is still 0 and the result is empty.
        if (Prev != 0) {
            lst.add(Tmp);
        }
        return lst;
    }

    /**
     * itemsOfCategory
     *
     * @param pCatNr int
     * @return ItemsVector
     */
    public ItemsVector itemsOfCategory(int pCatNr) {
        // Filters by getStoreNumber and returns copy() results in list order. splitByCategory
        // builds each of its groups with this method.
        ItemsVector items = new ItemsVector();
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).getStoreNumber() == pCatNr)
                items.add(itemAt(i).copy());
        }
        return items;
    }

    /**
     * nonEmptyItemsOfCategory
     *
     * @param pCatNr int
     * @return ItemsVector
     */
    public ItemsVector nonEmptyItemsOfCategory(int pCatNr) {
        // Reorders this list ascending by id before filtering, so the returned copies come out in
        // id order and the caller's list keeps the new order. Lines with zero quantity are left
        // out; negative ones are kept.
        this.sortById(true);
        ItemsVector lst = new ItemsVector();
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).getStoreNumber() == pCatNr) {
                if (itemAt(i).getQty() != 0) {
                    lst.add(itemAt(i).copy());
                }
            }
        }
        return lst;
    }

  /**
   * applyRates
   *
   * @param pNum int
   * @param pPrice double
   * @param pCost double
   */
  public void applyRates(int pNum, double pPrice, double pCost) {
      // Updates every line with id pNum, not only the first. pPrice goes to setCost and pCost to
      // setNetCost.
      for (int i = 0; i < this.size(); i++) {
          if (itemAt(i).getId() == pNum) {
              itemAt(i).setCost(pPrice);
              itemAt(i).setNetCost(pCost);
          }
      }
  }

  /**
   * applyRatesAll
   *
   * @param pPrice double
   * @param pCost double
   */
  public void applyRatesAll(double pPrice, double pCost) {
      // Writes the same two values as applyRates, to every line regardless of id.
      for (int i = 0; i < this.size(); i++) {
          itemAt(i).setCost(pPrice);
          itemAt(i).setNetCost(pCost);
      }
  }

  /**
   * applyScales
   *
   * @param pWeight double
   * @param pPrice double
   */
  public void applyScales(double pWeight, double pPrice) {
      // pWeight is written through setListPrice and pPrice through setNetPrice on each line. The
      // consume-by-weight methods use getNetPrice as the per-unit value they add up.
      for (int i = 0; i < this.size(); i++) {
          itemAt(i).setListPrice(pWeight);
          itemAt(i).setNetPrice(pPrice);
      }
  }

  /**
   * toValueMap
   *
   * @return TaxList
   */
  public TaxList toValueMap() {
      // Builds a fresh TaxList with one addTax call per line whose getVatP is nonzero, passing
      // that line's tax id and rate. How repeated tax ids combine is decided inside addTax.
      TaxList t = new TaxList();
      for (int i = 0; i < this.size(); i++) {
          if (itemAt(i).getVatP() != 0) {
              t.addTax(itemAt(i).getTaxesId(), itemAt(i).getVatP());
          }
      }
      return t;
  }

  /**
   * totalAmount
   *
   * @return double
   */
  public double totalAmount() {
      // Adds getNetCostTotal only for lines with a nonzero getNetCost. An empty list, or one where
      // every unit cost is zero, gives 0.0.
      double sum = 0;
      for (int i = 0; i < this.size(); i++) {
          if (itemAt(i).getNetCost() != 0) {
              sum = sum + itemAt(i).getNetCostTotal();
          }
      }
      return sum;
  }

  /**
   * totalVolume
   *
   * @return double
   */
  public double totalVolume() {
      double sum = 0;
      for (int i = 0; i < this.size(); i++) {
          // Same pattern as totalAmount, but the zero check is on getCost and the sum is over
          // getCostTotal.
          if (itemAt(i).getCost() != 0) {
              sum = sum + itemAt(i).getCostTotal();
          }
      }
      return sum;
  }

  /**
   * totalCost
   *
   * @return double
   */
  public double totalCost() {
      double sum = 0;
      for (int i = 0; i < this.size(); i++) {
          // Skips lines whose getItemNetCostRatio is 0 and sums getNetCostRatioTotal for the rest.
          if (itemAt(i).getItemNetCostRatio() != 0) {
              sum = sum + itemAt(i).getNetCostRatioTotal();
          }
      }
      return sum;
  }
   public double totalFee() {
   // Returns sumFees unchanged.
   return sumFees();
   }
  /**
   * sumFees
   *
   * @return double
   */
  public double sumFees() {
      double sum = 0;
      for (int i = 0; i < this.size(); i++) {
          // Lines with a zero getNetPrice are skipped; the rest contribute getNetPriceTotal.
          if (itemAt(i).getNetPrice() != 0) {
              sum = sum + itemAt(i).getNetPriceTotal();
          }
      }
      return sum;
  }

  /**
   * totalLength
   *
   * @return double
   */
  public double totalLength() {
      double sum = 0;
      for (int i = 0; i < this.size(); i++) {
          // Sums getListPriceTotal over the lines with a nonzero getListPrice. That is the field
          // applyScales writes from its pWeight argument.
          if (itemAt(i).getListPrice() != 0) {
              sum = sum + itemAt(i).getListPriceTotal();
          }
      }
      return sum;
  }
        public void setAllCounts(int pValue) {
            // Passes pValue to multiplyQty on each line rather than assigning it with setQty.
            for (int i = 0; i < this.size(); i++) {
                itemAt(i).multiplyQty(pValue);
            }
        }

  /**
   * @return the first or zero;
   */
  public double firstVolume() {
      double sum = 0;
      int i = 0;
      // Only element 0 is read; an empty list returns 0.0.
      if (i < this.size()) {
          sum = itemAt(i).getVolume();
      }
      return sum;
  }

  /**
   * toString
   *
   * @return String
   */
  @Override
  public String toString() {
      String out = "Items Vector = ";
      // Appends each line's toString after the fixed prefix, with no separator. An empty list
      // yields just the prefix.
      for (int i = 0; i < this.size(); i++) {
          out = out + itemAt(i).toString();
      }
      return out;
  }

  /**
   * itemAt
   *
   * @param pIndex int
   * @return ItemLine
   */
  public ItemLine itemAt(int pIndex) { // Array index checking at Outer level only
      // elementAt throws ArrayIndexOutOfBoundsException for a bad index, and the cast throws
      // ClassCastException for an element that isn't an ItemLine. Neither exception is caught
      // here.
      return (ItemLine) this.elementAt(pIndex);
  }

  /**
   * findItemById
   *
   * @param pId Integer
   * @return ItemLine
   */
  public ItemLine findItemById(Integer pId) {
      ItemLine lItem = null;
      for (int i = 0; i < this.size(); i++) {
          // Compares each line's getRowKey with pId using equals. It returns the stored line
          // itself, not a copy, so changes made through it alter this list; null means no line
          // matched.
          if (itemAt(i).getRowKey().equals(pId)) {
              lItem = itemAt(i);
              break;
          }
      }
      return lItem;
  }

  /**
   * anyFlagged
   *
   * @return boolean
   */
  public boolean anyFlagged() {
      for (int i = 0; i < this.size(); i++) {
          // Returns true as soon as one line reports isDiscounted. An empty list gives false.
          if (itemAt(i).isDiscounted()) {
              return true;
          }
      }
      return false;
  }

  /**
   * consumeFromGroup
   *
   * @param pPromotionId int
   * @param pDeduct boolean
   * @param pGroupNr int
   * @param pQty int
   * @return boolean
   */
        public boolean consumeFromGroup(int pPromotionId, boolean pDeduct, int pGroupNr,
                      int pQty) {
            // Collects pQty units from lines whose getStylesId is pGroupNr and, when pPromotionId
            // is nonzero, whose promotion id equals it. Each such line offers its getRemainingQty,
            // and the amount taken is recorded with addTentativeForPromotionQty. rqQty is the
            // amount still needed.
            int usedQty = 0,rqQty = pQty;
            int val;
            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).getStylesId() != pGroupNr) {
                    continue;
                }
                if ((pPromotionId != 0) && (pPromotionId!= itemAt(i).getPromotionId())) {
                    continue;
                }
                val = itemAt(i).getRemainingQty();
                // Lines with nothing remaining, or a negative remainder, offer nothing and are
                // passed over.
                if (val <= 0) {
                    continue;
                }
                // Once a line can cover what is still needed, exactly that much is marked and true
                // is returned. Example: pQty 5 with remainders 2 then 4: the first line marks 2
                // and leaves 3 needed, the second marks 3, and the call succeeds. A pQty of 0 or
                // less is met by the first line that has stock.
                if (val >= rqQty) {
                    usedQty += rqQty;
                    itemAt(i).addTentativeForPromotionQty(rqQty);
                    return true;
                } else if (val < rqQty) {
                    usedQty += val;
                    itemAt(i).addTentativeForPromotionQty(val);
                    // Recomputed from pQty and the running total rather than decremented; both
                    // give the same value.
                    rqQty = pQty - usedQty;
                }
            }
            // Returning false doesn't undo the marks already placed on earlier lines; commitAll
            // clears such marks across the list.
            return false;
        }

        /**
         * Value form of consumeFromGroup. Each line of the group offers its remaining units times
         * getNetPrice, and rqWght is the value still needed.
         */
        public boolean consumeFromGroupByWeight(int pPromotionId, boolean pDeduct, int pGroupNr,
                      double pWeight) {
            double usedWght = 0, rqWght = pWeight;
            double val;
            int qty;
            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).getStylesId() != pGroupNr) {
                    continue;
                }
                if ((pPromotionId != 0) &&
                    (pPromotionId != itemAt(i).getPromotionId())) {
                    continue;
                }
                qty = itemAt(i).getRemainingQty();
                val = qty * itemAt(i).getNetPrice();
                // Lines worth 0.001 or less are skipped. This also excludes lines with a zero or
                // negative net price, or with no remaining units.
                if (val <= 0.001) {
                    continue;
                }
                // When a line can cover the rest, the smallest whole number of units reaching
                // rqWght is marked. Example: net price 2.5, 4 units left, 6.0 needed: 1 and 2
                // units give 2.5 and 5.0, 3 units give 7.5, so 3 units are marked. Since all qty
                // units are worth val, the inner loop is sure to return.
                if (val >= rqWght) {
                    for (int j = 1; j <= qty; j++) {
                       if (j * itemAt(i).getNetPrice() >= rqWght) {
                           usedWght = usedWght + j * itemAt(i).getNetPrice();
                           itemAt(i).addTentativeForPromotionQty(j);
                           return true;
                       }
                   }

               } else if (val < rqWght) {
                    // Otherwise every remaining unit is marked and the need shrinks by their
                    // value. Marks are whole units, so the value covered can exceed pWeight.
                    usedWght += val;
                    itemAt(i).addTentativeForPromotionQty(qty);
                    rqWght = pWeight - usedWght;
                }
            }
            return false;
        }

  /**
   * consumeFromCategory
   *
   * @param pPromotionId int
   * @param pDeduct boolean
   * @param pBrandNr int
   * @param pQty int
   * @return boolean
   */
        public boolean consumeFromCategory(int pPromotionId, boolean pDeduct, int pBrandNr,
                             int pQty) {
            // Same unit-collecting pass as consumeFromGroup, but lines qualify by getBrandsId
            // equal to pBrandNr. Example: pQty 4 with matching lines holding 1, 0 and 6 marks 1,
            // skips the empty line, then marks 3 and returns true.
            int usedQty = 0, rqQty = pQty;
            int val;
            for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).getBrandsId() != pBrandNr) {
                continue;
            }
            if ((pPromotionId != 0) &&
                (pPromotionId != itemAt(i).getPromotionId())) {
                continue;
            }
            val = itemAt(i).getRemainingQty();
            if (val <= 0) {
                continue;
            }
            if (val >= rqQty) {
                usedQty += rqQty;
                itemAt(i).addTentativeForPromotionQty(rqQty);
                return true;
            } else if (val < rqQty) {
                usedQty += val;
                itemAt(i).addTentativeForPromotionQty(val);
                rqQty = pQty - usedQty;
            }
        }
        // False here means the brand's lines couldn't cover pQty; their partial marks stay in
        // place.
        return false;
        }

        /**
         * Value counterpart of consumeFromCategory. Lines of brand pBrandNr offer their remaining
         * units times getNetPrice, and whole units are marked until the running value reaches
         * pWeight.
         */
        public boolean consumeFromCategoryByWeight(int pPromotionId, boolean pDeduct,
                                          int pBrandNr, 
                                          double pWeight) {
            double usedWght = 0, rqWght = pWeight;
            double val;
            int qty;
            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).getBrandsId() != pBrandNr) {
                    continue;
                }
                if ((pPromotionId != 0) &&
                    (pPromotionId != itemAt(i).getPromotionId())) {
                    continue;
                }
                qty = itemAt(i).getRemainingQty();
                val = qty * itemAt(i).getNetPrice();
                if (val <= 0.001) {
                    continue;
                }
                // Example: 3.0 needed, net price 1.2, 5 units left (worth 6.0). The loop stops at
                // 3 units (3.6), marks them and returns true.
                if (val >= rqWght) {
                      for (int j = 1; j <= qty; j++) {
                        if (j * itemAt(i).getNetPrice() >= rqWght) {
                            usedWght = usedWght + j * itemAt(i).getNetPrice();
                            itemAt(i).addTentativeForPromotionQty(j);
                            return true;
                        }
                    }

                } else if (val < rqWght) {
                    // A line worth less than the need gives up all its units, and the need becomes
                    // pWeight minus the value used so far.
                    usedWght += val;
                    itemAt(i).addTentativeForPromotionQty(qty);
                    rqWght = pWeight - usedWght;
                }
            }
            return false;
        }

        /**
         * Unit-collecting pass over lines whose getCaseNumber equals pKindNr, optionally limited
         * to pPromotionId. Marks go onto lines in list order, so earlier lines are drained first.
         */
        public boolean consumeFromKind(int pPromotionId, boolean pDeduct,
                                        int pKindNr, 
                                int pQty) {
              int usedQty = 0, rqQty = pQty;
              int val;

              for (int i = 0; i < this.size(); i++) {
                  if (itemAt(i).getCaseNumber() != pKindNr) {
                      continue;
              }
              if ((pPromotionId != 0) &&
                  (pPromotionId != itemAt(i).getPromotionId())) {
                  continue;
              }

              val = itemAt(i).getRemainingQty();
              if (val <= 0) {
                  continue;
              }
              // Example: pQty 2 and a first matching line with 5 left: only 2 are marked, the call
              // stops, and later lines are untouched.
              if (val >= rqQty) {
                  usedQty += rqQty;
                  itemAt(i).addTentativeForPromotionQty(rqQty);
                  return true;
              } else if (val < rqQty) {
                  usedQty += val;
                  itemAt(i).addTentativeForPromotionQty(val);
                  rqQty = pQty - usedQty;
              }
                }
                // Reached only when the matching lines together hold less than pQty, or when no
                // line matches at all.
                return false;
        }

        /**
         * Value form keyed on getCaseNumber. Each line's worth is its remaining units times
         * getNetPrice, compared with the value still needed.
         */
        public boolean consumeFromKindByWeight(int pPromotionId, boolean pDeduct,
                                    int pKindNr, double pWeight) {
                    double usedWght = 0.0, rqWght = pWeight;
                    double val;
                    int qty;

                    for (int i = 0; i < this.size(); i++) {
                        if (itemAt(i).getCaseNumber() != pKindNr) {
                            continue;
                        }
                        if ((pPromotionId != 0) &&
                            (pPromotionId != itemAt(i).getPromotionId())) {
                            continue;
                        }

                        qty = itemAt(i).getRemainingQty();
                        val = qty * itemAt(i).getNetPrice();
                        if (val <= 0.001) {
                    continue;
                        }
                        // Example: 10.0 needed, net price 4.0, 3 units left (12.0). One and two
                        // units reach 4.0 and 8.0 and three reach 12.0, so all 3 are marked.
                        if (val >= rqWght) {
                            for (int j = 1; j <= qty; j++) {
                                if (j * itemAt(i).getNetPrice() >= rqWght) {
                                    usedWght = usedWght + j * itemAt(i).getNetPrice();
                                    itemAt(i).addTentativeForPromotionQty(j);
                                    return true;
                                }
                            }

                        } else if (val < rqWght) {
                            usedWght += val;
                            itemAt(i).addTentativeForPromotionQty(qty);
                            // Rebuilt from pWeight minus the total used, so the need never grows
                            // between lines.
                            rqWght = pWeight - usedWght;
                        }
                    }
                    return false;
                }

  /**
   * consumeFlagged
   *
   * @param pPromotionId int
   * @param pDeduct boolean
   * @param pDeptId int
   * @param pQty int
   * @return boolean
   */
        public boolean consumeFlagged(int pPromotionId, boolean pDeduct,
                                   int pDeptId, 
                                int pQty) {
       // Department-keyed form. Lines need getDepartmentsId equal to pDeptId and, for a nonzero
       // pPromotionId, the same promotion id. Remaining quantities are then marked until pQty is
       // met.
       int usedQty = 0, rqQty = pQty;
       int val;

       for (int i = 0; i < this.size(); i++) {
           if (itemAt(i).getDepartmentsId() != pDeptId) {
               continue;
       }
       if ((pPromotionId != 0) &&
           (pPromotionId != itemAt(i).getPromotionId())) {
           continue;
       }

       val = itemAt(i).getRemainingQty();
       if (val <= 0) {
           continue;
       }
       if (val >= rqQty) {
           usedQty += rqQty;
           itemAt(i).addTentativeForPromotionQty(rqQty);
           return true;
       } else if (val < rqQty) {
           usedQty += val;
           itemAt(i).addTentativeForPromotionQty(val);
           rqQty = pQty - usedQty;
       }
   }
   // No matching department line, or too few units, ends here with false.
   return false;
        }

   /**
    * Department-keyed value form. The 0.001 threshold skips lines whose remaining value is zero,
    * negative or a rounding residue.
    */
   public boolean consumeFlaggedByWeight (int pPromotionId, boolean pDeduct, 
                                     int pDeptId, 
                                     double pWeight) {
     double usedWght = 0.0, rqWght = pWeight;
     double val;
     int qty;

       for (int i = 0; i < this.size(); i++) {
           if (itemAt(i).getDepartmentsId() != pDeptId) {
               continue;
       }
       if ((pPromotionId != 0) &&
           (pPromotionId != itemAt(i).getPromotionId())) {
           continue;
       }

       qty = itemAt(i).getRemainingQty();
       val = qty * itemAt(i).getNetPrice();
       if (val <= 0.001) {
    continue;
       }
       // Example: 1.0 needed, net price 0.4, 5 units left. Units 1, 2 and 3 give 0.4, 0.8 and 1.2,
       // so 3 units are marked.
       if (val >= rqWght) {
         for (int j = 1; j <= qty; j++) {
             if (j * itemAt(i).getNetPrice() >= rqWght) {
                 usedWght = usedWght + j * itemAt(i).getNetPrice();
                 itemAt(i).addTentativeForPromotionQty(j);
                return true;
             }
         }

       } else if (val < rqWght) {
           // The full value of this line counts as used, and its whole remainder is marked.
           usedWght += val;
           itemAt(i).addTentativeForPromotionQty(qty);
          rqWght = pWeight - usedWght;
       }
   }
   return false;
        }

  /**
   * consumeFlaggedInCategory
   *
   * @param pPromotionId int
   * @param pDeduct boolean
   * @param pBrandId int
   * @param pDeptId int
   * @param pQty int
   * @return boolean
   */
        public boolean consumeFlaggedInCategory(int pPromotionId, boolean pDeduct, int pBrandId, int pDeptId,
                             int pQty) {
       // Lines must match both the department and the brand. Apart from this stricter filter, the
       // marking follows consumeFlagged.
       int usedQty = 0, rqQty = pQty;
       int val;

       for (int i = 0; i < this.size(); i++) {
           if (itemAt(i).getDepartmentsId() != pDeptId) {
               continue;
       }
       if ((itemAt(i).getBrandsId() != pBrandId)) {
            continue;
        }
       if ((pPromotionId != 0) &&
           (pPromotionId != itemAt(i).getPromotionId())) {
           continue;
       }

       val = itemAt(i).getRemainingQty();
       if (val <= 0) {
           continue;
       }
       // Example: pQty 6 and a qualifying line with exactly 6 left. Since val >= rqQty, all 6 go
       // onto that one line and the call succeeds.
       if (val >= rqQty) {
           usedQty += rqQty;
           itemAt(i).addTentativeForPromotionQty(rqQty);
          return true;
       } else if (val < rqQty) {
           usedQty += val;
           itemAt(i).addTentativeForPromotionQty(val);
          rqQty = pQty - usedQty;
       }
   }
   // False leaves any partial marks in place, as in the other consume methods.
   return false;
        }

   /**
    * Department-and-brand value form. Whole units are marked line by line until their summed
    * getNetPrice value reaches pWeight.
    */
   public boolean consumeFlaggedInCategoryByWeight(int pPromotionId, boolean pDeduct, 
                                       int pBrandId, int pDeptId, 
                                       double pWeight) {
      double usedWght = 0, rqWght = pWeight;
      double val;
      int qty;
      for (int i = 0; i < this.size(); i++) {
          if (itemAt(i).getDepartmentsId() != pDeptId) {
              continue;
      }
      if ((itemAt(i).getBrandsId() != pBrandId)) {
           continue;
       }
      if ((pPromotionId != 0) &&
          (pPromotionId != itemAt(i).getPromotionId())) {
          continue;
      }

      qty = itemAt(i).getRemainingQty();
      val = qty * itemAt(i).getNetPrice();
          if (val <= 0.001) {
            continue;
          }
      // Example: 5.0 needed, net price 5.0, 2 units left: the first unit already reaches 5.0, so
      // just 1 is marked.
      if (val >= rqWght) {
            for (int j = 1; j <= qty; j++) {
             if (j * itemAt(i).getNetPrice() >= rqWght) {
                 usedWght = usedWght + j * itemAt(i).getNetPrice();
                 itemAt(i).addTentativeForPromotionQty(j);
                   return true;
                   }
                }

      } else if (val < rqWght) {
          // A line that falls short gives all its units, and the rest of the need carries on to
          // the next qualifying line.
          usedWght += val;
          itemAt(i).addTentativeForPromotionQty(qty);
         rqWght = pWeight - usedWght;
       }
  }
  return false;
        }

   public boolean consumeFlaggedOfKind(int pPromotionId, boolean pDeduct, 
                                       int pKindNr, int pDeptId, 
                                       int pQty) {
     // Department plus getCaseNumber filter, followed by the same greedy marking: each qualifying
     // line gives up to what is still needed.
     int usedQty = 0, rqQty = pQty;
     int val;

     for (int i = 0; i < this.size(); i++) {
         if (itemAt(i).getDepartmentsId() != pDeptId) {
         continue;
     }
     if ((itemAt(i).getCaseNumber() != pKindNr)) {
          continue;
      }
     if ((pPromotionId != 0) &&
         (pPromotionId != itemAt(i).getPromotionId())) {
         continue;
     }

     val = itemAt(i).getRemainingQty();
     if (val <= 0) {
         continue;
     }
     // Example: pQty 4 with qualifying remainders 3 and 3: the first line marks 3, leaving 1, and
     // the second marks 1.
     if (val >= rqQty) {
         usedQty += rqQty;
         itemAt(i).addTentativeForPromotionQty(rqQty);
         return true;
     } else if (val < rqQty) {
         usedQty += val;
         itemAt(i).addTentativeForPromotionQty(val);
        rqQty = pQty - usedQty;
     }
    }
    // Returns false when the department's lines of this case number can't cover pQty.
    return false;
  
        }

        public boolean consumeFlaggedOfKindByWeight(int pPromotionId, boolean pDeduct, int pKindNr,
                                        int pDeptId, double pWeight) {
        // Value form with department and case number filters. The inner loop looks for the least
        // number of units whose value meets the remaining need.
        double usedWght = 0, rqWght = pWeight;
        double val;
        int qty;
        for (int i = 0; i < this.size(); i++) {
          if (itemAt(i).getDepartmentsId() != pDeptId) {
          continue;
          }
          if ((itemAt(i).getCaseNumber() != pKindNr)) {
                continue;
          }
          if ((pPromotionId != 0) &&
          (pPromotionId != itemAt(i).getPromotionId())) {
          continue;
          }

          qty = itemAt(i).getRemainingQty();
          val = qty * itemAt(i).getNetPrice();
        if (val <= 0.001) {
        continue;
              }
         // Example: 2.0 needed, net price 0.75, 4 units left (3.0). Units 1 and 2 give 0.75 and
         // 1.5, unit 3 gives 2.25, so 3 are marked.
         if (val >= rqWght) {
           for (int j = 1; j <= qty; j++) {
               if (j * itemAt(i).getNetPrice() >= rqWght) {
                   usedWght = usedWght + j * itemAt(i).getNetPrice();
                   itemAt(i).addTentativeForPromotionQty(j);
                return true;
              }
            }

           } else if (val < rqWght) {
               // Marks the full remaining quantity and reduces the need by its value before moving
               // to the next line.
               usedWght += val;
               itemAt(i).addTentativeForPromotionQty(qty);
               rqWght = pWeight - usedWght;
      }
  }
   return false;
        }

   public boolean consumeKindInCategory(int pPromotionId, boolean pDeduct, int pBrandId, 
                                        int pKindNr, 
                                        int pQty) {
     // Case number and brand must both match; the department is not checked here.
     int usedQty = 0, rqQty = pQty;
     int val;
    for (int i = 0; i < this.size(); i++) {
        if ((itemAt(i).getCaseNumber() != pKindNr)) {
         continue;
         }
        if ((itemAt(i).getBrandsId() != pBrandId)) {
          continue;
        }
        if ((pPromotionId != 0) &&
        (pPromotionId != itemAt(i).getPromotionId())) {
        continue;
        }

        val = itemAt(i).getRemainingQty();
        if (val <= 0) {
         continue;
       }
        // Example: pQty 1 and a first qualifying line with 10 left: a single unit is marked and
        // the call returns at once.
        if (val >= rqQty) {
          usedQty += rqQty;
          itemAt(i).addTentativeForPromotionQty(rqQty);
         return true;
          } else if (val < rqQty) {
         usedQty += val;
         itemAt(i).addTentativeForPromotionQty(val);
         rqQty = pQty - usedQty;
       }
      }
      // False when the brand's lines of this case number hold too few units.
      return false;
    }

    public boolean consumeKindInCategoryByWeight(int pPromotionId, boolean pDeduct, 
                                    int pBrandId, int pKindNr, double pWeight) {
      // usedVal and rqVal play the same roles as the weight pair in the other value-based consume
      // methods.
      double usedVal = 0.0, rqVal = pWeight;
      double val;
      int qty;
      for (int i = 0; i < this.size(); i++) {
        if ((itemAt(i).getCaseNumber() != pKindNr)) {
          continue;
        }
        if ((itemAt(i).getBrandsId() != pBrandId)) {
          continue;
        }
        if ((pPromotionId != 0) &&
        (pPromotionId != itemAt(i).getPromotionId())) {
        continue;
        }
        qty = itemAt(i).getRemainingQty();
         val = qty * itemAt(i).getNetPrice();
         if (val <= 0.001) {
        continue;
        }
      // Example: 1.5 needed, net price 1.0, 2 units left: the second unit reaches 2.0, so 2 units
      // are marked.
      if (val >= rqVal) {
         for (int j = 1; j <= qty; j++) {
            if (j * itemAt(i).getNetPrice() >= rqVal) {
                usedVal = usedVal + j * itemAt(i).getNetPrice();
                itemAt(i).addTentativeForPromotionQty(j);
             return true;
        }
      }

      } else if (val < rqVal) {
        // A line worth less than rqVal gives all its units, and rqVal becomes pWeight minus
        // usedVal.
        usedVal += val;
        itemAt(i).addTentativeForPromotionQty(qty);
            rqVal = pWeight - usedVal;
      }
  }
   return false;
        }

   public boolean consumeFlaggedKindInCategory(int pPromotionId, boolean pDeduct, 
                                      int pBrandId, int pKindNr, 
                                      int pDeptId, 
                                      int pQty) {
    // Strictest unit filter: department, case number and brand must all match, plus the promotion
    // id when it is nonzero.
    int usedQty = 0, rqQty = pQty;
    int val;
   for (int i = 0; i < this.size(); i++) {
       if ((itemAt(i).getDepartmentsId() != pDeptId)) {
       continue;
       }
   
       if ((itemAt(i).getCaseNumber() != pKindNr)) {
        continue;
        }
       if ((itemAt(i).getBrandsId() != pBrandId)) {
            continue;
       }
       if ((pPromotionId != 0) &&
       (pPromotionId != itemAt(i).getPromotionId())) {
       continue;
       }

       val = itemAt(i).getRemainingQty();
       if (val <= 0) {
        continue;
      }
       // Example: pQty 2 with one qualifying line of 1 and another of 4: the first gives 1, and
       // the second gives the remaining 1.
       if (val >= rqQty) {
         usedQty += rqQty;
         itemAt(i).addTentativeForPromotionQty(rqQty);
        return true;
         } else if (val < rqQty) {
        usedQty += val;
        itemAt(i).addTentativeForPromotionQty(val);
        rqQty = pQty - usedQty;
      }
     }
     // False here can also simply mean that no line passes all three filters.
     return false;
   }

    public boolean consumeFlaggedKindInCategoryByWeight(int pPromotionId, 
                                           boolean pDeduct, int pBrandId, 
                                           int pKindNr, int pDeptId, 
                                           double pWeight) {
        // Value form with the department, case number and brand filters together. Whole units are
        // marked until their summed net price covers pWeight.
        double usedWght = 0.0, rqWght = pWeight;
        double val;
        int qty;

            for (int i = 0; i < this.size(); i++) {
              if ((itemAt(i).getDepartmentsId() != pDeptId)) {
                continue;
              }

          if ((itemAt(i).getCaseNumber() != pKindNr)) {
              continue;
          }

          if ((itemAt(i).getBrandsId() != pBrandId)) {
            continue;
          }

          if ((pPromotionId != 0) &&
          (pPromotionId != itemAt(i).getPromotionId())) {
          continue;
          }
          qty = itemAt(i).getRemainingQty();
          val = qty * itemAt(i).getNetPrice();
          if (val <= 0.001) {
          continue;
          }
          // Example: 4.0 needed, net price 3.0, 3 units left (9.0). One unit gives 3.0 and two
          // give 6.0, so 2 are marked.
          if (val >= rqWght) {
                for (int j = 1; j <= qty; j++) {
                   if (j * itemAt(i).getNetPrice() >= rqWght) {
                       usedWght = usedWght + j * itemAt(i).getNetPrice();
                       itemAt(i).addTentativeForPromotionQty(j);
                    return true;
               }
             }

           } else if (val < rqWght) {
               // Otherwise the whole remainder is marked and the need shrinks by its value.
               usedWght += val;
               itemAt(i).addTentativeForPromotionQty(qty);
                rqWght = pWeight - usedWght;
         }
       }
      return false;
  }

        // Allocation Methods
        public boolean allocateFromGroup(int pPromotionId, int pHits, int pTr_stat, int pGroupNr,
                        double pFactor) {
            // Prices the lines of style group pGroupNr for a promotion in two passes. The first
            // pass takes lines with no tentative mark that are neither fully used nor already
            // priced by a promotion. Each one is flagged as priced, gets pFactor through
            // applyDiscountRate and is stamped with status pTr_stat.
            boolean used = false;
            int usedQty = 0;
            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).getStylesId() != pGroupNr) {
              continue;
                }
              if ((pPromotionId != 0) &&
          (pPromotionId != itemAt(i).getPromotionId())) {
          continue;
          }
                if (itemAt(i).hasTentativePromotionQty()) {
                    continue;
                }
                if (itemAt(i).isPromotionFullyUsed()) {
                    continue;
                }
                if (itemAt(i).isPricedByPromotion()) {
                    continue;
                }
                used = true;
                itemAt(i).setPricedByPromotion(true);
                itemAt(i).applyDiscountRate(pFactor);
                itemAt(i).setLineStatus(pTr_stat);
                usedQty += itemAt(i).getQty();
                // The cap counts whole line quantities, so the line that crosses pHits is
                // discounted in full. Example: pHits 3 with lines of 2 and 2 units: usedQty is 2
                // after the first and 4 after the second, and the loop stops. A pHits of 0 or less
                // means no cap.
                if ((usedQty >= pHits) && (pHits > 0)) {
                    break;
                }
            }
            // The second pass runs only when the first priced nothing.
            if (used) {
                return used;
            }

            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).getStylesId() != pGroupNr) {
                    continue;
                }
              if ((pPromotionId != 0) &&
          (pPromotionId != itemAt(i).getPromotionId())) {
          continue;
          }
                // The fallback takes the lines that do carry a tentative mark. This pass leaves
                // out the fully-used and already-priced checks of the first pass.
                if (!itemAt(i).hasTentativePromotionQty()) {
                    continue;
                }
                used = true;
                itemAt(i).setPricedByPromotion(true);
                itemAt(i).applyDiscountRate(pFactor);
                itemAt(i).setLineStatus(pTr_stat);
                usedQty += itemAt(i).getQty();
                if (usedQty >= pHits && (pHits > 0)) {
                   break;
                }
            }
            // True when either pass priced at least one line.
            return used;
        }

        /**
         * allocateFromCategory
         *
         * @param pPromotionId int
         * @param pHits int
         * @param pTr_stat int
         * @param pBrandNr int
         * @param pFactor double
         * @return boolean
         */
        public boolean allocateFromCategory(int pPromotionId, int pHits, int pTr_stat, int pBrandNr,
                              double pFactor) {
            // Two-pass pricing over the lines of brand pBrandNr, with the same rules as
            // allocateFromGroup: unmarked, unused, unpriced lines first, and marked lines only as
            // a fallback.
            boolean used = false;
            int usedQty = 0;
            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).getBrandsId() != pBrandNr) {
                    continue;
                }
              if ((pPromotionId != 0) &&
          (pPromotionId != itemAt(i).getPromotionId())) {
          continue;
          }
                if (itemAt(i).hasTentativePromotionQty()) {
                    continue;
                }
                if (itemAt(i).isPromotionFullyUsed()) {
                    continue;
                }
                if (itemAt(i).isPricedByPromotion()) {
                    continue;
                }
                used = true;
                itemAt(i).setPricedByPromotion(true);
                itemAt(i).applyDiscountRate(pFactor);
                itemAt(i).setLineStatus(pTr_stat);
                usedQty += itemAt(i).getQty();
                // Example: pHits 5 and a first eligible line of 6 units: that line alone passes
                // the cap, so it is the only one priced.
                if (usedQty >= pHits && (pHits > 0)) {
                    break;
                }
            }
            if (used) {
                return used;
            }

            // Fallback pass over the brand's lines that hold a tentative mark, entered only when
            // nothing was priced above.
            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).getBrandsId() != pBrandNr) {
                    continue;
                }
              if ((pPromotionId != 0) &&
          (pPromotionId != itemAt(i).getPromotionId())) {
          continue;
          }
                if (!itemAt(i).hasTentativePromotionQty()) {
                    continue;
                }
                used = true;
                itemAt(i).setPricedByPromotion(true);
                itemAt(i).applyDiscountRate(pFactor);
                itemAt(i).setLineStatus(pTr_stat);
                usedQty += itemAt(i).getQty();
                if (usedQty >= pHits && (pHits > 0)) {
                    break;
                }
            }
            return used;
        }

        /**
         * Two-pass pricing keyed on getCaseNumber. Each priced line gets
         * applyDiscountRate(pFactor) and the status pTr_stat.
         */
        public boolean allocateFromKind(int pPromotionId, int pHits, int pTr_stat,
                                        int pKindNo, double pFactor) {
          boolean used = false;
          int usedQty = 0;
          for (int i = 0; i < this.size(); i++) {
              if (itemAt(i).getCaseNumber() != pKindNo) {
              continue;
        }
       if ((pPromotionId != 0) &&
          (pPromotionId != itemAt(i).getPromotionId())) {
        continue;
        }
        if (itemAt(i).hasTentativePromotionQty()) {
            continue;
        }
        if (itemAt(i).isPromotionFullyUsed()) {
          continue;
        }
        if (itemAt(i).isPricedByPromotion()) {
          continue;
        }
        used = true;
        itemAt(i).setPricedByPromotion(true);
        itemAt(i).applyDiscountRate(pFactor);
        itemAt(i).setLineStatus(pTr_stat);
        usedQty += itemAt(i).getQty();
        // With pHits 0 the condition never holds, so every eligible line of this case number is
        // priced.
        if (usedQty >= pHits && (pHits > 0)) {
           break;
        }
    }
    if (used) {
        return used;
    }
    // Entered when no unmarked eligible line exists; marked lines of the case number are then
    // priced instead.
    for (int i = 0; i < this.size(); i++) {
       if (itemAt(i).getCaseNumber() != pKindNo) {
       continue;
       }
        if ((pPromotionId != 0) &&
    (pPromotionId != itemAt(i).getPromotionId())) {
        continue;
        }
    if (!itemAt(i).hasTentativePromotionQty()) {
    continue;
    }
    used = true;
    itemAt(i).setPricedByPromotion(true);
    itemAt(i).applyDiscountRate(pFactor);
    itemAt(i).setLineStatus(pTr_stat);
    usedQty += itemAt(i).getQty();
    if (usedQty >= pHits && (pHits > 0)) {
     break;
    }
}
return used;
        }

        /**
         * Department-keyed two-pass pricing. Eligibility in the first pass requires no tentative
         * mark, not fully used and not yet priced.
         */
        public boolean allocateFlagged(int pPromotionId, int pHits, int pTr_stat, int pDeptId,
                              double pFactor) {
                boolean used = false;
                int usedQty = 0;
                for (int i = 0; i < this.size(); i++) {
                  if (itemAt(i).getDepartmentsId() != pDeptId) {
                  continue;
            }
           if ((pPromotionId != 0) &&
              (pPromotionId != itemAt(i).getPromotionId())) {
            continue;
            }
            if (itemAt(i).hasTentativePromotionQty()) {
                continue;
            }
            if (itemAt(i).isPromotionFullyUsed()) {
              continue;
            }
            if (itemAt(i).isPricedByPromotion()) {
              continue;
            }
            used = true;
            itemAt(i).setPricedByPromotion(true);
            itemAt(i).applyDiscountRate(pFactor);
            itemAt(i).setLineStatus(pTr_stat);
            usedQty += itemAt(i).getQty();
            // Example: pHits 1 prices only the first eligible line, whatever its quantity, since
            // usedQty reaches 1 or more there.
            if (usedQty >= pHits && (pHits > 0)) {
               break;
            }
        }
        if (used) {
            return used;
        }

        // Fallback over the department's lines with a tentative mark, using the same discount rate
        // and status.
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).getDepartmentsId() != pDeptId) {
            continue;
            }
          if ((pPromotionId != 0) &&
            (pPromotionId != itemAt(i).getPromotionId())) {
            continue;
            }
            if (!itemAt(i).hasTentativePromotionQty()) {
                continue;
            }
            used = true;
            itemAt(i).setPricedByPromotion(true);
            itemAt(i).applyDiscountRate(pFactor);
            itemAt(i).setLineStatus(pTr_stat);
            usedQty += itemAt(i).getQty();
            if (usedQty >= pHits && (pHits > 0)) {
               break;
            }
        }
            return used;
        }

  /**
   * allocateFlaggedInCategory
   *
   * @param pPromotionId int
   * @param pHits int
   * @param pTr_stat int
   * @param pBrandId int
   * @param pDeptId int
   * @param pFactor double
   * @return boolean
   */
        public boolean allocateFlaggedInCategory(int pPromotionId, int pHits, int pTr_stat, int pBrandId,
                                    int pDeptId, double pFactor) {
            // Department-and-brand two-pass pricing. A line must pass both filters and, when
            // pPromotionId is nonzero, carry that promotion id.
            boolean used = false;
            int usedQty = 0;
            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).getDepartmentsId() != pDeptId) {
                  continue;
            }
            if (itemAt(i).getBrandsId() != pBrandId) {
              continue;
            }
          if ((pPromotionId != 0) &&
              (pPromotionId != itemAt(i).getPromotionId())) {
            continue;
            }
            if (itemAt(i).hasTentativePromotionQty()) {
                continue;
            }
            if (itemAt(i).isPromotionFullyUsed()) {
              continue;
            }
            if (itemAt(i).isPricedByPromotion()) {
              continue;
            }
            used = true;
            itemAt(i).setPricedByPromotion(true);
            itemAt(i).applyDiscountRate(pFactor);
            itemAt(i).setLineStatus(pTr_stat);
            usedQty += itemAt(i).getQty();
            // Example: pHits 4 with eligible lines of 1, 1 and 3: usedQty goes 1, 2, 5, so all
            // three lines are priced.
            if (usedQty >= pHits && (pHits > 0)) {
               break;
            }
        }
        if (used) {
            return used;
        }

        // Reached only when the first pass priced no line; marked lines of this department and
        // brand are priced.
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).getDepartmentsId() != pDeptId) {
            continue;
            }
        if (itemAt(i).getBrandsId() != pBrandId) {
            continue;
        }
          if ((pPromotionId != 0) &&
            (pPromotionId != itemAt(i).getPromotionId())) {
            continue;
            }
            if (!itemAt(i).hasTentativePromotionQty()) {
                continue;
            }
            used = true;
            itemAt(i).setPricedByPromotion(true);
            itemAt(i).applyDiscountRate(pFactor);
            itemAt(i).setLineStatus(pTr_stat);
            usedQty += itemAt(i).getQty();
            if (usedQty >= pHits && (pHits > 0)) {
               break;
            }
        }
        return used;
        }

        /**
         * Two-pass pricing for lines matching both case number and brand; the department is not
         * checked.
         */
        public boolean allocateKindInCategory(int pPromotionId, int pHits, int pTr_stat, int pBrandId,
                                 int pKindNo, double pFactor) {
          boolean used = false;
          int usedQty = 0;

          for (int i = 0; i < this.size(); i++) {
             if (itemAt(i).getCaseNumber() != pKindNo) {
             continue;
             }
             if (itemAt(i).getBrandsId() != pBrandId) {
              continue;
             }
             if ((pPromotionId != 0) &&
               (pPromotionId != itemAt(i).getPromotionId())) {
          continue;
         }
         if (itemAt(i).hasTentativePromotionQty()) {
           continue;
         }
         if (itemAt(i).isPromotionFullyUsed()) {
           continue;
         }
         if (itemAt(i).isPricedByPromotion()) {
           continue;
         }
         used = true;
         itemAt(i).setPricedByPromotion(true);
         itemAt(i).applyDiscountRate(pFactor);
         itemAt(i).setLineStatus(pTr_stat);
         usedQty += itemAt(i).getQty();
         // Lines keep being priced until their quantities together reach pHits, or to the end of
         // the list when pHits is 0 or less.
         if (usedQty >= pHits && (pHits > 0)) {
            break;
          }
      }
      if (used) {
          return used;
      }

      // Fallback to marked lines of this case number and brand.
      for (int i = 0; i < this.size(); i++) {
          if (itemAt(i).getCaseNumber() != pKindNo) {
          continue;
          }
          if (itemAt(i).getBrandsId() != pBrandId) {
            continue;
          }
          if ((pPromotionId != 0) &&
            (pPromotionId != itemAt(i).getPromotionId())) {
            continue;
          }
              if (!itemAt(i).hasTentativePromotionQty()) {
                  continue;
              }
              used = true;
          itemAt(i).setPricedByPromotion(true);
          itemAt(i).applyDiscountRate(pFactor);
          itemAt(i).setLineStatus(pTr_stat);
              usedQty += itemAt(i).getQty();
              if (usedQty >= pHits && (pHits > 0)) {
                  break;
              }
          }
      return used;
        }

  /**
   * allocateFlaggedOfKind
   *
   * @param pPromotionId int
   * @param pHits int
   * @param pTr_stat int
   * @param pKindNo int
   * @param pDeptId int
   * @param pFactor double
   * @return boolean
   */
        public boolean allocateFlaggedOfKind(int pPromotionId, int pHits, int pTr_stat, int pKindNo,
                                 int pDeptId, double pFactor) {
          // Two-pass pricing for lines of one department and case number; the brand is not
          // checked.
          boolean used = false;
          int usedQty = 0;

          for (int i = 0; i < this.size(); i++) {
             if (itemAt(i).getDepartmentsId() != pDeptId) {
             continue;
             }
             if (itemAt(i).getCaseNumber() != pKindNo) {
              continue;
             }
             if ((pPromotionId != 0) &&
               (pPromotionId != itemAt(i).getPromotionId())) {
          continue;
         }
         if (itemAt(i).hasTentativePromotionQty()) {
           continue;
         }
         if (itemAt(i).isPromotionFullyUsed()) {
           continue;
         }
         if (itemAt(i).isPricedByPromotion()) {
           continue;
         }
         used = true;
         itemAt(i).setPricedByPromotion(true);
         itemAt(i).applyDiscountRate(pFactor);
         itemAt(i).setLineStatus(pTr_stat);
         usedQty += itemAt(i).getQty();
         // Example: pHits 2 with eligible lines of 3 and 1: the first line alone reaches 3, so the
         // second stays unpriced.
         if (usedQty >= pHits && (pHits > 0)) {
            break;
          }
      }
      if (used) {
          return used;
      }

      // Fallback over the department's lines of this case number that carry a tentative mark.
      for (int i = 0; i < this.size(); i++) {
          if (itemAt(i).getDepartmentsId() != pDeptId) {
          continue;
          }
          if (itemAt(i).getCaseNumber() != pKindNo) {
            continue;
          }
          if ((pPromotionId != 0) &&
            (pPromotionId != itemAt(i).getPromotionId())) {
            continue;
          }
              if (!itemAt(i).hasTentativePromotionQty()) {
                  continue;
              }
              used = true;
          itemAt(i).setPricedByPromotion(true);
          itemAt(i).applyDiscountRate(pFactor);
          itemAt(i).setLineStatus(pTr_stat);
              usedQty += itemAt(i).getQty();
              if (usedQty >= pHits && (pHits > 0)) {
                  break;
              }
          }
      return used;
        }

  /**
   * allocateFlaggedKindInCategory
   *
   * @param pPromotionId int
   * @param pHits int
   * @param pTr_stat int
   * @param pBrandId int
   * @param pKindNo int
   * @param pDeptId int
   * @param pFactor double
   * @return boolean
   */
        public boolean allocateFlaggedKindInCategory(int pPromotionId, int pHits, int pTr_stat,
                                        int pBrandId, int pKindNo, int pDeptId,
                                        double pFactor) {
              // Strictest two-pass pricing: department, brand and case number must all match, plus
              // the promotion id when it is nonzero.
              boolean used = false;
              int usedQty = 0;
              for (int i = 0; i < this.size(); i++) {
                  if (itemAt(i).getDepartmentsId() != pDeptId) {
                    continue;
              }
              if (itemAt(i).getBrandsId() != pBrandId) {
                continue;
              }
              if (itemAt(i).getCaseNumber() != pKindNo) {
                  continue;
              }
            if ((pPromotionId != 0) &&
                (pPromotionId != itemAt(i).getPromotionId())) {
                 continue;
               }
            if (itemAt(i).hasTentativePromotionQty()) {
                continue;
            }
            if (itemAt(i).isPromotionFullyUsed()) {
              continue;
            }
            if (itemAt(i).isPricedByPromotion()) {
              continue;
            }
            used = true;
            itemAt(i).setPricedByPromotion(true);
            itemAt(i).applyDiscountRate(pFactor);
            itemAt(i).setLineStatus(pTr_stat);
            usedQty += itemAt(i).getQty();
            // The same whole-line cap as the other allocate methods: a line is priced in full even
            // if it overshoots pHits.
            if (usedQty >= pHits && (pHits > 0)) {
               break;
            }
        }
        if (used) {
            return used;
        }

              // Fallback to marked lines that pass all three filters.
              for (int i = 0; i < this.size(); i++) {
                  if (itemAt(i).getDepartmentsId() != pDeptId) {
                  continue;
                  }
                  if (itemAt(i).getBrandsId() != pBrandId) {
                    continue;
                  }
                  if (itemAt(i).getCaseNumber() != pKindNo) {
                      continue;
                  }
                  if ((pPromotionId != 0) &&
                   (pPromotionId != itemAt(i).getPromotionId())) {
                  continue;
                  }
                      if (!itemAt(i).hasTentativePromotionQty()) {
                          continue;
                      }
                      used = true;
                  itemAt(i).setPricedByPromotion(true);
                  itemAt(i).applyDiscountRate(pFactor);
                  itemAt(i).setLineStatus(pTr_stat);
                      usedQty += itemAt(i).getQty();
                      if (usedQty >= pHits && (pHits > 0)) {
                          break;
                      }
                  }
              return used;
        }

  /**
   * allocateFromGroupByWeight
   *
   * @param pPromotionId int
   * @param pHits int
   * @param pTr_stat int
   * @param pGroupNr int
   * @param pFactor double
   * @return boolean
   */
        public boolean allocateFromGroupByWeight(int pPromotionId, int pHits, int pTr_stat, int pGroupNr,
                                    double pFactor) {
            // Same two passes as allocateFromGroup, but each priced line gets
            // applyDiscountAmount(pFactor) instead of applyDiscountRate. The pHits cap still
            // counts units, not value.
            boolean used = false;
            int usedQty = 0;
            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).getStylesId() != pGroupNr) {
                  continue;
                }
              if ((pPromotionId != 0) &&
          (pPromotionId != itemAt(i).getPromotionId())) {
          continue;
          }
                if (itemAt(i).hasTentativePromotionQty()) {
                    continue;
                }
                if (itemAt(i).isPromotionFullyUsed()) {
                    continue;
                }
                if (itemAt(i).isPricedByPromotion()) {
                    continue;
                }
                used = true;
                itemAt(i).setPricedByPromotion(true);
                itemAt(i).applyDiscountAmount(pFactor);
                itemAt(i).setLineStatus(pTr_stat);
                usedQty += itemAt(i).getQty();
                // Example: pHits 2 with eligible lines of 1 and 5: usedQty goes 1 then 6, so both
                // lines get the amount discount.
                if (usedQty >= pHits && (pHits > 0)) {
                  break;
                }
            }
            if (used) {
                return used;
            }

            // Runs only when the first pass priced nothing; marked group lines then get the amount
            // discount.
            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).getStylesId() != pGroupNr) {
                    continue;
                }
              if ((pPromotionId != 0) &&
          (pPromotionId != itemAt(i).getPromotionId())) {
          continue;
          }
                if (!itemAt(i).hasTentativePromotionQty()) {
                    continue;
                }
                used = true;
                itemAt(i).setPricedByPromotion(true);
                itemAt(i).applyDiscountAmount(pFactor);
                itemAt(i).setLineStatus(pTr_stat);
                usedQty += itemAt(i).getQty();
                if (usedQty >= pHits && (pHits > 0)) {
                  break;
                }
            }
            return used;
        }

  /**
   * allocateFromCategoryByWeight
   *
   * @param pPromotionId int
   * @param pHits int
   * @param pTr_stat int
   * @param pBrandNr int
   * @param pFactor double
   * @return boolean
   */
        public boolean allocateFromCategoryByWeight(int pPromotionId, int pHits, int pTr_stat, int pBrandNr,
                                   double pFactor) {
            // Brand-keyed two-pass pricing that hands pFactor to applyDiscountAmount on each
            // priced line.
            boolean used = false;
            int usedQty = 0;
            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).getBrandsId() != pBrandNr) {
              continue;
            }
          if ((pPromotionId != 0) &&
          (pPromotionId != itemAt(i).getPromotionId())) {
          continue;
          }
        if (itemAt(i).hasTentativePromotionQty()) {
                continue;
            }
            if (itemAt(i).isPromotionFullyUsed()) {
              continue;
            }
            if (itemAt(i).isPricedByPromotion()) {
              continue;
            }
            used = true;
            itemAt(i).setPricedByPromotion(true);
            itemAt(i).applyDiscountAmount(pFactor);
            itemAt(i).setLineStatus(pTr_stat);
            usedQty += itemAt(i).getQty();
            if (usedQty >= pHits && (pHits > 0)) {
               break;
            }
        }
        if (used) {
            return used;
        }

        // Fallback over the brand's marked lines, with the same amount, flag and status.
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).getBrandsId() != pBrandNr) {
            continue;
            }
          if ((pPromotionId != 0) &&
            (pPromotionId != itemAt(i).getPromotionId())) {
              continue;
        }
        if (!itemAt(i).hasTentativePromotionQty()) {
                continue;
            }
            used = true;
            itemAt(i).setPricedByPromotion(true);
            itemAt(i).applyDiscountAmount(pFactor);
            itemAt(i).setLineStatus(pTr_stat);
            usedQty += itemAt(i).getQty();
            if (usedQty >= pHits && (pHits > 0)) {
                  break;
            }
        }
            return used;
        }

  /**
   * allocateFromKindByWeight
   *
   * @param pPromotionId int
   * @param pHits int
   * @param pTr_stat int
   * @param pKindNo int
   * @param pFactor double
   * @return boolean
   */
        public boolean allocateFromKindByWeight(int pPromotionId, int pHits, int pTr_stat, int pKindNo,
                                  double pFactor) {
            // Case-number-keyed two-pass pricing using applyDiscountAmount. Eligibility in the
            // first pass matches the rate-based allocateFromKind.
            boolean used = false;
            int usedQty = 0;
            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).getCaseNumber() != pKindNo) {
                  continue;
                }
               if ((pPromotionId != 0) &&
              (pPromotionId != itemAt(i).getPromotionId())) {
                continue;
            }
            if (itemAt(i).hasTentativePromotionQty()) {
                continue;
            }
            if (itemAt(i).isPromotionFullyUsed()) {
              continue;
            }
            if (itemAt(i).isPricedByPromotion()) {
              continue;
            }
            used = true;
            itemAt(i).setPricedByPromotion(true);
            itemAt(i).applyDiscountAmount(pFactor);
            itemAt(i).setLineStatus(pTr_stat);
            usedQty += itemAt(i).getQty();
            if (usedQty >= pHits && (pHits > 0)) {
               break;
            }
        }
        if (used) {
            return used;
        }
        // Fallback to marked lines of this case number when no unmarked line qualified.
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).getCaseNumber() != pKindNo) {
           continue;
            }
            if ((pPromotionId != 0) &&  (pPromotionId != itemAt(i).getPromotionId())) {
           continue;
            }
            if (!itemAt(i).hasTentativePromotionQty()) {
                continue;
            }
            used = true;
            itemAt(i).setPricedByPromotion(true);
            itemAt(i).applyDiscountAmount(pFactor);
            itemAt(i).setLineStatus(pTr_stat);
            usedQty += itemAt(i).getQty();
            if (usedQty >= pHits && (pHits > 0)) {
               break;
          }
      }
      return used;
        }

  /**
   * allocateFlaggedByWeight
   *
   * @param pPromotionId int
   * @param pHits int
   * @param pTr_stat int
   * @param pDeptId int
   * @param pFactor double
   * @return boolean
   */
        public boolean allocateFlaggedByWeight(int pPromotionId, int pHits, int pTr_stat, int pDeptId,
                                  double pFactor) {
            // Department-keyed two-pass pricing with applyDiscountAmount. Lines priced in either
            // pass are flagged so that later first passes skip them.
            boolean used = false;
            int usedQty = 0;

            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).getDepartmentsId() != pDeptId) {
                  continue;
            }
          if ((pPromotionId != 0) &&
              (pPromotionId != itemAt(i).getPromotionId())) {
            continue;
        }
            if (itemAt(i).hasTentativePromotionQty()) {
                continue;
            }
            if (itemAt(i).isPromotionFullyUsed()) {
              continue;
            }
            if (itemAt(i).isPricedByPromotion()) {
              continue;
            }
            used = true;
            itemAt(i).setPricedByPromotion(true);
            itemAt(i).applyDiscountAmount(pFactor);
            itemAt(i).setLineStatus(pTr_stat);
            usedQty += itemAt(i).getQty();
            if (usedQty >= pHits && (pHits > 0)) {
               break;
            }
        }
        if (used) {
            return used;
        }

        // Fallback over the department's marked lines.
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).getDepartmentsId() != pDeptId) {
              continue;
            }
          if ((pPromotionId != 0) &&
          (pPromotionId != itemAt(i).getPromotionId())) {
          continue;
          }
        if (!itemAt(i).hasTentativePromotionQty()) {
                continue;
            }
            used = true;
            itemAt(i).setPricedByPromotion(true);
            itemAt(i).applyDiscountAmount(pFactor);
            itemAt(i).setLineStatus(pTr_stat);
            usedQty += itemAt(i).getQty();
            if (usedQty >= pHits && (pHits > 0)) {
                  break;
            }
        }
            return used;
        }

  /**
   * allocateFlaggedInCategoryByWeight
   *
   * @param pPromotionId int
   * @param pHits int
   * @param pTr_stat int
   * @param pBrandId int
   * @param pDeptId int
   * @param pFactor double
   * @return boolean
   */
        public boolean allocateFlaggedInCategoryByWeight(int pPromotionId, int pHits, int pTr_stat, int pBrandId,
                                            int pDeptId, double pFactor) {
            // Department-and-brand two-pass pricing with the amount-based discount.
            boolean used = false;
            int usedQty = 0;

            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).getDepartmentsId() != pDeptId) {
                  continue;
            }
          if ((itemAt(i).getBrandsId() != pBrandId)) {
                continue;
          }
          if ((pPromotionId != 0) &&
              (pPromotionId != itemAt(i).getPromotionId())) {
              continue;
          }
            if (itemAt(i).hasTentativePromotionQty()) {
                continue;
            }
            if (itemAt(i).isPromotionFullyUsed()) {
              continue;
            }
            if (itemAt(i).isPricedByPromotion()) {
              continue;
            }
            used = true;
            itemAt(i).setPricedByPromotion(true);
            itemAt(i).applyDiscountAmount(pFactor);
            itemAt(i).setLineStatus(pTr_stat);
            usedQty += itemAt(i).getQty();
            if (usedQty >= pHits && (pHits > 0)) {
                   break;
          }
      }
      if (used) {
          return used;
      }

      // Fallback to marked lines of this department and brand, entered only when nothing was
      // priced above.
      for (int i = 0; i < this.size(); i++) {
          if (itemAt(i).getDepartmentsId() != pDeptId) {
          continue;
          }
          if (itemAt(i).getBrandsId() != pBrandId) {
            continue;
          }
          if ((pPromotionId != 0) &&
            (pPromotionId != itemAt(i).getPromotionId())) {
            continue;
            }
            if (!itemAt(i).hasTentativePromotionQty()) {
                continue;
            }
            used = true;
            itemAt(i).setPricedByPromotion(true);
            itemAt(i).applyDiscountAmount(pFactor);
            itemAt(i).setLineStatus(pTr_stat);
            usedQty += itemAt(i).getQty();
            if (usedQty >= pHits && (pHits > 0)) {
                  break;
            }
        }
            return used;
        }

  /**
   * allocateKindInCategoryByWeight
   *
   * @param pPromotionId int
   * @param pHits int
   * @param pTr_stat int
   * @param pBrandId int
   * @param pKindNo int
   * @param pFactor double
   * @return boolean
   */
        public boolean allocateKindInCategoryByWeight(int pPromotionId, int pHits, int pTr_stat, int pBrandId,
                                         int pKindNo, double pFactor) {
            // Case-number-and-brand two-pass pricing with applyDiscountAmount; the department is
            // not checked.
            boolean used = false;
            int usedQty = 0;
            for (int i = 0; i < this.size(); i++) {
               if (itemAt(i).getCaseNumber() != pKindNo) {
               continue;
               }
               if (itemAt(i).getBrandsId() != pBrandId) {
                 continue;
               }
               if ((pPromotionId != 0) &&
                 (pPromotionId != itemAt(i).getPromotionId())) {
            continue;
           }
           if (itemAt(i).hasTentativePromotionQty()) {
             continue;
           }
           if (itemAt(i).isPromotionFullyUsed()) {
             continue;
           }
           if (itemAt(i).isPricedByPromotion()) {
             continue;
           }
           used = true;
           itemAt(i).setPricedByPromotion(true);
           itemAt(i).applyDiscountAmount(pFactor);
           itemAt(i).setLineStatus(pTr_stat);
           usedQty += itemAt(i).getQty();
           if (usedQty >= pHits && (pHits > 0)) {
              break;
            }
        }
        if (used) {
            return used;
        }

            // Fallback to marked lines of this case number and brand.
            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).getCaseNumber() != pKindNo) {
                continue;
                }
                if (itemAt(i).getBrandsId() != pBrandId) {
                  continue;
                }
                if ((pPromotionId != 0) &&
                  (pPromotionId != itemAt(i).getPromotionId())) {
                   continue;
                 }
                   if (!itemAt(i).hasTentativePromotionQty()) {
                       continue;
                   }
                   used = true;
               itemAt(i).setPricedByPromotion(true);
               itemAt(i).applyDiscountAmount(pFactor);
               itemAt(i).setLineStatus(pTr_stat);
                   usedQty += itemAt(i).getQty();
                   if (usedQty >= pHits && (pHits > 0)) {
                       break;
                   }
               }
           return used;
    }

  /**
   * allocateFlaggedOfKindByWeight
   *
   * @param pPromotionId int
   * @param pHits int
   * @param pTr_stat int
   * @param pKindNo int
   * @param pDeptId int
   * @param pFactor double
   * @return boolean
   */
        public boolean allocateFlaggedOfKindByWeight(int pPromotionId, int pHits, int pTr_stat, int pKindNo,
                                         int pDeptId, double pFactor) {
            // Department-and-case-number two-pass pricing with the amount-based discount.
            boolean used = false;
            int usedQty = 0;
            for (int i = 0; i < this.size(); i++) {
               if (itemAt(i).getDepartmentsId() != pDeptId) {
               continue;
               }
               if (itemAt(i).getCaseNumber() != pKindNo) {
                 continue;
               }
               if ((pPromotionId != 0) &&
                 (pPromotionId != itemAt(i).getPromotionId())) {
            continue;
           }
           if (itemAt(i).hasTentativePromotionQty()) {
             continue;
           }
           if (itemAt(i).isPromotionFullyUsed()) {
             continue;
           }
           if (itemAt(i).isPricedByPromotion()) {
             continue;
           }
           used = true;
           itemAt(i).setPricedByPromotion(true);
           itemAt(i).applyDiscountAmount(pFactor);
           itemAt(i).setLineStatus(pTr_stat);
           usedQty += itemAt(i).getQty();
           if (usedQty >= pHits && (pHits > 0)) {
              break;
            }
        }
        if (used) {
            return used;
        }

            // Fallback over marked lines of this department and case number.
            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).getDepartmentsId() != pDeptId) {
                continue;
                }
                if (itemAt(i).getCaseNumber() != pKindNo) {
                  continue;
                }
                if ((pPromotionId != 0) &&
                  (pPromotionId != itemAt(i).getPromotionId())) {
                   continue;
                 }
                   if (!itemAt(i).hasTentativePromotionQty()) {
                       continue;
                   }
                   used = true;
               itemAt(i).setPricedByPromotion(true);
               itemAt(i).applyDiscountAmount(pFactor);
               itemAt(i).setLineStatus(pTr_stat);
                   usedQty += itemAt(i).getQty();
                   if (usedQty >= pHits && (pHits > 0)) {
                       break;
                   }
               }
           return used;
    }

  /**
   * allocateFlaggedKindInCategoryByWeight
   *
   * @param pPromotionId int
   * @param pHits int
   * @param pTr_stat int
   * @param pBrandId int
   * @param pKindNo int
   * @param pDeptId int
   * @param pFactor double
   * @return boolean
   */
        public boolean allocateFlaggedKindInCategoryByWeight(int pPromotionId, int pHits, int pTr_stat,
                                                int pBrandId, int pKindNo, int pDeptId,
                                                double pFactor) {
                   // Amount-based pricing with all three filters (department, brand and case
                   // number) plus the optional promotion id.
                   boolean used = false;
                   int usedQty = 0;
                   for (int i = 0; i < this.size(); i++) {
                       if (itemAt(i).getDepartmentsId() != pDeptId) {
                         continue;
             }
          if (itemAt(i).getBrandsId() != pBrandId) {
              continue;
              }
          if (itemAt(i).getCaseNumber() != pKindNo) {
              continue;
              }
               if ((pPromotionId != 0) &&
                 (pPromotionId != itemAt(i).getPromotionId())) {
              continue;
              }
               if (itemAt(i).hasTentativePromotionQty()) {
                 continue;
               }
               if (itemAt(i).isPromotionFullyUsed()) {
                 continue;
               }
               if (itemAt(i).isPricedByPromotion()) {
                 continue;
               }
               used = true;
               itemAt(i).setPricedByPromotion(true);
               itemAt(i).applyDiscountAmount(pFactor);
               itemAt(i).setLineStatus(pTr_stat);
               usedQty += itemAt(i).getQty();
               if (usedQty >= pHits && (pHits > 0)) {
                  break;
               }
           }
           if (used) {
               return used;
           }

        // Fallback to marked lines that pass all three filters, priced with the same amount and
        // status.
        for (int i = 0; i < this.size(); i++) {
            if (itemAt(i).getDepartmentsId() != pDeptId) {
            continue;
            }
            if (itemAt(i).getBrandsId() != pBrandId) {
              continue;
            }
            if (itemAt(i).getCaseNumber() != pKindNo) {
                continue;
            }
            if ((pPromotionId != 0) &&
                (pPromotionId != itemAt(i).getPromotionId())) {
            continue;
            }
                if (!itemAt(i).hasTentativePromotionQty()) {
                    continue;
                }
                used = true;
            itemAt(i).setPricedByPromotion(true);
            itemAt(i).applyDiscountAmount(pFactor);
            itemAt(i).setLineStatus(pTr_stat);
                usedQty += itemAt(i).getQty();
                if (usedQty >= pHits && (pHits > 0)) {
                    break;
                }
            }
        return used;
        }

  /**
   * splitByCategory
   *
   * @return Vector of ItemsVector
   */
  public Vector splitByCategory() { // Currently just of storenumber
      // Sorts ascending by store before scanning, so equal store numbers sit together and each one
      // opens a single group. Each group is a fresh itemsOfCategory list of copies. Because Prev
      // starts at 0, a store number of 0 at the start of the sorted list opens no group.
      int Prev = 0;
      Vector groups = new Vector();
      sortByKey(true);
      for (int i = 0; i < this.size(); i++) {
          if (itemAt(i).getStoreNumber() != Prev) {
              groups.add(itemsOfCategory(itemAt(i).getStoreNumber()));
              Prev = itemAt(i).getStoreNumber();
          }
      }
      return groups;
  }

  /**
   * percentageOf
   *
   * @param pRequired ItemsVector
   * @param pCounter boolean
   * @param pDeduct boolean
   * @return int
   */
        public int percentageOf(ItemsVector pRequired, boolean pCounter, boolean pDeduct) {
            // Writes into each required line's info quantity the count reported by
            // percentageOfItem. This changes the lines of pRequired itself.
            for (int i = 0; i < pRequired.size(); i++) {
                pRequired.itemAt(i).setInfoQty(percentageOfItem(pRequired.itemAt(i), pCounter, pDeduct));
            }
            // Example: required quantities 2 and 3 (total 5) with counts of 1 and 3: 100 / 5 = 20,
            // and the count sum 4 times 20 gives 80. With a total of zero the division yields
            // infinity; the int cast then gives Integer.MAX_VALUE for a positive sum and 0 for a
            // zero sum, since zero times infinity is NaN.
            double result = 100.00 / pRequired.totalQuantity();
            return (int) (pRequired.totalValue() * result);
        }

  /**
   * percentageOfItem
   *
   * @param pRequiredItem ItemLine
   * @param pCounter boolean
   * @param pDeduct boolean
   * @return int
   */
        public int percentageOfItem(ItemLine pRequiredItem, boolean pCounter, boolean pDeduct) {
            // Finds the first line of this list for which hasSameItem holds with pRequiredItem and
            // returns what its countPromotionUnits reports. Returns 0 when the item is absent.
            for (int i = 0; i < this.size(); i++) {
                if (itemAt(i).hasSameItem(pRequiredItem)) {
                    return itemAt(i).countPromotionUnits(pRequiredItem, pCounter, pDeduct);
                }
            }
            return 0;
        }

  /**
   * applyStamp
   *
   * @param pSequence long
   */
  public void applyStamp(long pSequence) {
      // Stamps the same sequence number on every line.
      for (int i = 0; i < this.size(); i++) {
          itemAt(i).setLineSequence(pSequence);
      }
  }

  /**
   * applyLength
   *
   * @param pLength int
   */
  public void applyLength(int pLength) {
      // Writes pLength into every line's info quantity, the field that totalValue sums;
      // percentageOf overwrites the same field.
      for (int i = 0; i < this.size(); i++) {
          itemAt(i).setInfoQty(pLength);
      }
  }

  /**
   * applyLevel
   *
   * @param pStoreNum int
   */
  public void applyLevel(int pStoreNum) { // Give the same store number to all
        // Gives every line the same store number through setStoreNum.
        for (int i = 0; i < this.size(); i++) {
            itemAt(i).setStoreNum(pStoreNum);
      }
  }

  /**
   * commitAll
   */
        public void commitAll() { // Clear the tentative promotion quantities
       // Drops the tentative marks on every line without recording them as used, unlike
       // adjustForWeights.
       for (int i = 0; i < this.size(); i++) {
              itemAt(i).clearTentativePromotionQty();
    }
        }

        public void adjustForWeights() {
      for (int i = 0; i < this.size(); i++) {
          // Only lines with a positive tentative amount are touched. That amount is added to the
          // used quantity and only then cleared; in the other order, zero would be added. Example:
          // tentative 3 and used 2 end with used 5 and the mark cleared.
          if (itemAt(i).getTentativeForPromotionQty() > 0){
              itemAt(i).addUsedForPromotionQty(itemAt(i).getTentativeForPromotionQty());
              itemAt(i).clearTentativePromotionQty();
         }
     }
        }

  /**
   * sortByKey
   *
   * @param interchange boolean
   */

  public void sortByKey(boolean interchange) {
      // Sorts in place by getStoreNum through quickSortByKey. As with sortById, false puts larger
      // keys first and true puts smaller keys first.
      this.quickSortByKey(0, this.size() - 1, interchange);
  }

  /**
   * Same partition scheme as quickSortById, with keyAt supplying the store number as the key.
   */
  public void quickSortByKey(int start, int end, boolean interchange) {
      int i = start, k = end, mid = 0;
      if (this.size() == 0)
        return;
      
      // The pivot store number is read once before any swap, so moving the middle element doesn't
      // change it.
      mid = this.keyAt((start + end) / 2);

      // partition the array
      while (i <= k) {
      if (interchange == false) {
          while ((i < end) && compareInts(this.keyAt(i), mid) < 0)
              i++;
          while ((k > start) && compareInts(this.keyAt(k), mid) > 0)
              k--;
      } else {
          while ((i < end) && compareInts(this.keyAt(i), mid) > 0)
              i++;
          while ((k > start) && compareInts(this.keyAt(k), mid) < 0)
              k--;
         }
          // swap the elements and advance the indices
          if (i <= k) {
              // Swaps the pair, then steps both indices past it, so the partition loop keeps
              // making progress.
              this.swap(i, k);
              i++;
              k--;
          }
      }
      // recursively sort the left/right partitions
      if (start < k)
          quickSortByKey(start, k, interchange);
      if (i < end)
          quickSortByKey(i, end, interchange);
  }

    /**
     * Returns the store number at pIndex. An out-of-range index is caught, reported through
     * LatteOut and turned into 0, which the sort can't tell apart from a real store number of 0.
     */
    public int keyAt(int pIndex) {
        try {
            return  ((ItemLine)(this.get(pIndex))).getStoreNum() ;
  }
        catch (ArrayIndexOutOfBoundsException e) {
            LatteOut.println("ItemsVector Exception...");
            LatteOut.println("Array index out of bounds in ");
            LatteOut.println("["+pIndex+"]");
}
        return 0;
    }
}
