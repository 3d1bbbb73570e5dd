package com.ralverel.xygjx.activity;

/** One riddle of the riddle screen: its question and its answer. */
public class Brains {
    private String name;
    private String braindemo;

    public String getName() {
        return name;
    }

    public String getBraindemo() {
        return braindemo;
    }
}
