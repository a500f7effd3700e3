package helpdeskanswer

import app.injection.OrderFragment

/** Base of the help centre's answer screen. */
abstract class EmailActionMapping : OrderFragment()
