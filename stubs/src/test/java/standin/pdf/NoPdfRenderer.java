// Stand-in for the platform's PDF renderer (android.graphics.pdf.PdfRenderer), whose engine is native
// and not in Robolectric: opening a document fails with the IOException a phone's renderer gives a
// file it can't read, so the module's viewers show that the PDF can't be opened.
package standin.pdf;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PdfRenderer.class)
public class NoPdfRenderer {
  @Implementation
  protected void __constructor__(ParcelFileDescriptor input) throws IOException {
    throw new IOException("no PDF renderer under Robolectric");
  }
}
