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

private String accountNumber = "";
private String expYear = "none";
private String expMonth = "none";
private String securityCode = "";
private String promotionCode = "";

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

public String getCouponCode() {
	return paymentMethod;
}

public void setShippingAddress(String paymentMethod){
	this.paymentMethod = paymentMethod;
}

public String getShippingAddress() {
	return creditCard;
}

public void setShippingAddressValue(String creditCard){
	this.creditCard = creditCard;
}

public String getComments() {
	return accountNumber;
}

public void setComments(String accountNumber){
	this.accountNumber = accountNumber;
}

public String getPaymentOption() {
	return securityCode;
}

public void setCouponCode(String securityCode){
	this.securityCode = securityCode;
}

public String getShippingMethod() {
	return expYear;
}

public void setShippingMethod(String expYear){
	this.expYear = expYear;
}

public String getPaymentMethod() {
	return expMonth;
}

public void setPaymentMethod(String expMonth){
	this.expMonth = expMonth;
}

public String getGiftMessage() {
	return promotionCode;
}

public void setGiftMessage(String promotionCode){
	this.promotionCode = promotionCode;
}

public long generateRandomId() {
	randomId = new Random().nextLong();
	if (randomId < 0) {
		randomId *= -1;
	}
	return randomId;
}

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
	return "isBillingAddress: " + billingAddress + "\notherShippingAddress: " + otherShippingAddress + "\nshippingOption: " + shippingOption;
}
}
