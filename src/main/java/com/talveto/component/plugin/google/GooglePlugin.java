/*
 * Plugin with no-op lifecycle methods. It holds a caller-set uid string, reports the name "gp",
 * and returns null from both `getPay` and `getUserCenter`, so callers must handle a missing pay or
 * user-center service.
 */
package com.talveto.component.plugin.google;

import android.content.Intent;

import com.talveto.component.DefaultPlugin;
import com.talveto.component.pay.IPaySpi;
import com.talveto.component.usercenter.IUserCenterSpi;

public class GooglePlugin extends DefaultPlugin {
    /**
     * Starts empty rather than null, so `getUid` returns "" until `setUid` is called.
     */
    private String uid = "";

    @Override
    public void init() {

    }

    @Override public void onResume() {}
    @Override public void onPause() {}
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override public void onDestroy() { super.onDestroy();}
    /**
     * Returns true after the superclass exit handling, whatever that handling did.
     */
    @Override public Boolean onExit() { super.onExit(); return true;}

    @Override public String getName() {
        return "gp";
    }

    @Override
    public IPaySpi getPay() {
        return null;
    }

    @Override
    public IUserCenterSpi getUserCenter() {
        return null;
    }
}
