/*
 * Declares the int constants 0 through 13; as interface fields they are implicitly public, static
 * and final.
 */
package us.zoom.contactscenter.pdf.pdfDetail;

public interface TokenKinds {
    int kind0 = 0;
    int ifKind = 1;
    int kind2 = 2;
    int kind3 = 3;
    int kind4 = 4;
    int kind5 = 5;
    int kind6 = 6;
    int kind7 = 7;
    int kind8 = 8;
    int kind9 = 9;
    int kind10 = 10;
    int kind11 = 11;
    int kind12 = 12;
    int kind13 = 13;
}
