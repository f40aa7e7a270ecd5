/*
 * Supplies English label rows to CheckoutLabelBundle through getContents. Row 0 is a placeholder,
 * row 1 the login-required message, and rows 2–5 the checkout headings.
 */
package com.teldelix.servlets.checkout;

@SuppressWarnings("serial")
public class EnglishCheckoutLabels extends CheckoutLabelBundle {
    private Object[][] englishLabels = {
        {"", "Zero not used"},
        {"", "<b>You must login to checkout</b>"},
        {"", "Shipping Address"},
        {"", "Shipping Options"},
        {"", "Billing Address"},
        {"", "Payment Method"},
    };

    @Override
    protected Object[][] getContents() {
        return englishLabels;
    }
}
