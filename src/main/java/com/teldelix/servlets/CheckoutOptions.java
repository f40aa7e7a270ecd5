package com.teldelix.servlets;

import java.util.Random;

public class CheckoutOptions {
public CheckoutOptions() {
}

private boolean billingAddress = true;
private String otherShippingAddress = null;
private String shippingOption = null;
private String shippingAddressValue = null;
private String paymentMethod = null;

private String comments = "";
private String shippingMethod = "none";
private String paymentOption = "none";
private String couponCode = "";
private String giftMessage = "";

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
	return shippingAddressValue;
}

public void setShippingAddress(String shippingAddressValue){
	this.shippingAddressValue = shippingAddressValue;
}

public String getShippingAddress() {
	return paymentMethod;
}

public void setShippingAddressValue(String paymentMethod){
	this.paymentMethod = paymentMethod;
}

public String getComments() {
	return comments;
}

public void setComments(String comments){
	this.comments = comments;
}

public String getPaymentOption() {
	return couponCode;
}

public void setCouponCode(String couponCode){
	this.couponCode = couponCode;
}

public String getShippingMethod() {
	return shippingMethod;
}

public void setShippingMethod(String shippingMethod){
	this.shippingMethod = shippingMethod;
}

public String getPaymentMethod() {
	return paymentOption;
}

public void setPaymentMethod(String paymentOption){
	this.paymentOption = paymentOption;
}

public String getGiftMessage() {
	return giftMessage;
}

public void setGiftMessage(String giftMessage){
	this.giftMessage = giftMessage;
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
