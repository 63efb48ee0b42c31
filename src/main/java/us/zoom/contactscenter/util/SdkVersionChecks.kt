package us.zoom.contactscenter.util

class SdkVersionChecks {
    companion object {

        /** Any version is R or higher */
        fun isAtLeastR(): Boolean {
                return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R
        }

        /** Any version is S or higher */
        fun isAtLeastS(): Boolean {
            return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
        }

        /** Any version is T or higher */
        fun isAtLeastT(): Boolean {
            // 33 is the API level of T.
            return android.os.Build.VERSION.SDK_INT >= 33
        }

        /** Any version above S */
        fun isAboveS(): Boolean {
            // Strictly greater: false on S (31) itself, true from S_V2 (32) on.
            return android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.S
        }

        /** Any version is L or higher */
        fun isAtLeastL(): Boolean {
            return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
        }

        /** Any version is N or higher */
        fun isAtLeastN(): Boolean {
            return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
        }

        /** Any version is N_MR1 or higher */
        fun isAtLeastNMR1(): Boolean {
            // 25 is the API level of N_MR1.
            return android.os.Build.VERSION.SDK_INT >= 25
        }

        /** Any version is O or higher */
        fun isAtLeastO(): Boolean {
            return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
        }

        /** Any version is P or higher */
        fun isAtLeastP(): Boolean {
            // 28 is the API level of P.
            return android.os.Build.VERSION.SDK_INT >= 28
        }

        /** Any version is Q or higher */
        fun isAtLeastQ(): Boolean {
            return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
        }
        /**
         * These flags return true unconditionally, so any false branch at a call site is never
         * taken.
         */
        fun isFeatureAlwaysOnA(): Boolean {
            return true
        }
        fun isFeatureAlwaysOnB(): Boolean {
            return true
        }

        fun isFeatureAlwaysOnC(): Boolean {
            return true
        }

        fun isFeatureAlwaysOnD(): Boolean {
            return true
        }

        fun isFeatureAlwaysOnE(): Boolean {
            return true
        }

        fun isFeatureAlwaysOnF(): Boolean {
            return true
        }

        fun isFeatureAlwaysOnG(): Boolean {
            return true
        }

        fun isFeatureAlwaysOnH(): Boolean {
            return true
        }
    }
}
