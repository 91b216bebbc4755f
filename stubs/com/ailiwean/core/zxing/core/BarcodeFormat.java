// Stand-in for the scanner library's code formats.
package com.ailiwean.core.zxing.core;

public enum BarcodeFormat {
    QR_CODE
}
