/*
 * Declares int constants whose values match the number in each name, covering 0 to 4, 10 to 16, 18
 * and 28 to 30.
 */
package us.zoom.contactscenter.pdf.pdfDetail;

public interface ifToken {

    int token0 = 0;
    int token1 = 1;
    int token2 = 2;
    int token3 = 3;
    int token4 = 4;
    int token10 = 10;
    int token11 = 11;
    int token12 = 12;
    int token13 = 13;
    int token14 = 14;
    int token15 = 15;
    int token16 = 16;
    int token18 = 18;

    int token28 = 28;
    int token29 = 29;
    int token30 = 30;

}
