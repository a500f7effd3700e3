// Stands in for Play services' open-source licences screen (com.google.android.gms.oss.licenses.OssLicensesMenuActivity,
// play-services-oss-licenses), not served on Maven Central: the screen under the title the app sets. The real screen
// lists the licences its Gradle plugin collects at build time; no such list is made here, so the screen shows only
// its title.
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTitle?.let { setTitle(it) }
        setContentView(TextView(this).apply { text = title })
    }

    companion object {
        private var activityTitle: String? = null

        /** The title of the screen the next time it opens. */
        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
