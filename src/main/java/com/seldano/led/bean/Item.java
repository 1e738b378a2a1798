/*
 * Entry holding display text and a type that is GROUP or CHILD.
 */
package com.seldano.led.bean;

public class Item {
	public String text;
	public int type;
	public static final int GROUP = 0;// 一级目录类型 
	public static final int CHILD = 1;// 二级目录类型 
}
