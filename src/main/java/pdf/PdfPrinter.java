/*
 * Drives a PrintDocumentAdapter through its onStart, onLayout, onWrite and onFinish steps to
 * produce a PDF file. print starts the adapter and asks for a layout at the stored attributes.
 * Once layout reports it is finished, print opens the target file and asks the adapter to write
 * every page into it. After a finished or failed write, finish closes the file descriptor and then
 * ends the adapter.
 */
package pdf;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Prints a document adapter's pages into a PDF file, at the given attributes, through the print
 * framework's layout and write steps.
 */
public class PdfPrinter {
    private static final String TAG = PdfPrinter.class.getSimpleName();
    private final PrintAttributes attributes;

    public PdfPrinter(PrintAttributes attributes) {
        this.attributes = attributes;
    }

    public void print(final PrintDocumentAdapter adapter, final File directory, final String fileName) {
        adapter.onStart();
        // Layout gets no old attributes and a null extras bundle, and the file is opened only
        // inside the layout-finished callback.
        adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                try {
                    // Creates any missing directories; if the open below still fails, the catch
                    // ends the adapter.
                    directory.mkdirs();
                    // MODE_TRUNCATE empties an existing file of the same name, so a second print
                    // replaces the first rather than leaving its old bytes at the end.
                    final ParcelFileDescriptor output = ParcelFileDescriptor.open(new File(directory, fileName),
                            ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                    adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                        @Override
                        public void onWriteFinished(PageRange[] pages) {
                            finish(adapter, output);
                        }

                        @Override
                        public void onWriteFailed(CharSequence error) {
                            Log.e(TAG, "Write failed: " + error);
                            finish(adapter, output);
                        }
                    });
                } catch (IOException e) {
                    // No descriptor was opened on this path, so only the adapter is finished.
                    Log.e(TAG, "Cannot open " + fileName, e);
                    adapter.onFinish();
                }
            }
        }, null);
    }

    /**
     * Closes the descriptor before calling onFinish; a failed close is logged and onFinish still
     * runs.
     */
    private static void finish(PrintDocumentAdapter adapter, ParcelFileDescriptor output) {
        try {
            output.close();
        } catch (IOException e) {
            Log.e(TAG, "Cannot close the PDF", e);
        }
        adapter.onFinish();
    }
}
