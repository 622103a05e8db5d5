/*
 * Empty bean held in the Fulizi field of Bean_kongzhi, with no fields.
 */
package com.welnezo.shuishen.Beans;

public class Bean_fulizi {
}
