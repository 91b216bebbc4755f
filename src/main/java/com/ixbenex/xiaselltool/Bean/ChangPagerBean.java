/*
 * Empty EventBus event that RangeListActivity posts after a new range has been added.
 */
package com.ixbenex.xiaselltool.Bean;

public class ChangPagerBean {
}
