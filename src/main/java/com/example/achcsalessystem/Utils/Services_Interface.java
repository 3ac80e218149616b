package com.example.achcsalessystem.Utils;

/**
 * The backend's addresses. BASE points at this machine, where stubs/server.py listens.
 */
public class Services_Interface {
    public static String BASE = "http://localhost:8080/";

    public static String getsuppliera = BASE + "getsuppliera";
    public static String getgysSales = BASE + "getgysSales";
    public static String getgyslsSales = BASE + "getgyslsSales";
    public static String sendXSales = BASE + "sendXSales";
}
