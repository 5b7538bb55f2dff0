// Part of a thin layer in place of iText 5 (AGPL, not used here): hands on to OpenPDF (com.github.librepdf:openpdf,
// package com.lowagie.text). Only what this app's utils/SavePdfMultipleDimention.java calls, written from it.
// Here an unchecked exception, as OpenPDF's is; the layer turns OpenPDF's into this one.
package com.itextpdf.text;

public class DocumentException extends com.lowagie.text.DocumentException {
    public DocumentException(Exception cause) {
        super(cause);
    }
}
