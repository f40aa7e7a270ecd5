package com.qualavan.util;

import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JPanel;

// Panel that shows its components as cards,
// numbered in the order they were added.
public class CardPanel extends JPanel {

    // fields
    protected CardLayout layout;

    // constructor
    public CardPanel() {
        layout = new CardLayout();
        setLayout(layout);
    }

    // method used to add components to the panel
    public Component add(Component comp) {
        // A card's name is the component count at the time it was added, e.g. the third card added
        // is "2".
        add(comp, Integer.toString(getComponentCount()));

        return comp;
    }

    // method used to show a card in the panel
    public void showCard(int card) {
        // CardLayout does nothing when no card has this name, so an out-of-range number leaves the
        // current card showing.
        layout.show(this, Integer.toString(card));
    }
}
