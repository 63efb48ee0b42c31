/*
 * Keeps a registry of PdfDocument objects keyed by path and ties the native Pdfium library to it.
 * The library is initialized when a document is created and destroyed when the last registered
 * document is closed. openDocument reuses a registered document for the path before creating one.
 */
package us.zoom.contactscenter.pdf;

import java.util.concurrent.ConcurrentHashMap;

public class PdfDocumentManager {
    private static PdfDocumentManager instance;

    private ConcurrentHashMap<String, PdfDocument> documents;
    private boolean libraryInitialized;

    public PdfDocumentManager() {
        this.libraryInitialized = false;
        this.documents = new ConcurrentHashMap<>();
    }

    /**
     * Synchronized so concurrent first calls create one shared instance; the public constructor
     * can still make separate ones.
     */
    public static synchronized PdfDocumentManager getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new PdfDocumentManager();
        return instance;
    }

    public PdfDocument openDocument(String path, String fileName) {
        PdfDocument doc = this.findDocument(path);
        if (doc == null) {
            doc = this.createDocument(path, fileName);
        }
        return doc;
    }

    public PdfDocument createDocument(String path, String fileName) {
        this.initLibrary();

        PdfDocument doc;
        doc = new PdfDocument(path, fileName);
        // A document already registered under the same path is replaced in the registry without
        // being closed.
        this.documents.put(path, doc);
        return doc;
    }

    public PdfDocument findDocument(String path) {
        PdfDocument doc = null;

        // Null or empty paths return null without a lookup; ConcurrentHashMap does not accept null
        // keys.
        if (path == null || path.length() == 0) {
            return doc;
        }

        if (this.documents.containsKey(path)) {
            doc = this.documents.get(path);
        }
        return doc;
    }

    public void closeDocument(PdfDocument doc) {
        if (doc == null) {
            return;
        }

        doc.close();
        this.documents.remove(doc.getPath());

        // The native library is only kept while documents are open
        if (this.documents.isEmpty()) {
            this.releaseLibrary();
        }
    }

    private void releaseLibrary() {
        // The flag keeps the library from being destroyed twice or initialized twice.
        if (this.libraryInitialized) {
            PdfiumSDK.destroyLibrary();
            this.libraryInitialized = false;
        }
    }

    private void initLibrary() {
        if (!this.libraryInitialized) {
            PdfiumSDK.initLibrary();
            this.libraryInitialized = true;
        }
    }
}
