/*
 * EventBus event posted after product data changes; ScanFragment reloads its list when it arrives.
 */
package com.ixbenex.xiaselltool.Bean;

public class ChangDataBean {
    private boolean isChang;

    public ChangDataBean(boolean isChang) {
        this.isChang = isChang;
    }
}
