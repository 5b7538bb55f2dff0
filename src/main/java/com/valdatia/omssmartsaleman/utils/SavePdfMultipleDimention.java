/*
 * Writes a tabular report to a PDF file with iText. write resolves the OMSReport folder and the
 * file, opens a Document and hands it to addContent. addContent builds a centered block with the
 * title and the current date, then turns the parallel header arrays and the nested footer arrays
 * into lists of maps for createTable. createTable makes one column per header ID, a header row,
 * one row per data map and footer cells after the body, then adds the table to the paragraph that
 * goes into the document.
 */
package com.valdatia.omssmartsaleman.utils;

import android.os.Environment;
import android.util.Log;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SavePdfMultipleDimention {

    private static Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18,
            Font.BOLD);
    private static Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.NORMAL, BaseColor.RED);
    private static Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,
            Font.BOLD);
    private static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.BOLD);

    /**
     * Adds number paragraphs that each hold a single space; zero or a negative number adds
     * nothing.
     */
    private static void addEmptyLine(Paragraph paragraph, int number) { //Create an empty line
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }

    /**
     * headerName and headerAlign are read at each index of headerID, so they must be at least as
     * long, and each footerAlign[i] must be at least as long as footerName[i], or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    private static void addContent(Document document, String title, String[] headerID, String[] headerName,String[] headerAlign,String[][] footerName,String[][] footerAlign, ArrayList<HashMap> data) throws DocumentException {
        Paragraph paragraph = new Paragraph();
        paragraph.setAlignment(Element.ALIGN_CENTER);
        addEmptyLine(paragraph, 1);
        paragraph.add(new Paragraph(title, catFont));
        paragraph.add(new Paragraph("Date: " + new Date(), smallBold));
        addEmptyLine(paragraph, 1);
        ArrayList<HashMap> headerList = new ArrayList<HashMap>();
        ArrayList<HashMap> footerList = new ArrayList<HashMap>();

        /*Preparing Header Data*/
        int headerLength=headerID.length;
        for(int i=0; i<headerLength; i++){
            HashMap row = new HashMap();
            row.put("ID",headerID[i]);
            row.put("NAME",headerName[i]);
            row.put("ALIGNBODY",headerAlign[i]);
            headerList.add(row);
        }
        /*Preparing Footer Data*/
        for(int i=0; i<footerName.length; i++){
            HashMap row;
            String[] footerData=footerName[i];
            for(int j=0; j<footerData.length; j++ ){
                row = new HashMap();
                row.put("NAME",footerName[i][j]);
                row.put("ALIGNFOOTER",footerAlign[i][j]);
                footerList.add(row);
            }
        }
        createTable(headerLength, headerList, footerList, data, paragraph);
        document.add(paragraph);
    }

    private static void createTable(int headerNumber, ArrayList<HashMap> headerElement, ArrayList<HashMap> footerElement, ArrayList<HashMap> bodyElement, Paragraph paragraph) throws BadElementException {
        // The column count equals the header count, so each cell added after this fills the next
        // column and wraps to a new row after headerNumber cells.
        PdfPTable table = new PdfPTable(headerNumber);
        //Creating Table Header
        for (HashMap data : headerElement) {
            PdfPCell cellHeader = new PdfPCell(new Phrase((String) data.get("NAME"), smallBold));
            cellHeader.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cellHeader);
        }
        // Marks the first row as a header, which iText repeats at the top of each page the table
        // spans.
        table.setHeaderRows(1);
        //Filling up Row
        for(HashMap bodyRow: bodyElement){
            // Cells are emitted in header order and looked up by header ID, so the key order
            // inside bodyRow does not matter; a missing key passes null to the Phrase, and a value
            // that is not a String throws ClassCastException.
            for (HashMap m : headerElement) {
                Object key = m.get("ID");
                PdfPCell cell = new PdfPCell(new Phrase((String) bodyRow.get(key)));
                cell.setHorizontalAlignment(Integer.valueOf((String) m.get("ALIGNBODY")));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);
            }
        }
        //Creating Table footer
        for (HashMap data : footerElement) {
            PdfPCell cellFooter = new PdfPCell(new Phrase((String) data.get("NAME"), smallBold));
            cellFooter.setHorizontalAlignment(Integer.valueOf((String) data.get("ALIGNFOOTER")));
            cellFooter.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cellFooter);
        }
        paragraph.add(table);
    }

    /**
     * Returns true once the document is closed, or false when an IOException or DocumentException
     * is caught and logged; any other exception reaches the caller.
     */
    public Boolean write(String fileName, String title, String[] headerID, String[] headerName,String[] headerAlign,String[][] footerName,String[][] footerAlign, ArrayList<HashMap> data) { //Generates PDF
        File pdfFolder = null;
        try {
            // Uses the data directory only when the storage state is null; any non-null state
            // selects the external storage directory.
            if (Environment.getExternalStorageState() == null) {
                pdfFolder = new File(Environment.getDataDirectory() + "/OMSReport/");
            } else if (Environment.getExternalStorageState() != null) {
                pdfFolder = new File(Environment.getExternalStorageDirectory() + "/OMSReport/");
            }
            if (!pdfFolder.exists()) {
                // mkdir creates only the final folder, so its parent directory must already exist.
                pdfFolder.mkdir();
            }
            String filePath = pdfFolder.toString() + "/" + fileName + ".pdf";
            Log.d("FILEPATH", filePath);

            File file = new File(filePath);
            // An existing file with the same name is reused and overwritten by the
            // FileOutputStream.
            if (!file.exists())
                file.createNewFile();
            Document document = new Document();
            PdfWriter.getInstance(document, new FileOutputStream(file.getAbsoluteFile()));
            document.open();

            addContent(document, title, headerID, headerName,headerAlign,footerName,footerAlign, data);

            document.close();
            return true;
        } catch (IOException e) {
            Log.e("IOERROR", e.getMessage());
            e.printStackTrace();
            return false;
        } catch (DocumentException e2) {
            Log.e("IOERRORDOC", e2.getMessage());
            e2.printStackTrace();
            return false;
        }

    }
}
