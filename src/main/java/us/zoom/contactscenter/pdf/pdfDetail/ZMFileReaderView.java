/*
 * Reads a text file off the main thread and lists its lines, one TextView row per line. setTxtFile
 * checks the path, records it in currentFilePath, cancels any earlier task and starts a
 * ZMAsyncTask that gathers lines into its own list. onPostExecute then swaps them into
 * adapter.lines. These three fields are the state shared between the steps, and detaching the view
 * cancels the running task.
 */
package us.zoom.contactscenter.pdf.pdfDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import us.zoom.contactscenter.util.ZMAsyncTask;
import us.zoom.contactscenter.util.CollectionUtils;
import us.zoom.contactscenter.util.StringUtils;

/**
 * Shows the lines of a text file in a list, one line per row.
 */
public class ZMFileReaderView extends RecyclerView {

    private final String tag = "ZMFileReaderTextView";

    private String currentFilePath;

    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * view's context here; setup() then attaches this same instance.
     */
    public TextLinesAdapter adapter = new TextLinesAdapter(getContext());

    /**
     * The load in progress, kept so a newer request or a detach can cancel it.
     */
    private ZMAsyncTask<String, String, Boolean> loadTask;

    public ZMFileReaderView(Context context) {
        super(context);
        setup();
    }

    public ZMFileReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ZMFileReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        // TextViews built in onCreateViewHolder carry no layout params, so each row gets these:
        // full width, height fitted to its text.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public LayoutParams generateDefaultLayoutParams() {
                return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
        };

        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    public static class TextLinesAdapter extends Adapter<TextViewHolder> {
        private List<String> lines = new ArrayList<>();

        private Context context;

        /**
         * Lets code outside the adapter reach the private addLines; new lines go after any already
         * held.
         */
        public static void addLines(TextLinesAdapter adapter, List newLines) {
            adapter.addLines(newLines);
        }

        private void addLines(List<String> newLines) {
            // notifyDataSetChanged rebinds every row, not only the appended ones.
            lines.addAll(newLines);
            notifyDataSetChanged();
        }

        private TextLinesAdapter(Context context) {
            this.context = context;
        }

        @Override
        public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TextViewHolder(new TextView(context));
        }

        @Override
        public void onBindViewHolder(TextViewHolder holder, int position) {
            // Guards against a position past the end of lines.
            if (position >= lines.size()) {
                return;
            }
            TextViewHolder.bind(holder, lines.get(position));
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }
    }

    /**
     * An empty path, a missing file or a directory returns silently and leaves the current rows in
     * place.
     */
    public void setTxtFile(String  filePath) {
        if (StringUtils.Companion.isEmpty(filePath)) {
            return;
        }

        File file = new File(filePath);
        if (!file.exists() || file.isDirectory()) {
            return;
        }
        // Repeated path is skipped; a failed read clears the recorded path so it can be retried.
        if (StringUtils.Companion.equalsNullable(filePath, currentFilePath)) {
            return;
        }

        // The path is recorded before the load starts, so a repeat call while it is still loading
        // is skipped too.
        currentFilePath = filePath;
        if (loadTask != null) {
            // Cancelling before loadTask is reassigned matters because reassigning drops the only
            // reference to the earlier task.
            loadTask.cancel(true);
        }

        loadTask = new ZMAsyncTask<String, String, Boolean>() {
            // Each task collects into its own list, so lines from an earlier task never mix with
            // this one's.
            private final List<String> lines = new ArrayList<>();

            @Override
            public Boolean doInBackground(String... params) {
                // readLine strips line terminators, InputStreamReader without a charset uses the
                // platform default, and try-with-resources closes the stream on every path.
                try (BufferedReader bufferReader = new BufferedReader(new InputStreamReader(new FileInputStream(params[0])))) {
                    String line;
                    while ((line = bufferReader.readLine()) != null) {
                        lines.add(line);
                    }
                } catch (Exception e) {
                    // Any exception, including a missing file, reports failure; lines read before
                    // it are never shown.
                    return false;
                }
                return true;
            }

            @Override
            public void onPostExecute(Boolean result) {
                // A failed read shows nothing and forgets the path. The old lines are replaced by
                // the new file's lines.
                if (!Boolean.TRUE.equals(result)) {
                    currentFilePath = null;
                    return;
                }
                // Clearing comes before the empty check, so a file with no lines empties the list;
                // a three-line file is cleared and then gets its three rows through addLines.
                adapter.lines.clear();
                if (CollectionUtils.Companion.isNullOrEmpty((Collection<?>) lines)) {
                    adapter.notifyDataSetChanged();
                    return;
                }

                TextLinesAdapter.addLines(adapter, lines);
            }
        };
        loadTask.execute(filePath);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops loading once the view leaves the window.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public TextViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }

        private void setText(String text) {
            textView.setText(text);
        }

        /**
         * The only route to the private setText, used by onBindViewHolder.
         */
        public static void bind(TextViewHolder holder, String obj) {
            holder.setText(obj);
        }
    }

}
