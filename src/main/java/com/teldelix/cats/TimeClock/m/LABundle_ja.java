/*
 * Japanese table for the time clock labels, chosen when the bundle locale resolves to this class;
 * the getContents override makes getLAString read this array instead of the base one.
 */
package com.teldelix.cats.TimeClock.m;

public class LABundle_ja extends LABundle{

    private Object[][]contents = {
            {"","Zero not used"},//0
            {"","Time Clock"},//1
            {"","Employee:"},//2
            {"","Employee punching clock"},//3
            {"","\u5e97\u8217:"},//4
            {"","Store where clock was punched"},//5
            {"","\u65e5\u4ed8:"},//6
            {"","Date clock was punched"},//7
            {"","Time:"},//8
            {"","Time clock was punched"},//9
            {"","Time Stamp"},//10
            {"","Date and Time clock was punched"},//11
            {"","Time Clock Catalog"},//12
            {"","ID:"},//13
            {"","\u5f93\u696d\u54e1ID\u756a\u53f7"},//14
            {"","\u756a\u53f7:"},//15
            {"","\u5f93\u696d\u54e1\u756a\u53f7:"},//16
            {"","\u540d\u79f0:"},//17
            {"","\u5f93\u696d\u54e1\u540d"},//18
            {"","\u540d\u524d:"},//19
            {"","\u5f93\u696d\u54e1\u306e\u540d\u5b57"},//20
            {"","\u5f93\u696d\u54e1"},//21
            {"","\u4e00\u81f4"},//22
            {"","Checkin matched to Checkout"},//23
            {"","Hours"},//24
            {"","Hours worked"}//25
    };

    /**
     * Without this override, every lookup would return the parent's English rows.
     */
    @Override
    protected Object[][] getContents(){
      return contents;
    }

}
