package helpdeskquestion

import app.injection.OrderFragment

/** Base of the help centre's question screen (a topic's questions). */
abstract class HelpCenterFragment : OrderFragment()
