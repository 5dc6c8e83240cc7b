// Stand-in for the barcode result type of Google Play services' vision library, which no registry
// here serves. It carries only what the app reads: the decoded text of a code.
package com.google.android.gms.vision.barcode;

public class Barcode {

    public String displayValue;

    public Barcode(String displayValue) {
        this.displayValue = displayValue;
    }
}
