package events

import livedata.LiveEvent

/** A one-off event of a screen (loading, an error, a result), delivered once to each observer. */
class AnimationEndAction : LiveEvent<Any?>()
