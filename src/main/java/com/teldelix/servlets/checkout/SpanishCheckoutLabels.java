/*
 * Supplies the Spanish label table to CheckoutLabelBundle through getContents, with the same six
 * rows in the same order as the English one. Rows 0 and 1 keep their English text, and rows 2–5
 * hold Spanish checkout headings.
 */
package com.teldelix.servlets.checkout;

@SuppressWarnings("serial")
public class SpanishCheckoutLabels extends CheckoutLabelBundle {
    private Object[][] spanishLabels = {
       {"", "Zero not used"},
       {"", "<b>You must login to checkout</b>"},
       {"", "Direccion Envio"},
       {"", "Opciones de envio"},
       {"", "Direccion Facturacion"},
       {"", "Forma de Pago"},
    };

    @Override
    protected Object[][] getContents() {
        return spanishLabels;
    }
}
