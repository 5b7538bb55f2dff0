// Part of a thin layer in place of iText 5 (AGPL, not used here): hands on to OpenPDF (com.github.librepdf:openpdf,
// package com.lowagie.text). Only what this app's utils/SavePdfMultipleDimention.java calls, written from it.
// The style constants (NORMAL, BOLD) are OpenPDF's.
package com.itextpdf.text;

public class Font extends com.lowagie.text.Font {
    public enum FontFamily {
        TIMES_ROMAN(com.lowagie.text.Font.TIMES_ROMAN);

        final int openPdfFamily;

        FontFamily(int openPdfFamily) {
            this.openPdfFamily = openPdfFamily;
        }
    }

    public Font(FontFamily family, float size, int style) {
        super(family.openPdfFamily, size, style);
    }

    public Font(FontFamily family, float size, int style, BaseColor color) {
        super(family.openPdfFamily, size, style, color);
    }
}
