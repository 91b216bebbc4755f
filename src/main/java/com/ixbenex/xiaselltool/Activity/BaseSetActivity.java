/*
 * Settings screen made of a single switch that sets the static ADSDK.mIsGDT flag. The value lives
 * only in that field, so it resets when the process restarts.
 */
package com.ixbenex.xiaselltool.Activity;

import android.os.Bundle;
import android.widget.Switch;

import com.ixbenex.xiaselltool.AD.ADSDK;

public class BaseSetActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Switch gdtSwitch = new Switch(this);
        gdtSwitch.setText("扫码前跳过广告");
        gdtSwitch.setChecked(ADSDK.mIsGDT);
        gdtSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> ADSDK.mIsGDT = isChecked);
        setContentView(gdtSwitch);
    }
}
