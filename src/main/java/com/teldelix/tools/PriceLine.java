/*
 * Holds one pricing row over a model of item lines. Changing the model, the amount or the ratio
 * calls recalculate, which derives whichever of amount and ratio was not set last and sets total
 * to model value minus amount; fromPercent records which of the two is fixed. merge folds another
 * row in by widening the range, summing totals and appending its items.
 */
package com.teldelix.tools;

import java.sql.Date;

public class PriceLine {
    ClientRecord product = null;
    ItemsVector model = null;
    Date fromDate = null;
    Date toDate = null;
    int level = 0;
    String label = null;
    int quantity = 0;
    int storeId = 0;
    int count = 0;
    int rowCount = 0;
    boolean active = true;
    boolean fromPercent = false;

    double amount = 0.0;
    double ratio = 0.0;
    int rank = 0;
    double margin = 0.0;
    double total = 0.0;
    String range = null;
    String minValue = null;
    String maxValue = null;
    String code = null;

    public PriceLine (int _quantity, int _level, int _storeId, String _range, Date _fromDate){
        this (_quantity, _level, _storeId, _range, _fromDate, 0.0);
    }

    /**
     * Creates an empty ItemsVector but does not recalculate, so total keeps the given value until
     * the model, amount or ratio changes.
     */
    public PriceLine (int _quantity, int _level, int _storeId, String _range, Date _fromDate, double _total){
        quantity = _quantity;
        level = _level;
        storeId = _storeId;
        range = _range;
        fromDate = _fromDate;
        total = _total;
        model = new ItemsVector();
    }

    public void setProduct (ClientRecord c){
        product = c;
    }

    public void setModel (ItemsVector m){
        model = m;
        recalculate();
    }

    public void addItem(ItemLine item){
        model.add(item);
        recalculate();
    }

    public void addItem(ItemsVector items){
        // Adds every line of the list, then recomputes once.
        model.addAll(items);
        recalculate();
    }

    public void setFromDate (Date d){
        fromDate = d;
    }

    public void setToDate (Date d){
        toDate = d;
    }

    public void setLevel (int i){
        level = i;
    }

    public void setQuantity (int i){
        quantity = i;
    }

    public void setCount (int i){
        count = i;
    }

    public void setCode (String s){
        code = s;
    }

    public void setLabel (String s){
        label = s;
    }

    public void setRange (String s){
        range = s;
    }

    public void setTotal (double d){
        total = d;
    }

    public void setRowCount (int i){
        rowCount = i;
    }

    public void setActive(boolean flag) {
        active = flag;
    }

    public void setFromPercent(boolean flag) {
        fromPercent = flag;
    }

    public void setAmount (double d){
        amount = d;
        // Marks amount as the fixed side, so recalculate derives ratio from it; model value 200
        // and amount 50 give ratio 0.25 and total 150.
        fromPercent = true;
        recalculate();
    }

    public void setRatio (double d){
        ratio = d;
        // Marks ratio as the fixed side; model value 200 and ratio 0.1 give amount 20 and total
        // 180.
        fromPercent = false;
        recalculate();
    }

    // update ratio when amount has changed
    public void computeRatio(){
        // Double division: a model value of 0 yields Infinity or NaN here rather than an
        // exception.
        ratio = amount/getModelValue();
    }

    // update amount when ratio has changed
    public void computeAmount(){
        amount = getModelValue() * ratio;
    }

    // update amount or ratio, and the total, when the model changes
    private void recalculate(){
        if (fromPercent){
            computeRatio();
        } else {
            computeAmount();
        }
        // Runs after either branch, so total reflects the amount just fixed or derived.
        total = getModelValue()- amount;
    }

    public void setMargin (double d){
        margin = d;
    }

    public ClientRecord getProduct (){
        return product;
    }

    public String getCode(){
        return code;
    }

    public int getLevel (){
        return level;
    }

    public ItemsVector getModel (){
        return model;
    }

    public Date getFromDate (){
        return fromDate;
    }

    public Date getToDate (){
        return toDate;
    }

    public String getLabel (){
        return label;
    }

    public String getRange (){
        return range;
    }

    public double getTotal (){
        return total;
    }

    public double getModelAmount (){
        if (model != null){
            return model.totalAmount();
        } else {
            return 0.0;
        }
    }

    public double getModelCost (){
        if (model != null){
            return model.totalCost();
        } else {
            return 0.0;
        }
    }

    public double getModelValue (){
        // Model value is the fee sum, not the amount or cost totals, and 0.0 when there is no
        // model.
        return getModelFees();
    }

    public double getModelFees (){
        if (model != null){
            return model.sumFees();
        } else {
            return 0.0;
        }
    }

    public int getQuantity (){
        return quantity;
    }

    public int getStoreId (){
        return storeId;
    }

    public int getRowCount (){
        return rowCount;
    }

    public boolean getActive(){
        return active;
    }

    public boolean getFromPercent(){
        return fromPercent;
    }

    public double getGrossAmount (){
        // With a margin, scales amount by total over total minus margin; amount 10, margin 20,
        // total 100 gives 10 times 1.25, which is 12.5.
        if (margin == 0.0){
            return amount;
        } else {
            return amount * (1.0+(margin/(total-margin)));
        }
    }

    public double getAmount (){
        return amount;
    }

    public double getRatio (){
        return ratio;
    }

    public int getRank (){
        return rank;
    }

    public void setRank (int i){
        rank = i;
    }

    public double getMargin (){
        return margin;
    }

    public void updateAmount (double d){
        // Same as setAmount, so it also switches to amount-fixed mode and recalculates.
        setAmount (d);
    }

    public boolean hasAmount(){
        // Strict threshold: an amount of exactly 0.01 counts as none, while hasMargin accepts a
        // margin of 0.01.
        return amount > 0.01;
    }

    public boolean hasMargin(){
        return margin >= 0.01;
    }

    public void merge(PriceLine p){
        // set the level to 1, if different
        if (level != p.getLevel()){
            level = 1;
        }
        // if not set, set min and max
        if (minValue == null){
            // On the first merge the bounds start from this row's own range; later merges keep
            // widening the stored bounds even though range itself is rewritten.
            minValue = range;
            maxValue = range;
        }
        // if the min is greater than the given
        if (minValue.compareTo(p.getRange()) > 0){
            minValue = p.getRange();
        }
        // if the max is less than the given
        if (maxValue.compareTo(p.getRange()) < 0){
            maxValue = p.getRange();
        }
        // set the range based on the min and max
        range = minValue + "-" + maxValue;
        // Amount and ratio are not recomputed, so after a merge total may no longer equal model
        // value minus amount.
        total += p.getTotal();
        model.appendAllItems(p.getModel());
    }
}
