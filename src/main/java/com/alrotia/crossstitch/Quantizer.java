/*
 * Declares one native method that takes two file names and a color count.
 */
package com.alrotia.crossstitch;

public class Quantizer {
    static{
        // Runs when the class initializes. A missing library throws UnsatisfiedLinkError.
        System.loadLibrary("quant");
    }

    public native int pngnq(String infilename, String outfilename, int numcolorsIn );
}
