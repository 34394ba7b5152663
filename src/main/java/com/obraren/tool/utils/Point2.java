/*
 * Mutable pair of public int coordinates; the no-argument constructor leaves both at 0.
 */
package com.obraren.tool.utils;

/**
 * 自定义点
 */
public class Point2 {

    public int x;
    public int y;

    public Point2() {
        // default constructor
    }

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
