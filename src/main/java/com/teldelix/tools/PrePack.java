package com.teldelix.tools;

/**
 * One entry of a PrePackBreakList: a quantity of one pre-pack to be broken into its items. The
 * kind tells apart entries of the same pre-pack that are kept separately; entries made with the
 * two-argument constructor are of kind 0.
 */
public class PrePack {
    int prePackId = 0;
    int quantity = 0;
    int kind = 0;

    public PrePack(int prePackId, int quantity) {
        this(prePackId, quantity, 0);
    }

    public PrePack(int prePackId, int quantity, int kind) {
        this.prePackId = prePackId;
        this.quantity = quantity;
        this.kind = kind;
    }

    public int getPrePackId() {
        return prePackId;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getKind() {
        return kind;
    }

    public void addQuantity(int value) {
        quantity += value;
    }

    public String toString() {
        return "PrePack: prePackId = " + prePackId + " quantity = " + quantity + " kind = " + kind + " ";
    }
}
