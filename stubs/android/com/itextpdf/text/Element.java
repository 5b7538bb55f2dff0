// Part of a thin layer in place of iText 5 (AGPL, not used here): hands on to OpenPDF (com.github.librepdf:openpdf,
// package com.lowagie.text). Only what this app's utils/SavePdfMultipleDimention.java calls, written from it.
// An element that a Document or Paragraph takes; the alignment constants are OpenPDF's.
package com.itextpdf.text;

public interface Element extends com.lowagie.text.Element {
}
