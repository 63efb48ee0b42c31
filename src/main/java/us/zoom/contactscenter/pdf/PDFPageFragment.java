/*
 * Renders a single PDF page into a bitmap and shows it in a zoomable image view, loading only
 * while a ready listener is attached. newInstance stores the file, pNumber and page in the
 * arguments, and onCreateView reads them back and opens the document through the shared manager.
 * setReadyListener starts startLoad, which frees any old page, sizes and allocates a bitmap,
 * renders on a background thread (the static single-thread executor when initExecutor has run),
 * then binds the handle to the bitmap and notifies the listener. clearListener frees the bitmap
 * and handle again, and setReadyListener does nothing before onCreateView has run.
 */
package us.zoom.contactscenter.pdf;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import androidx.fragment.app.Fragment;

import us.zoom.contactscenter.photopicker.TouchImageView;
import us.zoom.contactscenter.util.DeviceUtils;
import us.zoom.contactscenter.util.DisplayUtil;
import android.os.AsyncTask;

public class PDFPageFragment extends Fragment {
  private static final String KEY_FILE = "pdf_file";
  private static final String KEY_P_NUMBER = "pdf_pNumber";
  private static final String KEY_PAGE_NUM = "pdf_page_num";
  private final String TAG = "PDFPageFragment";

  private String filePath = null;
  private String pNumber = null;
  /**
   * A negative value means no page, and both startLoad and renderPage then do nothing.
   */
  private int pageNum = -1;
  private PdfDocument pdfDocument;
  private PdfDocumentManager documentManager;
  private int bitmapWidth;
  private int bitmapHeight;
  private TouchImageView imageView;
  private PdfReadyListener readyListener;
  private Bitmap pageBitmap;
  private ProgressDialog progressDialog = null;
  private AsyncTask<Void, Void, Long> loadTask;
  /**
   * Static, so every instance queues its renders on the same single thread; when it is null,
   * startLoad falls back to AsyncTask.execute.
   */
  private static ExecutorService sExecutor;
  /**
   * Zero means no rendered page is held; any non-zero handle must be passed to releasePage before
   * it is replaced.
   */
  private long pageHandle = 0;
  private boolean hasListener = false;
  /**
   * Set by startLoad and cleared in onPostExecute, so at most one render task per fragment is in
   * flight.
   */
  private boolean isRendering = false;
  private boolean isViewCreated = false;

  public PDFPageFragment() {}

  public static void initExecutor() {
    if (sExecutor == null) {
      sExecutor = Executors.newSingleThreadExecutor();
    }
  }

  private void computeSize(int page) {
    if (DeviceUtils.isTablet(getContext())) {
      computeSizeTablet(page);
    } else {
      computeSizePhone(page);
    }

  }

  /**
   * Scales the page to cover the whole screen at its own aspect ratio. For a 1280x800 screen and a
   * 612x792 page, widthToCheck is about 618, so the width stays 1280 and the height becomes
   * 792*1280/612, about 1656. If the page size can't be read, both sizes stay 0.
   */
  private void computeSizeTablet(int page) {
    int screenWidth = DisplayUtil.getScreenWidth(getActivity());
    int screenHeight = DisplayUtil.getScreenHeight(getActivity());
    bitmapHeight = 0;
    bitmapWidth = 0;
    try {
      double docWidth = pdfDocument.getPageWidth(page);
      double docHeight = pdfDocument.getPageHeight(page);
      double width = screenWidth;
      double height = screenHeight;
      double ratio = docWidth / docHeight;
      double widthToCheck = ratio * height;
      if (width >= widthToCheck) {
        height = docHeight * width / docWidth;
      } else {
        width = widthToCheck;
      }
      bitmapWidth = DisplayUtil.dpToPx(getActivity(), (float) width) / 4 * 4;
      bitmapHeight = DisplayUtil.dpToPx(getActivity(), (float) height) / 4 * 4;
    } catch (Exception e) {
      // Ignore
    }
  }

