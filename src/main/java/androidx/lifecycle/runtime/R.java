package androidx.lifecycle.runtime;

public final class R {
    public static final class id {

        private id() {}

        /**
         * Flat address of the resource: 0x7f0a04ad.
         */
        public static final int view_tree_lifecycle_owner = 0x7f0a04ad;
    }

    private R() {}
}
