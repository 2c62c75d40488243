package com.talveto.component.plugin.talkingdata.gp;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f090000;

        private string() {}
    }

    private R() {}
}
