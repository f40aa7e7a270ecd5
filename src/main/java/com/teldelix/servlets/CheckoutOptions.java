/*
 * Holds one shopper's checkout choices as mutable bean properties: billing-versus-other shipping
 * address, shipping option, payment method, card fields, promotion code and a confirmation flag.
 * It also carries an invoice number, which is either drawn at random by generateRandomId or set
 * directly, and read back through getInvoiceNo.
 */
package com.teldelix.servlets;

import java.util.Random;

public class CheckoutOptions {
public CheckoutOptions() {
}

private boolean billingAddress = true;
private String otherShippingAddress = null;
private String shippingOption = null;
private String paymentMethod = null;
private String creditCard = null;

/**
 * Text fields start as empty strings and the expiry fields as "none", so their getters return
 * non-null values until a setter stores null.
 */
private String accountNumber = "";
private String expYear = "none";
private String expMonth = "none";
private String securityCode = "";
private String promotionCode = "";

/**
 * Stays -1 until generateRandomId or setRandomId runs, so getInvoiceNo returns -1 before either is
 * called.
 */
private long randomId = -1;

private boolean confirmed = false;

public boolean isBillingAddress() {
	return billingAddress;
}

public void setBillingAddress(boolean billingAddress){
	this.billingAddress = billingAddress;
}

public String getOtherShippingAddress() {
	return otherShippingAddress;
}

public void setOtherShippingAddress(String otherShippingAddress){
	this.otherShippingAddress = otherShippingAddress;
}

public String getShippingOption() {
	return shippingOption;
}

public void setShippingOption(String shippingOption){
	this.shippingOption = shippingOption;
}

public String getPaymentMethod() {
	return paymentMethod;
}

public void setPaymentMethod(String paymentMethod){
	this.paymentMethod = paymentMethod;
}

public String getCreditCard() {
	return creditCard;
}

public void setCreditCard(String creditCard){
	this.creditCard = creditCard;
}

public String getAccountNumber() {
	return accountNumber;
}

public void setAccountNumber(String accountNumber){
	this.accountNumber = accountNumber;
}

public String getSecurityCode() {
	return securityCode;
}

public void setSecurityCode(String securityCode){
	this.securityCode = securityCode;
}

public String getExpYear() {
	return expYear;
}

public void setExpYear(String expYear){
	this.expYear = expYear;
}

public String getExpMonth() {
	return expMonth;
}

public void setExpMonth(String expMonth){
	this.expMonth = expMonth;
}

public String getPromotionCode() {
	return promotionCode;
}

public void setPromotionCode(String promotionCode){
	this.promotionCode = promotionCode;
}

/**
 * Draws a fresh long each call and overwrites any earlier id; a negative draw is sign-flipped,
 * e.g. -42 becomes 42.
 */
public long generateRandomId() {
	randomId = new Random().nextLong();
	if (randomId < 0) {
		randomId *= -1;
	}
	return randomId;
}

/**
 * Returns whatever generateRandomId or setRandomId last stored, not a new value.
 */
public long getInvoiceNo() {
	return randomId;
}

public void setRandomId(long idValue) {
	randomId = idValue;
}

public boolean isConfirmed() {
	return confirmed;
}

public void setConfirmed(boolean confirmedOptions) {
	confirmed = confirmedOptions;
}

@Override
public String toString() {
	// Only the address and shipping fields are printed; payment, card and promotion fields are
	// left out.
	return "isBillingAddress: " + billingAddress + "\notherShippingAddress: " + otherShippingAddress + "\nshippingOption: " + shippingOption;
}
}
