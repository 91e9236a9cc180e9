/*
 * Replaces PdfDocument under Robolectric so that page drawing and writeTo produce a real, readable
 * PDF. startPage hands the caller a Page whose Canvas paints into a new bitmap, and it keeps that
 * bitmap in pages. finishPage and close do nothing, so nothing is written until writeTo. writeTo
 * then builds the whole file in memory and numbers its objects by call order: 1 is the catalog, 2
 * is the page tree, and page i takes objects 3+3i (page), 4+3i (content stream) and 5+3i (image).
 */
package label.maker.lmprinter.ui.saving

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.util.zip.DeflaterOutputStream

/**
 * Stand-in for the host's PDF writer: PdfDocument's native code is a no-op under Robolectric ("document is
 * closed!"). Each page is drawn on a bitmap and written as one full-page RGB image in a plain PDF.
 */
@Implements(PdfDocument::class)
class PageImagePdfDocument {
    /**
     * Holds bitmaps in start order, which becomes the page order of the PDF; the list is never
     * cleared, so writeTo emits every page started on this document.
     */
    private val pages = mutableListOf<Bitmap>()

    @Implementation
    fun startPage(pageInfo: PdfDocument.PageInfo): PdfDocument.Page {
        val bitmap = Bitmap.createBitmap(pageInfo.pageWidth, pageInfo.pageHeight, Bitmap.Config.ARGB_8888)
        pages += bitmap
        // Page has no public constructor, so reflection builds one; whatever the caller draws on
        // the page's Canvas lands in the bitmap just stored.
        return PdfDocument.Page::class.java
            .getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
            .apply { isAccessible = true }
            .newInstance(Canvas(bitmap), pageInfo)
    }

    @Implementation
    fun finishPage(page: PdfDocument.Page) = Unit

    @Implementation
    fun close() = Unit

    @Implementation
    fun writeTo(out: OutputStream) {
        val pdf = ByteArrayOutputStream()
        val offsets = mutableListOf<Int>()
        // Each call appends one object and takes the next number: the offset list's new size.
        // offsets[n-1] is therefore object n's byte position, which the xref table needs.
        fun obj(body: String, stream: ByteArray? = null) {
            offsets += pdf.size()
            pdf.write("${offsets.size} 0 obj\n$body\n".toByteArray())
            stream?.let { pdf.write("stream\n".toByteArray()); pdf.write(it); pdf.write("\nendstream\n".toByteArray()) }
            pdf.write("endobj\n".toByteArray())
        }
        pdf.write("%PDF-1.4\n".toByteArray())
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        // With two pages, Kids reads "3 0 R 6 0 R", one entry every three objects.
        obj("<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${3 + it * 3} 0 R" }}] /Count ${pages.size} >>")
        pages.forEachIndexed { i, page ->
            val (w, h) = page.width to page.height
            // The references assume the next two obj calls come in this order; for i = 1 that is
            // page 6, contents 7 and image 8.
            obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] /Resources << /XObject << /Im ${5 + i * 3} 0 R >> >> /Contents ${4 + i * 3} 0 R >>")
            // The image is a unit square, so the cm matrix stretches it to w by h, the size of the
            // MediaBox.
            val draw = "q $w 0 0 $h 0 0 cm /Im Do Q".toByteArray()
            obj("<< /Length ${draw.size} >>", draw)
            val rgb = ByteArrayOutputStream()
            // Only bits 16-23, 8-15 and 0-7 are written, so alpha is dropped. Closing the deflater
            // through use finishes the stream before its size is read.
            DeflaterOutputStream(rgb).use { zip ->
                IntArray(w * h).also { page.getPixels(it, 0, w, 0, 0, w, h) }
                    .forEach { zip.write(it shr 16 and 255); zip.write(it shr 8 and 255); zip.write(it and 255) }
            }
            obj("<< /Type /XObject /Subtype /Image /Width $w /Height $h /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length ${rgb.size()} >>", rgb.toByteArray())
        }
        val xref = pdf.size()
        // Entry 0 is the free list head. Every entry is exactly 20 bytes, and Size counts the
        // objects plus that entry.
        pdf.write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n".toByteArray())
        offsets.forEach { pdf.write("%010d 00000 n \n".format(it).toByteArray()) }
        // startxref gives the byte offset at which the xref table begins.
        pdf.write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        pdf.writeTo(out)
    }
}
