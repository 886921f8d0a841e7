package androidx.lifecycle.viewmodel.savedstate;

public final class R {
    public static final class id {

        private id() {}

        /**
         * Flat address of the resource: 0x7f0a04ae.
         */
        public static final int view_tree_saved_state_registry_owner = 0x7f0a04ae;
        /**
         * Flat address of the resource: 0x7f0a04af.
         */
        public static final int view_tree_view_model_store_owner = 0x7f0a04af;
    }

    private R() {}
}
