package com.callemex.component.plugin.unityresource;

public final class R {
    public static final class string {
        public static final int str_exit = 0x7f09000b;
        public static final int app_name = 0x7f090000;

        private string() {}
    }

    private R() {}
}