  /**
   * Uses the page's pixel size at the device dpi if it fits within limits of twice the density and
   * twice the scaled density. Otherwise it scales to touch one limit while keeping the aspect
   * ratio.
   */
  private void computeSizePhone(int page) {
    int dpi = DisplayUtil.getDensityDpi(getActivity());
    float density = DisplayUtil.getDensity(getActivity());
    float scaleDensity = DisplayUtil.getScaledDensity(getActivity());
    float limitWidth = density * 2.0F;
    float limitHeight = scaleDensity * 2.0F;
    bitmapHeight = 0;
    bitmapWidth = 0;
    try {
      double docWidth = pdfDocument.getPageWidth(page);
      double docHeight = pdfDocument.getPageHeight(page);
      // Page size in pixels at the device dpi (PDF units are 1/72 inch)
      double devWidth = docWidth * dpi / 72.0;
      double devHeight = docHeight * dpi / 72.0;
      // Negated comparisons send NaN sizes into this branch, where the casts give 0.
      if (!(devWidth > limitWidth) && !(devHeight > limitHeight)) {
        bitmapWidth = (int)(devWidth);
        bitmapHeight = (int)(devHeight);
      } else if (devWidth > 0.0 && devHeight > 0.0) {
        double scaledWidth = limitHeight * devWidth;
        double scaledHeight = (double) limitWidth * devHeight;
        // True when the page is narrower than the limit box's ratio, so height is clamped. For
        // example, a 4080x5280 page with both limits 6 gives 4x6.
        if (scaledWidth < scaledHeight) {
          bitmapWidth = (int)(scaledWidth / devHeight);
          bitmapHeight = (int) limitHeight;
        } else {
          bitmapWidth = (int) limitWidth;
          bitmapHeight = (int)(scaledHeight / devWidth);
        }
      }
    } catch (Exception e) {
      // Ignore
    }

    // Rounds down to a multiple of 4, so the 4x6 above becomes 4x4.
    bitmapWidth = 4 * (bitmapWidth / 4);
    bitmapHeight = 4 * (bitmapHeight / 4);
  }

  /**
   * The order matters: the old handle and bitmap are freed before the new size is computed and the
   * new bitmap is allocated.
   */
  private synchronized void startLoad() {
    if (pageNum < 0) {
      return;
    }

    if (isRendering) {
      return;
    }
    isRendering = true;
    releaseResources();
    computeSize(pageNum);
    createBitmap();

    loadTask = new AsyncTask<Void, Void, Long>() {
      @Override
      public Long doInBackground(Void... voids) {
        if (bitmapWidth > 0 && bitmapHeight > 0) {
          long handle = renderPage(bitmapWidth, bitmapHeight);
          if (isCancelled()) {
            return null;
          }
          return handle;
        }

        return null;
      }
      @Override
      public void onPostExecute(final Long result) {
        dismissProgressDialog();
        isRendering = false;
        loadTask = null;
        // Null comes from a zero bitmap size; a handle of 0 from renderPage is stored, and
        // applyBitmap then returns early.
        if (result == null) return;
        // The bitmap was freed by clearListener while rendering, so this handle is not kept.
        if (pageBitmap == null) {
          if (result != 0 && pdfDocument != null) {
            pdfDocument.releasePage(result);
          }
          // A listener attached again during the render needs a new bitmap; isRendering is already
          // false, so startLoad proceeds.
          if (hasListener) {
            showProgressDialog();
            startLoad();
          }
          return;
        }
        pageHandle = result;
        applyBitmap();
      }
    };

    if (sExecutor != null) {
      loadTask.executeOnExecutor(sExecutor);
    } else {
      loadTask.execute();
    }
  }

  /**
   * On OutOfMemoryError both sizes are halved and allocation is retried, for example 1000x1600
   * then 500x800. The loop ends once a size reaches 0, because no allocation is then attempted.
   */
  private void createBitmap() {
    boolean done = false;
    Bitmap newPage = null;
    while (!done) {
      try {
        if (bitmapWidth > 0 && bitmapHeight > 0) {
          newPage = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        }
        done = true;
      } catch (OutOfMemoryError e) {
        bitmapWidth = bitmapWidth / 2;
        bitmapHeight = bitmapHeight / 2;
        done = false;
      }
    }

    // The toast shows the page number, and the field keeps its previous bitmap, which is null
    // after releaseResources.
    if (newPage == null) {
      String err = getString(R.string.zm_msg_pdf_page_err, pageNum);
      showToast(err);
      return;
    }

    if (pageBitmap != null) {
      pageBitmap.recycle();
    }
    pageBitmap = newPage;
  }

