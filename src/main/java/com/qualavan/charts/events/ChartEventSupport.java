/*
 * Declares an empty public class with no fields or methods.
 */
package com.qualavan.charts.events;

public class ChartEventSupport {
}
