/*
 * Extends PriceLine with a tier, a sequence and five extra money figures, held only for storage
 * through the constructors, getters and setters; none of them enters the recalculation the base
 * class performs on its model, amount and ratio.
 */
package com.teldelix.tools;

import java.sql.Date;

public class ExtendedPriceLine extends PriceLine {
    int tier = 0;
    int sequence = 0;
    double reserve = 0.0;
    double extraRate = 0.0;
    double adjustment = 0.0;
    double surcharge = 0.0;
    /**
     * Neither constructor sets this, so it stays 0.0 until setFinalAdjustment is called.
     */
    double finalAdjustment = 0.0;

    public ExtendedPriceLine (int _quantity, int _level, int _storeId, String _range, Date _fromDate){
        // Delegates with every extra field zero and a starting total of 0.0.
        this (_quantity, _level, _storeId, _range, _fromDate, 0, 0, 0.0, 0.0, 0.0, 0.0, 0.0);
    }

    public ExtendedPriceLine(int _quantity, int _level, int _storeId, String _range, Date _fromDate, int _tier, int _sequence, double _total, double _surcharge, double _reserve, double _extraRate, double _adjustment){
        // Only _total reaches the base class; surcharge comes before reserve in the parameter
        // list, unlike the field order.
        super(_quantity, _level, _storeId, _range, _fromDate, _total);
        tier = _tier;
        sequence = _sequence;
        surcharge = _surcharge;
        reserve = _reserve;
        extraRate = _extraRate;
        adjustment = _adjustment;
    }

    public void setTier (int i){
        tier = i;
    }

    public void setSequence (int i){
        sequence = i;
    }

    public void setSurcharge (double d){
        surcharge = d;
    }

    public void setReserve (double d){
        reserve = d;
    }

    public void setExtraRate (double d){
        extraRate = d;
    }

    public void setAdjustment (double d){
        adjustment = d;
    }

    public void setFinalAdjustment (double d){
        finalAdjustment = d;
    }

    public int getTier (){
        return tier;
    }

    public int getSequence (){
        return sequence;
    }

    public double getSurcharge (){
        return surcharge;
    }

    public double getReserve (){
        return reserve;
    }

    public double getExtraRate (){
        return extraRate;
    }

    public double getAdjustment (){
        return adjustment;
    }
}
