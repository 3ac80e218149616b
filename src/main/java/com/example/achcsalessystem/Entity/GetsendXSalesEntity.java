/*
 * Bid result; the tests' replies use code 1 for accepted and expect msg as a toast either way.
 */
package com.example.achcsalessystem.Entity;

/**
 * Reply of sendXSales.
 */
public class GetsendXSalesEntity {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
