/*
 * Declares an empty public class with no fields or methods.
 */
package com.welnezo.shuishen.test;

public class Test {
}
