/*
 * Presents an opened PDF in a ViewPager with one PDFPageFragment per page. open creates the
 * document through the shared PdfDocumentManager and stores its page count, which getCount reports
 * to the pager. Fragments are cached in a map keyed by position: getItem reuses them and
 * destroyItem drops them. setPrimaryItem and onPageChanged give the ready listener only to the
 * fragment at the given position and clear it from the others. release destroys the cached
 * fragments, closes the document and resets the loaded flag, so a later open loads the file again.
 */
package us.zoom.contactscenter.pdf;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Pager adapter with one PDFPageFragment per PDF page, cached by position so only the current page
 * is active.
 */
public class PDFStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Receives page events from the document, reposted through mainHandler so they run on the
     * thread that built the adapter.
     */
    public static interface PageEventListener {

        public void onPageSelected(int page);

        public void onPageLoaded(int page);
    }

    private static final String TAG = "PDFStatePagerAdapter";

    private Handler mainHandler;
    /**
     * Holds only fragments that have not been destroyed, keyed by page position; release empties
     * it.
     */
    private HashMap<Integer, PDFPageFragment> fragments;
    private String path; //path to the file
    private String fileName; //file name
    /**
     * Stays 0 until open succeeds, so the pager shows no pages before then.
     */
    private int pageCount;
    /**
     * Last position passed to setPrimaryItem; setScrollOffset reads it, onPageChanged does not
     * change it.
     */
    private int currentPosition;
    private PdfDocument document;
    private PdfDocumentManager documentManager;
    /**
     * Makes a repeated open return early, and makes addPage refuse to render until a document is
     * loaded.
     */
    private boolean documentLoaded;
    private PageEventListener pageListener;
    private PdfReadyListener readyListener;

    // Document callbacks arrive off the main thread; forward them through the handler
    private PdfDocument.PageListener documentListener = new PdfDocument.PageListener() {
        @Override
        public void onPageLoaded(final int page) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (pageListener != null) {
                        pageListener.onPageLoaded(page);
                    }
                }
            });
        }

        @Override
        public void onPageSelected(final int page) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (pageListener != null) {
                        pageListener.onPageSelected(page);
                    }
                }
            });
        }
    };

    public PDFStatePagerAdapter(FragmentManager fm) {
        super(fm);
        this.documentLoaded = false;
        // A Handler built with no arguments binds to the calling thread's Looper, so the adapter
        // must be constructed on a thread that has one.
        this.mainHandler = new Handler();
        this.fragments = new HashMap<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Dropping the entry makes the next getItem for this position build a fresh fragment, and
        // keeps updateFragmentStates away from destroyed fragments.
        this.fragments.remove(position);
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        PDFPageFragment fragment = null;

        // A key mapped to null falls through, and a new fragment replaces it.
        if (this.fragments.containsKey(position)) {
            fragment = this.fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }

        fragment = PDFPageFragment.newInstance(this.path, this.fileName, position);

        //try to remove any fragment created for this page before and replace by a new version
        this.fragments.remove(position);
        this.fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Parcelable saveState() {
        // Returning null hands nothing back to restoreState, so pages are rebuilt by getItem
        // instead of restored.
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        this.currentPosition = position;
        this.updateFragmentStates(position);
    }

    private void updateFragmentStates(int position) {
        Set<Integer> keys = this.fragments.keySet();

        for (int index : keys) {
            PDFPageFragment fragment = this.fragments.get(index);
            if (fragment == null) {
                continue;
            }

            // Example: with fragments cached at 2, 3 and 4 and position 3, only fragment 3 gets
            // the ready listener; 2 and 4 are cleared.
            if (index == position) {
                fragment.setReadyListener(this.readyListener);
            } else {
                fragment.clearListener();
            }
        }
    }

    /**
     * Fragments are torn down before the document closes, and closing through the manager may also
     * release the native library if no other document is registered.
     */
    public void release(PDFViewPager pager) {
        this.destroyFragments(pager);
        if (this.document != null) {
            if (this.documentManager != null) {
                this.documentManager.closeDocument(this.document);
            }
            this.document = null;
        }
        PDFPageFragment.shutdownExecutor();
        this.documentLoaded = false;
    }

    private void destroyFragments(PDFViewPager pager) {
        Set<Integer> keys = this.fragments.keySet();
        Iterator<Integer> it = keys.iterator();

        while (it.hasNext()) {
            int index = it.next();
            PDFPageFragment fragment  = this.fragments.get(index);
            if (fragment != null) {
                fragment.clearListener();
                // Calls the superclass directly, skipping this class's destroyItem, which would
                // remove entries from the map while it is being iterated; the map is cleared in
                // one step afterwards.
                super.destroyItem(pager, index, fragment);
            }
        }
        this.fragments.clear();
    }

    /**
     * Returns false for a null or empty path or when opening throws. Path, name and listeners are
     * replaced and the executor is initialized on every call, even when the result comes from the
     * early return.
     */
    public boolean open(String filePath, String fileName, PageEventListener pageListener, PdfReadyListener readyListener) {
        this.path = filePath;
        this.fileName = fileName;
        this.pageListener = pageListener;
        this.readyListener = readyListener;

        this.documentManager = PdfDocumentManager.getInstance();
        PDFPageFragment.initExecutor();

        if (this.path != null && this.path.length() > 0) {
            // An already loaded adapter keeps its current document and page count; only the stored
            // fields change.
            if (this.documentLoaded) {
                return true;
            }

            this.document = this.documentManager.createDocument(this.path, this.fileName);
            this.document.setPageListener(this.documentListener);
            try {
                this.document.open();
                this.pageCount = this.document.getPageCount();
                this.documentLoaded = true;
            } catch (Exception ex) {
                // Closing through the manager also removes the document from its registry.
                this.documentManager.closeDocument(this.document);
                this.document = null;
                return false;
            }
            // Makes the pager read the new page count and request its fragments.
            this.notifyDataSetChanged();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Renders page index into the given bitmap at the bitmap's size. Returns false for a null
     * bitmap, no loaded document, an index outside 0 to pageCount - 1 (index 5 with 5 pages
     * fails), or a failed render.
     */
    public boolean addPage(int index, Bitmap page) {
        if (page == null || !this.documentLoaded || this.document == null || index >= this.pageCount
                || index < 0) {
            return false;
        }

        long pageId = this.document.loadPage(index,
                page.getWidth(), page.getHeight(), 0);

        if (!this.document.renderPage(pageId, page)) {
            return false;
        }
        return true;
    }

    public void onPageChanged(int page) {
        this.updateFragmentStates(page);
    }

    /**
     * The cast truncates toward zero, so 12.7 becomes 12; returns false when no fragment is cached
     * at the current position.
     */
    public boolean setScrollOffset(float offset) {
        PDFPageFragment fragment = this.fragments.get(this.currentPosition);
        if (fragment == null) {
            return false;
        }
        return fragment.setScrollOffset((int)offset);
    }
}
