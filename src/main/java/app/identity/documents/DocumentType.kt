/*
 * A closed set of document kinds, each a singleton carrying a fixed string label.
 */
package app.identity.documents

sealed class DocumentType(val label: String) {
    object PassportType : DocumentType("passport")

    object LicenseType : DocumentType("license")

    object QrCodeType : DocumentType("qr_code")
}
