// Stands in for Play services' open-source licences screen (com.google.android.gms.oss.licenses.OssLicensesMenuActivity,
// play-services-oss-licenses), not served on Maven Central: the screen under the title the app sets. The real screen
// lists the licences its Gradle plugin collects at build time; here the Maven build's license-maven-plugin collects
// them from the dependencies' POMs into the class path's THIRD-PARTY.txt, and the screen lists each library with its
// licence.
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTitle?.let { setTitle(it) }
        // The entries can't be tapped for the full licence text, unlike the real menu.
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        list.addView(TextView(this).apply { text = title })
        // "     (Licence) (Other licence) Name (group:artifact:version - url)", one line a library
        val line = Regex("""^\s*((?:\([^)]*\)\s*)+)(.*) \([^ ]+ - .*\)$""")
        // A missing file leaves only the title heading; a line such as "(MIT) (BSD) Foo (g:a:1 -
        // u)" shows as Foo over "MIT, BSD".
        OssLicensesMenuActivity::class.java.getResourceAsStream("/THIRD-PARTY.txt")?.bufferedReader()?.useLines { lines ->
            lines.mapNotNull { line.find(it) }.map { match ->
                val licences = match.groupValues[1].trim().removeSurrounding("(", ")").split(Regex("""\)\s*\(""")).joinToString()
                "${match.groupValues[2]}\n$licences"
            }.distinct().forEach { library ->  // a library's jar and its Android form name it alike
                list.addView(TextView(this).apply {
                    text = library
                    setPadding(0, 16, 0, 16)
                })
            }
        }
        setContentView(ScrollView(this).apply { addView(list) })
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