  private void dismissProgressDialog() {
    if (progressDialog == null) {
      return;
    }
    if (progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    progressDialog = null;
  }

  /**
   * Returns early if a dialog already exists, so at most one loading dialog is open.
   */
  private void showProgressDialog() {
    if (progressDialog != null) {
      return;
    }
    String message = getString(R.string.zm_msg_loading);
    progressDialog = new ProgressDialog(getActivity());
    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    progressDialog.setMessage(message);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.show();
  }

  /**
   * Binding needs an attached listener, a page handle, a bitmap and a positive size; if any is
   * missing, the page stays blank.
   */
  private void applyBitmap() {
    if (!hasListener) {
      return;
    }
    if (pageHandle == 0) {
      return;
    }

    if (pageBitmap == null) {
      return;
    }

    if (bitmapWidth <=0 || bitmapHeight <=0) {
      return;
    }

    pdfDocument.bindBitmap(pageHandle, pageBitmap);
    imageView.setImageBitmap(pageBitmap);
    if (readyListener != null) {
      readyListener.onPdfReady();
    }

  }

  private long renderPage(int width, int height) {
    // Returns 0 when there is no document or the page is invalid; onPostExecute stores this as
    // pageHandle, which blocks applyBitmap.
    if (pdfDocument == null || pageNum < 0) {
      return 0;
    }
    if (!pdfDocument.isPageValid(pageNum)) {
      return 0;
    }

    return pdfDocument.renderPage(pageNum, width, height, 0);
  }

  private void releaseResources() {
    if (pageHandle != 0 && pdfDocument != null) {
      pdfDocument.releasePage(pageHandle);
    }
    pageHandle = 0;
    // The view is cleared before the bitmap is recycled, because drawing a recycled bitmap throws.
    if (imageView != null) {
      imageView.setImageBitmap(null);
    }
    if (pageBitmap != null) {
      pageBitmap.recycle();
      pageBitmap = null;
    }
  }

  public boolean canScroll(int dx) {
    // With the listener cleared, the page bitmap has been freed, so there is nothing to scroll.
    if (imageView == null || !hasListener) {
      return false;
    }
    return imageView.canScroll(dx);
  }

  /** Scrolls the page by offset pixels when it can; a page shown whole can't. */
  public boolean setScrollOffset(int offset) {
    if (!canScroll(offset)) {
      return false;
    }
    imageView.scrollBy(offset, 0);
    return true;
  }

  /**
   * The values go into the arguments bundle so that onCreateView can read them back.
   */
  public static PDFPageFragment newInstance(String path, String pNumber, int page){
    PDFPageFragment fragment = new PDFPageFragment();
    Bundle args = new Bundle();
    args.putString(KEY_FILE, path);
    args.putString(KEY_P_NUMBER, pNumber);
    args.putInt(KEY_PAGE_NUM, page);
    fragment.setArguments(args);
    return fragment;
  }

  public void setReadyListener(PdfReadyListener listener) {
    if (!isViewCreated) return;
    // The first listener stays until clearListener runs; a later call is ignored.
    if (hasListener) return;
    hasListener = true;
    readyListener = listener;
    // An existing handle is reused without rendering again.
    if (pageHandle == 0) {
      showProgressDialog();
      startLoad();
    } else {
      applyBitmap();
    }
  }

  /**
   * A render still in flight is handled in onPostExecute, which releases its handle because the
   * bitmap is gone.
   */
  public void clearListener() {
    if (!hasListener) return;
    hasListener = false;
    readyListener = null;
    releaseResources();
  }

  /**
   * shutdown lets queued renders finish; afterwards startLoad uses AsyncTask.execute until
   * initExecutor runs again.
   */
  public static void shutdownExecutor() {
    if (sExecutor != null && !sExecutor.isShutdown()) {
      sExecutor.shutdown();
    }
    sExecutor = null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.zm_pdf_page, parent, false);
    imageView = root.findViewById(R.id.imageview);
    imageView.setOnViewPortChangedListener(new TouchImageView.OnViewPortChangedListener() {
      @Override
      public void onViewPortChanged() {
        // Each viewport change re-notifies the listener once a bitmap is shown.
        if (readyListener != null && imageView.getDrawable() != null) {
          readyListener.onPdfReady();
        }
      }
    });
    Bundle args = getArguments();
    // Saved state takes precedence over the creation arguments.
    if (savedInstanceState != null) {
      filePath = savedInstanceState.getString(KEY_FILE);
      pNumber = savedInstanceState.getString(KEY_P_NUMBER);
      pageNum = savedInstanceState.getInt(KEY_PAGE_NUM, -1);
    } else if (args != null){
      filePath = args.getString(KEY_FILE);
      pNumber = args.getString(KEY_P_NUMBER);
      pageNum = args.getInt(KEY_PAGE_NUM, -1);
    }

    documentManager = PdfDocumentManager.getInstance();
    pdfDocument = documentManager.openDocument(filePath, pNumber);

    isViewCreated = true;
    return root;
  }

  @Override
  public void onDestroy() {
    // Only a task in the RUNNING state is cancelled.
    if (loadTask != null && !loadTask.isCancelled() && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
      loadTask.cancel(true);
      loadTask = null;
    }
    dismissProgressDialog();
    super.onDestroy();
    releaseResources();
    if (pdfDocument != null) {
      pdfDocument.closePage(pageNum);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Shows the loading dialog again if a render is still running for an attached listener.
    if (hasListener && isRendering) {
      showProgressDialog();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(KEY_FILE, filePath);
    outState.putString(KEY_P_NUMBER, pNumber);
    outState.putInt(KEY_PAGE_NUM, pageNum);
  }

  private void showToast(String text) {
    Toast.makeText(ZoomCCInterface.INSTANCE.getApplication(), text, Toast.LENGTH_LONG).show();
  }

}
