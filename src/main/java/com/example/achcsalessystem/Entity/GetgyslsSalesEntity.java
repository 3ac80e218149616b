package com.example.achcsalessystem.Entity;

/**
 * Reply of getgyslsSales: the same shape as getgysSales, with one detail per earlier round.
 */
public class GetgyslsSalesEntity extends GetgysSalesEntity {
}
