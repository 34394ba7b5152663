/*
 * Declares TabRepository as a class with no members or constructor parameters.
 */
package com.quavafen.callshow.main

class TabRepository
