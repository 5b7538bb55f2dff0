// Part of a thin layer in place of iText 5 (AGPL, not used here): hands on to OpenPDF (com.github.librepdf:openpdf,
// package com.lowagie.text). Only what this app's utils/SavePdfMultipleDimention.java calls, written from it.
// getInstance ties the document to an OpenPDF writer on the stream, so that what is added to the opened
// document is written there as PDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.OutputStream;

public class PdfWriter {
    private final com.lowagie.text.pdf.PdfWriter writer;

    private PdfWriter(com.lowagie.text.pdf.PdfWriter writer) {
        this.writer = writer;
    }

    public static PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        try {
            return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document, os));
        } catch (DocumentException e) {
            throw e;
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
