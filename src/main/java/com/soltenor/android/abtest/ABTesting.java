/*
 * Declares an empty public class with no fields or methods.
 */
package com.soltenor.android.abtest;

public class ABTesting {
}
