// Stand-in for the camera barcode-reader fragment (no registry here serves it, and there is no
// camera). It shows an empty preview area; scan(String) is what the camera would see, and is
// reported to the activity's listener as a scanned code, as the real reader does.
package info.androidhive.barcode;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.List;

public class BarcodeReader extends Fragment {

    public interface BarcodeReaderListener {
        void onScanned(Barcode barcode);

        void onScannedMultiple(List<Barcode> barcodes);

        void onBitmapScanned(SparseArray<Barcode> sparseArray);

        void onScanError(String errorMessage);

        void onCameraPermissionDenied();
    }

    private BarcodeReaderListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BarcodeReaderListener) {
            mListener = (BarcodeReaderListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** The camera saw a code holding this text. */
    public void scan(String value) {
        if (mListener != null) {
            mListener.onScanned(new Barcode(value));
        }
    }

    /** No speaker here: the beep is silent. */
    public void playBeep() {
    }
}
