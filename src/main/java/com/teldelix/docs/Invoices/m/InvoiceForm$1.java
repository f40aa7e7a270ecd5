/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.teldelix.docs.Invoices.m;

class InvoiceForm$1
{

}
