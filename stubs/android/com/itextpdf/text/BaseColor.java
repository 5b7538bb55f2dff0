// Part of a thin layer in place of iText 5 (AGPL, not used here): hands on to OpenPDF (com.github.librepdf:openpdf,
// package com.lowagie.text). Only what this app's utils/SavePdfMultipleDimention.java calls, written from it.
// OpenPDF takes colours as java.awt.Color.
package com.itextpdf.text;

public class BaseColor extends java.awt.Color {
    public static final BaseColor RED = new BaseColor(255, 0, 0);

    public BaseColor(int red, int green, int blue) {
        super(red, green, blue);
    }
}
