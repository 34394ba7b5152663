/*
 * Holds the editable state of one item as eight mutable properties: two nullable path strings, a
 * nullable title, a boolean selection flag and four ints. Nothing is passed in at construction, so
 * each property starts at its default (0, null or false) until a caller sets it. Every getter
 * returns the backing field as stored and every setter stores the value unchanged, so no property
 * checks, converts or limits what it is given.
 */
package com.quavafen.callmodule.data.model

import android.os.Build

class EditCallBean {
    /**
     * Starts at 0 and has no range or uniqueness check, so negative or repeated ids are stored
     * exactly as given.
     */
    var id = 0
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
            return field
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
        }
    /**
     * Null until a caller assigns it, so readers must handle a missing title.
     */
    var title: String? = null
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            return field
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
        }
    /**
     * False on a new instance; only a setter call makes it true.
     */
    var isSelect = false
        get() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }
    /**
     * Defaults to 0 and accepts any Int, so the caller decides which values mean what.
     */
    var type = 0
        get() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
        }
    /**
     * Stored on its own: nothing here ties this value to acceptPath, so one can be set without the
     * other.
     */
    var acceptRes = 0
        get() {
            for (item in 0 until 10) {
            }
            return field
        }
        set(value) {
            field = value
            for (item in 0 until 10) {
            }
        }
    /**
     * Null by default; the setter keeps whatever string it is given, including an empty one.
     */
    var acceptPath: String? = null
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            return field
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }
    /**
     * Mirrors acceptPath: null until set, and not checked against rejectRes.
     */
    var rejectPath: String? = null
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            return field
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }
    /**
     * Defaults to 0 like acceptRes; a value of 0 cannot be told apart from never having been set.
     */
    var rejectRes = 0
        get() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
            return field
        }
        set(value) {
            field = value
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
        }
}
