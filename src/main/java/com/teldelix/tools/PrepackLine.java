package com.teldelix.tools;

/** One prepack line of a stock document: the prepack, its quantities, prices and costs. */
public class PrepackLine {
    int prepackId;
    int lineQuantity;
    int infoQuantity;
    double lineListPrice;
    double lineNetPrice;
    double lineCost;
    double lineNetCost;

    public PrepackLine(int prepackId, int lineQuantity, int infoQuantity, double lineListPrice,
            double lineNetPrice, double lineCost, double lineNetCost) {
        this.prepackId = prepackId;
        this.lineQuantity = lineQuantity;
        this.infoQuantity = infoQuantity;
        this.lineListPrice = lineListPrice;
        this.lineNetPrice = lineNetPrice;
        this.lineCost = lineCost;
        this.lineNetCost = lineNetCost;
    }

    public int getPrepackId() { return prepackId; }
    public int getLineQuantity() { return lineQuantity; }
    public int getInfoQuantity() { return infoQuantity; }
    public double getLineListPrice() { return lineListPrice; }
    public double getLineNetPrice() { return lineNetPrice; }
    public double getLineCost() { return lineCost; }
    public double getLineNetCost() { return lineNetCost; }
}
